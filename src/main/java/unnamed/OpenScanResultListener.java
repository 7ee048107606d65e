package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;

import net.nornenex.app.event.view.activity.CaptureActivity;

/**
 * Opens the scanned text as a URI in one specific browser component.
 */
public class OpenScanResultListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;
    final Result scanResult;

    public OpenScanResultListener(CaptureActivity activity, Result scanResult) {
        this.activity = activity;
        this.scanResult = scanResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 跳转到指定应用
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scanResult.getText()));
        // The explicit class name needs that component to be installed. Otherwise startActivity
        // throws ActivityNotFoundException.
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");

        activity.startActivity(intent);
    }
}
