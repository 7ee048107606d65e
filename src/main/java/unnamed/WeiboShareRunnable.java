/*
 * Posts a Weibo status when the stored access token is valid, otherwise starts authorisation
 * instead. Text-only posts use update, and posts with an image use upload with a fixed caption
 * prefix. Latitude and longitude come from the session's location, or are empty strings when none
 * is known. Each call reports to a new ShareWeiboListener.
 */
package unnamed;

import android.location.Location;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.api.StatusesAPI;

import net.nornenex.app.core.utils.share.AuthDialogListener;
import net.nornenex.app.event.AccessTokenKeeper;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.view.activity.ChatActivity;

public class WeiboShareRunnable implements Runnable {

    final ChatActivity activity;
    final String imagePath;
    final String text;

    public WeiboShareRunnable(ChatActivity activity, String imagePath, String text) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.text = text;
    }

    @Override
    public void run() {
        if (AccessTokenKeeper.readAccessToken(activity).isSessionValid()) {
            StatusesAPI wm = new StatusesAPI(AccessTokenKeeper.readAccessToken(activity));
            Location location1 = SesionModel.getSesionModel()
                    .getMyLocation();
            // A null or empty imagePath posts plain text with no picture.
            if (imagePath == null || "".equals(imagePath)) {
                wm.update(text, (location1 != null ? String
                                .valueOf(location1.getLatitude()) : ""),
                        (location1 != null ? String.valueOf(location1
                                .getLongitude()) : ""), new ShareWeiboListener(activity)
                );
            } else {
                // For http or https URLs, the upload points at the cached file named by the URL's
                // last path segment; the code does not download it. For example, a URL ending in
                // /a/b.jpg maps to IMG_CACHE_PATH + "b.jpg".
                if (imagePath.startsWith("http://")
                        || imagePath.startsWith("https://")) {
                    String[] split = imagePath.split("/");
                    String imageName = split[split.length - 1];
                    //微博上传必须要本地的图片地址
                    String imageLocalPath = Constants.IMG_CACHE_PATH
                            + imageName;
                    wm.upload("分享图片 " + text, imageLocalPath,
                            (location1 != null ? String.valueOf(location1
                                    .getLatitude()) : ""),
                            (location1 != null ? String.valueOf(location1
                                    .getLongitude()) : ""),
                            new ShareWeiboListener(activity));
                } else {
                    // Any other non-empty value is passed on unchanged as a local file path.
                    wm.upload("分享图片 " + text, imagePath,
                            (location1 != null ? String.valueOf(location1
                                    .getLatitude()) : ""),
                            (location1 != null ? String.valueOf(location1
                                    .getLongitude()) : ""),
                            new ShareWeiboListener(activity));
                }
            }
        } else {
            // Without a valid session, nothing is posted in this run; the AuthDialogListener
            // receives the outcome of authorisation.
            Weibo mWeibo = Weibo
                    .getInstance("YOUR_SINA_APP_KEY",
                            "http://www.sina.com");
            // 执行授权
            mWeibo.authorize(activity,
                    new AuthDialogListener(activity));
        }
    }
}
