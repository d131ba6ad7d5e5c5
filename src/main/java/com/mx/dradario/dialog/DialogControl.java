/*
 * Contract for showing a wait ProgressDialog with default, resource-id or literal text, and hiding
 * it.
 */
package com.mx.dradario.dialog;

import android.app.ProgressDialog;

public interface DialogControl {

    public ProgressDialog showWaitDialog();

    public ProgressDialog showWaitDialog(int resid);

    public ProgressDialog showWaitDialog(String text);

    public void hideWaitDialog();
}
