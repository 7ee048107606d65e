/*
 * Robolectric test that runs a QR scan from end to end. It draws a bookmark QR code into a
 * generated NV21 preview frame, hands the frame to CameraManager's preview callback, and waits for
 * the result dialog. It then checks that the dialog's positive button opens the bookmark's URL.
 * The test polls the main looper because the decode result arrives asynchronously.
 */
package net.nornenex.app.core.decode.decoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import net.nornenex.app.core.decode.camera.CameraManager;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityHandlerTest {

    /** A preview frame (NV21) showing the QR code of text in its middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code is two fifths of the shorter side. For example, a 640x480 preview gives a
        // 192-pixel square.
        int side = Math.min(width, height) * 2 / 5;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size Y plane followed by interleaved chroma at quarter size, hence
        // width*height*3/2 bytes. For 640x480 that is 460800 bytes.
        byte[] data = new byte[width * height * 3 / 2];
        // Luma 255 gives a white background, and chroma 128 leaves the frame colourless.
        Arrays.fill(data, (byte) 255);
        Arrays.fill(data, width * height, data.length, (byte) 128);
        // These offsets centre the code using the matrix's own size rather than the requested
        // side.
        int left = (width - qr.getWidth()) / 2;
        int top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Dark modules set only the Y byte to 0 (black). The index is the row times
                    // width plus the column.
                    data[(top + y) * width + left + x] = 0;
                }
            }
        }
        return data;
    }

    @Test
    public void decodesPreviewFrameAndOpensItsBookmark() throws Exception {
        // A bookmark payload with a title and a URL field.
        String text = "MEBKM:TITLE:Spring run;URL:http://api.outdoor-events.example/event/7;;";
        // a silent phone: no beep, only the vibration
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // setup() takes the activity through create, start and resume.
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // the surface comes up: the camera opens and the scan starts
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.preview_view)).getHolder());
        // The frame is built at the preview size the camera reports, so its dimensions match what
        // the decoder reads.
        Camera.Size size = Camera.open().getParameters().getPreviewSize();
        // Calls the preview callback directly with the built frame, as the camera would.
        CameraManager.get().onPreviewFrame(frame(text, size.width, size.height), null);

        // Polls up to 250 times, 20 ms apart (about 5 s), running pending main-thread work each
        // time until a dialog appears.
        AlertDialog dialog = null;
        for (int i = 0; i < 250 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("no code decoded", dialog);
        String shown = ((TextView) shadowOf(dialog).getView()).getText().toString();
        // The dialog shows the scanned text exactly as encoded, including the title.
        assertEquals(text, shown);

        // "前往": the bookmark's URL opens in the browser
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Only the bookmark's URL field is opened, without its title.
        assertEquals("http://api.outdoor-events.example/event/7", opened.getDataString());
    }
}
