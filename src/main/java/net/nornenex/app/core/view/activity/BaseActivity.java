/*
 * Base screen hosted inside a MainActivity. Each instance builds a BaseConnectionTask in its
 * constructor and registers itself as that task's listener, so the request and result callbacks
 * below reach this object. Subclasses override the empty data callbacks and screen-transition
 * hooks they need. MainActivity is handed in through setMainActivity and receives forwarded key
 * presses. onDestroy drops that reference and detaches the listener before releasing the task.
 */
package net.nornenex.app.core.view.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import net.nornenex.app.event.view.activity.MainActivity;
import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.IDataConnectListener;

public abstract class BaseActivity extends SuperBaseActivity implements
        IDataConnectListener {

    protected MainActivity mMainActivity;

    /**
     * 正在被选中的Radio索引
     */
    protected int mCheckIndex;

    /**
     * 当前Activity的唯一标识。
     */
    protected String mActivityID;

    protected BaseConnectionTask mConnectionTask;

    protected View mSelfView;

    protected boolean isInit;

    public BaseActivity() {
        // Runs at construction, before onCreate, so mConnectionTask is non-null from then until
        // onDestroy clears it.
        mConnectionTask = new BaseConnectionTask(this);
        mConnectionTask.setConnectionListener(this);
    }

    public void initActivity() {
        isInit = true;
    }

    public boolean isInit() {
        return isInit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to the hosting MainActivity only when one was set. Either way true is
        // returned, so the event ends here and Activity's own key handling, back included, is
        // never reached.
        if (null != mMainActivity) {
            Log.e("debug", "BaseActivity------onKeyDown");
            mMainActivity.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public Object doDataConnection(int requestKey, Object... objs)
            throws CustomException {
        // Returns null unless a subclass overrides it.
        return null;
    }

    @Override
    public void doProcessData(int requestKey, Object... objs) {

    }

    @Override
    public void doProcessError(int requestKey, String errCode) {

    }

    @Override
    public void setMainActivity(MainActivity aMainActivity) {

        mMainActivity = aMainActivity;
    }

    @Override
    public void onIntoScreen() {
    }

    @Override
    public void onIntoScreenEnd() {
    }

    @Override
    public void onLeaveScreen() {
    }

    @Override
    public void onLeaveScreenEnd() {
    }

    @Override
    public void setActivityID(String activityID) {

        mActivityID = activityID;
    }

    @Override
    public String getActivityID() {

        return mActivityID;
    }

    @Override
    public void setSelfView(View aView) {

        mSelfView = aView;
    }

    @Override
    public View getSelfView() {

        return mSelfView;
    }

    /**
     * Toast显示
     * 
     * @param msg
     */
    public void makeTextShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast显示
     * 
     * @param msg
     */
    public void makeTextLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMainActivity = null;
        // The listener is cleared before the task reference is dropped, so the task no longer
        // holds a callback into this destroyed activity.
        mConnectionTask.setConnectionListener(null);
        mConnectionTask = null;
    }
}
