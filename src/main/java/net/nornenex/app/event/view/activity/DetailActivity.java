/*
 * Shows one event's details and lets the user sign up for it or leave it. The header comes from
 * EventActivity.event in onCreate. The HTML description and the action button depend on
 * EventActivity.eventInfo, which is reused if it is already present and is otherwise fetched
 * through the inherited connection task with type 0 and stored back into that static field. The
 * button opens EventRegister for sign-up or, for members, a confirmation dialog whose OK handler
 * receives this activity, and the exit request uses type 2. onDestroy clears the shared eventInfo,
 * so the next detail screen fetches it again.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.EventState;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.EventExitParam;
import net.nornenex.app.event.model.param.GetEventInfoParam;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.EventInfo;
import net.nornenex.app.event.model.result.EventInfoResult;
import net.nornenex.app.event.service.EventService;

import org.apache.log4j.Logger;

import unnamed.ActivityExitListener;
import unnamed.ImageClickListener;

public class DetailActivity extends BaseActivity implements View.OnClickListener {

    private static final Logger log = Logger.getLogger(DetailActivity.class);

    /**
     * Assigned in fillEventInfo and filled by addDescription. fillEventInfo therefore has to run
     * before any description is added, and onCreate calls it before refreshView for that reason.
     */
    private LinearLayout descContainer;

    private Button actionButton;

    private final int getInfoType = 1;

    private final int exitType = 2;

    /**
     * Guards addDescription so the description views are appended to descContainer only once,
     * whether they come from the cached eventInfo or from a type 0 result.
     */
    private boolean descLoaded = false;

    // 外部访问权限
    public static BaseConnectionTask getConnectionTask(DetailActivity activity) {
        // Static accessor that gives code outside this class the inherited connection task of the
        // given instance.
        return activity.mConnectionTask;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.debug("onCreate(Bundle savedInstanceState)开始 ");
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        setContentView(R.layout.eventdetailview);

        actionButton = (Button) findViewById(R.id.eventdetail_buttonAction);
        actionButton.setOnClickListener(this);

        fillEventInfo(EventActivity.event);

        refreshView();

        log.debug("onCreate(Bundle savedInstanceState)结束 ");
    }

    public void refreshView() {
        // The cached eventInfo is used only while the description has not been added yet. If
        // eventInfo is null, or if this is called after the description was added, a fresh type 0
        // request starts instead.
        if (EventActivity.eventInfo != null && !descLoaded) {
            addDescription(EventActivity.eventInfo);
            descLoaded = true;

            // Role 1 hides the button. Otherwise the label follows the member flag: "退出活动" (leave
            // event) for members and "活动报名" (sign up) for everyone else.
            if (EventActivity.eventInfo.getRole() == 1) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
            }

            if (EventActivity.eventInfo.getMemberAuthed()) {
                actionButton.setText("退出活动");
            } else {
                actionButton.setText("活动报名");
            }
        } else {
            mConnectionTask.connection(0, true, getResources()
                    .getString(R.string.event_strTitle));
        }
    }

    private void fillEventInfo(Event e) {
        TextView title = (TextView) findViewById(R.id.eventdetail_title);
        TextView statu = (TextView) findViewById(R.id.eventdetail_wordsStatu);
        // The plan state uses the event_state_text_pass color, and every other state, null
        // included, uses event_state_text. The color is read from EventActivity.event rather than
        // from e, which is the same object when called from onCreate.
        statu.setTextColor(EventActivity.event.getEventState() == EventState.plan ? getResources()
                .getColor(R.color.event_state_text_pass) : getResources()
                .getColor(R.color.event_state_text));

        TextView aDate = (TextView) findViewById(R.id.eventdetail_wordsActivityDate);
        TextView days1 = (TextView) findViewById(R.id.eventdetail_wordsActivityDays);
        TextView aim = (TextView) findViewById(R.id.eventdetail_wordsActivityAim);
        TextView launch = (TextView) findViewById(R.id.eventdetail_wordsSponsor);
        TextView member = (TextView) findViewById(R.id.eventdetail_wordsMemberLimit);

        descContainer = (LinearLayout) findViewById(R.id.eventdetail_descContainer);

        title.setText(e.getEventTitle());
        if (e.getEventState() != null) {
            statu.setText(e.getEventState().toString());
        }

        // Date values above 253405004268369 are integer-divided by 1000 before
        // StringUtils.getDate2LongTime formats them. Smaller values are passed unchanged, and both
        // are passed as decimal strings.
        aDate.setText(StringUtils.getDate2LongTime(e.geteventDate() > 253405004268369L ? e
                .geteventDate() / 1000 + ""
                : e.geteventDate() + ""));
        days1.setText(e.getDays() + "");
        aim.setText(e.getDest());
        launch.setText(e.getUserName());
        // Combines count and limit with resource labels. For example, 3 members with a limit of 20
        // give "3(" + event_currentlyTeamwrok + ")/20(" + event_cap + ")".
        member.setText(e.getMemberNum() + "("
                + getResources().getString(R.string.event_currentlyTeamwrok)
                + ")/" + e.getMemberLimit() + "("
                + getResources().getString(R.string.event_cap) + ")");

    }

    private void addDescription(EventInfo eventInfo) {

        // Any generated view that is neither a TextView nor an ImageView is dropped.
        List<View> views = StringUtils.generateViewByHtml(this,
                eventInfo.getEventDesc());
        for (View view : views) {

            if (view instanceof TextView) {

                descContainer.addView(view);
            }

            if (view instanceof ImageView) {

                ImageView iv = (ImageView) view;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                iv.setLayoutParams(layoutParams);
                iv.setAdjustViewBounds(true);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // Images are capped at the display width minus 120 px in both directions, so a
                // 720-wide display gives 600. They are scaled to fit with their aspect ratio kept.
                iv.setMaxHeight(this.getWindowManager().getDefaultDisplay()
                        .getWidth() - 120);
                iv.setMaxWidth(this.getWindowManager().getDefaultDisplay()
                        .getWidth() - 120);
                iv.setPadding(0, 0, 0, 10);

                descContainer.addView(iv);

				/* 下载图片部分开始 */
                String pathMiddle;
                // The image URL is derived from the view's tag, so each generated ImageView needs
                // a non-null tag. pic_small shows until the bitmap loads, and taps on the image go
                // to ImageClickListener.
                pathMiddle = StringUtils.getMidelImageUrl(iv.getTag()
                        .toString());
                BitmapUtils.BitmapLoader(pathMiddle, R.drawable.pic_small, iv);
                iv.setOnClickListener(new ImageClickListener(this, iv));

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (EventActivity.eventInfo != null) {
            // On resume, the label follows the member flag. The offline check below runs
            // last, so it overrides this.
            if (EventActivity.eventInfo.getMemberAuthed()) {
                actionButton.setText("退出活动");
            } else {
                actionButton.setText("活动报名");
            }
        }
        if (!CommonUtils.isNetworkAvailable(this)) {
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared cache so that the next DetailActivity, whose descLoaded starts false,
        // fetches the event again in refreshView.
        EventActivity.eventInfo = null;
    }

    @Override
    public Object doDataConnection(int connectionType, Object... p) {
        log.debug("doDataConnection(int type, Object... p)开始 ");
        EventService service = new EventService(this);
        Object returnObject = null;
        switch (connectionType) {
            case 0:
                GetEventInfoParam param = new GetEventInfoParam();
                param.setEventID(EventActivity.event.getEventID());

                // A user ID of 0 is sent when nobody is logged in. The exit request below follows
                // the same rule.
                param.setUserID(SesionModel.getSesionModel().getData()
                        .getIsLogin() ? SesionModel.getSesionModel().getData()
                        .getUser().getUserID() : 0);
                // 返回查询结果集
                returnObject = service.getEventInfo(param);
                break;
            case exitType:
                EventExitParam param2 = new EventExitParam();
                param2.setEventID(EventActivity.event.getEventID());
                param2.setUserID(SesionModel.getSesionModel().getData()
                        .getIsLogin() ? SesionModel.getSesionModel().getData()
                        .getUser().getUserID() : 0);
                returnObject = service.exit(param2);
                log.debug("doDataConnection(int type, Object... p)结束 ");
                break;
        }
        log.debug("doDataConnection(int type, Object... p)结束 ");
        return returnObject;
    }

    @Override
    public void doProcessData(int connectionType, Object... p) {
        log.debug("doProcessData(int type, Object... values)开始 ");
        super.doProcessData(connectionType, p);
        switch (connectionType) {
            case 0:
                EventInfoResult result = (EventInfoResult) p[1];
                // An unsuccessful result leaves the cache, the description and the button as they
                // were. Only the offline check below still runs.
                if (result.isSuccess()) {
                    // Stores the result in the shared static field, which onResume, handleAction
                    // and registerEvent2 read later.
                    EventActivity.eventInfo = result.getData();

                    if (!descLoaded) {
                        addDescription(result.getData());
                        descLoaded = true;
                    }

                    // 如果已经报了领队 就不可以
                    if (EventActivity.eventInfo.getLeaderAuthed()) {
                        actionButton.setVisibility(View.GONE);
                    }
                    if (EventActivity.eventInfo.getRole() == 1) {
                        actionButton.setVisibility(View.GONE);
                    } else {
                        if (EventActivity.eventInfo.getMemberAuthed()) {
                            actionButton.setText("退出活动");
                            actionButton.setVisibility(View.VISIBLE);
                        } else {
                            actionButton.setText("活动报名");
                            actionButton.setVisibility(View.VISIBLE);
                        }
                    }

                }
                // Runs last so that being offline hides the button whatever the branches above
                // decided.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    actionButton.setVisibility(View.GONE);
                }

                break;
            case exitType:
                // On success the label switches back to sign-up, and 0 is passed to
                // setMemberAuthed on the shared eventInfo, which onResume and handleAction read.
                // On failure only the action_error toast appears and nothing else changes.
                boolean flag = ((BaseResult) p[1]).isSuccess();
                if (flag) {
                    actionButton.setText("活动报名");
                    EventActivity.eventInfo.setMemberAuthed(0);
                } else {
                    CommonUtils.ToastMsg(this, getResources().getString(
                            R.string.action_error));
                }
                break;
            default:
                break;
        }
        log.debug("doProcessData(int type, Object... values)结束 ");

    }

    @Override
    public void doProcessError(int connectionType, String errorMessage) {
        // Hides the button when offline and toasts the message, using "未知错误" (unknown error) when
        // the message is null.
        if (!CommonUtils.isNetworkAvailable(this)) {
            actionButton.setVisibility(View.GONE);
        }
        CommonUtils.ToastMsg(this, errorMessage == null ? "未知错误"
                : errorMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eventdetail_buttonAction:
                // Offline clicks only show the tip_network toast, so handleAction is reached only
                // while a network is available.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    CommonUtils.ToastMsg(this, R.string.tip_network);
                } else {
                    handleAction();
                }
                break;
        }
    }

    /**
     * Requires EventActivity.eventInfo to be loaded. Non-members go to registerEvent2, and members
     * get a confirmation dialog whose OK button runs ActivityExitListener with this activity.
     * Cancel has a null listener, so it only closes the dialog.
     */
    private void handleAction() {
        // 如果用户活动状态为筹备中或用户已经报名本次活动,则可以点击
        if (EventActivity.eventInfo.getEventState() == EventState.plan
                || EventActivity.eventInfo.getMemberAuthed()) {
            // 如果用户处于筹备中或者远征状态,或者已经在里面,允许使用
            if ((EventActivity.eventInfo.getEventState() == EventState.plan || EventActivity.eventInfo
                    .getEventState() == EventState.ongoing)
                    || EventActivity.eventInfo.getMemberAuthed()) {
                if (!EventActivity.eventInfo.getMemberAuthed()) {
                    registerEvent2();
                } else {
                    AlertDialog.Builder exitBuilder = new AlertDialog.Builder(
                            this);
                    exitBuilder.setTitle(R.string.exit);
                    exitBuilder.setMessage(R.string.confirm_exit_event);
                    exitBuilder.setPositiveButton(R.string.ok,
                            new ActivityExitListener(this));
                    exitBuilder.setNegativeButton(R.string.cancel, null);
                    AlertDialog actionDialog = exitBuilder.create();
                    actionDialog.show();
                }
            } else {
                // Builds the refusal from the state's text and adds the "活动" prefix unless it is
                // already there. A state printing as X gives "抱歉!\n活动X,无法报名!" (cannot sign up)
                // when the event is ongoing, and the same text ending in "无法操作!" (cannot proceed)
                // otherwise.
                String info = EventActivity.eventInfo.getEventState() + "";
                info = info.startsWith("活动") ? info : "活动" + info;
                if (EventActivity.eventInfo.getEventState() == EventState.ongoing) {
                    CommonUtils.ToastMsg(this, "抱歉!\n" + info + ",无法报名!");
                } else {
                    CommonUtils.ToastMsg(this, "抱歉!\n" + info + ",无法操作!");
                }
            }
        } else {
            String info = EventActivity.eventInfo.getEventState() + "";
            info = info.startsWith("活动") ? info : "活动" + info;
            if (EventActivity.eventInfo.getEventState() == EventState.ongoing) {
                CommonUtils.ToastMsg(this, "抱歉!\n" + info + ",无法报名!");
            } else {
                CommonUtils.ToastMsg(this, "抱歉!\n" + info + ",无法操作!");
            }
        }
    }

    // 用户报名
    private void registerEvent2() {
        // Sign-up requires a login and then real-name authentication. Each failed check ends in
        // its own toast and opens nothing.
        log.debug("registerEvent()开始 ");
        // 判断用户是否登录
        if (SesionModel.getSesionModel().getData().getIsLogin()) {

            // 判断用户是否已经实名认证
            if (SesionModel.getSesionModel().getData().getUser().getAuthed()) {
                // 跳转到用户活动报名界面
                Intent intent = null;
                Bundle bl = new Bundle();
                // EventRegister receives the shared eventInfo under "currEvent" together with a
                // true "withTitlebar" flag.
                bl.putSerializable("currEvent", EventActivity.eventInfo);
                intent = new Intent(this, EventRegister.class);
                intent.putExtra("withTitlebar", true);
                intent.putExtras(bl);
                startActivity(intent);
            } else {
                Toast.makeText(DetailActivity.this, "您尚未实名认证，无法报名!",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            CommonUtils.ToastMsg(this, "您尚未登录，无法报名!");
        }
        log.debug("registerEvent()结束 ");
    }

}
