/*
 * Collects free-text feedback and hands its submission to FeedbackSubmitTask while a progress
 * dialog is shown. The public static accessors expose the edit field, the progress dialog and a
 * result slot to code outside the class. That code can then read the text, reach the dialog, and
 * store or read the result.
 */
package net.nornenex.app.event.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.event.R;

import unnamed.FeedbackSubmitTask;
import unnamed.FeedbackDialogCancelListener;

public class FeedBackActivity extends Activity implements View.OnClickListener {
	private EditText contentEdit;
	private BaseResult result;
	private ProgressDialog progressDialog;

	public static EditText getContentEdit(FeedBackActivity activity) {
		return activity.contentEdit;
	}

	/**
	 * Stores the result and returns the same object, so a caller can set and use it in one
	 * expression.
	 */
	public static BaseResult setResultData(FeedBackActivity activity, BaseResult result) {
		activity.result = result;
		return result;
	}

	public static ProgressDialog getProgressDialog(FeedBackActivity activity) {
		return activity.progressDialog;
	}

	public static BaseResult getResultData(FeedBackActivity activity) {
		return activity.result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.feedback);

		// No result is held until setResultData is called.
		result = null;
		contentEdit = (EditText) findViewById(R.id.feedback_content);
		findViewById(R.id.submit).setOnClickListener(this);
		// Taps on the root view go to onClick, which hides the soft keyboard.
		findViewById(R.id.root).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.root:
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// 隐藏Android输入法窗口
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.back:
			this.finish();
			break;
		case R.id.submit:
			// Text made only of whitespace counts as empty and shows a toast instead of
			// submitting.
			if (!contentEdit.getText().toString().trim().equals("")) {
				// The dialog is shown and stored before the task is built, so getProgressDialog
				// already returns it for the task.
				showProgressDialog();

				new FeedbackSubmitTask(this).execute();
			} else {
				Toast.makeText(this, R.string.input_attension, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
		}
	}

	DialogInterface.OnClickListener dialogClickListener = new FeedbackDialogCancelListener(this);

	/**
	 * Each submit creates a new dialog that replaces the stored one.
	 */
	private ProgressDialog showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(getString(R.string.hint));
		progressDialog.setMessage(getString(R.string.submitting));
		progressDialog.show();
		return progressDialog;
	}
}
