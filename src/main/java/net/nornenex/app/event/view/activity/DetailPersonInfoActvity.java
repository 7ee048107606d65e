/*
 * Shows a user's profile from a Member passed under "memberInfo"; when the signature or city is
 * missing, it fetches the full contact record before filling the screen. onCreate builds the
 * views, then either starts request 0 with a loading dialog or binds the member at once.
 * doProcessData copies the fetched fields into the member, binds it again and shows the contact
 * details. Whether chat and call are clickable depends on the viewer's role extra, the login state
 * and whether the profile is the viewer's own, and the own-profile check is applied last.
 */
package net.nornenex.app.event.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.GetContactInfoResult;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.MembersService;

import org.apache.log4j.Logger;

public class DetailPersonInfoActvity extends BaseActivity implements
		View.OnClickListener {
	private final static Logger logger = Logger
			.getLogger(DetailPersonInfoActvity.class);
	/**
	 * 跳转到DetailPersonInfoActvity带过来的Tag
	 */
	public static final String MEMBERINFO_TO_DETAILPERINFOACTIVITY = "memberInfo";
	public static final String USERID_TO_LOCAT = "userID";
	public static final String EVENTID_TO_LOCAT = "eventID";
	private ImageButton backButton;
	private ImageView avatar;
	private TextView userIdText;
	private TextView nameText;
	private ImageView genderIcon;
	private TextView cityText;
	private TextView postsNumText;
	private TextView qqText;
	private TextView emailText;
	private TextView lastVisitText;
	private TextView signatureText;
	private Button chatButton;
	private Button callButton;
	private Member member;
	private ImageView authedIcon;
	private ImageView adminIcon;
	// userlevel > 10 时显示
	private ImageView levelIcon;
	/**
	 * Shown while request 0 runs and dismissed in both the success and the error path.
	 */
	private ProgressDialog loadingDialog;
	/**
	 * Made visible only after a successful fetch, for a logged-in viewer looking at someone else.
	 */
	private LinearLayout contactLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		// The views must exist before the checks below touch the buttons and the loading dialog.
		initView();
		member = (Member) getIntent().getExtras().getSerializable(
				MEMBERINFO_TO_DETAILPERINFOACTIVITY);
		// The key is read as "selftRole"; a missing extra gives 0, which enables nothing.
		int selfRole = getIntent().getExtras().getInt("selftRole");
		// A viewer with role 3, 4 or 5 may call or chat with a member whose role is 1 or 2.
		if ((selfRole == 4 || selfRole == 3 || selfRole == 5) && member != null
				&& (member.getRole() == 1 || member.getRole() == 2)) {
			setButtonEnabled(callButton, true);
			setButtonEnabled(chatButton, true);
		}
		// A missing signature or city means only part of the data was passed in, so the record is
		// fetched; user ID 0 skips the fetch.
		if (member != null && (member.getSignature() == null
				|| member.getCityName() == null) && member.getUserID() != 0) {
			// Code 0 is the only request that doDataConnection and doProcessData handle.
			mConnectionTask.connection(0, false, null);
			loadingDialog.show();
			// Call is turned off for the fetch path, and chat depends only on login.
			setButtonEnabled(callButton, false);
			if (SesionModel.getSesionModel().getData().getIsLogin()) {
				setButtonEnabled(chatButton, true);
			} else {
				setButtonEnabled(chatButton, false);
			}
		} else {
			if (member != null) {
				bindMember(member);
			}
			// Chat needs a login and a non-zero user ID; call keeps whatever the role check above
			// set.
			if (SesionModel.getSesionModel().getData().getIsLogin()
					&& member != null && member.getUserID() != 0) {
				setButtonEnabled(chatButton, true);
			} else {
				setButtonEnabled(chatButton, false);
			}
		}

		// Runs last, so it overrides every earlier setting: no member, no session user or the
		// viewer's own profile leaves both buttons unclickable.
		if (member == null
				|| SesionModel.getSesionModel().getData().getUser() == null
				|| member.getUserID() == SesionModel.getSesionModel().getData()
						.getUser().getUserID()) {
			setButtonEnabled(callButton, false);
			setButtonEnabled(chatButton, false);
		}

		logger.debug("onCreate(Bundle savedInstanceState)结束 ");
	}

	/**
	 * Changes clickability and background only; it must run after setOnClickListener in initView,
	 * because that call makes a view clickable again.
	 */
	private void setButtonEnabled(Button button, boolean enabled) {
		if (enabled) {
			button.setClickable(true);
			button.setBackgroundResource(R.drawable.budygo_btn_add_grey_shape);
		} else {
			button.setClickable(false);
			button.setBackgroundResource(R.drawable.button_disable_shape);
		}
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

	private void initView() {
		logger.debug("initView()开始 ");
		this.setContentView(R.layout.activity_detailed_info_person);
		backButton = (ImageButton) findViewById(R.id.back_button);
		avatar = (ImageView) findViewById(R.id.avatar);
		userIdText = (TextView) findViewById(R.id.user_id);
		nameText = (TextView) findViewById(R.id.user_name);
		genderIcon = (ImageView) findViewById(R.id.gender_icon);
		cityText = (TextView) findViewById(R.id.city);
		postsNumText = (TextView) findViewById(R.id.forumPostsNumber);
		signatureText = (TextView) findViewById(R.id.signature);
		qqText = (TextView) findViewById(R.id.qq);
		emailText = (TextView) findViewById(R.id.email);
		lastVisitText = (TextView) findViewById(R.id.lastVisit);
		chatButton = (Button) findViewById(R.id.chat_button);
		callButton = (Button) findViewById(R.id.call_button);
		authedIcon = (ImageView) findViewById(R.id.authed);
		adminIcon = (ImageView) findViewById(R.id.admin);
		levelIcon = (ImageView) findViewById(R.id.level);
		contactLayout = (LinearLayout) findViewById(R.id.contactLayout);
		backButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getResources().getString(
				R.string.loading_messages));
		// Cancelable, so the user can close it with the back key.
		loadingDialog.setCancelable(true);
		logger.debug("initView()结束 ");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Finishes on the down event of the back key while still passing the event on.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	private void bindMember(Member member) {
		nameText.setText(member.getUserName());

		// Any value other than "female" shows the male icon.
		if (member.getSex().equals("female")) {
			genderIcon.setImageResource(R.drawable.budygo_yonghu_nv);
		} else {
			genderIcon.setImageResource(R.drawable.budygo_profile_male);
		}
		cityText.setText(member.getCityName());
		postsNumText.setText(member.getPostsNum());
		signatureText.setText(member.getSignature());
		// Appending "" turns the int into text; passing the int itself to setText would be read as
		// a string resource ID.
		userIdText.setText(member.getUserID() + "");
		BitmapUtils.BitmapLoader(
				StringUtils.getMidelImageUrl(member.getFace()),
				R.drawable.default_avatar_big, avatar);
	}

	public void onClick(View arg0) {
		logger.debug("onClick(View arg0)开始 ");
		switch (arg0.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.call_button:
			if (member != null) {
				// ACTION_DIAL only fills in the number; the user places the call.
				Intent phoneIntent = new Intent().setAction(Intent.ACTION_DIAL);
				Uri phoneUri = Uri.parse("tel:" + member.getMobile());
				phoneIntent.setData(phoneUri);
				startActivity(phoneIntent);
			}
			break;
		case R.id.chat_button:
			Bundle data = new Bundle();
			// Sets chat type 0 on the member object itself before passing it to ChatActivity.
			member.setChatType(0);
			data.putSerializable("selectedGroupKey", member);
			Intent chatIntent = new Intent(this, ChatActivity.class);
			chatIntent.putExtras(data);
			startActivity(chatIntent);
			break;
		}
		logger.debug("onClick(View arg0)结束  ");
	}

	@Override
	public Object doDataConnection(int which, Object... params) {
		Object obj = null;
		switch (which) {
		case 0:
			// Looks the record up by the user ID of the passed member; any other code returns
			// null.
			obj = new MembersService(this).getCOntactInfo(member.getUserID());
			break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int which, Object... params) {
		super.doProcessData(which, params);
		switch (which) {
		case 0:
			// The fetched result arrives in params[1].
			GetContactInfoResult result = (GetContactInfoResult) params[1];
			// QQ and email keep the text from the layout when the server returns null or an empty
			// string.
			if (result.getData().getQq() != null
					&& !result.getData().getQq().equals("")) {
				qqText.setText(result.getData().getQq());
			}
			if (result.getData().getEmail() != null
					&& !result.getData().getEmail().equals("")) {
				emailText.setText(result.getData().getEmail());
			}
			logger.debug(result.getData().getLastVisit());
			// lastVisit is in seconds; the long literal makes the product a long, so 2,000,000,000
			// s becomes 2,000,000,000,000 ms without wrapping, and it is then formatted in the
			// device's default time zone.
			long lastVisit = result.getData().getLastVisit() * 1000l;
			Date date = new Date(lastVisit);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			lastVisitText.setText(sdf.format(date));
			authedIcon.setVisibility(result.getData().isAuthed() ? View.VISIBLE
					: View.GONE);
			adminIcon
					.setVisibility(result.getData().isAdmin()
							|| result.getData().isSuperMod() ? View.VISIBLE
							: View.GONE);
			// The level badge shows from 11 upward; 10 hides it.
			levelIcon
					.setVisibility(result.getData().getUserLevel() > 10 ? View.VISIBLE
							: View.GONE);
			// Copying the fetched fields into member means the next bindMember call and a later
			// chat use the full record; the user ID is also replaced by the server's value.
			member.setCityID(result.getData().getCityID());
			member.setCityName(result.getData().getCityName());
			member.setFace(result.getData().getFace());
			member.setUserName(result.getData().getUserName());
			member.setUserID(result.getData().getUserID());
			member.setPostsNum(result.getData().getPostsNum());
			member.setSex(result.getData().getSex());
			member.setSignature(result.getData().getSignature());
			bindMember(member);
			// 刷新之后，进行判断是否是自己,来设置显示隐藏.
			if (SesionModel.getSesionModel().getData().getIsLogin()
					&& member.getUserID() != SesionModel.getSesionModel()
							.getData().getUser().getUserID()) {
				// Shown only when the viewer is logged in and the profile belongs to someone else;
				// in every other case it keeps its layout visibility.
				contactLayout.setVisibility(View.VISIBLE);
			}
			// Dismissed only if it is still showing, since the user may have cancelled it.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			break;
		}
	}

	@Override
	public void doProcessError(int which, String error_msg) {
		super.doProcessError(which, error_msg);
		switch (which) {
		case 0:
			// Same guard as on success; the toast then tells a missing network apart from other
			// failures.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (!CommonUtils.isNetworkAvailable(this)) {
				CommonUtils.ToastMsg(this, R.string.title_nonetwork);
			} else {
				CommonUtils.ToastMsg(this, "加载失败");
			}
			break;
		}
	}
}
