/*
 * Downloads an APK from downloadUrl to <external storage>/appName/appName.apk on a downApkThread
 * while a ProgressDialog is shown. When a progress view is set, a Timer ticks every second. After
 * the transfer, notifyDownloadFinished posts AutoUpdateRunnable to the handler's thread. The
 * static accessors expose private fields to the listener, handler, task and runnable classes that
 * take this object as an argument. The download thread writes totalBytes and downloadedBytes,
 * which those accessors read back.
 */
package net.nornenex.app.core.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.Timer;

import unnamed.AutoUpdateCancelListener;
import unnamed.AutoUpdateProgressHandler;
import unnamed.AutoUpdateProgressTask;
import unnamed.AutoUpdateRunnable;
import unnamed.AutoUpdateToastRunnable;
import android.widget.Toast;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 程序版本自动升级工具类
 *
 */
public class AutoUpdate {

	private boolean withProgress;

	private ProgressDialog progressDialog;

	/**
	 * The constructor appends appName and "/" to this path; for appName "demo" the file becomes
	 * <root>/demo/demo.apk.
	 */
	String saveDir = Environment.getExternalStorageDirectory() + File.separator;

	private String appName = "";

	String downloadUrl = "";

	private TextView progressView;

	private Handler viewHandler;

	/**
	 * Handler() binds to the Looper of the thread that builds this object, so results posted to it
	 * run on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * This is filled from getContentLength, which gives -1 when the server sends no length.
	 */
	float totalBytes = 0;

	float downloadedBytes = 0;

	public Timer timer = new Timer();

	Thread downloadThread = null;

	DialogInterface.OnClickListener confirmListener = new AutoUpdateCancelListener(this);

	File apkFile;

	Context context;

	public static ProgressDialog getProgressDialog(AutoUpdate update) {
		return update.progressDialog;
	}

	public static void startInstall(AutoUpdate update) {
		update.installApk();
	}

	public static boolean isWithProgress(AutoUpdate update) {
		return update.withProgress;
	}

	public static Handler getViewHandler(AutoUpdate update) {
		return update.viewHandler;
	}

	public static float getDownloadedBytes(AutoUpdate update) {
		return update.downloadedBytes;
	}

	public static float getTotalBytes(AutoUpdate update) {
		return update.totalBytes;
	}

	public static TextView getProgressView(AutoUpdate update) {
		return update.progressView;
	}

	/**
	 * 自动升级构造函数
	 *
	 * @param context
	 * @param appName
	 *            程序应用的名称不包含扩展名
	 * @param downUrl
	 *            文件下载的路径
	 * @param withProgress
	 *            是否需要显示下载进度条
	 */
	public AutoUpdate(Context context, String appName, String downUrl,
			boolean withProgress) {
		this.context = context;
		this.appName = appName;
		this.withProgress = withProgress;
		this.downloadUrl = downUrl;
		this.saveDir = this.saveDir + this.appName + "/";
		this.apkFile = new File(saveDir + appName + ".apk");
		progressDialog = new ProgressDialog(context);
	}

	/**
	 * 下载文件进度条显示
	 *
	 */
	public void downFileWithProccess() {
		progressDialog.setTitle("\u8bf7\u7a0d\u540e\uff0c\u6b63\u5728\u540e\u53f0\u4e0b\u8f7d");
		progressDialog.setMessage("\u4e0b\u8f7d\u5b8c\u6210\u540e\u4f1a\u81ea\u52a8\u6253\u5f00\u5b89\u88c5\u754c\u9762");
		progressDialog.setButton("\u77e5\u9053\u4e86~", confirmListener);
		progressDialog.show();

		// While a download is still running, the dialog is shown again, but no second thread or
		// timer is started.
		if (downloadThread != null && downloadThread.isAlive())
			return;
		if (downloadThread != null)
			downloadThread.interrupt();
		downloadThread =  new downApkThread(this);

		downloadThread.start();

		// Each call that gets this far schedules another timer task on the same Timer.
		if (withProgress)
			setProccessTimerTask();
	}

	/**
	 * 下载完成后在主线程中处理
	 */
	final void notifyDownloadFinished() {
		handler.post(new AutoUpdateRunnable(this));
	}

	/**
	 * 开启安装软件的App
	 */
	private void installApk() {
		// 下载新的版本 调用系统安装
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 如果要求有进度条的设置方法
	 *
	 * @param view
	 */
	public void setProccessView(TextView view) {
		progressView = view;
		progressView.setVisibility(View.VISIBLE);
		// viewHandler stays null until this method runs, and getViewHandler returns that value.
		viewHandler = new AutoUpdateProgressHandler(this);
	}

	/**
	 * 设置进度条的进度变化任务，每1s执行一次;
	 */
	public void setProccessTimerTask() {
		// The task first runs at once, then every 1000 ms.
		timer.schedule(new AutoUpdateProgressTask(this), 0, 1000);
	}

	/**
	 * 下载apk file
	 */
	public class downApkThread extends Thread {
		final AutoUpdate owner;
		public downApkThread(AutoUpdate update) {
			this.owner = update;
		}


		@Override
		public void run() {
			File dir = new File(owner.saveDir);
			if (!dir.exists()) {
				// mkdir creates only the last directory of saveDir.
				dir.mkdir();
			}

			HttpURLConnection con = null;
			InputStream is = null;
			FileOutputStream out = null;
			try {
				URL url = new URL(owner.downloadUrl);
				con = (HttpURLConnection) url.openConnection();

				is = con.getInputStream();

				// The length is read before any byte is copied, so progress readers have a total
				// from the start.
				owner.totalBytes = con.getContentLength();

				out = new FileOutputStream(owner.apkFile);
				byte[] b = new byte[1024];
				int n = 0;

				// 连接到资源文件
				con.connect();

				// 接受数据
				if (con.getResponseCode() < 400) {
					// The loop copies 1024 bytes at a time and adds each count to downloadedBytes,
					// which the progress accessors read from other threads.
					while ((n = is.read(b)) != -1) {
						out.write(b, 0, n);
						owner.downloadedBytes += n;
					}
				} else {
					// A status of 400 or higher writes no bytes and posts a toast. The code still
					// falls through to notifyDownloadFinished.
					owner.handler.post(new AutoUpdateToastRunnable(owner.context, "\u8fde\u63a5\u8d85\u65f6"));
				}

				con.disconnect();
				out.close();
				is.close();

				owner.notifyDownloadFinished();// 下载完成
			} catch (IOException e) {
				e.printStackTrace();
				// An IOException, including a malformed URL, skips notifyDownloadFinished and
				// posts a failure toast instead.
				owner.handler.post(new AutoUpdateToastRunnable(owner.context, "\u7a0b\u5e8f\u5305\u4e0b\u8f7d\u5931\u8d25"));
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException ignored) {
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException ignored) {
					}
				}
				if (con != null)
					con.disconnect();
			}
		}


	}
}
