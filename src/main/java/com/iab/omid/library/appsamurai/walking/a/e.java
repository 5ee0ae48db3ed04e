package com.iab.omid.library.appsamurai.walking.a;

import java.util.HashSet;

import org.json.JSONObject;

// an event other than visibility: always sent, and the last state sent stays
public class e extends b {
    private final HashSet<String> sessionIds;
    private final JSONObject json;
    private final double timeStamp;

    public e(b_2 sender, HashSet<String> sessionIds, JSONObject json, double timeStamp) {
        super(sender);
        this.sessionIds = sessionIds;
        this.json = json;
        this.timeStamp = timeStamp;
    }

    @Override
    public void run() {
        sendToSessions(sessionIds, json, timeStamp);
    }
}
