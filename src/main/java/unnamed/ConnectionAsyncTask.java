/*
 * Runs a BaseConnectionTask in the background. It can show a blocking progress dialog, then calls
 * the listener's doDataConnection off the UI thread. The result or error goes back to the UI
 * thread through publishProgress, where doProcessData or doProcessError is called. The first
 * element of each progress message is a code: 1 carries an error string, and 2 carries the parsed
 * data followed by the original params. onPostExecute clears the task's connecting flag and stored
 * AsyncTask and dismisses the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.net.SocketTimeoutException;

import net.nornenex.app.core.utils.BaseConnectionTask;

import org.apache.http.conn.ConnectTimeoutException;

public class ConnectionAsyncTask extends AsyncTask<Object, Object, Object> {

	final BaseConnectionTask task;

	public ConnectionAsyncTask(BaseConnectionTask t) {
		task = t;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// 判断如果需要显示进度对话框
		if (BaseConnectionTask.isDialogShown(task)) {
			task.progressDialog = new ProgressDialog(BaseConnectionTask.getContext(task));
			task.progressDialog.setMessage(BaseConnectionTask.getMessage(task));
			// Not cancelable, so the user cannot close the dialog while the request runs.
			task.progressDialog.setCancelable(false);
			task.progressDialog.show();
			Log.i("debug", "开启一个Dialog");
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object o = null;
		try {
			o = BaseConnectionTask.getConnectListener(task).doDataConnection(BaseConnectionTask.getRequestCode(task), params);

			// 对解析后的数据在UI线程中进行更新
			if (params.length < 1)
				publishProgress(2, o);
			if (params.length == 1)
				publishProgress(2, o, params[0].toString());
			if (params.length == 2)
				publishProgress(2, o, params[0].toString(), params[1].toString());
		} catch (Exception e) {
			e.printStackTrace();
			String errorStr = e.getMessage();
			// Both timeout types are mapped to a fixed network-timeout text; any other exception
			// passes its own message, which may be null.
			if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
				errorStr = "连接网络超时!";
			}
			publishProgress(1, errorStr);

		} catch (java.lang.OutOfMemoryError e) {
			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch to still
			// reach doProcessError.
			publishProgress(1, "未知异常(OOM)");
		}
		// The result always goes out through onProgressUpdate, so onPostExecute always receives
		// null.
		return null;
	}

	protected void onProgressUpdate(Object... message) {
		// The last param is read as a flag. publishProgress(2, o, "a", "true") gives four
		// elements, and message[3] is "true", so interrupt is true. Boolean.valueOf treats
		// anything but "true" (ignoring case) as false, and two-element error messages leave it
		// false.
		boolean interrupt = false;
		if (message.length == 3) {
			String s = (String) message[2];
			interrupt = Boolean.valueOf(s);
		} else if (message.length == 4) {
			String s = (String) message[3];
			interrupt = Boolean.valueOf(s);
		}

		try {
			if (BaseConnectionTask.getConnectListener(task) != null) {
				switch (Integer.parseInt(message[0].toString())) {

				case 1:
					// 对错误数据的UI更新操作

					Object obj = message[1];
					String o = null;
					if (obj != null)
						o = obj.toString();

					if (BaseConnectionTask.getConnectListener(task) != null) {
						BaseConnectionTask.setConnecting(task, false);
					}
					BaseConnectionTask.setAsyncTask(task, null);
					BaseConnectionTask.getConnectListener(task).doProcessError(BaseConnectionTask.getRequestCode(task), o);

					break;
				case 2:
					if (BaseConnectionTask.getConnectListener(task) != null) {
						if (interrupt) {
							BaseConnectionTask.setConnecting(task, false);
							BaseConnectionTask.setAsyncTask(task, null);
						}

					}
					// The whole message array is passed, so the listener finds the data at index 1
					// and the params after it.
					BaseConnectionTask.getConnectListener(task).doProcessData(BaseConnectionTask.getRequestCode(task), message);
					break;
				}

			}
			// Runs after either branch, so connecting is cleared even when interrupt is false.
			BaseConnectionTask.setConnecting(task, false);
		} catch (Exception e) {
			if (BaseConnectionTask.getConnectListener(task) != null) {
				if (interrupt) {
					BaseConnectionTask.setConnecting(task, false);
					BaseConnectionTask.setAsyncTask(task, null);
				}

			}
			// An exception thrown inside doProcessData or doProcessError is reported back through
			// doProcessError with its message.
			BaseConnectionTask.getConnectListener(task).doProcessError(BaseConnectionTask.getRequestCode(task), e.getMessage());
		}
	}

	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (BaseConnectionTask.getAsyncTask(task) != null) {
			BaseConnectionTask.getAsyncTask(task).cancel(true);
			try {
				BaseConnectionTask.getAsyncTask(task).finalize();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		// Runs whatever the earlier steps did, so the task always ends not connecting and without
		// a stored AsyncTask.
		BaseConnectionTask.setConnecting(task, false);
		BaseConnectionTask.setAsyncTask(task, null);
		// 结束掉进度条对话框
		if (BaseConnectionTask.isDialogShown(task)) {
			try {
				task.progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			task.progressDialog = null;
			BaseConnectionTask.setDialogShown(task, false);
			Log.e("debug", "关闭Dialog");
		}
	}
}
