/*
 * A DialogFragment whose dialog is an indeterminate ProgressDialog showing the "text" string
 * argument.
 */
package com.drabeno.collageeditor.baseutils.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A progress dialog that shows the "text" argument while work runs.
 */
public class ProcessDialog extends DialogFragment {

    public void setDialogStyle(int style) {
        // A theme of 0 lets DialogFragment choose its default theme for the given style.
        setStyle(style, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // Without arguments the dialog shows no message.
        dialog.setMessage(getArguments() == null ? null : getArguments().getString("text"));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
