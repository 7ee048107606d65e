/*
 * Runs on the decode thread's looper. For each DECODE message it crops the NV21 frame to the
 * framing rect through CameraManager, binarizes it and tries the hinted formats with one
 * MultiFormatReader that is kept across frames. It then posts either DECODE_SUCCEEDED, carrying
 * the Result and a thumbnail bitmap, or DECODE_FAILED to whatever handler the activity returns at
 * that moment. QUIT stops the looper.
 */
package net.nornenex.app.core.decode.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

import net.nornenex.app.core.decode.camera.CameraManager;
import net.nornenex.app.event.view.activity.CaptureActivity;

/**
 * Decodes preview frames on the decode thread and answers the activity's current handler.
 */
final class DecodeHandler extends Handler {

    /**
     * Bundle key for the thumbnail; CaptureActivityHandler reads the bitmap back under this same
     * key.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(Looper looper, CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        super(looper);
        this.activity = activity;
        // Hints are set once here; decodeWithState reuses them for every frame.
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == CaptureActivityHandler.DECODE) {
            // arg1 and arg2 are the width and height that CameraManager.onPreviewFrame packs into
            // the message.
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == CaptureActivityHandler.QUIT) {
            // Ending the looper lets decodeThread.join in quitSynchronously return. Messages still
            // queued after QUIT are never handled.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Resets after every attempt, hit or miss, so no state from one frame carries over to
            // the next.
            reader.reset();
        }
        // The handler is looked up at send time. When it is null the result is dropped, and
        // because nothing is sent, no further frame is requested.
        Handler handler = activity.getHandler();
        if (handler == null) {
            return;
        }
        if (result != null) {
            Message message = Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, result);
            Bundle bundle = new Bundle();
            bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            // A failed frame makes CaptureActivityHandler request the next preview frame, which
            // closes the decode loop.
            Message.obtain(handler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
