package com.iab.omid.library.appsamurai.d;

import android.view.View;

public class f {
    // true when the view is visible and not fully transparent
    public static boolean d(View view) {
        return view.getVisibility() == View.VISIBLE && view.getAlpha() > 0;
    }
}
