/*
 * Crop screen for the image named by the "image_path" extra. onCreate decodes that file at reduced
 * size, shows it in a CropImageView and starts a background job with a CropSaveRunnable on the
 * shared handler. The static accessors expose private fields and methods to helper classes that
 * receive this activity. cropImage, reachable through performCrop, copies the highlighted
 * rectangle into a new bitmap and either returns it inline or hands it to a background
 * CropBitmapRunnable. saveBitmapToPng shrinks a wide result to 600 pixels, writes a PNG under
 * external storage and finishes with result code 3 and the new path.
 */
package net.nornenex.app.core.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.text.DecimalFormat;

import net.nornenex.app.event.R;
import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.Util;
import net.nornenex.app.core.view.widget.CropImageView;
import net.nornenex.app.core.view.widget.HighlightView;

import unnamed.CropBitmapRunnable;
import unnamed.CropCancelListener;
import unnamed.CropConfirmListener;
import unnamed.CropSaveRunnable;
import unnamed.CropSetupRunnable;

public class CropImageActivity extends MonitoredActivity {

    /**
     * One Handler, created with the activity, is passed to every background job started here, so
     * work they post runs on the thread that created this activity.
     */
    private final Handler handler = new Handler();

    private Bitmap sourceBitmap;
    public HighlightView highlightView;
    private CropImageView cropImageView;
    /**
     * Stops cropImage from running twice; it is set there and, within this class, cleared only at
     * the end of saveBitmapToPng.
     */
    boolean isProcessing;
    private boolean isRgbConfig = false;
    public Runnable updateRunnable = new CropSetupRunnable(this);

    public static Bitmap setSourceBitmap(CropImageActivity activity, Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
        return bitmap;
    }

    public static void performCrop(CropImageActivity activity) {
        activity.cropImage();
    }

    public static Bitmap getSourceBitmap(CropImageActivity activity) {
        return activity.sourceBitmap;
    }

    public static void saveBitmap(CropImageActivity activity, Bitmap bitmap) {
        activity.saveBitmapToPng(bitmap);
    }

    public static CropImageView getCropImageView(CropImageActivity activity) {
        return activity.cropImageView;
    }

    public static Handler getHandler(CropImageActivity activity) {
        return activity.handler;
    }

    public static boolean isRgbConfig(CropImageActivity activity) {
        return activity.isRgbConfig;
    }

    /**
     * 创建执行函数
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_crop);
        cropImageView = (CropImageView) findViewById(R.id.crop_image);

        String path = getIntent().getStringExtra("image_path");
        Log.e("debug", "图片的路径:" + path);

        sourceBitmap = decodeSampledBitmap(path);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.button_cancel).setOnClickListener(
                new CropCancelListener(this));
        findViewById(R.id.button_ok).setOnClickListener(
                new CropConfirmListener(this));
        setupImage();
    }

    /**
     * 计算合适的尺寸
     */
    private Bitmap decodeSampledBitmap(String filename) {
        try {
            File file = new File(filename);
            if (file.exists()) {
                int max = 1200;
                String fomat = "0";
                DecimalFormat df = new DecimalFormat(fomat);
                // 读取图片尺寸
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                // 如果此处设置true，则只读取图片信息不进行加载像素，可以避免OOM加载超大内存图片
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filename, options);
                Log.e("debug", "原图宽:" + options.outWidth);
                Log.e("debug", "原图高:" + options.outHeight);
                // The sample size depends on width only. Up to 1200 wide gives 1, and a ratio
                // strictly between 1 and 2 gives 2 (1800 wide gives 1.5, so 2). Otherwise the
                // ratio is formatted without decimals and parsed, so 3700 wide gives 3.08 and then
                // 3.
                if (options.outWidth > max) {
                    // 缩放比
                    double scale = options.outWidth / (float) max;
                    if (scale > 1.0 && scale < 2.0) {
                        options.inSampleSize = 2;
                    } else {
                        options.inSampleSize = Integer.valueOf(df.format(scale));
                    }
                    Log.e("debug", "比:" + scale);
                } else {
                    options.inSampleSize = 1;
                }
                // Turning bounds-only mode off makes the second decodeFile return pixels, stored
                // as RGB_565 with two bytes per pixel and no alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inJustDecodeBounds = false;
                Bitmap tempBitmap = BitmapFactory.decodeFile(filename, options);
                Log.e("debug", "压缩后宽:" + tempBitmap.getWidth());
                Log.e("debug", "压缩后高:" + tempBitmap.getHeight());
                return tempBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the file is missing or decoding throws, for example on a null path;
        // onCreate then stores null as the source bitmap.
        return null;
    }

    private void setupImage() {
        cropImageView.setImageBitmapResetBase(sourceBitmap, true);

        Util.startBackgroundJob(CropImageActivity.this, null, "请稍候...",
                new CropSaveRunnable(this), handler);
    }

    private void cropImage() {
        if (isProcessing || highlightView == null) {
            return;
        }
        isProcessing = true;

        // The destination has the same size as r, so drawBitmap copies the highlighted pixels one
        // to one with no scaling.
        Rect r = highlightView.getCropRect();

        int width = r.width();
        int height = r.height();

        Bitmap croppedImage = Bitmap.createBitmap(width, height,
                isRgbConfig ? Bitmap.Config.RGB_565 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(croppedImage);
        Rect dstRect = new Rect(0, 0, width, height);

        canvas.drawBitmap(sourceBitmap, r, dstRect, null);

        // The inline path is chosen when the starting intent had a "data" parcelable or a true
        // "return-data" flag. The caller then gets RESULT_OK with the cropped bitmap under "data",
        // and nothing is written to storage here.
        Bundle myExtras = getIntent().getExtras();
        if (myExtras != null
                && (myExtras.getParcelable("data") != null || myExtras
                        .getBoolean("return-data"))) {
            Bundle extras = new Bundle();
            extras.putParcelable("data", croppedImage);
            setResult(RESULT_OK,
                    new Intent().setAction("inline-data").putExtras(extras));
            finish();
        } else {
            Util.startBackgroundJob(CropImageActivity.this, null, "正在上传照片...",
                    new CropBitmapRunnable(this, croppedImage), handler);
        }
    }

    /**
     * 保存图片
     * 
     * @param bitmap
     */
    private void saveBitmapToPng(Bitmap bitmap) {
        Log.i("debug", "裁剪后的图片宽:" + bitmap.getWidth());
        Log.i("debug", "裁剪后的图片高:" + bitmap.getHeight());

        int maxWidth = 600;
        // 大于600压缩
        int bmpNewWidth = bitmap.getWidth();
        // Only bitmaps wider than 600 are scaled, by 600 divided by the width, so 1500 wide gives
        // 0.4. The original is recycled once the scaled copy exists.
        if (bmpNewWidth > maxWidth) {
            Bitmap tempBitmap = null;
            // 尺寸除的比率
            float scale = maxWidth / (float) bmpNewWidth;
            Log.i("debug", "压缩比例:" + scale);
            tempBitmap = BitmapUtils.getScaleBitmap(bitmap, scale);
            Log.i("debug", "压缩后的图片宽:" + tempBitmap.getWidth());
            Log.i("debug", "压缩后的图片高:" + tempBitmap.getHeight());
            // 释放原图
            bitmap.recycle();
            System.gc();
            // 赋值
            bitmap = tempBitmap;
        }

        // 保存路径
        String dirPath = getSDPath() + File.separator + "nornenex_event/";
        String fileName;

        Log.d("传入CropImageActivity的全路径", getIntent().getStringExtra("image_path"));
        // 产生文件名
        String[] temp = getIntent().getStringExtra("image_path").split("/");
        fileName = temp[temp.length - 1].substring(0,
                temp[temp.length - 1].length() - 4) + "_croped.png";

        Log.d("剪切后的文件名", fileName);

        // 保存
        BitmapUtils.saveBmpToPng(bitmap, dirPath, fileName);
        // 释放资源
        bitmap.recycle();
        System.gc();
        isProcessing = false;
        // 关闭截图过程，返回裁剪后的图片路径
        setResult(3, new Intent().putExtra("image_path", dirPath + fileName));
        finish();
    }

    /**
     * 取SD卡路径
     * 
     * @return
     */
    public String getSDPath() {
        // 判断sdcard是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        // Returns null when external storage is not mounted.
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();// 获取根目录
        }
        return null;
    }
}
