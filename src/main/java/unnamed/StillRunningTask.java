/*
 * Timer task whose only work is a debug log line on each run, so the log shows the timer is still
 * firing.
 */
package unnamed;

import java.util.TimerTask;

import net.nornenex.app.event.BootService;

/**
 * 心跳，检测自己有没有在运行，确保稳定工作
 * 
 */
public class StillRunningTask extends TimerTask {
	final BootService service;

	public StillRunningTask(BootService service) {
		this.service = service;
	}

	@Override
	public void run() {
		BootService.getLogger().debug("===================[ 我 还 在 运行]================");
	}
}
