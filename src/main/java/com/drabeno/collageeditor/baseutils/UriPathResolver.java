package com.drabeno.collageeditor.baseutils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a uri into the path of its file.
 */
public class UriPathResolver {

    /**
     * A content uri gives the file its provider names (MediaStore's DATA column), null when it
     * names none; a file uri gives its path; a uri without a scheme is a path already.
     */
    public static String getPath(Context context, Uri uri) {
        // Only content uris reach the resolver's query; a provider without a DATA column gives
        // index -1, and an empty result fails moveToFirst, so both leave path null.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = null;
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(column);
                }
                // Closed on every path that opened it, found or not.
                cursor.close();
            }
            return path;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Schemes other than content and file, such as http, give null.
        return uri.getScheme() == null ? uri.toString() : null;
    }
}
