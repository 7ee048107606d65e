/*
 * Broadcast receiver that prints a download marker, reads the Serializable "CITY" extra as a City
 * and prints its name; the stored service is not touched.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.nornenex.app.core.utils.download.OfflinMapDownloadServiceX;
import net.nornenex.app.event.model.City;

public class DownloadStartReceiver extends BroadcastReceiver{

    final OfflinMapDownloadServiceX service;

    public DownloadStartReceiver(OfflinMapDownloadServiceX s) {
           service = s;
    }

    public void onReceive(Context context, Intent intent) {
           System.out.println("==========下载==========");
           intent.getExtras();
           // If the intent has no extras, or no City under that key, a null is dereferenced here
           // or on the next line and onReceive throws.
           City city = (City) intent.getExtras().getSerializable("CITY");
           System.out.println(city.getName());
    }
}
