/*
 * Shows a grid of smiley images docked at the bottom of the window and passes item clicks to
 * EmotionItemClickListener. Each grid cell is a map that holds one drawable id under the key
 * ItemImage, which SimpleAdapter binds to the ItemImage view of the item layout. Pressing back
 * returns result code 4 with an empty intent and finishes. The listener can store text through the
 * static setInputText accessor.
 */
package net.nornenex.app.event.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import net.nornenex.app.event.R;

import unnamed.EmotionItemClickListener;

public class EmotionActivity extends Activity {

    /**
     * Drawable ids in display order; grid position i shows entry i.
     */
    public static final int[] DEFAULT_SMILEY_RES_IDS = {
            R.drawable.smiley_fade_face, R.drawable.smiley_lau,
            R.drawable.smiley_ok, R.drawable.smiley_lendsec,
            R.drawable.smiley_call, R.drawable.smiley_goodjob,
            R.drawable.smiley_sleep, R.drawable.smiley_lendsmile,
            R.drawable.smiley_gw, R.drawable.smiley_motou,
            R.drawable.smiley_talk, R.drawable.smiley_nno,
            R.drawable.smiley_girl_try, R.drawable.smiley_me,
            R.drawable.smiley_cool, R.drawable.smiley_beer,
            R.drawable.smiley_girl_no, R.drawable.smiley_angrybird,
            R.drawable.smiley_angrysheep };

    /**
     * Holds the id of the array resource with the smiley texts, not the texts themselves.
     */
    public static final int DEFAULT_SMILEY_TEXTS = R.array.default_smiley_texts;

    private String inputText = "";

    private GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);

        setContentView(R.layout.emotion_dialog);
        getWindow().setGravity(Gravity.BOTTOM);

        gridView = (GridView) findViewById(R.id.emotion_dialog_gridview);

        ArrayList<HashMap<String, Integer>> showEmotions = new ArrayList<HashMap<String, Integer>>();
        HashMap<String, Integer> expressionImage;
        // Builds one map for each index from 0 to 17, so the grid holds 18 cells taken from the
        // first 18 ids of the array.
        for (int i = 0; i < 18; i++) {
            expressionImage = new HashMap<String, Integer>();
            expressionImage.put("ItemImage",
                    EmotionActivity.DEFAULT_SMILEY_RES_IDS[i]);
            showEmotions.add(expressionImage);
        }

        SimpleAdapter simpleAdapter;
        // The key array and the view id array pair up by position, so each ItemImage value becomes
        // the image of view R.id.ItemImage in its cell.
        simpleAdapter = new SimpleAdapter(EmotionActivity.this, showEmotions,
                R.layout.gridview_item, new String[] { "ItemImage" },
                new int[] { R.id.ItemImage });
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(new EmotionItemClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the default back handling does not also run,
        // and the caller receives result code 4.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            this.setResult(4, new Intent());
            finish();
            return true;

        }

        // Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Returns the text it stores, so the caller can chain the assignment.
     */
    public static String setInputText(EmotionActivity activity, String inputText) {
        activity.inputText = inputText;
        return inputText;
    }

}
