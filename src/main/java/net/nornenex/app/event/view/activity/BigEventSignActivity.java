/*
 * Shows the sign-in card for the current big event and, once points are signed, a combined sign-in
 * picture. onCreate loads the card image and calls loadSignState, which reads the event's stored
 * sign-in points from the DAO. If a cached composite JPEG exists it is shown directly; otherwise
 * the card and each signed point's badge are fetched asynchronously into one list shared by
 * BitmapMergeCallback instances. With no stored points a data connection runs, and
 * doDataConnection posts message 2 (200 ms later) or 3 to the handler. The static accessors let
 * helper classes reach private state, and the composite bitmap sits in a static field shared by
 * every instance.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.AsyncBitmapLoader;
import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.BigEventLineParam;
import net.nornenex.app.event.model.param.BigEventSignPoint;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.service.dao.BigEventSignPointDAO;

import org.apache.log4j.Logger;

import unnamed.ScanQrClickListener;
import unnamed.ShareToGroupClickListener;
import unnamed.SignHandler;
import unnamed.SaveSignImageThread;
import unnamed.ShareSignDialogListener;
import unnamed.SignDialogCancelListener;
import unnamed.BitmapMergeCallback;

public class BigEventSignActivity extends BaseActivity {
	private static final Logger log = Logger
			.getLogger(BigEventSignActivity.class);
	private ImageView signImageView;
	private Button firstButton;
	private Button secondButton;
	private BigEventSignPoint signedPoint;
	private BigEventSignPointDAO signPointDAO;
	private Handler handler;
	/**
	 * Static, so the composite outlives any one activity instance; setSignBitmap and setBm both
	 * write this same field.
	 */
	private static Bitmap signBitmap = null;
	/**
	 * Request code handed to the connection task when no sign-in points are stored yet.
	 */
	private final int requestCode = 2213;

	public static Bitmap getSignBitmap() {
		return signBitmap;
	}

	/**
	 * Returns its argument so a caller can store and use the bitmap in one expression.
	 */
	public static Bitmap setSignBitmap(Bitmap signBitmap) {
		BigEventSignActivity.signBitmap = signBitmap;
		return signBitmap;
	}

	/**
	 * These static bridges give the listener, thread and callback classes access to private
	 * members of a given instance.
	 */
	public static Bitmap mergeBitmapsFor(BigEventSignActivity ctx,
			Bitmap firstBitmap, Bitmap secondBitmap) {
		return ctx.mergeBitmaps(firstBitmap, secondBitmap);
	}

	public static BigEventSignPoint getSignedPoint(BigEventSignActivity ctx) {
		return ctx.signedPoint;
	}

	public static BigEventSignPoint setSignedPoint(BigEventSignActivity ctx,
			BigEventSignPoint point) {
		ctx.signedPoint = point;
		return point;
	}

	public static ImageView getSignImageView(BigEventSignActivity ctx) {
		return ctx.signImageView;
	}

	public static void triggerSignTask(BigEventSignActivity ctx) {
		ctx.startSignTask();
	}

	public static void triggerSignDialog(BigEventSignActivity ctx) {
		ctx.showSignDialog();
	}

	public static void triggerLoadSignState(BigEventSignActivity ctx) {
		ctx.loadSignState();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		log.debug("onCreate(Bundle savedInstanceState) 开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.big_event_sign);
		signPointDAO = new BigEventSignPointDAO(this);
		firstButton = (Button) this.findViewById(R.id.FtButton);
		signImageView = (ImageView) this.findViewById(R.id.TextView_Sign_Name);
		secondButton = (Button) this.findViewById(R.id.SecondButton);
		firstButton.setOnClickListener(new ScanQrClickListener(this));
		secondButton.setOnClickListener(new ShareToGroupClickListener(this));
		// Assigned before loadSignState, because a connection started there ends by posting to
		// this handler.
		handler = new SignHandler(this);
		// 读取签到点的图片
		BitmapUtils.BitmapLoader(BigEventActivity.bigEventList.getCheckinCard(),
				R.drawable.signed_in, signImageView);
		// 若已经完成签到，读取签到图，否则加载图片
		loadSignState();
		log.debug("onCreate(Bundle savedInstanceState) 结束 ");
	}

	// 在后台线程中执行签到任务
	private void startSignTask() {
		Thread saveImage = new SaveSignImageThread(this);
		saveImage.start();
	}

	// 加载各签到点状态：签到图已缓存时直接显示，否则加载签到卡及已签点图片；无签到点时先初始化
	private void loadSignState() {
		// Cache path is IMG_CACHE_PATH plus the activity title plus a fixed suffix, so two events
		// with the same title map to one file.
		File signFile = new File(Constants.IMG_CACHE_PATH
				+ BigEventActivity.bigEventList.getActivityTitle() + "签到图.jpg");
		List<String> badge_url = new ArrayList<String>();
		List<BigEventSignPoint> pointList = signPointDAO
				.findSignPointByActivityID(BigEventActivity.bigEventList
						.getActivityID());

		if (pointList != null && pointList.size() > 0) {
			// 若签到图存在
			if (signFile.exists()) {
				signBitmap = BitmapFactory.decodeFile(Constants.IMG_CACHE_PATH
						+ BigEventActivity.bigEventList.getActivityTitle()
						+ "签到图.jpg");
				signImageView.setImageBitmap(signBitmap);
				// Keeps the last signed point in list order; with points A (signed) and B
				// (signed), signedPoint ends as B.
				for (BigEventSignPoint point : pointList) {
					// 获得已签点
					if (point.isSigned()) {
						signedPoint = point;
					}
				}
			} else {
				String checkInCard = BigEventActivity.bigEventList
						.getCheckinCard();
				// The card URL goes first and signed badges follow in point order, so for two
				// signed points the list holds three URLs.
				badge_url.add(checkInCard);
				for (BigEventSignPoint point : pointList) {
					// 获得已签点
					if (point.isSigned()) {
						signedPoint = point;
						// 获得已签点图片URL
						badge_url.add(point.getBadgeUrl());
					}
				}

				if (badge_url.size() == 0) {
					CommonUtils.ToastMsg(this, "缺少指定文件");
				} else {
					loadBitmaps(badge_url);
				}
			}
		} else {
			// 若未初始化，初始化签到点
			mConnectionTask.connection(getParent(), requestCode, true,
					"正在初始化...");
		}
	}

	// 显示签到结果提示弹窗
	private void showSignDialog() {
		// Uses the parent activity as dialog context, as the connection call in loadSignState
		// does; signedPoint must already be set or the message line fails.
		AlertDialog.Builder ad = new AlertDialog.Builder(BigEventSignActivity.this.getParent());
		ad.setMessage("您已完成签到 ：" + signedPoint.getName());
		ad.setCancelable(false);
		ad.setPositiveButton("分享", new ShareSignDialogListener(this));
		ad.setNegativeButton("取消", new SignDialogCancelListener(this));
		ad.create().show();
	}

	/**
	 * Second pair of accessors for the same static bitmap as getSignBitmap and setSignBitmap.
	 */
	public static Bitmap getBm() {
		return signBitmap;
	}

	public static void setBm(Bitmap bm) {
		BigEventSignActivity.signBitmap = bm;
	}

	public Handler getHandler() {
		return handler;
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
	public Object doDataConnection(int requestCode, Object... params)
			throws CustomException {
		EventService service = new EventService(this);
		BigEventLineParam param = new BigEventLineParam();
		param.setActivityID(BigEventActivity.bigEventList.getActivityID());
		// A session without a user sends user ID 0.
		param.setUserID(SesionModel.getSesionModel().getData().getUser() == null ? 0
				: SesionModel.getSesionModel().getData().getUser().getUserID());
		// The outcome is only reported through the handler; the method then returns whatever the
		// base class returns.
		if (service
				.getBigEventLine(param, BigEventActivity.bigEventList)
				.isSuccess()) {
			// 获取签到数据成功
			handler.sendEmptyMessageDelayed(2, 200);
		} else {// 获取数据失败
			handler.sendEmptyMessage(3);
		}
		return super.doDataConnection(requestCode, params);
	}

	@Override
	public void doProcessData(int requestCode, Object... result) {
		super.doProcessData(requestCode, result);
	}

	@Override
	public void doProcessError(int requestCode, String errorMessage) {
		// Null or empty messages show no toast.
		if (errorMessage != null && errorMessage.length() > 0)
			CommonUtils.ToastMsg(this, errorMessage);
	}

	/**
	 * With no first bitmap, returns a copy of the second at its size; with both, draws the second
	 * over the first at the top-left corner on a canvas the size of the first, so any part of the
	 * second beyond those bounds is cut off; with only the first, returns null.
	 */
	private Bitmap mergeBitmaps(Bitmap firstMap, Bitmap secondMap) {
		// 合并后的图片
		Bitmap mergeBmp = null;
		// 没有茎叶图
		if (firstMap == null) {
			mergeBmp = Bitmap.createBitmap(secondMap.getWidth(),
					secondMap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(mergeBmp);

			cv.drawBitmap(secondMap, 0, 0, null);

			cv.save(Canvas.ALL_SAVE_FLAG);
			cv.restore();
		} else if (secondMap != null) {
			mergeBmp = Bitmap.createBitmap(firstMap.getWidth(),
					firstMap.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas cv = new Canvas(mergeBmp);

			cv.drawBitmap(firstMap, 0, 0, null);
			cv.drawBitmap(secondMap, 0, 0, null);

			cv.save(Canvas.ALL_SAVE_FLAG);
			cv.restore();
		}
		return mergeBmp;
	}

	// 异步加载列表中的各张图片
	private Bitmap loadBitmaps(List<String> URLs) {
		// Always returns null; the loaded bitmaps arrive through the callbacks instead.
		Bitmap bitmap = null;
		if (URLs != null || URLs.size() > 0) {
			// One list shared by every callback so they all collect into the same place.
			List<Bitmap> tmpbitmaps = new ArrayList<Bitmap>();
			for (String url : URLs) {
				AsyncBitmapLoader bmp = new AsyncBitmapLoader();
				bmp.loadBitmap(url, new BitmapMergeCallback(this, tmpbitmaps));
			}
		}
		return bitmap;
	}
}
