/*
 * Checks that OpenScanResultListener turns scanned texts into the Intent for their kind: dialling
 * for tel, SMS and mail compose, a map view for geo, and the browser for anything else. Each call
 * clicks the listener directly on a CaptureActivity and reads the started Intent from that
 * activity's shadow. Only create() is run on the activity, which is enough for it to start other
 * screens.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.nornenex.app.event.view.activity.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class OpenScanResultListenerTest {

    private CaptureActivity activity;

    /** The Intent that "前往" starts for a scanned text. */
    private Intent act(String text) {
        // The dialog and button arguments are passed as null and 0; the Result carries only the
        // text and the QR_CODE format.
        new OpenScanResultListener(activity, new Result(text, null, null, BarcodeFormat.QR_CODE)).onClick(null, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTypeOfCodeStartsItsAct() {
        activity = Robolectric.buildActivity(CaptureActivity.class).create().get();

        // The scheme is given in capitals with a query; the expected data is lowercase "tel:" with
        // the query dropped.
        Intent dial = act("TEL:+8613800138000?x=1");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+8613800138000", dial.getDataString());

        // Only the colon after the number separates the body, so the body keeps its own colons.
        Intent sms = act("smsto:10086:集合时间:8点");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("集合时间:8点", sms.getStringExtra("sms_body"));

        // The mailto query gives the subject and the body, and %20 comes back as a space.
        Intent mail = act("mailto:ahua@outdoor-events.example?subject=Hi&body=See%20you");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] { "ahua@outdoor-events.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("See you", mail.getStringExtra(Intent.EXTRA_TEXT));

        Intent map = act("geo:30.25,120.15,10?q=断桥");
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The expected zoom reads 10.0, so the coordinates and zoom are parsed as numbers and
        // written back.
        assertEquals("geo:30.25,120.15,10.0?q=断桥", map.getDataString());

        // a latitude out of range is no location: the text goes to the browser as it is
        Intent other = act("geo:95,120");
        // The scanned text is handed to the browser by its class name, not to a map view.
        assertEquals("com.android.browser.BrowserActivity", other.getComponent().getClassName());
        assertEquals("geo:95,120", other.getDataString());
    }
}
