/*
 * Opening screen: tapping the collage image checks storage and camera permissions through a
 * PermissionDispatcher and opens CollageGalleryActivity. It opens at once when all permissions are
 * held, otherwise from the dispatcher's grant callback after the system dialog. onCreate also runs
 * the strict rate-dialog check and loads the GPUImage native library, and the resume/pause hooks
 * report to MobclickAgent. permissionHelper and permissionGranted are the state shared by the
 * click handler, requestStoragePermissions and onRequestPermissionsResult.
 */
package com.drabeno.collageeditor;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabeno.collageeditor.baseutils.BaseActivity;
import com.drabeno.collageeditor.baseutils.PermissionDispatcher;
import com.drabeno.collageeditor.gallery.CollageGalleryActivity;
import com.drabeno.collageeditor.rate.RateHelper;
import com.umeng.analytics.MobclickAgent;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public class MainActivity extends BaseActivity {
	private View collageImage;
	private boolean permissionGranted = false;
	/**
	 * All three must be held for permissionGranted to be set; 999 is the request code used
	 * throughout this class.
	 */
	public String[] requiredPermissions = new String[]{
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA
	};
	private PermissionDispatcher permissionHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.go_activity_main);
		collageImage = findViewById(R.id.img_collage);
		collageImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// open gallery
				permissionHelper = new PermissionDispatcher(MainActivity.this);
				permissionHelper.setPermissionRequest(requiredPermissions, 999);
				requestStoragePermissions(999);
				// permissionGranted is never reset, so once set, every later tap opens the gallery
				// without asking again.
				if (permissionGranted) {
					openGallery();
				} else {
					permissionHelper.requestPermissions();
				}
			}
		});
		RateHelper rateHelper = new RateHelper(true);
		rateHelper.showIfNeeded(MainActivity.this);
		try {
			// Any Throwable, including a failed native load, is swallowed so the screen still
			// starts.
			GPUImageNativeLibrary.initGpuNativeLibrary(this);
		} catch (Throwable e) {
		}

		initialize();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below so session timing stays balanced.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void initialize() {
	}

	private void openGallery() {
		startActivity(new Intent(MainActivity.this, CollageGalleryActivity.class));
	}

	private void requestStoragePermissions(int requestCode) {
		permissionHelper.setPermissionRequest(requiredPermissions, requestCode);
		if (permissionHelper.hasPermissions()) {
			permissionGranted = true;
		}
		permissionHelper.setGrantListener(new PermissionDispatcher.PermissionGrantListener() {
			@Override
			public void onGranted(int requestCode) {
				// Only code 999 opens the gallery; grants for other codes are ignored.
				if (requestCode == 999) {
					openGallery();
				}
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// permissionHelper is created on a tap of the collage image; a screen recreated while the
		// permission dialog is open gets the answer before any tap, so it sets one up here.
		if (permissionHelper == null) {
			permissionHelper = new PermissionDispatcher(this);
			requestStoragePermissions(requestCode);
		}
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
