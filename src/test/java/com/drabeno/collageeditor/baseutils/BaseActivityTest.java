/*
 * Shows and dismisses BaseActivity's processing dialog and checks the result on screen. While it
 * is shown, the latest dialog must be a ProgressDialog with the dlg_processing text. After
 * dismissal, no fragment tagged "process" may remain.
 */
package com.drabeno.collageeditor.baseutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.drabeno.collageeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void showsAndDismissesTheProcessingDialog() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.showProcessDialog();
        // Idling runs what showProcessDialog posted, so the dialog exists before ShadowDialog is
        // asked for it.
        ShadowLooper.idleMainLooper();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dlg_processing),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());

        activity.dismissProcessDialog();
        // The same idle is needed after dismissing, before the fragment lookup.
        ShadowLooper.idleMainLooper();
        assertNull(activity.getFragmentManager().findFragmentByTag("process"));
        assertTrue(!dialog.isShowing());
    }
}
