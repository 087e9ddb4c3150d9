/*
 * Shows a just-saved image on a share screen. onCreate decodes the bitmap named in the intent,
 * capped by device RAM, and falls back to decoding a resolved file path. If neither yields a
 * bitmap, it ends with result 1. The decoded bitmap lives in one field used by the small preview,
 * the share buttons and the enlarge animation. Tapping the small preview scales a large preview to
 * fit the screen around a pivot that layoutPreview computes once, and tapping the mask shrinks it
 * back. On its first resume only, onResume rewrites a stored number under a preference key.
 */
package com.drabeno.collageeditor.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.drabeno.collageeditor.MainActivity;
import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.application.DrateZoApplication;
import com.drabeno.collageeditor.baseutils.BaseActivity;
import com.drabeno.collageeditor.baseutils.UriPathResolver;
import com.drabeno.collageeditor.baseutils.loader.BitmapDecoder;
import com.drabeno.collageeditor.baseutils.util.DensityUtils;
import com.drabeno.collageeditor.baseutils.util.Prefs;
import com.drabeno.collageeditor.rate.RateHelper;
import com.drabeno.collageeditor.share.social.FacebookShare;
import com.drabeno.collageeditor.share.social.InstagramShare;
import com.drabeno.collageeditor.share.social.SystemShare;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Decoded once in onCreate; views are bound only when it is non-null, so later handlers can
	 * rely on it.
	 */
	private Bitmap shareBitmap;
	private String bitmapPath;
	private ImageView bigPreview;
	private View maskView;
	private float scale;
	/**
	 * Null until the first show or hide; layoutPreview fills it together with scale, and it is
	 * then reused for every animation.
	 */
	private float[] pivot;
	/**
	 * Keeps the preference update in onResume to the first resume of this instance, not every
	 * return from a share app.
	 */
	private boolean firstResume = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.go_activity_share);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		loadBackAd();

		Intent intent = getIntent();
		if (intent != null) {
			String bmpPath = intent.getStringExtra("keyShareBmp");
			bitmapPath = intent.getStringExtra("keyShareBmpPath");
			// Without this extra, onCreate returns here before the error check, so no toast is
			// shown and bindViews never runs.
			if (bmpPath == null) {
				return;
			}
			// Decode cap in pixels: 960 by default, 1280 with over 2 GB of RAM, 1440 with over 3 GB.
			int maxDimension = 960;
			if (DrateZoApplication.hasOver3GbRam()) {
				maxDimension = 1440;
			} else if (DrateZoApplication.hasOver2GbRam()) {
				maxDimension = 1280;
			}
			maxDimension = intent.getIntExtra("keyShareBmp", maxDimension);
			shareBitmap = BitmapDecoder.decodeSampled(this, Uri.parse(bmpPath),
                   maxDimension);
			// The sampled decode failed, so the URI is resolved to a file path and decoded at full
			// size with BitmapFactory, without the dimension cap.
			if (shareBitmap == null || shareBitmap.isRecycled()) {
				String bmpPathAbs = UriPathResolver.getPath(this,
						Uri.parse(bmpPath));
				// A non-empty resolved path is itself parsed as a URI and resolved once more
				// before decoding.
				if (!TextUtils.isEmpty(bmpPathAbs)) {
					bmpPathAbs = UriPathResolver.getPath(this,
							Uri.parse(bmpPathAbs));
				}

				shareBitmap = BitmapFactory.decodeFile(bmpPathAbs);
			}
		}

		// Covers a missing intent and both failed decodes. The early return keeps bindViews and
		// the rating prompt from running without a bitmap.
		if (shareBitmap == null || shareBitmap.isRecycled()) {
			Toast.makeText(this, "Save Error", Toast.LENGTH_SHORT).show();
			setResult(1);
			finish();
			return;
		}
		bindViews();
		RateHelper helper = new RateHelper(false);
		helper.showIfNeeded(this);
	}

	/**
	 * The cast requires the app's Application class to be DrateZoApplication; the interstitial is
	 * requested while this screen is created.
	 */
	private void loadBackAd() {
		DrateZoApplication app = (DrateZoApplication) getApplication();
		if (app != null) {
			app.loadBackInterstitialAd(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		if (firstResume) {
			String num = Prefs.getValue(this, "pretty_makeup", "pretty_makeup_share_into_num");
			// State machine on the stored string: missing or "0" becomes "1", and "1" becomes "0";
			// "100" and any other number are left as they are. A non-numeric stored value makes
			// parseInt throw.
			if (num == null || Integer.parseInt(num) == 0) {
				HashMap<String, String> prefs = new HashMap<>();
				prefs.put("pretty_makeup_share_into_num", String.valueOf(1));
				Prefs.setValues(this, "pretty_makeup", prefs);
			} else if (Integer.parseInt(num) != 100) {
				if (Integer.parseInt(num) == 1) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							isFinishing();
						}
					}, 1000);

					HashMap<String, String> prefs = new HashMap<>();
					prefs.put("pretty_makeup_share_into_num", String.valueOf(0));
					Prefs.setValues(this, "pretty_makeup", prefs);
				}
			}
			firstResume = false;
		}
	}

	/**
	 * The activity is the single click listener for all buttons, the small preview and the mask,
	 * and onClick routes by view id.
	 */
	private void bindViews() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_back_home).setOnClickListener(this);
		findViewById(R.id.btn_share_instagram).setOnClickListener(this);
		findViewById(R.id.btn_share_facebook).setOnClickListener(this);
		findViewById(R.id.btn_share_more).setOnClickListener(this);
		bigPreview = findViewById(R.id.iv_share_big_bmp_preview);
		maskView = findViewById(R.id.touch_event_mask_view);
		// The mask only receives taps while showBigPreview has made it visible, and a tap on it
		// hides the large preview.
		maskView.setOnClickListener(this);
		ImageView imageView = findViewById(R.id.iv_share_bmp_preview);
		imageView.setImageBitmap(shareBitmap);
		imageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Result 1 is the same code used for the decode failure and the hardware back key.
			setResult(1);
			cleanup();
			finish();
			break;
		case R.id.btn_back_home:
			openHome();
			break;
		case R.id.btn_share_instagram:
			InstagramShare.shareToInstagram(this, shareBitmap, false);
			break;
		case R.id.btn_share_facebook:
			FacebookShare.shareToFacebook(this, shareBitmap);
			break;
		case R.id.btn_share_more:
			SystemShare.share(this, shareBitmap);
			break;
		case R.id.iv_share_bmp_preview:
			showBigPreview();
			break;
		case R.id.touch_event_mask_view:
			hideBigPreview();
		}
	}

	private void openHome() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP brings an existing MainActivity to the front and closes the activities above
		// it. The "shared" extra tells it the user came from here.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("shared", true);
		startActivity(intent);
		finish();
	}

	/**
	 * Requires bigPreview to be laid out with a non-zero width. Example: a 1000x1500 bitmap in a
	 * 400-wide view gives height 600; on a 1080x1920 screen, scale = min(2.7, 3.2) = 2.7, and the
	 * centred target is offset (0, 150).
	 */
	private void layoutPreview() {
		int imageWidth = bigPreview.getWidth();
		int imageHeight = (int) (1.0f * shareBitmap.getHeight()
				/ shareBitmap.getWidth() * imageWidth);
		ViewGroup.LayoutParams params = bigPreview.getLayoutParams();
		params.height = imageHeight;
		bigPreview.setLayoutParams(params);
		bigPreview.setImageBitmap(shareBitmap);
		float screenWidth = DensityUtils.getScreenWidth(this);
		float screenHeight = DensityUtils.getScreenHeight(this);
		float viewWidth = bigPreview.getWidth();
		// Uses the computed height because the new layout params only take effect on the next
		// layout pass, so getHeight would still return the old value.
		float viewHeight = imageHeight;
		scale = Math.min(screenWidth / viewWidth, screenHeight / viewHeight);
		float initialTranslationX = Math.round((screenWidth - viewWidth * scale) * 0.5f);
		float initialTranslationY = Math.round((screenHeight - viewHeight * scale) * 0.5f);
		int[] location = new int[2];
		bigPreview.getLocationOnScreen(location);
		// Converts the centred screen position into an offset relative to the view's current
		// top-left corner. With the view at (0, 300), the example target becomes (0, -150).
		float currentTranslationX = initialTranslationX - location[0];
		float currentTranslationY = initialTranslationY - location[1];
		// Solves for the pivot that moves the view's origin onto that offset. With scale 2.7 and
		// offset (0, -150), the pivot is (0, -150 / -1.7), about (0, 88.2).
		pivot = computePivot(new float[] { 0f, 0f }, new float[] { currentTranslationX, currentTranslationY }, scale);
	}

	private void showBigPreview() {
		maskView.setVisibility(View.VISIBLE);
		bigPreview.setVisibility(View.VISIBLE);
		if (pivot == null) {
			layoutPreview();
		}
		// fillAfter keeps the enlarged state once the 300 ms animation ends; without it the view
		// would snap back to its original size.
		ScaleAnimation animation = new ScaleAnimation(1f, scale, 1f, scale, pivot[0], pivot[1]);
		animation.setDuration(300);
		animation.setFillAfter(true);
		bigPreview.setAnimation(animation);
		animation.start();
	}

	private void hideBigPreview() {
		maskView.setVisibility(View.GONE);
		bigPreview.setVisibility(View.INVISIBLE);
		if (pivot == null) {
			layoutPreview();
		}
		// Runs the inverse of the show animation about the same pivot. Without fillAfter, the view
		// returns to its untransformed state when it finishes.
		ScaleAnimation animation = new ScaleAnimation(scale, 1f, scale, 1f, pivot[0], pivot[1]);
		animation.setDuration(300);
		bigPreview.setAnimation(animation);
		animation.start();
	}

	// Pivot about which scaling by w moves point px to pw; stays (0, 0) when w is 1.
	private float[] computePivot(float[] px, float[] pw, float w) {
		float[] pivot = new float[2];
		// With a scale of 1 nothing moves, and skipping the formula avoids dividing by zero.
		if (w != 1) {
			pivot[0] = (pw[0] - px[0] * w) / (1 - w);
			pivot[1] = (pw[1] - px[1] * w) / (1 - w);
		}
		return pivot;
	}

	private void cleanup() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the onResume call so the analytics library can close the page session.
		MobclickAgent.onPause(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets the result before super handles the key, which for back normally finishes the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1);
			cleanup();
		}
		return super.onKeyDown(keyCode, event);
	}
}
