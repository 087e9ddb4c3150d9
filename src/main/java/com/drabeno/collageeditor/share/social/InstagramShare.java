package com.drabeno.collageeditor.share.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.drabeno.collageeditor.R;

/**
 * Shares a picture to the Instagram app, as a feed post or as a story background.
 */
public class InstagramShare {

	public static void shareToInstagram(Activity activity, Bitmap bitmap, boolean toStory) {
		Uri uri = SystemShare.writeForShare(activity, bitmap);
		// A picture that could not be written ends the share with no message.
		if (uri == null) {
			return;
		}
		Intent intent = SystemShare.sendIntent(uri);
		if (toStory) {
			// The story action replaces SEND; the picture is given as data as well as in
			// EXTRA_STREAM.
			intent.setAction("com.instagram.share.ADD_TO_STORY");
			intent.setDataAndType(uri, "image/png");
		}
		SystemShare.startIn(activity, intent, "com.instagram.android", R.string.share_no_instagram);
	}
}
