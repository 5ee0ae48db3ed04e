package com.iab.omid.library.appsamurai.walking.a;

import com.iab.omid.library.appsamurai.adsession.a;

import java.util.HashSet;

import org.json.JSONObject;

// an event other than visibility: always sent, and the last state sent stays
public class e extends b {
    private final HashSet<String> sessionIds;
    protected final JSONObject json;
    private final double timeStamp;

    public e(b_2 sender, HashSet<String> sessionIds, JSONObject json, double timeStamp) {
        super(sender);
        this.sessionIds = sessionIds;
        this.json = json;
        this.timeStamp = timeStamp;
    }

    // hands the event to each session of the given IDs that the registry holds
    @Override
    public void run() {
        for (String sessionId : sessionIds) {
            a adSession = com.iab.omid.library.appsamurai.b.a.a().get(sessionId);
            if (adSession != null) {
                adSession.receiveEvent(json, timeStamp);
            }
        }
    }
}
