package com.drabeno.collageeditor.share.social;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.drabeno.collageeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a picture through the system chooser; also writes the picture for the other targets.
 */
public class SystemShare {

	public static void share(Activity activity, Bitmap bitmap) {
		Uri uri = writeForShare(activity, bitmap);
		if (uri != null) {
			activity.startActivity(Intent.createChooser(sendIntent(uri), activity.getString(R.string.share_via)));
		}
	}

	/**
	 * Writes the picture to the cache folder the app's FileProvider serves and returns its content
	 * uri; null when it cannot be written.
	 */
	static Uri writeForShare(Context context, Bitmap bitmap) {
		File dir = new File(context.getCacheDir(), "share");
		dir.mkdirs();
		// One fixed name, so every share overwrites the picture of the one before.
		File file = new File(dir, "share.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless and ignores the quality value.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return null;
		}
		// The authority is the package name, so the manifest's FileProvider must use it and its
		// paths must cover cache/share.
		return FileProvider.getUriForFile(context, context.getPackageName(), file);
	}

	static Intent sendIntent(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		// The read grant lets the receiving app open the content uri without storage permission.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}

	/**
	 * Starts the intent in the given app, or toasts the message when that app is not installed.
	 */
	static void startIn(Activity activity, Intent intent, String packageName, int notInstalledMsg) {
		// With a package set, no chooser appears and only that app can take the intent.
		intent.setPackage(packageName);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, notInstalledMsg, Toast.LENGTH_SHORT).show();
		}
	}
}
