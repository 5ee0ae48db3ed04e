package com.iab.omid.library.appsamurai.walking.a;

import java.util.HashSet;

import org.json.JSONObject;

// a visibility event: sent only when its text differs from the last state sent, which it then becomes
public class f extends e {
    public f(b_2 sender, HashSet<String> sessionIds, JSONObject json, double timeStamp) {
        super(sender, sessionIds, json, timeStamp);
    }

    @Override
    public void run() {
        JSONObject last = sender.b();
        if (last == null || !last.toString().equals(json.toString())) {
            super.run();
            sender.a(json);
        }
    }
}
