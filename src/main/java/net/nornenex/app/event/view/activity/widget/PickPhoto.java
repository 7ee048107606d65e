/*
 * Activity that gets a photo from the gallery or the camera and returns a small thumbnail plus the
 * path of a resized copy. onCreate shows a three-choice dialog whose item and cancel handling is
 * given to listener objects built with this activity. onActivityResult works out photoPath:
 * request 1 uses either cameraDir plus photoName or the returned Uri, and request 2 uses the
 * picked Uri. It then calls saveResultPhoto, which writes the copy into the image cache and sets
 * the result. The activity finishes after any result or a back press.
 */
package net.nornenex.app.event.view.activity.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;

import java.io.File;

import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;

import unnamed.PickPhotoCancelListener;
import unnamed.PickPhotoItemListener;

/**
 * 获取图片
 */
public class PickPhoto extends Activity {

    /**
     * Built once when the class loads, from the external storage root plus "/DCIM/Camera/".
     */
    private static final String     cameraDir           = Environment
                                                                .getExternalStorageDirectory()
                                                                .toString()
                                                                .trim()
                                                                + "/DCIM/Camera/";
    private String                  photoPath;
    private String                  photoName           = "";
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. Only request 2 checks this limit.
     */
    private static long             maxFileSize         = 1024 * 1024 * 5;   // 5M
    /**
     * Static, so it keeps its value across instances for the whole process, which matters for the
     * dismiss check after results.
     */
    private static String           savedPhotoPath      = "";
    public static final String      PHOTO_URL           = "photoUrl";
    public static final String      PHOTO               = "photoBitmap";
    /**
     * The result is set with this code instead of RESULT_OK, so callers must compare against
     * 66666.
     */
    public static final int         GETPHOTO_RESULT_CODE = 66666;
    
    private AlertDialog dialog;

    /**
     * These static accessors take the instance explicitly, giving code outside the class access to
     * the private dialog and photoName fields.
     */
    public static AlertDialog setDialog( PickPhoto pickPhoto, 
    		                             AlertDialog dialog) {
        return pickPhoto.dialog = dialog;
    }
    /**
     * @return the cameraDir
     */
    public static String getCameraDir() {
        return cameraDir;
    }

    /**
     * @param pickPhoto
     * @return the photoName
     */
    public static String getPhotoName( PickPhoto pickPhoto ) {
        return pickPhoto.photoName;
    }

    /**
     * @param pickPhoto
     * @param photoName
     * @return the photoName
     */
    public static String setPhotoName( PickPhoto pickPhoto, String photoName ) {
        return pickPhoto.photoName = photoName;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        CharSequence[] items = { getString(R.string.photo_choice_system),
                                 getString(R.string.photo_choice_camera),
                                 getString(R.string.Cancel) };
        // The dialog is built and shown only while no dialog has been stored for this instance.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.photo_choice))
                    .setItems(items, new PickPhotoItemListener(this))
                    .create();
            dialog.setOnCancelListener(new PickPhotoCancelListener(this));
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode,
                                     Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    try {
                        // Without a Uri, the photo is taken to be the camera file whose name was
                        // stored in photoName beforehand.
                        if (uri == null || "".equals(uri)) {
                            // 从相机，得到名字
                            photoPath = cameraDir + photoName;
                        } else {
                            // Only the DATA column is requested, and the cursor is closed in
                            // finally even if reading it throws.
                            Cursor cursor = getContentResolver().query(uri,
                                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                            if (cursor != null) {
                                try {
                                    cursor.moveToFirst();
                                    // The projected data column is taken as the file path.
                                    photoPath = cursor.getString(cursor
                                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                                } finally {
                                    cursor.close();
                                }
                            } else {
                                photoPath = uri.toString().split("//")[1];
                            }
                        }
                        saveResultPhoto();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 从相机，得到名字
                    photoPath = cameraDir + photoName;
                    saveResultPhoto();
                }
            } else {
                // The expected camera file is removed now.
                new File(cameraDir, photoName).delete();
            }
        }
        if (requestCode == 2) {
            // A missing Intent for request 2 does nothing, and the activity then finishes.
            if (data == null)
                ;
            else {
                Uri selectedImage = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };

                // managedQuery leaves the cursor to the activity to manage, so it is not closed
                // here.
                Cursor cursor = managedQuery(selectedImage, filePathColumn,
                        null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();

                    photoPath = cursor.getString(columnIndex);
                    File pic = new File(photoPath);
                    if (pic.exists()) {
                        // A file at or over 5 MB only gets a toast, so no result is set. A missing
                        // file is skipped silently.
                        if (pic.length() < maxFileSize)
                            saveResultPhoto();
                        else
                            CommonUtils.ToastMsg(this, "文件超过"
                                    + (maxFileSize / (1024 * 1024)) + "M");
                    }
                }
            }
        }
        // The dialog is dismissed only once savedPhotoPath is non-empty, that is, after some save
        // in this process.
        if (dialog != null && dialog.isShowing() && !(savedPhotoPath.equals("")))
        	dialog.dismiss();
        // This runs for every request code and result code, including cancelled ones.
        this.finish();
    }

    @Override
    public boolean dispatchKeyEvent( KeyEvent event ) {
        // A back press finishes the activity, and the event still goes on to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 监听后退键
            this.finish();
        }
        return super.dispatchKeyEvent(event);
    }

    private Bitmap loadThumbnail() {
        return BitmapUtils.getBmpFromFile(photoPath, 60,
                Bitmap.Config.ARGB_8888);
    }

    /**
     * Two images come from photoPath: a small thumbnail placed in the result, and a larger decode
     * written to the cache.
     */
    private void saveResultPhoto() {
        Bitmap bmp = loadThumbnail();
        System.gc();
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, option);
        String name[] = photoPath.split("/");
        String str = name[name.length - 1];
        String name2[] = str.split("\\.");
        String tmpPath = photoPath.substring(0, photoPath.indexOf(str)) + name2[0]
                + "_tmp." + name2[name2.length - 1];
        // The cached copy keeps the original file name: "/sdcard/DCIM/Camera/a.jpg" is saved as
        // IMG_CACHE_PATH + "a.jpg".
        savedPhotoPath = Constants.IMG_CACHE_PATH + str;
        BitmapUtils.saveBmpToJpg(BitmapUtils.getBmpFromFile(photoPath, 800,
                Bitmap.Config.ARGB_8888), savedPhotoPath);
        System.gc();
        // The Intent that started this activity is reused as the result carrier.
        Intent intent = this.getIntent();
        // The thumbnail bitmap travels in the Intent extras as a Parcelable.
        intent.putExtra(PHOTO, bmp);
        intent.putExtra(PHOTO_URL, savedPhotoPath);
        this.setResult(GETPHOTO_RESULT_CODE, intent);
    }
}
