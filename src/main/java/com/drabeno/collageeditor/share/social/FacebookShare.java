/*
 * Writes the bitmap to a shareable png and sends it only to the Facebook app package. When that
 * app is missing, a toast is shown instead.
 */
package com.drabeno.collageeditor.share.social;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.drabeno.collageeditor.R;

/**
 * Shares a picture to the Facebook app.
 */
public class FacebookShare {

	public static void shareToFacebook(Activity activity, Bitmap bitmap) {
		Uri uri = SystemShare.writeForShare(activity, bitmap);
		// When the file cannot be written, nothing is sent.
		if (uri != null) {
			SystemShare.startIn(activity, SystemShare.sendIntent(uri), "com.facebook.katana", R.string.share_no_facebook);
		}
	}
}
