package com.iab.omid.library.appsamurai.walking.a;

import com.iab.omid.library.appsamurai.adsession.a;

import java.util.HashSet;

import org.json.JSONObject;

// a task that the queue c runs for a sender of session events
public abstract class b implements Runnable {

    // keeps the last state sent
    public interface b_2 {
        void a(JSONObject jsonData);

        JSONObject b();
    }

    protected final b_2 sender;

    public b(b_2 sender) {
        this.sender = sender;
    }

    // hands the event to each session of the given IDs that the registry holds
    protected void sendToSessions(HashSet<String> sessionIds, JSONObject json, double timeStamp) {
        for (String sessionId : sessionIds) {
            a adSession = com.iab.omid.library.appsamurai.b.a.a().get(sessionId);
            if (adSession != null) {
                adSession.receiveEvent(json, timeStamp);
            }
        }
    }
}
