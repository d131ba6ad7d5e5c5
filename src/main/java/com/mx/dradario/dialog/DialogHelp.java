package com.mx.dradario.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builders for the app's plain dialogs.
 */
public class DialogHelp {

    /**
     * A message with 确定 (runs onOkClickListener) and 取消 (just closes).
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOkClickListener) {
        // Returned unshown so callers can add a title before show(). A null listener makes 确定 just
        // close.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkClickListener)
                .setNegativeButton("取消", null);
    }
}
