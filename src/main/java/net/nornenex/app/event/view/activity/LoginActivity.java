/*
 * Shows a login form, prefills it from the stored current user, validates the two fields and then
 * runs the login through the inherited connection task. validateLogin stores the trimmed name and
 * password in fields that doDataConnection later sends to UserService.login along with the
 * auto-login box, so validation has to come first. doProcessData takes the UserResult and hides
 * the keyboard. On success it sets three account-switch flags in Constants and drives
 * MainActivity's static tab host, title and radio group before closing. The logoutFlag read from
 * the launching intent decides whether a tab is reselected and how the back key treats
 * MainActivity's login button.
 */
package net.nornenex.app.event.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.result.UserResult;
import net.nornenex.app.event.service.UserService;

import org.apache.log4j.Logger;

/**
 * @ClassName: LoginActivity
 * @Function: 用来登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        Serializable {

    private static final long serialVersionUID = -6826455218372280426L;
    private static final Logger logger = Logger.getLogger(LoginActivity.class);
    /**
     * Built with this activity while the instance is constructed; used both to read the stored
     * current user and to perform the login.
     */
    private UserService userService = new UserService(this);

    /**
     * Set by validateLogin from the trimmed inputs and read by doDataConnection, so they hold
     * whatever the last successful validation saw.
     */
    private String userName;
    private String password;
    private Context context;

    private CheckBox autoLoginCheckBox;
    private Button loginButton;
    private ImageButton closeButton;

    private Resources resources;
    private EditText userNameInput;
    private EditText passwordInput;

    /**
     * 用来注销页面跳转
     */
    private int logoutFlag = 0;

    /**
     * @Function: 构造函数
     */
    public LoginActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.debug("onCreate(Bundle savedInstanceState)开始 ");

        super.onCreate(savedInstanceState);

        CustomException.configure(this);
        SesionModel.getSesionModel().setContext(this);
        MobclickAgent.onError(this);

        resources = this.getResources();

        setContentView(R.layout.login);

        // initView must run before loadCurrUserInfo, which writes into the EditText and CheckBox
        // fields that initView looks up; in the reverse order those fields would still be null.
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
     * Copies name, password and auto-login state from the user UserService reports as current.
     * With no such user the fields keep their layout contents. In both cases the name field ends
     * up focusable and focused.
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
        // logoutFlag takes the intent's "logout2Main" extra, or 0 when it is absent. With 0, a
        // successful login reselects MainActivity's previous tab. With 1, the back key also leaves
        // MainActivity's login button clickable.
        context = this;
        // 是否是从注销按钮跳转过来的页
        logoutFlag = getIntent().getIntExtra("logout2Main", 0);

        // 用户名
        userNameInput = (EditText) findViewById(R.id.name);
        // 密码
        passwordInput = (EditText) findViewById(R.id.password);
        // 自动登录
        autoLoginCheckBox = (CheckBox) findViewById(R.id.autoLogin);
        // 登录
        loginButton = (Button) findViewById(R.id.sign_in_button);
        loginButton.setOnClickListener(this);
        closeButton = (ImageButton) findViewById(R.id.back);
        // 关闭登陆页面
        closeButton.setOnClickListener(this);
        logger.debug("initView() 结束");
    }

    /**
     * Returns true only when both trimmed fields pass StringUtils.isNull. The name is checked
     * first, so with both empty only the name toast shows and focus goes to the name field. Input
     * of only spaces trims to an empty string before the check.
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
        switch (arg0.getId()) {
            case R.id.sign_in_button:
                if (this.validateLogin()) {
                    // Starts the login round trip with task id 0 and a signing-in progress
                    // message; nothing is sent when validation fails.
                    mConnectionTask.connection(0, true, resources.getString(R.string.login_progress_signing_in));
                }
                break;
            case R.id.back:
                finish();
                // Closes with no enter animation and the push-left exit animation, the same pair
                // the back key uses.
                overridePendingTransition(0, R.anim.push_left_out);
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

            // Unless the page was opened from logout, MainActivity's login button is made
            // unclickable before closing; this needs MainActivity.group to be set already.
            if (logoutFlag != 1) {
                ((Button) MainActivity.group.findViewById(R.id.menu_loginbtn))
                        .setClickable(false);
            }
            this.finish();
            overridePendingTransition(0, R.anim.push_left_out);
        }
        logger.debug("dispatchKeyEvent(KeyEvent event)结束 ");
        // The event is still passed to the superclass after finish, so default key handling runs
        // as well.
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
        // The result is taken from index 1 of the arguments, not index 0.
        UserResult result = (UserResult) p[1];

        // 消除键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when there is a window with a focused view, because the
        // window token comes from that focused view.
        if (getWindow() != null) {
            if (getWindow().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }

        int checkId = 0;
        // The previously selected tab comes from MainActivity's static field. Values 0 and 273
        // both lead to the message tab, and a value matching no case leaves the tab unchanged.
        checkId = MainActivity.whichcheck;

        if (result.isSuccess()) {
            // 切换了账号
            Constants.switchAcountTag_ContactMemberActivity = true;
            Constants.switchAcountTag_MyEventActivity = true;
            Constants.switchAcountTag_ContactContactGroupActivity = true;

            // Only logoutFlag 0 reselects a tab. Value 1 and any other value just close the page
            // with the same animation pair.
            if (logoutFlag != 1) {
                if (logoutFlag == 0) {
                    // 按之前选中的页签切换到对应页面
                    switch (checkId) {
                        case 0:
                        case 273:
                            MainActivity.tabHost.setCurrentTabByTag("myMessage");
                            MainActivity.userName.setText("我的消息");
                            ((RadioButton) MainActivity.group.findViewById(R.id.radio_mine))
                                    .setChecked(true);
                            break;
                        case 274:
                            MainActivity.tabHost.setCurrentTabByTag("myEvent");
                            MainActivity.userName.setText("我的活动");
                            ((RadioButton) MainActivity.group.findViewById(R.id.radio_myevent))
                                    .setChecked(true);
                            break;
                        case 275:
                            MainActivity.tabHost.setCurrentTabByTag("event");
                            MainActivity.userName.setText("找活动");
                            ((RadioButton) MainActivity.group.findViewById(R.id.radio_event))
                                    .setChecked(true);
                            break;
                        case 276:
                            MainActivity.tabHost.setCurrentTabByTag("contact");
                            MainActivity.userName.setText("联系人");
                            ((RadioButton) MainActivity.group.findViewById(R.id.radio_contact))
                                    .setChecked(true);
                            break;
                    }
                }
                this.finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                // 注销后退出
                this.finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        } else {
            // On failure the page stays open while MainActivity is switched to the event tab and
            // its title is updated.
            CommonUtils.ToastMsg(this, "登录失败");
            MainActivity.tabHost.setCurrentTabByTag("event");
            MainActivity.userName.setText("找活动");
        }
        logger.debug("doProcessData(int type,Object... values)结束 ");
    }

    @Override
    public void doProcessError(int totalTaskCount, String errorMsg) {
        logger.debug("doProcessError开始 ");
        CommonUtils.ToastMsg(this, errorMsg);
        // The password field is cleared only for this exact message text; any other error just
        // shows the toast.
        if (errorMsg.equals("身份验证失败(EX:401)")) {
            passwordInput.setText("");
        }
        logger.debug("doProcessError结束 ");
    }

}
