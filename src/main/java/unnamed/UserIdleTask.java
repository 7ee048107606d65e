/*
 * Timer task that holds the given UserService; its run method does no work.
 */
package unnamed;

import java.util.TimerTask;

import net.nornenex.app.event.service.UserService;

public class UserIdleTask extends TimerTask {
	final UserService service;

	public UserIdleTask(UserService userService) {
		this.service = userService;
	}

	@Override
	public void run() {

	}
}
