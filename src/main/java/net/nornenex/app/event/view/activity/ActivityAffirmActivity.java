/*
 * Shows a message from the "newmessage" extra with buttons to accept or decline an event
 * invitation. Confirm runs connection task 0, which goes through doDataConnection (an apply
 * request) and then doProcessData (a toast with the outcome). Reject first opens a yes/no dialog
 * whose listeners receive this activity. The static getConnectionTask lets code outside the class
 * reach the protected task. Both requests read the event id from the "evnetID" extra and the user
 * id from the session singleton.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.EventAplyParam;
import net.nornenex.app.event.model.param.EventExitParam;
import net.nornenex.app.event.service.EventService;

import unnamed.AffirmCancelListener;
import unnamed.AffirmConfirmListener;

public class ActivityAffirmActivity extends BaseActivity implements
        View.OnClickListener {
    private Button btnBack, btnConfirm, btnReject;
    private TextView messageView;
    private EventService applyService;
    private EventService exitService;
    /**
     * These hold the latest apply and exit results. doProcessData reads them instead of its data
     * argument, so each request code must pass through doDataConnection before it is processed.
     */
    private BaseResult applyResult;
    private BaseResult exitResult;
    private Intent intent;

    /**
     * Returns the activity's protected connection task, so a caller holding only the activity can
     * start requests with it.
     */
    public static BaseConnectionTask getConnectionTask(
            ActivityAffirmActivity activityAffirmActivity)
    {
        return activityAffirmActivity.mConnectionTask;
    }

    /**
     * Request code 0 sends an apply request and code 1 sends an exit request. Each creates a fresh
     * EventService, stores the result in its field and returns it. Any other code returns null.
     */
    @Override
    public Object doDataConnection(int what, Object... data) {
        BaseResult result = null;
        SesionModel sessionModel = SesionModel.getSesionModel();
        int userID = 0;
        // The user id comes from the session's user data, so a logged-in session is needed before
        // either request runs.
        userID = sessionModel.getData().getUser().getUserID();
        switch (what) {
            case 0:
                applyService = new EventService(ActivityAffirmActivity.this);
                EventAplyParam eventApply = new EventAplyParam();
                // If the intent has no "evnetID" extra, the event id defaults to 0.
                eventApply.setEventID(intent.getIntExtra("evnetID", 0));
                eventApply.setUserID(userID);
                // A fixed remark goes with every apply, noting that the confirmation was made in
                // the Android client.
                eventApply.setRemark("已在android客户端确认");
                applyResult = applyService.apply(eventApply);

                result = applyResult;
                break;
            case 1:
                exitService = new EventService(ActivityAffirmActivity.this);
                EventExitParam eventExitParam = new EventExitParam();
                eventExitParam.setEventID(intent.getIntExtra("evnetID", 0));
                eventExitParam.setUserID(userID);
                exitResult = exitService.exit(eventExitParam);
                result = exitResult;
                break;
            default:

                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int what, Object... data) {
        // Picks the success or retry toast from the stored result for the same request code, then
        // lets the base class finish its own handling.
        switch (what) {
            case 0:
                if (applyResult.isSuccess()) {
                    CommonUtils.ToastMsg(ActivityAffirmActivity.this, "成功加入活动");
                } else {
                    CommonUtils.ToastMsg(ActivityAffirmActivity.this, "请重新确认");
                }
                break;
            case 1:
                if (exitResult.isSuccess()) {
                    CommonUtils.ToastMsg(ActivityAffirmActivity.this, "已拒绝邀请！");
                } else {
                    CommonUtils.ToastMsg(ActivityAffirmActivity.this, "请重新确认");
                }
                break;
            default:
                break;
        }
        super.doProcessData(what, data);
    }

    @Override
    public void doProcessError(int what, String msg) {
        // Shows the error text to the user before passing it on to the base class.
        CommonUtils.ToastMsg(ActivityAffirmActivity.this, msg);
        super.doProcessError(what, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomException.configure(this);
        MobclickAgent.onError(this);
        setContentView(R.layout.activity_affirm_reply);
        // The intent is saved before initViews because both initViews and later requests read
        // extras from it.
        intent = getIntent();
        initViews();

    }

    private void initViews() {
        btnBack = (Button) findViewById(R.id.btnBack);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnReject = (Button) findViewById(R.id.btnReject);

        btnBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnReject.setOnClickListener(this);

        messageView = (TextView) findViewById(R.id.replyMessage);

        messageView.setText(intent.getStringExtra("newmessage"));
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
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The activity finishes on the back key's press, not its release. Both events still reach
        // the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    finish();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Each button id is tested on its own. A view matches at most one of these checks.
        if (v.getId() == R.id.btnBack) {
            finish();
        }
        if (v.getId() == R.id.btnConfirm) {
            // Confirm starts request code 0, the apply path, right away with no confirmation
            // dialog.
            mConnectionTask.connection(0, false, null);
        }
        if (v.getId() == R.id.btnReject) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    ActivityAffirmActivity.this);
            // The dialog cannot be cancelled, so only its yes or no button closes it. Both
            // buttons' listeners are given this activity.
            builder.setMessage("确定要拒绝此活动邀请?")
                    .setCancelable(false)
                    .setPositiveButton(
                            "是",
                            new AffirmConfirmListener(ActivityAffirmActivity.this))
                    .setNegativeButton(
                            "否",
                            new AffirmCancelListener(ActivityAffirmActivity.this))
                    .create();
            builder.show();
        }
    }

}
