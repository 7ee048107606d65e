/*
 * Receives each bitmap from an asynchronous loader, appends it to a shared list, and redraws every
 * collected bitmap, stacked at the origin, onto a fresh ARGB_8888 canvas sized from the first one.
 * The result becomes the activity's sign bitmap. It is shown in the activity's image view, and
 * then the sign task is triggered.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

import net.nornenex.app.core.utils.AsyncBitmapLoader;
import net.nornenex.app.event.view.activity.BigEventSignActivity;

public class BitmapMergeCallback implements AsyncBitmapLoader.BitMapCallBack {

    final BigEventSignActivity activity;
    final List bitmaps;

    public BitmapMergeCallback(BigEventSignActivity activity, List bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @Override
    public void imageLoad(Bitmap bitmap) {

        bitmaps.add(bitmap);
        // 以第一张图为 底片 绘制
        Bitmap first = (Bitmap) bitmaps.get(0);
        // The size comes from the first list element, so any later bitmap wider or taller than it
        // is clipped at the right and bottom edges.
        Bitmap temp = Bitmap.createBitmap(first.getWidth(),
                first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        // 循环合并
        for (Bitmap b : (List<Bitmap>)bitmaps) {
            canvas.drawBitmap(b, 0, 0, null);
        }
        // 合并操作
        canvas.save(Canvas.ALL_SAVE_FLAG);
        // 不必存储到底层 绘制到ui
        canvas.restore();
        System.gc();

        BigEventSignActivity.setSignBitmap(temp);
        BigEventSignActivity.getSignImageView(activity).setImageBitmap(temp);
        BigEventSignActivity.triggerSignTask(activity);
    }

}
