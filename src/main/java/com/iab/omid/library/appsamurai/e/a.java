package com.iab.omid.library.appsamurai.e;

import android.view.View;

import java.lang.ref.WeakReference;

// a weak reference to a view of an ad session, so the session does not keep the view alive
public class a extends WeakReference<View> {
    public a(View view) {
        super(view);
    }
}
