package com.iab.omid.library.appsamurai.b;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

// the registry of the ad sessions that are alive: a session joins it when made, leaves it when finished
public class a {
    private static final a instance = new a();

    private final ConcurrentHashMap<String, com.iab.omid.library.appsamurai.adsession.a> adSessions = new ConcurrentHashMap<>();

    public static a a() {
        return instance;
    }

    public Collection<com.iab.omid.library.appsamurai.adsession.a> c() {
        return adSessions.values();
    }

    public com.iab.omid.library.appsamurai.adsession.a get(String adSessionId) {
        return adSessions.get(adSessionId);
    }

    public void add(com.iab.omid.library.appsamurai.adsession.a adSession) {
        adSessions.put(adSession.getAdSessionId(), adSession);
    }

    public void remove(com.iab.omid.library.appsamurai.adsession.a adSession) {
        adSessions.remove(adSession.getAdSessionId());
    }
}
