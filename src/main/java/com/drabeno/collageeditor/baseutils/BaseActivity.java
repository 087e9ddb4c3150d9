/*
 * Base activity that runs each screen fullscreen with no title bar, reports resume and pause to
 * MobclickAgent, finishes on the back key, and manages one progress dialog kept in processDialog.
 * showProcessDialog and dismissProcessDialog share that field: each removes any current dialog
 * through a fragment transaction before replacing or clearing it.
 */
package com.drabeno.collageeditor.baseutils;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.util.ProcessDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {
	private int dialogStyle = DialogFragment.STYLE_NO_TITLE;
	protected ProcessDialog processDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so subclasses need to call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void showProcessDialog() {
		// Any exception while removing, building or showing the dialog is swallowed, so a failed
		// call leaves no dialog and reports nothing.
		try {
			// A dialog from an earlier call is removed and dropped, so every call builds and shows
			// a fresh one.
			if (processDialog != null) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				if (ft != null) {
					ft.remove(processDialog);
					ft.addToBackStack(null);
					ft.commit();
				}
				processDialog = null;
			}

			if (processDialog == null) {
				processDialog = new ProcessDialog();
				 processDialog.setDialogStyle(dialogStyle);
				Bundle args = new Bundle();
				args.putString("text", getResources().getString(R.string.dlg_processing));
				processDialog.setArguments(args);
			}

			processDialog.show(getSupportFragmentManager(), "process");
		} catch (Exception ex) {

		}
	}

	public void dismissProcessDialog() {
		try {
			if (processDialog != null) {
				// Dismissing with state loss allowed lets this run even after the activity has
				// saved its state.
				processDialog.dismissAllowingStateLoss();
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				if (processDialog != null&&ft != null) {
					ft.remove(processDialog);
					ft.addToBackStack(null);
					ft.commit();
				}
				processDialog = null;
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back finishes the activity, but false is returned for every key, so none is reported
			// as handled.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finish();
			}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
