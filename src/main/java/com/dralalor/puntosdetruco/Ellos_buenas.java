/*
 * Supplies this DialogFragment's dialog: an AlertDialog showing the ellos_buenas string, with an
 * OK button whose null listener means a press only dismisses it.
 */
package com.dralalor.puntosdetruco;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tells that "ellos" reached 15 and is in buenas.
 */
public class Ellos_buenas extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.ellos_buenas)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
