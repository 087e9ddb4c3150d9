/*
 * Reports a BitmapSaver result, delivered through the saver's Handler thread.
 */
package com.drabeno.collageeditor.share.storage;

import android.net.Uri;

public interface SaveCallback {
	public void onSaved(String path, Uri uri);

	public void onError(Exception ex);
}
