/*
 * Full-screen login form that prefills from the stored current user, validates, and runs
 * UserService.login through the inherited connection task. As in LoginActivity, validateLogin
 * fills the fields that doDataConnection sends. Every click first marks the session as not logged
 * in. On a successful result it keeps MainActivity's checked radio button selected and switches
 * the tab host and title to match. It then writes the session user's name onto the login menu
 * button, closes, and tells MainActivity's menu to show its content. Failures and errors are
 * toasted through MainActivity's static activity, not through this one.
 */
package net.nornenex.app.event.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.result.UserResult;
import net.nornenex.app.event.service.UserService;

import org.apache.log4j.Logger;

/**
 * @ClassName: LoginActivity2
 * @Function: 用来登录
 */
public class LoginActivity2 extends BaseActivity implements View.OnClickListener,
        Serializable {

    private static final long serialVersionUID = -6826455218372280426L;
    private static final Logger logger = Logger.getLogger(LoginActivity.class);
    /**
     * Created along with the activity instance; it supplies both the stored current user and the
     * login call.
     */
    private UserService userService = new UserService(this);

    /**
     * Filled by validateLogin and consumed by doDataConnection, so validation must succeed before
     * the connection starts.
     */
    private String userName;
    private String password;
    private Context context;

    private CheckBox autoLoginCheckBox;
    private Button loginButton;

    private Resources resources;
    private EditText userNameInput;
    private EditText passwordInput;

    /**
     * @Function: 构造函数
     */
    public LoginActivity2() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.debug("onCreate(Bundle savedInstanceState)开始 ");

        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);

        resources = this.getResources();

        // 滑动动画
        overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.main_login);

        // initView looks up the views that loadCurrUserInfo writes into, so it has to run first.
        initView();

        loadCurrUserInfo();

        logger.debug("onCreate(Bundle savedInstanceState)结束 ");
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

    /**
     * Prefills the form when UserService has a current user. Otherwise the fields keep their
     * layout contents. In both cases the name field gets focus.
     */
    private void loadCurrUserInfo() {
        logger.debug("loadCurrUserInfo()开始 ");
        User cUser = userService.getCurrUser();
        if (null != cUser) {
            userNameInput.setText(cUser.getUserName());
            passwordInput.setText(cUser.getPassword());
            autoLoginCheckBox.setChecked(cUser.getAutoLogin());
        } else {
            userNameInput.setFocusable(true);// 可获得焦点
            userNameInput.setFocusableInTouchMode(true);// 可点击获得焦点
        }
        userNameInput.setFocusable(true);// 可获得焦点
        userNameInput.setFocusableInTouchMode(true);// 可点击获得焦点
        userNameInput.requestFocus();
        logger.debug("loadCurrUserInfo()结束 ");
    }

    private void initView() {
        logger.debug("initView() 开始 ");
        context = this;

        userNameInput = (EditText) findViewById(R.id.name);
        passwordInput = (EditText) findViewById(R.id.password);
        // 自动登录
        autoLoginCheckBox = (CheckBox) findViewById(R.id.autoLogin);
        // 登录
        loginButton = (Button) findViewById(R.id.sign_in_button);
        loginButton.setOnClickListener(this);

        logger.debug("initView() 结束");
    }

    /**
     * True only when neither trimmed field passes StringUtils.isNull. The name is checked before
     * the password, so one toast appears at a time and focus moves to the first failing field.
     */
    public boolean validateLogin() {
        logger.debug("validateLogin()开始  ");
        boolean flag = false;
        userName = userNameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();

        if (StringUtils.isNull(userName)) {
            CommonUtils.ToastMsg(context, resources.getString(R.string.login_name_null));
            userNameInput.requestFocus();
        } else if (StringUtils.isNull(password)) {
            CommonUtils.ToastMsg(context, resources.getString(R.string.login_pass_null));
            passwordInput.requestFocus();
        } else {
            logger.debug("validateLogin()结束 ");
            flag = true;
        }

        return flag;

    }

    @Override
    public void onClick(View arg0) {
        logger.debug("onClick(View arg0)开始 ");
        // This runs for every click, before the id is examined, so the session is marked not
        // logged in even when validation then fails.
        SesionModel.getSesionModel().getData().setIsLogin(false);
        switch (arg0.getId()) {
            case R.id.sign_in_button:
                if (this.validateLogin()) {
                    // Starts the login with task id 0 and a progress message; an invalid form
                    // sends nothing.
                    mConnectionTask.connection(0, true, resources.getString(R.string.login_progress_signing_in));
                }
                break;
            default:
                break;
        }
        logger.debug("onClick(View arg1)结束 ");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        logger.debug("dispatchKeyEvent(KeyEvent event)开始 ");
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Back just closes this page without touching MainActivity; the event still reaches
            // the superclass afterwards.
            this.finish();
        }
        logger.debug("dispatchKeyEvent(KeyEvent event)结束 ");
        return super.dispatchKeyEvent(event);
    }

    @Override
    public Object doDataConnection(int totalTaskCount, Object... p) {
        logger.debug("doDataConnection(int type, Object... p)开始 ");
        // 登陆后获取用户信息(用验证和用户名做为参数)
        UserResult mapResult = userService.login(
                userName,
                password,
                autoLoginCheckBox.isChecked(),
                context);
        logger.debug("doDataConnection(int type, Object... p)结束 ");
        return mapResult;
    }

    @Override
    public void doProcessData(int totalTaskCount, Object... p) {
        logger.debug("doProcessData(int type,Object... values)开始 ");
        // The login result sits at index 1 of the arguments.
        UserResult result = (UserResult) p[1];

        // 消除键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a window with a focused view exists, since the token comes
        // from that view.
        if (getWindow() != null) {
            if (getWindow().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }

        if (result.isSuccess()) {

            // getCheckedRadioButtonId gives -1 when nothing is checked. In that case no tab
            // changes, but the button is still relabelled and the page closed.
            int selectId = MainActivity.group.getCheckedRadioButtonId();

            if (selectId != -1) {
                RadioButton rb = (RadioButton) MainActivity.group.findViewById(selectId);

                rb.setChecked(true);
                switch (selectId) {
                    case R.id.menu_loginbtn:
                        // When the login button itself was the checked one, it is unchecked,
                        // disabled and cleared of drawables. The message radio then takes over the
                        // selection and its tab is shown.
                        rb.setChecked(false);
                        rb.setClickable(false);
                        rb.setCompoundDrawables(null, null, null, null);
                        ((RadioButton) MainActivity.group.findViewById(R.id.radio_mine))
                                .setChecked(true);
                        MainActivity.tabHost.setCurrentTabByTag("myMessage");
                        MainActivity.userName.setText("我的消息");
                        break;
                    case R.id.radio_mine:
                        MainActivity.tabHost.setCurrentTabByTag("myMessage");
                        MainActivity.userName.setText("我的消息");
                        break;
                    case R.id.radio_myevent:
                        MainActivity.tabHost.setCurrentTabByTag("myEvent");
                        MainActivity.userName.setText("我的活动");
                        break;
                    case R.id.radio_event:
                        MainActivity.tabHost.setCurrentTabByTag("event");
                        MainActivity.userName.setText("活动广场");
                        break;
                    case R.id.radio_contact:
                        MainActivity.tabHost.setCurrentTabByTag("contact");
                        MainActivity.userName.setText("联系人");
                        break;
                    // The settings and offline-collection entries map to their own tags. Any other
                    // checked id leaves the tab as it was.
                    case R.id.main_settingId:
                        MainActivity.tabHost.setCurrentTabByTag("setting");
                        MainActivity.userName.setText("设置");
                        break;
                    case R.id.main_myOfflineId:
                        MainActivity.userName.setText("离线收藏");
                        MainActivity.tabHost.setCurrentTabByTag("collection");
                        break;
                    default:
                        break;
                }
            }

            ((RadioButton) MainActivity.group.findViewById(R.id.menu_loginbtn))
                    .setText(SesionModel.getSesionModel().getData().getUser().getUserName());
            // Runs after the login menu button has been relabelled with the user name from the
            // session data. That step needs the session to hold a user once login has succeeded.
            this.finish();
            MainActivity mainActivity = (MainActivity) MainActivity.mainActivity;
            MainActivity.getMenu().showContent();
        } else {
            // On failure only a toast appears; the tab and title stay as they were and the page
            // remains open.
            CommonUtils.ToastMsg(MainActivity.mainActivity, "登录失败");
        }
        logger.debug("doProcessData(int type,Object... values)结束 ");
    }

    @Override
    public void doProcessError(int totalTaskCount, String errorMsg) {
        logger.debug("doProcessError开始 ");
        CommonUtils.ToastMsg(MainActivity.mainActivity, errorMsg);
        // Only this exact message clears the password field; other errors just show the toast
        // through MainActivity's activity.
        if (errorMsg.equals("身份验证失败(EX:401)")) {
            passwordInput.setText("");
        }
        logger.debug("doProcessError结束 ");
    }

}
