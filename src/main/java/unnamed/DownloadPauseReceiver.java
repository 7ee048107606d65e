/*
 * Broadcast receiver built with an OfflinMapDownloadServiceX; its onReceive only prints a pause
 * marker line to standard output and leaves the service and intent untouched.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.nornenex.app.core.utils.download.OfflinMapDownloadServiceX;

public class DownloadPauseReceiver extends BroadcastReceiver{

    final OfflinMapDownloadServiceX service;

    public DownloadPauseReceiver(OfflinMapDownloadServiceX s) {
        service = s;
    }

    public void onReceive(Context context, Intent intent) {
        System.out.println("==========暂停==========");
    }
    
}
