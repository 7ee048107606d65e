package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.nornenex.app.event.OfflinMapDownloadService;

/**
 * Only logs. No pause action is taken on the service.
 */
public class DownloadPauseReceiver extends BroadcastReceiver{

    final OfflinMapDownloadService service;

    public DownloadPauseReceiver(OfflinMapDownloadService s) {
        service = s;
    }

    public void onReceive(Context context, Intent intent) {
        System.out.println("==========暂停==========");
    }
    
}
