/*
 * Five-star rating dialog: after 500 ms a hand sweeps across the stars as a demo. A tap on a star
 * lights that many stars and switches the action button between opening the Play Store (five
 * stars) and showing FeedbackHelper (one to four). Star effects combine an alpha fade from
 * fadeStars with staggered scale pulses posted to handler as the starNRunnable fields, each of
 * which also sets the checked drawable. Each onCreate bumps a "rate_times" counter, and pressing
 * the action button always ends with RateManager.setDontShowAgain and dismiss.
 */
package com.drabeno.collageeditor.rate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.util.DensityUtils;
import com.drabeno.collageeditor.baseutils.util.Prefs;

public class RateDialog extends Dialog implements View.OnClickListener {
	/**
	 * true sends the action button to the Play Store, false to feedback; it starts true and
	 * follows the last star tapped.
	 */
	private boolean rateUsMode = true;
	/**
	 * Bound to the looper of the thread that constructs the dialog; used for the star pulse
	 * delays.
	 */
	private Handler handler = new Handler();

	private View star1;
	private View star2;
	private View star3;
	private View star4;
	private View star5;
	private View mainBg;
	private View rateHand;
	private View rateHandArrow;
	private TextView rateButton;
	/**
	 * Cast to Activity when the action button is pressed, so that path needs an Activity here.
	 */
	private Context context;

	protected RateDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
		SharedPreferences prefs = context.getSharedPreferences("rate_times",Context.MODE_PRIVATE);
		int rateTimes = prefs.getInt("rate_times",0);
		// commit writes synchronously; a missing key starts from 0, so the first show stores 1.
		prefs.edit().putInt("rate_times",(rateTimes + 1)).commit();
	}

	private void setupViews() {
		View content = View.inflate(context, R.layout.layout_rate_dialog, null);
		content.findViewById(R.id.iv_rate_close).setOnClickListener(this);
		star1 = content.findViewById(R.id.iv_star_1);
		star1.setOnClickListener(this);
		star2 = content.findViewById(R.id.iv_star_2);
		star2.setOnClickListener(this);
		star3 = content.findViewById(R.id.iv_star_3);
		star3.setOnClickListener(this);
		star4 = content.findViewById(R.id.iv_star_4);
		star4.setOnClickListener(this);
		star5 = content.findViewById(R.id.iv_star_5);
		star5.setOnClickListener(this);
		rateButton = content.findViewById(R.id.rate_btn);
		rateButton.setOnClickListener(this);
		mainBg = content.findViewById(R.id.main_bg);
		rateHand = content.findViewById(R.id.rate_hand);
		rateHandArrow = content.findViewById(R.id.rate_hand_arrow);

		setContentView(content);
		// Posted after setContentView so the stars are laid out and getLeft/getWidth in
		// animateHand return real positions.
		content.postDelayed(new Runnable() {
			@Override
			public void run() {
				animateHand();
			}
		}, 500);

		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = .8f;
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);
		// Back presses and outside taps do nothing; only the close icon and the action button
		// dismiss it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void animateHand() {
		if (star1 == null || star5 == null || rateHand == null || rateHandArrow == null) {
			return;
		}
		rateHand.setVisibility(View.VISIBLE);

		// Horizontal centres of the first and last star in their parent's coordinates, e.g. left
		// 40 and width 60 give 70.
		int start = star1.getLeft() + star1.getWidth() / 2;
		int end = star5.getLeft() + star5.getWidth() / 2;
		animateStars(5);
		// hand moves
		ObjectAnimator.ofFloat(rateHand, "X", start, end).setDuration(687).start();
		// reset stars
		star1.postDelayed(new Runnable() {
			@Override
			public void run() {
				star1.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				star2.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				star3.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				star4.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				star5.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
			}
		}, 1300);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_rate_close:
				dismiss();
				break;
			case R.id.iv_star_1:
				// Each star tap first clears every star above it; animateStars then lights the
				// stars up to it.
				star2.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				star3.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				star4.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				star5.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				rateUsMode = false;
				// Ratings below five switch the button to the feedback label and mode.
				rateButton.setText(context.getResources().getString(R.string.feed_us));
				updateForRating();
				animateStars(1);
				break;
			case R.id.iv_star_2:
				star3.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				star4.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				star5.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				rateUsMode = false;
				rateButton.setText(context.getResources().getString(R.string.feed_us));
				updateForRating();
				animateStars(2);
				break;
			case R.id.iv_star_3:
				star4.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				star5.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				rateUsMode = false;
				rateButton.setText(context.getResources().getString(R.string.feed_us));
				updateForRating();
				animateStars(3);
				break;
			case R.id.iv_star_4:
				star5.setBackgroundResource(R.drawable.rate_dialog_star_unchecked);
				rateUsMode = false;
				rateButton.setText(context.getResources().getString(R.string.feed_us));
				updateForRating();
				animateStars(4);
				break;
			case R.id.iv_star_5:
				// Only five stars keep the Play Store path.
				rateUsMode = true;
				rateButton.setText(context.getResources().getString(R.string.rate_us));
				updateForRating();
				animateStars(5);
				break;
			case R.id.rate_btn:
				if (rateUsMode) {
					try {
						RateHelper.openPlayStore((Activity) context);
						// openPlayStore handles a missing store itself, so this flag is still
						// written when no store opens.
						Prefs.putValue(context.getApplicationContext(),"is_rate_this_time","key","1");
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The finally block runs even when the cast or the call throws, so
						// setDontShowAgain and dismiss happen either way.
						RateManager.setDontShowAgain(context);
						dismiss();
					}

				} else {
					try {
						Prefs.putValue(context.getApplicationContext(),"is_rate_this_time","key","1");
						new FeedbackHelper((Activity) context).show();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						RateManager.setDontShowAgain(context);
						dismiss();
					}
				}
				break;
		}
	}

	private void updateForRating() {
		// Acts only on the first star tap while the button is hidden: reveals it and sets the
		// background height to 200 dp.
		if (rateButton != null && rateButton.getVisibility() == View.GONE) {
			rateButton.setVisibility(View.VISIBLE);
			if (mainBg != null) {
				ViewGroup.LayoutParams layoutParams = mainBg.getLayoutParams();
				if (layoutParams != null) {
					layoutParams.height = DensityUtils.dpToPx(mainBg.getContext(), 200);
				}
			}
		}
		// Any real star tap stops the demo hand and arrow from showing.
		if (rateHand != null && rateHand.getVisibility() == View.VISIBLE) {
			rateHand.setVisibility(View.GONE);
		}
		if (rateHandArrow != null && rateHandArrow.getVisibility() == View.VISIBLE) {
			rateHandArrow.setVisibility(View.GONE);
		}
	}

	private void animateStars(int star) {
		// Pulses are staggered by duration / 3 = 62 ms in long division: star k starts at 186 + 62
		// * (k - 1), so 186, 248, 310, 372 and 434 ms for five stars. Any value outside 1 to 4
		// takes the five-star branch.
		final long duration = 186;
		if (star == 1) {
			fadeStars(duration, star1);
			handler.postDelayed(star1Runnable, duration);
		} else if (star == 2) {
			fadeStars(duration, star1, star2);
			handler.postDelayed(star1Runnable, duration);
			handler.postDelayed(star2Runnable, duration + duration / 3);
		} else if (star == 3) {
			fadeStars(duration, star1, star2, star3);
			handler.postDelayed(star1Runnable, duration);
			handler.postDelayed(star2Runnable, duration + duration / 3);
			handler.postDelayed(star3Runnable, duration + duration / 3 * 2);
		} else if (star == 4) {
			fadeStars(duration, star1, star2, star3, star4);
			handler.postDelayed(star1Runnable, duration);
			handler.postDelayed(star2Runnable, duration + duration / 3);
			handler.postDelayed(star3Runnable, duration + duration / 3 * 2);
			handler.postDelayed(star4Runnable, duration + duration / 3 * 3);
		} else {
			fadeStars(duration, star1, star2, star3, star4, star5);
			handler.postDelayed(star1Runnable, duration);
			handler.postDelayed(star2Runnable, duration + duration / 3);
			handler.postDelayed(star3Runnable, duration + duration / 3 * 2);
			handler.postDelayed(star4Runnable, duration + duration / 3 * 3);
			handler.postDelayed(star5Runnable, duration + duration / 3 * 4);
		}
	}

	/**
	 * Each pulse runs 186 + 62 = 248 ms.
	 */
	final private Runnable star1Runnable = new Runnable() {
		@Override
		public void run() {
			final long duration = 186;
			pulseStar(star1, duration + duration / 3);
		}
	};

	final private Runnable star2Runnable = new Runnable() {
		@Override
		public void run() {
			final long duration = 186;
			pulseStar(star2, duration + duration / 3);
		}
	};

	final private Runnable star3Runnable = new Runnable() {
		@Override
		public void run() {
			final long duration = 186;
			pulseStar(star3, duration + duration / 3);
		}
	};

	final private Runnable star4Runnable = new Runnable() {
		@Override
		public void run() {
			final long duration = 186;
			pulseStar(star4, duration + duration / 3);
		}
	};

	final private Runnable star5Runnable = new Runnable() {
		@Override
		public void run() {
			final long duration = 186;
			pulseStar(star5, duration + duration / 3);
		}
	};

	/**
	 * Scales 0.9 to 1.2 to 1.0 and, in the same step, shows the checked drawable at full alpha,
	 * undoing fadeStars' fade to 0.
	 */
	private void pulseStar(View star, long duration) {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(star, "scaleX", 0.9f, 1.2f, 1.0f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(star, "scaleY", 0.9f, 1.2f, 1.0f);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(scaleX, scaleY);
		set.setDuration(duration);
		set.start();
		star.setBackgroundResource(R.drawable.rate_dialog_star_checked);
		star.setAlpha(1f);
	}

	private void fadeStars(long duration, View... stars) {
		if (stars == null || stars.length == 0) {
			return;
		}
		// star1 fades out and back in within the duration; the others stay at alpha 0 until their
		// pulse restores them, which gives the left-to-right fill.
		for (View star : stars) {
			if (star == star1) {
				ObjectAnimator.ofFloat(star, "alpha", 1f, 0f, 1f).setDuration(duration).start();
			} else {
				ObjectAnimator.ofFloat(star, "alpha", 1f, 0f).setDuration(duration).start();

			}
		}
	}
}
