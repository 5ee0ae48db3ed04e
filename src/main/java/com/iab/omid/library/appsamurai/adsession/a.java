package com.iab.omid.library.appsamurai.adsession;

import android.view.View;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

// an ad session: its main ad view, the other views registered with it, and the last event it was handed
public class a {
    private final String adSessionId = UUID.randomUUID().toString();
    private final com.iab.omid.library.appsamurai.e.a mainAdView;
    private final ArrayList<com.iab.omid.library.appsamurai.e.a> views = new ArrayList<>();
    private boolean started;
    private volatile JSONObject lastEvent;
    private volatile double lastEventTimeStamp;

    // makes the session and puts it in the registry
    public a(View mainAdView) {
        this.mainAdView = new com.iab.omid.library.appsamurai.e.a(mainAdView);
        com.iab.omid.library.appsamurai.b.a.a().add(this);
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    // the views registered with the session
    public ArrayList<com.iab.omid.library.appsamurai.e.a> a() {
        return views;
    }

    // the main ad view, null once it is gone
    public View c() {
        return mainAdView.get();
    }

    // true once the session has started
    public boolean d() {
        return started;
    }

    public void registerView(View view) {
        views.add(new com.iab.omid.library.appsamurai.e.a(view));
    }

    public void start() {
        started = true;
    }

    // takes the session out of the registry
    public void finish() {
        com.iab.omid.library.appsamurai.b.a.a().remove(this);
    }

    public void receiveEvent(JSONObject event, double timeStamp) {
        lastEventTimeStamp = timeStamp;
        lastEvent = event;
    }

    public JSONObject getLastEvent() {
        return lastEvent;
    }

    public double getLastEventTimeStamp() {
        return lastEventTimeStamp;
    }
}
