/*
 * Runs a camera barcode scan with ZXing: the camera opens once the preview surface exists,
 * CaptureActivityHandler drives decoding, and each result comes back through handleDecode. Results
 * that start with "MF" have the rest Base64-decoded and are returned to the caller with result
 * code 6699; anything else appears in a dialog offering to open it or resume scanning. onResume
 * either opens the camera or waits for surfaceCreated, onPause stops the handler before closing
 * the driver, and onDestroy releases the timer and beep player. Beep feedback is chosen on each
 * resume from the ringer mode.
 */
package net.nornenex.app.event.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

import net.nornenex.app.core.decode.camera.CameraManager;
import net.nornenex.app.core.decode.decoding.CaptureActivityHandler;
import net.nornenex.app.core.decode.decoding.InactivityTimer;
import net.nornenex.app.core.decode.view.ViewfinderView;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;

import unnamed.OpenScanResultListener;
import unnamed.RestartScanListener;
import unnamed.BeepCompletionListener;

/**
 * This activity opens the camera and scans barcodes. It draws a viewfinder to
 * help the user place the barcode correctly.
 *
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; if the surface survived a pause,
     * onResume can open the camera without waiting for a callback.
     */
    private boolean surfaceReady;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Set by parseResultUrl when the decoded code ends with the award path, read into the result
     * intent, then reset.
     */
    private boolean accessAward;

    public static Vector getDecodeFormats(CaptureActivity ctx) {
        return ctx.decodeFormats;
    }

    public static CaptureActivityHandler setHandler(CaptureActivity ctx,
                                             CaptureActivityHandler handler2) {
        ctx.handler = handler2;
        return handler2;
    }

    public static String getCharacterSet(CaptureActivity ctx) {
        return ctx.characterSet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.capture);
        // Must run before any CameraManager.get() call made in onResume, initCamera or onPause.
        CameraManager.init(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        surfaceReady = false;
        inactivityTimer = new InactivityTimer(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surviving surface opens the camera now; otherwise surfaceCreated does it once the
        // callback is registered. The push-buffers type is needed for camera preview on older
        // Android versions.
        if (surfaceReady) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent or vibrate ringer mode turns off the beep; vibration stays on in every mode.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Decoding is stopped before the camera driver closes, and clearing the handler lets
        // initCamera build a fresh one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Open failures show a message. If no handler existed, none is created and no decoding runs
     * until the next resume.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // RuntimeException is caught too, since opening the camera can fail that way as well
            // as with IOException.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            CommonUtils.ToastMsg(this, "无法打开相机");
            return;
        } catch (RuntimeException e) {
            CommonUtils.ToastMsg(this, "无法打开相机");
            return;
        }
        // An existing handler is kept, so repeated opens do not start a second decoder.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice if the callback fires again while the surface is
        // still marked ready.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;

    }

    /**
     * @return the viewfinderView
     */
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * @return the handler
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * A barcode has been decoded: give feedback, then return an award code to
     * the caller or offer to open any other result.
     *
     * @param rawResult       The contents of the barcode.
     * @param barcodeBitmap   The decoded camera image.
     */
    public void handleDecode(Result rawResult, Bitmap barcodeBitmap) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = rawResult.getText();
        if (isAwardCode(resultString)) {
            // Java evaluates the first putExtra, including parseResultUrl, before the second
            // argument, so isAccessAward reflects this scan. The extras are added to the launching
            // intent itself.
            Intent newIntent = getIntent().putExtra(
                    "EurlString", parseResultUrl(resultString)).putExtra("isAccessAward", accessAward);
            setResult(6699, newIntent);
            // Cleared so the next scan starts without the award flag.
            accessAward = false;
            finish();
        } else {
            TextView str = new TextView(this);//显示跳转的链接
            str.setLinksClickable(true);
            str.setText(rawResult.getText());//链接视图 
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(str);
            builder.setPositiveButton("前往", new OpenScanResultListener(this, rawResult));
            builder.setNegativeButton("取消", new RestartScanListener(this));
            builder.show();
        }
    }

    /**
     * If the decoded text ends with the award path, it is split on '#' and the middle part
     * returned; "x#y#z/activity/accept_award" gives ["x","y","z/activity/accept_award"] and
     * returns "y". Otherwise the raw scanned text is returned unchanged.
     */
    private String parseResultUrl(String text) {
        String code = transcode(text, "De");
        if (code == "") {
            text = "";
        } else {
            if (code.endsWith("activity/accept_award")) {
                accessAward = true;
                String[] tmp = code.split("#");
                if (tmp.length > 2)
                    text = tmp[1];
            }
        }
        return text;
    }

    /**
     *　编码解码
     */
    private String transcode(String content, String method) {

        try {
            if (method == "En") {
                content = "MF"+new String(Base64.encode(
                        content.getBytes(), Base64.DEFAULT).toString());
            } else if (method == "De") {
                content = new String(Base64.decode(content.substring(2),
                        Base64.DEFAULT));
            }
        } catch (IllegalArgumentException e) {
            content = "";
            System.out.println("QR decode error");
        }
        return content;
    }

    private boolean isAwardCode(String code) {
        return code.startsWith("MF");
    }

    private void initBeepSound() {
        // The player is built at most once, and only when beeping is on; an IOException leaves it
        // null, so playBeepAndVibrate then skips the sound.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Plays at one tenth of full volume on both channels.
                mediaPlayer.setVolume(0.1f, 0.1f);
                // Prepared synchronously, so start() can play at once when a code is decoded.
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Called when the beep sound has finished playing.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new BeepCompletionListener(
            this);
}
