/*
 * Opens an ACTION_SENDTO intent to the feedback_email address with the app's name as the subject,
 * started from the given activity.
 */
package com.drabeno.collageeditor.rate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.drabeno.collageeditor.R;

/**
 * Opens an e-mail to the feedback address.
 */
public class FeedbackHelper {
    private final Activity activity;

    public FeedbackHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // The mailto scheme with ACTION_SENDTO limits the possible handlers to e-mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }
}
