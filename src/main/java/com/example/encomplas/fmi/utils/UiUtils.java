/*
 * Keeps a single static ProgressDialog shared by all screens; show replaces whatever dialog is
 * held, and dismiss hides it and clears the reference.
 */
package com.example.encomplas.fmi.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, shown while a request runs.
 */
public class UiUtils {

    /**
     * Static, so it outlives the screen that created it until dismissProgressDialog clears it.
     */
    private static ProgressDialog mProgressDialog;

    public static void showProgressDialog(Context context, String message) {
        // Dismissing first ensures at most one dialog is tracked at a time.
        dismissProgressDialog(context);
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        // Not cancelable, so Back cannot hide it; only dismissProgressDialog can.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public static void dismissProgressDialog(Context context) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when not showing, so a second dismiss does nothing.
        mProgressDialog = null;
    }
}
