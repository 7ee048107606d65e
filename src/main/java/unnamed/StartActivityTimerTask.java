/*
 * Timer task that starts the given intent from ShowLogoActivity and then finishes the given
 * activity. It runs on the Timer's thread, not on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.TimerTask;

import net.nornenex.app.event.view.activity.ShowLogoActivity;

public class StartActivityTimerTask extends TimerTask {

    final ShowLogoActivity logoActivity;
	final Intent intent;
	final Activity finishActivity;

    public StartActivityTimerTask(ShowLogoActivity activity, Intent it, Activity finish)
    {
        logoActivity = activity;
    	intent = it;
    	finishActivity = finish;
    }

    public void run() {      
    	logoActivity.startActivity(intent);
    	finishActivity.finish();
    } 
}
