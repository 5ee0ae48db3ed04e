/*
 * Forwards work to a dispatcher: each public call wraps this sender in a new task object and hands
 * it to dispatcher.b, and event tasks also carry the session IDs, JSON and timestamp. The a and b
 * methods store and return one JSON object, which those tasks can reach through the sender they
 * hold.
 */
package com.iab.omid.library.appsamurai.walking;

import android.support.annotation.VisibleForTesting;

import com.iab.omid.library.appsamurai.walking.a.d;
import com.iab.omid.library.appsamurai.walking.a.e;
import com.iab.omid.library.appsamurai.walking.a.f;

import java.util.HashSet;

import org.json.JSONObject;

public class SessionEventSender implements com.iab.omid.library.appsamurai.walking.a.b.b_2 {

    private final com.iab.omid.library.appsamurai.walking.a.c dispatcher;
    /**
     * Holds the last value passed to a, and stays null until a is first called.
     */
    private JSONObject jsonData;

    public SessionEventSender(com.iab.omid.library.appsamurai.walking.a.c dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void start() {
        dispatcher.b(new d(this));
    }

    @Override
    @VisibleForTesting
    public void a(JSONObject jsonData) {
        this.jsonData = jsonData;
    }

    public void dispatchVisibilityEvent(JSONObject json, HashSet<String> trackedSessionIds, double timeStamp) {
        dispatcher.b(new f(this, trackedSessionIds, json, timeStamp));
    }

    @Override
    @VisibleForTesting
    public JSONObject b() {
        return jsonData;
    }

    public void dispatchOtherEvent(JSONObject json, HashSet<String> trackedSessionIds, double timeStamp) {
        dispatcher.b(new e(this, trackedSessionIds, json, timeStamp));
    }

}
