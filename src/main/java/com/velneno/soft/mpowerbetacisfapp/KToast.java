/*
 * Shows a short-duration toast whose position comes from the given gravity, with no x or y offset.
 */
package com.velneno.soft.mpowerbetacisfapp;

import android.content.Context;
import android.widget.Toast;

public class KToast {
    public static void showToast(Context context, String msg, int gravity) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
