/*
 * Runnable that, when run, logs a debug line and starts the service described by the intent from
 * BootService.getIntent(), using the held ShowLogoActivity as the context.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import net.nornenex.app.event.BootService;
import net.nornenex.app.event.view.activity.ShowLogoActivity;

public class BootServiceRunnable implements Runnable{

    final ShowLogoActivity showLogoActivity;

    public BootServiceRunnable(ShowLogoActivity activity)
    {
        showLogoActivity = activity;
    }

    @Override
      public void run() {
          Log.e("debug", "启动BootService服务");
          Intent  intent = BootService.getIntent();
          showLogoActivity.startService(intent);
    }
  }
