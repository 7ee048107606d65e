package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;

import net.nornenex.app.event.view.activity.CaptureActivity;

/**
 * Acts on the scanned text by its type: dials a phone number, composes an SMS or an e-mail, shows
 * a geo location on a map; a bookmark's URL or any other text opens in one specific browser
 * component when it is installed, otherwise in any app that handles it.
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
        TelParsedResult tel = TelUriParser.parseTel(scanResult);
        SMSParsedResult sms = SmsResultParser.parse(scanResult);
        EmailAddressParsedResult email = EmailResultParser.parseEmail(scanResult);
        GeoParsedResult geo = GeoUriParser.parseGeoResult(scanResult);
        URIParsedResult bookmark = MeCardResultParser.parse(scanResult);
        Intent intent;
        if (tel != null) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel.getNumber()));
        } else if (sms != null) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sms.getNumbers()[0]));
            intent.putExtra("sms_body", sms.getBody());
        } else if (email != null) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, email.getTos());
            intent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());
            intent.putExtra(Intent.EXTRA_TEXT, email.getBody());
        } else if (geo != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo.getGeoURI()));
        } else {
            // 跳转到指定应用
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(bookmark != null ? bookmark.getURI() : scanResult.getText()));
            // The explicit class name needs that component to be installed. Otherwise startActivity
            // throws ActivityNotFoundException and the intent is sent again without it.
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        }

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (intent.getComponent() == null) {
                throw e;
            }
            intent.setComponent(null);
            activity.startActivity(intent);
        }
    }
}
