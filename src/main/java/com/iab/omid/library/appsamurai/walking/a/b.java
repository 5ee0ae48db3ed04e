package com.iab.omid.library.appsamurai.walking.a;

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
}
