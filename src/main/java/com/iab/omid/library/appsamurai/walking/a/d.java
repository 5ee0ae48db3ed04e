package com.iab.omid.library.appsamurai.walking.a;

// clears the last state sent
public class d extends b {
    public d(b_2 sender) {
        super(sender);
    }

    @Override
    public void run() {
        sender.a(null);
    }
}
