/*
 * Wraps Android runtime permissions for an Activity host. requestPermissions asks the system
 * directly, or shows a non-cancelable rationale dialog first when any permission calls for one; OK
 * then asks the system, Cancel reports all as denied. The Activity must forward its
 * onRequestPermissionsResult here; it splits the answer into granted and denied lists for
 * PermissionCallbacks and, only when everything was granted, runs the receiver's methods annotated
 * with that request code.
 */
package com.mx.dradario.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: checks them, asks for them through the Activity, and hands the answer to
 * the Activity's callbacks and its @AfterPermissionGranted method.
 */
public class EasyPermissions {

    /**
     * Implemented by the host to hear results; both methods may fire for one request when the
     * answer is mixed.
     */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            // Context.checkSelfPermission needs API 23; an empty perms list counts as granted.
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks at once, or first shows the rationale when the system says the user should see it; a
     * refused rationale counts as a denial.
     */
    public static void requestPermissions(final Object host, String rationale, final int requestCode, final String... perms) {
        // host must be an Activity, or the cast throws ClassCastException.
        final Activity activity = (Activity) host;
        boolean showRationale = false;
        for (String perm : perms) {
            // |= means one permission needing an explanation shows the rationale for the whole
            // set.
            showRationale |= activity.shouldShowRequestPermissionRationale(perm);
        }
        if (!showRationale) {
            activity.requestPermissions(perms, requestCode);
            return;
        }
        // setCancelable(false) forces a choice between the two buttons.
        new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.requestPermissions(perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel never reaches the system, so no result callback follows; the
                        // denial is reported only here, and only if the host implements the
                        // callbacks.
                        if (host instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                }).show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays: CAMERA, READ_CONTACTS with GRANTED,
        // DENIED gives granted [CAMERA] and denied [READ_CONTACTS].
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (receiver instanceof PermissionCallbacks) {
            if (!granted.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
        }
        // Annotated methods run only on a full grant; an empty result, as when the request is
        // interrupted, runs nothing.
        if (!granted.isEmpty() && denied.isEmpty()) {
            runAnnotatedMethods(receiver, requestCode);
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // getDeclaredMethods sees the receiver's own class only, private methods included (hence
        // setAccessible), not inherited ones; each must take no parameters, since invoke passes
        // none.
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
            if (ann != null && ann.value() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
