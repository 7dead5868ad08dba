/*
 * Builds the dialog in onCreateDialog so the fragment manager can rebuild it after recreation; it
 * shows the nos_ganan string, and OK only dismisses it.
 */
package com.dralalor.puntosdetruco;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tells that "nosotros" won at 30.
 */
public class Nos_ganan extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.nos_ganan)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
