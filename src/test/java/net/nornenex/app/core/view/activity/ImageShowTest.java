/*
 * Robolectric test of ImageShow loading a picture by URL. It uploads a generated PNG through
 * CommonService to the test server, opens ImageShow with the returned URL, and waits until the
 * image view is visible. It then checks that the bitmap has the uploaded size and that a second
 * launch shows the picture at once, before any idling.
 */
package net.nornenex.app.core.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.service.CommonService;

@RunWith(RobolectricTestRunner.class)
public class ImageShowTest {

    @Test
    public void showsThePictureTheFileHostServes() throws Exception {
        // Starts from a fresh test server state.
        TestServer.reset();
        // Storage is reported as mounted so the image cache directory is usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 磁盘缓存按文件名找图：先清掉其他测试留下的同名图
        File[] cached = new File(Constants.IMG_CACHE_PATH).listFiles();
        // listFiles returns null when the directory does not exist yet, and the empty array covers
        // that case.
        for (File f : cached == null ? new File[0] : cached) {
            f.delete();
        }
        // a photo sent to the chat: uploaded, then opened from its URL as the chat's image click does
        File png = File.createTempFile("photo", ".png");
        // A blank 40x30 RGB image. Its size is what the assertions later use to recognise it.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // CommonService needs the session context before the upload.
        SesionModel.getSesionModel().setContext(RuntimeEnvironment.getApplication());
        String url = new CommonService(RuntimeEnvironment.getApplication()).fileUpload(png.getPath(), "chat").getUrl();

        ImageShow show = Robolectric.buildActivity(ImageShow.class,
                new Intent().putExtra("imgSrc", url)).setup().get();
        ImageView image = (ImageView) show.findViewById(R.id.single_image);
        // Runs pending work until the image view turns visible, which marks the load as finished.
        TestServer.idleUntil(() -> image.getVisibility() == View.VISIBLE);

        // Once the image shows, the spinner must be gone.
        assertEquals(View.GONE, show.findViewById(R.id.progress_bar).getVisibility());
        // A 40x30 bitmap shows that the served picture was decoded at full size.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());

        // opened again, the cached picture shows at once, with neither spinner nor status text
        ImageShow again = Robolectric.buildActivity(ImageShow.class,
                new Intent().putExtra("imgSrc", url)).setup().get();
        // There is no idling here, so a visible image right after setup can only come from the
        // cache.
        assertEquals(View.VISIBLE, again.findViewById(R.id.single_image).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.text_status).getVisibility());
    }
}
