/*
 * Composes a text post with an optional picture and sends it to one of three targets: the group
 * chat of the current event, a sign-in post at a big-event sign point, or a big-event live post.
 * onCreate chooses the target from the intent extras, and onClick validates the input and passes
 * the matching task code to mConnectionTask.connection. doDataConnection, doProcessData and
 * doProcessError switch on those same codes. A picture passes from pickPhoto's dialog through
 * onActivityResult into compressPicture, which sets compressedPicPath and hasPicture. The send
 * then uploads it, records photoId and can share to Weibo, and every result resets that shared
 * state. Helper listener classes reach private fields through the static accessors at the end.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.api.StatusesAPI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.share.AuthDialogListener;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.AccessTokenKeeper;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.BigEventSendLiveParam;
import net.nornenex.app.event.model.param.BigEventSignPoint;
import net.nornenex.app.event.model.param.GroupChatParam;
import net.nornenex.app.event.model.result.BigEventSendLiveResult;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.FileUploadResult;
import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.service.CommonService;

import org.apache.log4j.Logger;

import unnamed.PickDialogItemClickListener;
import unnamed.GroupChatSentCancelListener;
import unnamed.GroupChatProgressHandler;
import unnamed.GroupChatEmotionListener;
import unnamed.WeiboShareRequestListener;

/**
 * 圈子聊天 发言 页面
 */
public class GroupChatSentActivity extends BaseActivity implements
        View.OnClickListener {
    private static final Logger logger = Logger
            .getLogger(GroupChatSentActivity.class);

    /**
     * When checked, a send first needs a valid stored Weibo token, and each send task then also
     * posts the same text and picture through shareToWeibo, whatever the chat result.
     */
    private CheckBox sinaCheckBox;
    private Button backButton, sendButton;// 返回，发送
    private EditText contentEdit;// 聊天内容
    private Button photoButton;// 图片
    private ImageView photoView;// 图片
    private Button emoticonButton;// 表情
    private PopupWindow emoticonPopup;
    private GridView emoticonGrid;

    private ProgressDialog progressDialog;

    private Context context;

    private AlertDialog pickDialog;
    /**
     * Computed once when the class loads; joined with picName to give the camera file path when
     * the result intent carries no URI, and to find the file to delete when capture is cancelled.
     */
    private static final String cameraDirPath = Environment
            .getExternalStorageDirectory().toString().trim()
            + "/DCIM/Camera/";
    /**
     * Set from outside through setPicName; the empty default means no camera file is known.
     */
    private String picName = "";  // 未压缩图片文件名

    private ChatService chatService;

    private Event event;

    /* 上传图片文件 */
    private int pendingIndex;// 记录选中的是哪个
    private String picPath = "";
    /**
     * An empty string means no picture is attached; send uses it to reject empty posts and to
     * decide whether to show the progress dialog, and the group-chat task uploads this file and
     * sends the path as ImgMsg.
     */
    private String compressedPicPath = ""; // 压缩后图片存放路径

    /**
     * Task codes passed to mConnectionTask.connection and matched in doDataConnection and
     * doProcessData; the three values must stay distinct.
     */
    private final int typeGroupChat = 2;// 圈子发言

    private final int typeBigEventSign = 33;// 大型活动签到发言

    private final int typeBigEventLive = 44;// 大型活动直播

    /**
     * Stays 0 unless an upload succeeds, and is reset to 0 after each result so a later post
     * without a picture does not reuse an old ID.
     */
    private int photoId = 0;// 图片ID ，可以确定查看哪张图片

    /** 大型活动的 签到点 */
    private BigEventSignPoint signPoint;

    /** 是否是活动直播的正常聊天 */
    private boolean isBigEventNormalSend;

    /**
     * 0 means no user in the session; big-event sends then identify the sender by the stored
     * anonymousID instead.
     */
    private int userId;
    private int anonymousId;

    private String cachedText = "";// 存储文本

    private long maxFileSize = 5 * 1024 * 1024;// 上传图片最大尺寸为5M

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.debug("onCreate(Bundle savedInstanceState)开始 ");
        super.onCreate(savedInstanceState);

        MobclickAgent.onError(this);// 错误统计
        // Read from a static field of EventActivity; only the group-chat task uses it, for the
        // event ID, so it must be set before that send.
        event = EventActivity.event;
        // 初始化界面控件
        initView();

        // Extras choose the mode: a bigEventSignPoint means sign-in, isBigEventNormalSend means
        // live post, and neither means group chat.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("bigEventSignPoint") != null) {
                signPoint = (BigEventSignPoint) getIntent().getExtras().get(
                        "bigEventSignPoint");
            }
            // 是否是活动直播的普通发言
            isBigEventNormalSend = getIntent().getExtras().getBoolean(
                    "isBigEventNormalSend", false);

            if (getIntent()
                    .getBooleanExtra("isCheckedSina", false)) {
                sinaCheckBox.setChecked(true);
            }
        }

		/* 获取当前的 userId */
        if (SesionModel.getSesionModel().getData().getUser() != null) {
            userId = SesionModel.getSesionModel().getData().getUser()
                    .getUserID();
        } else {
            userId = 0;
        }

        // 大型活动签到
        if (signPoint != null) {
            contentEdit.setSelection(contentEdit.length());
            photoView.setImageBitmap(BigEventSignActivity.getBm());

            if (signPoint.getShareContent() != null) {
                // "HH" is the 24-hour field, so 14:05 is shown as 14:05.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd HH:mm");

                contentEdit.setText(signPoint.getShareContent().replace(
                        "${time}", sdf.format(new Date())));
            }
            // 检查 sina 授权
            if (AccessTokenKeeper.readAccessToken(this).isSessionValid()) {
                sinaCheckBox.setChecked(true);
            }
        }

        logger.debug("onCreate(Bundle savedInstanceState)结束 ");
    }

    @Override
    public void onResume() {
        super.onResume(); // Always call the superclass method first
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        logger.debug("initView()开始 ");
        setContentView(R.layout.chat_main);

        sinaCheckBox = (CheckBox) findViewById(R.id.chat_sina_CheckBox);

        backButton = (Button) findViewById(R.id.chat_back_button); // 返回按钮
        sendButton = (Button) findViewById(R.id.chat_send_button); // 发送按钮
        contentEdit = (EditText) findViewById(R.id.chat_content_edittext); // 发送消息内容
        photoView = (ImageView) findViewById(R.id.chat_main_img_id);
        photoView.setDrawingCacheEnabled(true);
        photoButton = (Button) findViewById(R.id.chat_add_photo_button);
        emoticonButton = (Button) findViewById(R.id.chat_emotion_button);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        emoticonGrid = (GridView) getLayoutInflater().inflate(
                R.layout.popemotionwindow, null);
        initPop();

        // 给按钮添加监听器,返回，发送,添加照片
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        emoticonButton.setOnClickListener(this);

        context = this;
        chatService = new ChatService(context);
        logger.debug("initView()结束 ");
    }

    /**
     * 弹出表情窗口
     */
    @SuppressWarnings("deprecation")
    private void showEmoticonPopup() {
        // A new focusable 480 by 230 popup is built on each call; the background drawable is set
        // so that setOutsideTouchable takes effect and a touch outside dismisses it.
        emoticonPopup = new PopupWindow(emoticonGrid, 480, 230, true);
        emoticonPopup.setOutsideTouchable(true);
        emoticonPopup.setBackgroundDrawable(new BitmapDrawable());
        emoticonPopup.showAtLocation(emoticonButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Drawable background = new BitmapDrawable();
        emoticonPopup.setBackgroundDrawable(background);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself close an open emoticon popup before the normal
        // handling.
        if (emoticonPopup != null && emoticonPopup.isShowing()) {
            emoticonPopup.dismiss();
        }

        return super.onTouchEvent(event);
    }

    /**
     * 分享到新浪微博
     *
     * @param path    图片路径
     * @param content 要分享到内容
     */
    @SuppressWarnings("deprecation")
    private void shareToWeibo(String path, String content) {
        // Latitude and longitude are sent as empty strings when no location is known; an empty
        // path posts text only through update, and any other path is uploaded with the text.
        StatusesAPI mStatusesAPI = new StatusesAPI(
                AccessTokenKeeper.readAccessToken(this));

        Location myLocation = SesionModel.getSesionModel().getMyLocation();

        if (path == null || "".equals(path)) {
            mStatusesAPI.update(
                    content,
                    myLocation != null ? String.valueOf(myLocation
                            .getLatitude()) : "",
                    myLocation != null ? String.valueOf(myLocation
                            .getLongitude()) : "", new WeiboShareRequestListener(
                            this));
        } else {
            // A remote URL is mapped to its cached local copy by its last segment: a URL ending in
            // /p123.jpg becomes Constants.IMG_CACHE_PATH + "p123.jpg".
            if (path.startsWith("http://")) {
                String[] s = path.split("/");
                String fileName = s[s.length - 1];
                path = Constants.IMG_CACHE_PATH + fileName;

                mStatusesAPI.upload("分享图片 " + content, path,
                        myLocation != null ? String.valueOf(myLocation
                                .getLatitude()) : "",
                        myLocation != null ? String.valueOf(myLocation
                                .getLongitude()) : "", new WeiboShareRequestListener(
                        this));
            } else { // 此时为本地路径
                mStatusesAPI.upload("分享图片 " + content, path,
                        myLocation != null ? String.valueOf(myLocation
                                .getLatitude()) : "",
                        myLocation != null ? String.valueOf(myLocation
                                .getLongitude()) : "", new WeiboShareRequestListener(
                        this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        logger.debug("onClick(View arg0)开始 ");
        // Send runs its checks in order: network, Weibo authorization, non-empty content, and only
        // then the mode-specific task.
        switch (v.getId()) {
            case R.id.chat_back_button:// 返回
                // 隐藏软件盘
                InputMethodManager im0 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (this.getWindow() != null
                        && this.getWindow().getCurrentFocus() != null)
                    im0.hideSoftInputFromWindow(this.getWindow()
                            .getCurrentFocus().getWindowToken(), 0);
                finish();

                break;

            case R.id.chat_send_button:// 发送
                if (!CommonUtils.isNetworkAvailable(this)) {
                    CommonUtils.ToastMsg(this, getResources().getString(
                            R.string.Dialog_Network_msg));
                    break;
                }

                // With sharing checked but no valid token, this starts Weibo authorization and
                // drops this send; the user must press send again afterwards.
                if (sinaCheckBox.isChecked()
                        && !AccessTokenKeeper.readAccessToken(this)
                        .isSessionValid()) {
                    Weibo.getInstance("YOUR_SINA_APP_KEY",
                            "http://www.sina.com").authorize(this,
                            new AuthDialogListener(this));
                    break;
                }
                // A post is empty only when it has neither text nor a compressed picture.
                if (contentEdit.getText().toString().equals("")
                        && compressedPicPath.equals("")) {
                    makeTextShort("信息不能为空!");
                    break;
                }

                if (signPoint == null) {// 此时 即 非 大型活动签到
                    if (!isBigEventNormalSend) {
                        // Group chat accepts only logged-in users; an anonymous user gets a toast
                        // and no task starts.
                        if (SesionModel.getSesionModel().getData().getIsLogin()) {
                            mConnectionTask.connection(typeGroupChat, true,
                                    "发送中...");
                        } else { // 匿名 的用户
                            CommonUtils.ToastMsg(this, "只有登录用户才可以发送直播喔！");
                            break;
                        }

                        // The progress dialog is shown only when a picture is attached;
                        // doProcessData and doProcessError dismiss it.
                        if (!compressedPicPath.equals("")) {
                            progressDialog.show();
                            photoView.setImageBitmap(null);
                        }

                    } else { // 此时为 大型活动直播 的发送
                        mConnectionTask.connection(typeBigEventLive, true,
                                "发送中...");
                        if (!compressedPicPath.equals("")) {
                            progressDialog.show();
                            photoView.setImageBitmap(null);
                        }
                    }
                } else {// 此时为大型活动 的签到发送
                    // Sign-in uploads the stored sign picture file (picWholePath) rather than
                    // compressedPicPath, so the upload step is forced on even when no picture was
                    // picked here.
                    hasPicture = true;
                    mConnectionTask.connection(typeBigEventSign, true,
                            "发送中...");
                    if (!compressedPicPath.equals("")) {
                        progressDialog.show();
                        photoView.setImageBitmap(null);

                    }
                }

                break;

            case R.id.chat_add_photo_button:// 添加图片

                pickPhoto();
                break;

            case R.id.chat_emotion_button:// 表情
                showEmoticonPopup();
                break;

            default:
                break;
        }
        logger.debug("onClick(View arg0)结束  ");
    }

    /**
     * 压缩图片,更新界面; hasPicture = true;
     */
    private void compressPicture() {
        // The compressed copy sits next to the source with "_.jpg" appended, so /DCIM/Camera/a.jpg
        // gives /DCIM/Camera/a.jpg_.jpg. The path is set before saving, so a failure inside the
        // request-1 try is undone by its catch.
        compressedPicPath = picPath + "_.jpg";

        Bitmap childPhoto = loadThumbnail();// 取得对应小图片

        photoView.setImageBitmap(childPhoto);

        System.gc();

        // The preview uses a small decode (size 60) while the uploaded copy is decoded with size
        // 800; System.gc around the two decodes frees the earlier bitmaps first.
        BitmapUtils.saveBmpToJpg(BitmapUtils.getBmpFromFile(picPath,
                800, Bitmap.Config.ARGB_8888),
                picPath + "_.jpg");
        hasPicture = true;
        System.gc();
    }

    private void pickPhoto() {
        logger.debug("pickPhoto()开始 ");
        // The three items are select, take photo and delete; their handling lives in
        // PickDialogItemClickListener.
        CharSequence[] sequences = {getString(R.string.str_media_select),
                getString(R.string.str_media_scratch),
                getString(R.string.str_media_delete)};
        // The dialog is built and shown only while pickDialog is null; once stored, further taps
        // do nothing until it is set back to null through setPickDialog.
        if (pickDialog == null) {
            pickDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.str_select_photo))
                    .setItems(sequences, new PickDialogItemClickListener(this))
                    .create();
            pickDialog.setOnCancelListener(new GroupChatSentCancelListener(this));
            pickDialog.show();
        }
        logger.debug("pickPhoto()结束 ");
    }

    /**
     * 获取图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("onActivityResult(int requestCode, int resultCode, Intent data)开始 ");
        super.onActivityResult(requestCode, resultCode, data);
        /* 拍照或挑选图片 */
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri photoUri = data.getData();
                    try {
                        if (photoUri == null || "".equals(photoUri)) {
                            // With no URI, the image is taken to be the camera file named by
                            // picName in cameraDirPath.
                            picPath = cameraDirPath + picName;
                        } else {
                            Cursor cursor = getContentResolver().query(photoUri,
                                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                            if (cursor != null) {
                                try {
                                    cursor.moveToFirst();

                                    // The projected data column is taken as the file path.
                                    picPath = cursor.getString(cursor
                                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)); // 图片文件路径
                                } finally {
                                    cursor.close();
                                }
                            } else {
                                picPath = photoUri.toString().split("//")[1];
                            }
                        }

                        compressPicture();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Clears the attachment state so the next send treats the post as having
                        // no picture.
                        compressedPicPath = "";
                        hasPicture = false;
                        photoView.setImageBitmap(null);
                        makeTextShort("图片读取失败");
                    }

                } else { // 拍照后 returncamera 返回 data 为空
                    picPath = cameraDirPath + picName;
                    compressPicture();
                }

            } else {
                // Only the camera output file is removed now; an empty picName names no file.
                if (!"".equals(picName)) {
                    File file = new File(cameraDirPath + picName);
                    file.delete(); // 删除图片
                }
            }
        }

        /* 从相册或文件读取 */
        if (requestCode == 2) {
            // Only existing files under maxFileSize are compressed: a 6 MB file gives the toast
            // "文件超过5M" (5242880 / 1048576 = 5), and a missing file is ignored silently, though
            // picPath is still updated.
            if (data != null) {
                Uri uri = data.getData();

                // 通过ContentProvider查询路径
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(uri, proj, null, null, null);
                if (cursor != null) {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();

                    picPath = cursor.getString(column_index);
                    logger.debug("路径:" + picPath);

                    File f = new File(picPath);

                    if (f.exists()) {
                        if (f.length() < maxFileSize) { // 此时图片小于 5M，满足大小
                            compressPicture();
                        } else {
                            CommonUtils.ToastMsg(this,
                                    "文件超过" + (maxFileSize / (1024 * 1024)) + "M");
                        }

                    }
                }
            }
        }

        /* 用户 选择 表情 后执行 */
        if (requestCode == 4 && data != null) {

            // The chosen emoticon text is appended at the end of the content, not at the cursor.
            String str = data.getStringExtra("emotion");
            if (str != null)
                contentEdit.append(str);
        }
        logger.debug("onActivityResult(int requestCode, int resultCode, Intent data)结束 ");
    }

    /**
     * Gates the upload step in doDataConnection. It is set by compressPicture and by sign-in,
     * cleared after every result, and kept after an error while compressedPicPath is set.
     */
    boolean hasPicture = false;

    /**
     * 获得 小图片
     */
    private Bitmap loadThumbnail() {
        logger.debug("getChildPhoto()开始 ");
        Bitmap bmThumb = BitmapUtils.getBmpFromFile(picPath,
                60, Bitmap.Config.ARGB_8888);// 读取缩略图

        logger.debug("getChildPhoto()结束 ");
        return bmThumb;
    }

    @Override
    public Object doDataConnection(int taskCode, Object... params)
            throws CustomException {
        switch (taskCode) {
            case typeGroupChat:

                if (hasPicture) { // 如果 有 照片附件 才 执行图片文件 上传操作

                    CommonService commonService = new CommonService(this);

                    // No try here, unlike the other two cases, so an exception from fileUpload
                    // leaves this method before the chat message is sent.
                    FileUploadResult uploadResult = commonService.fileUpload(handler,
                            compressedPicPath, "BROADCAST");

                    if (uploadResult.isSuccess()) {
                        photoId = uploadResult.getPhotoID();
                    }
                }
                // 执行发送聊天信息
                GroupChatParam param = new GroupChatParam();
                param.setEventID(event.getEventID());
                // User ID 0 is sent for a session without login, although onClick only starts this
                // task for logged-in users.
                param.setUserID(SesionModel.getSesionModel().getData()
                        .getIsLogin() ? SesionModel.getSesionModel().getData()
                        .getUser().getUserID() : 0);
                param.setImgMsg(compressedPicPath);
                param.setPhotoID(photoId);
                param.setTextMsg(contentEdit.getText().toString());

                BaseResult sendResult = chatService.sentGroupChat(param);

                if (sinaCheckBox.isChecked()) {
                    shareToWeibo(compressedPicPath, contentEdit.getText()
                            .toString());
                }

                logger.debug("doDataConnection(int type, Object... p) 结束 ");
                return sendResult;

            case typeBigEventSign: // 大型活动签到
                // The sign-in picture file is named by the big event's title under the image cache
                // directory; this file is uploaded and shared instead of compressedPicPath.
                String picWholePath = Constants.IMG_CACHE_PATH
                        + BigEventActivity.bigEventList.getActivityTitle()
                        + "签到图.jpg";
                if (hasPicture) { // 如果 有 照片附件 才 执行图片文件 上传操作
                    CommonService commonService = new CommonService(this);
                    // Built in advance so the isSuccess check below still has an object when
                    // fileUpload throws and is caught.
                    FileUploadResult uploadResult = new FileUploadResult();

                    try {
                        uploadResult = commonService.fileUpload(handler,
                                picWholePath, "BROADCAST");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (uploadResult.isSuccess()) {
                        photoId = uploadResult.getPhotoID();
                    }
                }

                BigEventSendLiveParam param2 = new BigEventSendLiveParam();
                param2.setActivityID(BigEventActivity.bigEventList
                        .getActivityID());
                // Anonymous senders use the stored anonymousID; the first time it can be 0, and
                // doProcessData stores the ID the server returns.
                if (userId == 0) { // 匿名用户
                    anonymousId = CommonUtils.getIntByKey(this,
                            "anonymousID");
                    param2.setAnonymousID(anonymousId);
                } else {// userId
                    param2.setUserID(userId);
                }
                param2.setPhotoID(photoId);
                param2.setTextMsg(contentEdit.getText().toString());
                BaseResult sendResult2 = chatService
                        .sentBigEventGroupChat(param2);

                if (sinaCheckBox.isChecked()) {
                    shareToWeibo(picWholePath, contentEdit.getText().toString());
                }
                return sendResult2;

            case typeBigEventLive:// 此时为 普通直播发送
                if (hasPicture) { // 如果 有 照片附件 才 执行图片文件 上传操作
                    CommonService commonService = new CommonService(this);

                    try {
                        FileUploadResult uploadResult = commonService.fileUpload(
                                handler, compressedPicPath, "BROADCAST");

                        if (uploadResult.isSuccess()) {
                            photoId = uploadResult.getPhotoID();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                BigEventSendLiveParam param3 = new BigEventSendLiveParam();
                param3.setActivityID(BigEventActivity.bigEventList
                        .getActivityID());
                if (userId != 0) { // 登录用户
                    param3.setUserID(userId);
                } else { // 匿名用户
                    anonymousId = CommonUtils.getIntByKey(this,
                            "anonymousID");
                    param3.setAnonymousID(anonymousId);
                }
                param3.setPhotoID(photoId);
                param3.setTextMsg(contentEdit.getText().toString());
                BaseResult sendResult3 = chatService
                        .sentBigEventGroupChat(param3);

                if (sinaCheckBox.isChecked()) {
                    shareToWeibo(compressedPicPath, contentEdit.getText()
                            .toString());
                }

                return sendResult3;

            default:

                logger.debug("doDataConnection(int type, Object... p) 结束 ");
                return null;
        }
    }

    /**
     * Created when the instance is built and passed to every fileUpload call.
     */
    Handler handler = new GroupChatProgressHandler(this);

    @Override
    public void doProcessData(int taskCode, Object... params) {
        super.doProcessData(taskCode, params);
        switch (taskCode) {
            case typeGroupChat:
                if (((BaseResult) params[1]).isSuccess()) {
                    makeTextLong("发送成功!");
                } else {
                    makeTextLong("发送失败...");
                }
                break;

            case typeBigEventSign:
                // Both big-event tasks get a BigEventSendLiveResult, while group chat is read only
                // through BaseResult.
                BigEventSendLiveResult result = (BigEventSendLiveResult) params[1];
                if (result.isSuccess()) {
                    makeTextLong("发送成功! ");
                    if (result.getData() != 0) { // 获取 匿名 地址
                        if (CommonUtils.getIntByKey(this,
                                "anonymousID") == 0) {
                            anonymousId = result.getData();
                            CommonUtils.addConfigInfo(this,
                                    "anonymousID", anonymousId);
                        }
                    }
                } else {
                    makeTextLong("发送失败...");
                }

                break;

            case typeBigEventLive:
                BigEventSendLiveResult result2 = (BigEventSendLiveResult) params[1];
                if (result2.isSuccess()) {
                    makeTextLong("发送成功! ");
                    if (result2.getData() != 0) { // 获取 匿名 地址
                        if (CommonUtils.getIntByKey(this,
                                "anonymousID") == 0) {
                            anonymousId = result2.getData();
                            CommonUtils.addConfigInfo(this,
                                    "anonymousID", anonymousId);
                        }
                    }

                } else {
                    makeTextLong("发送失败...");
                }
                break;
        }

        // The reset runs after both success and failure results, so a failed send still loses its
        // text and picture.
        contentEdit.setText("");
        // 重置图片显示
        photoView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.add_photo));
        photoView.setImageBitmap(null);

        photoId = 0;
        compressedPicPath = "";
        hasPicture = false;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // 隐藏软件盘
        InputMethodManager im0 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getWindow() != null && this.getWindow().getCurrentFocus() != null)
            im0.hideSoftInputFromWindow(this.getWindow().getCurrentFocus()
                    .getWindowToken(), 0);

        System.gc();

    }

    @Override
    public void doProcessError(int taskCode, String errorMsg) {
        super.doProcessError(taskCode, errorMsg);

        // 重置图片显示
        photoView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.add_photo));
        photoView.setImageBitmap(null);
        // Unlike success, the text and compressedPicPath are kept here; only the preview is
        // cleared, and hasPicture stays set while a compressed picture remains.
        hasPicture = !"".equals(compressedPicPath);

        if (!contentEdit.getText().toString().equals("")
                && compressedPicPath.equals("")) {
            if (errorMsg != null && !"".equals(errorMsg)) {
                makeTextLong(errorMsg);
            } else {
                makeTextLong("发送失败...");
            }
        }
        logger.debug("发信息到服务器失败!");
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key is passed to super first; a back press then also calls finish on key down, and
        // false is returned for every key.
        super.dispatchKeyEvent(event);

        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            finish();
        }

        return false;
    }

    /**
     * The array order is the order of the cells in the emoticon grid.
     */
    private final int[] emoticonImages = {R.drawable.ee_1, R.drawable.ee_4,
            R.drawable.ee_8, R.drawable.ee_6, R.drawable.ee_18,
            R.drawable.ee_11, R.drawable.ee_19, R.drawable.ee_7,
            R.drawable.ee_5, R.drawable.ee_14, R.drawable.ee_16,
            R.drawable.ee_15, R.drawable.ee_2, R.drawable.ee_9,
            R.drawable.ee_17, R.drawable.ee_12, R.drawable.ee_3,
            R.drawable.ee_10, R.drawable.ee_13};

    /**
     * Builds one map per emoticon (19 here), each keyed "EmotionImage" and bound to emotion_Img in
     * grid_item; column holds the item count, not a column count.
     */
    public void initPop() {
        int column = emoticonImages.length;
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < column; i++) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("EmotionImage", emoticonImages[i]);
            list.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, list,
                R.layout.grid_item, new String[]{"EmotionImage"},
                new int[]{R.id.emotion_Img});
        emoticonGrid.setAdapter(adapter);
        emoticonGrid
                .setOnItemClickListener(new GroupChatEmotionListener(this));

    }

    /**
     * The static accessors below give helper listener classes access to private fields; each
     * setter returns the value it stored.
     */
    public static String setCachedText(GroupChatSentActivity groupChatSentActivity, String cachedText) {
        groupChatSentActivity.cachedText = cachedText;
        return cachedText;
    }

    public static ProgressDialog getProgressDialog(GroupChatSentActivity groupChatSentActivity) {
        return groupChatSentActivity.progressDialog;
    }

    public static Context getActivityContext(GroupChatSentActivity groupChatSentActivity) {
        return groupChatSentActivity.context;
    }

    public static int setPendingIndex(GroupChatSentActivity groupChatSentActivity, int pendingIndex) {
        groupChatSentActivity.pendingIndex = pendingIndex;
        return pendingIndex;
    }

    public static String getCachedText(GroupChatSentActivity groupChatSentActivity) {
        return groupChatSentActivity.cachedText;
    }

    public static AlertDialog setPickDialog(GroupChatSentActivity groupChatSentActivity, AlertDialog pickDialog) {
        groupChatSentActivity.pickDialog = pickDialog;
        return pickDialog;
    }

    public static String getCameraDirPath() {
        return cameraDirPath;
    }

    public static String setPicName(GroupChatSentActivity groupChatSentActivity, String picName) {
        groupChatSentActivity.picName = picName;
        return picName;
    }

    /* 记录选中的是哪个 */
    public static int getPendingIndex(GroupChatSentActivity groupChatSentActivity) {
        return groupChatSentActivity.pendingIndex;

    }

    public static String getPicName(GroupChatSentActivity groupChatSentActivity) {
        return groupChatSentActivity.picName;
    }

    public static EditText getContentEdit(GroupChatSentActivity groupChatSentActivity) {
        return groupChatSentActivity.contentEdit;
    }
}
