/*
 * Runs one ConnectionAsyncTask at a time. Each connection call records the request code, dialog
 * flag and message, then executes the task with the given params. The static accessors let
 * ConnectionAsyncTask read that state and the listener, and reset asyncTask, connecting and
 * dialogShown. disConnection cancels the task, dismisses the dialog if one was shown and clears
 * the busy flags.
 */
package net.nornenex.app.core.utils;

import android.app.ProgressDialog;
import android.content.Context;

import unnamed.ConnectionAsyncTask;
import net.nornenex.app.event.R;

/**
 * 异步请求task基类
 * 
 */
public class BaseConnectionTask {

	private Context context;

	private IDataConnectListener connectListener;  

	private ConnectionAsyncTask asyncTask;

	private boolean dialogShown = false;
	public ProgressDialog progressDialog;

	private  int requestCode;

	private String message;

	private boolean connecting=false;

	private final int codeOne=1;

	private final int codeTwo=2;

	public static ConnectionAsyncTask setAsyncTask(BaseConnectionTask task, ConnectionAsyncTask asyncTask) {
		task.asyncTask = asyncTask;
		return asyncTask;
	}

	public static boolean isDialogShown(BaseConnectionTask task) {
		return task.dialogShown;
	}

	public static boolean setConnecting(BaseConnectionTask task, boolean connecting) {
		task.connecting = connecting;
		return connecting;
	}

	public static Context getContext(BaseConnectionTask task) {
		return task.context;
	}

	public static boolean setDialogShown(BaseConnectionTask task, boolean dialogShown) {
		task.dialogShown = dialogShown;
		return dialogShown;
	}

	public static String getMessage(BaseConnectionTask task) {
		return task.message;
	}

	public static int getRequestCode(BaseConnectionTask task) {
		return task.requestCode;
	}

	public static IDataConnectListener getConnectListener(BaseConnectionTask task) {
		return task.connectListener;
	}

	public static ConnectionAsyncTask getAsyncTask(BaseConnectionTask task) {
		return task.asyncTask;
	}

	public BaseConnectionTask(Context context){
		this.context = context;
	}

	public void connection(int requestCode, boolean dialogShown, String msg, Object... params) {
		// A call made while a request is busy is ignored, and its params are dropped.
		if(asyncTask == null && !isConnection()){
			// A null msg falls back to the R.string.loading text from the current context.
			if(msg == null)
				this.message = context.getText(R.string.loading).toString();
			else
				this.message = msg;
			connecting=true;
			this.dialogShown = dialogShown;
			this.requestCode = requestCode;
			asyncTask = new ConnectionAsyncTask(this);
			asyncTask.execute(params);
		}

	}

	/**
	 *
	 * @param context 可以根据不同的Context添加相应提示信息
	 */
	public void connection(Context context,int requestCode, boolean dialogShown, String msg, Object... params) {
		// The context is replaced even when the guard below ignores this call.
		this.context=context;
		if(asyncTask == null && !isConnection()){
			if(msg == null)
				this.message = this.context.getText(R.string.loading).toString();
			else
				this.message = msg;
			connecting=true;
			this.dialogShown = dialogShown;
			this.requestCode = requestCode;
			asyncTask = new ConnectionAsyncTask(this);
			asyncTask.execute(params);
		}

	}


	public boolean isConnection(){
		// The object stays busy until disConnection or the static setters clear both connecting
		// and asyncTask.
		return (connecting || asyncTask != null);
	}

	public void disConnection(){
		if(asyncTask != null){
			asyncTask.cancel(true);
			asyncTask = null;
		}
		// progressDialog is dismissed only when this request asked for a dialog.
		if(dialogShown){
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		connecting=false;
		dialogShown = false;
		
	}

	public void setConnectionListener(IDataConnectListener listener){
		this.connectListener = listener;
	}



}
