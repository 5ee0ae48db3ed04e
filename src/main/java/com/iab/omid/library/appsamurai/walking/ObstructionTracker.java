package com.iab.omid.library.appsamurai.walking;

import android.view.View;
import android.view.ViewParent;

import com.iab.omid.library.appsamurai.adsession.a;
import com.iab.omid.library.appsamurai.d.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class ObstructionTracker {

    // maps a session's main view to its ad session ID
    private final HashMap<View, String> viewSessionIds = new HashMap<>();
    // maps each view registered with a session to the IDs of the sessions it belongs to
    private final HashMap<View, ArrayList<String>> obstructingSessionIds = new HashMap<>();
    // views on the parent chains of tracked main views
    private final HashSet<View> parentViews = new HashSet<>();
    // IDs of the sessions whose main view passed the parent chain check
    private final HashSet<String> trackedSessionIds = new HashSet<>();
    // IDs of the sessions whose main view is missing or failed the parent chain check
    private final HashSet<String> invalidSessionIds = new HashSet<>();

    private boolean obstructed;

    private void addObstructingSession(View view, a adSession) {
        // get the session ID list of the view
        ArrayList<String> sessionIds = obstructingSessionIds.get(view);
        if (sessionIds == null) {
            // if the list does not exist make a new one
            sessionIds = new ArrayList<>();
            obstructingSessionIds.put(view, sessionIds);
        }
        // finally add the adSessionID to the list
        sessionIds.add(adSession.getAdSessionId());
    }

    //=======================
    // registerSessionViews
    //=======================
    private void registerSessionViews(a adSession) {
        // link every view registered with the session to the session ID
        for (com.iab.omid.library.appsamurai.e.a viewRef : adSession.a()) {
            View view = viewRef.get();
            if (view != null) {
                addObstructingSession(view, adSession);
            }
        }
    }

    //=====================================
    // checks the view and its parent chain
    //=====================================
    private boolean hasVisibleParentChain(View view) {
        // returns false if the view has no window focus or any view in the chain fails the check,
        // otherwise records the whole chain as parent views and returns true
        if (!view.hasWindowFocus()) {
            return false;
        }
        // make a hashset of views
        HashSet<View> visitedParents = new HashSet<>();
        // walk up to the root of the hierarchy
        while (view != null) {
            // check the view
            if (!f.d(view)) {
                return false;
            }
            // add the view to visitedParents
            visitedParents.add(view);
            // returns the parent of the view
            ViewParent parent = view.getParent();
            // continue with the parent while it is a View, otherwise stop
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        }
        // finally add the chain to the parent views
        parentViews.addAll(visitedParents);
        return true;
    }

    //====================
    // take session Id
    //====================
    public String takeSessionId(View view) {
        if (viewSessionIds.size() == 0) return null;
        String sessionId = viewSessionIds.get(view);
        if (sessionId != null) {
            viewSessionIds.remove(view);
        }
        return sessionId;
    }

    //=========================
    // get tracked session IDs
    //=========================
    public HashSet<String> getTrackedSessionIds() {
        return trackedSessionIds;
    }

    //===================================
    // take the session IDs of a view
    //===================================
    public ArrayList<String> takeObstructingSessionIds(View view) {
        if (obstructingSessionIds.size() == 0) return null;
        ArrayList<String> sessionIds = obstructingSessionIds.get(view);
        if (sessionIds != null) {
            obstructingSessionIds.remove(view);
            Collections.sort(sessionIds);
        }
        return sessionIds;
    }

    //==============================
    // get invalid Session Ids
    //==============================
    public HashSet<String> getInvalidSessionIds() {
        return invalidSessionIds;
    }

    //==============================
    // trackAdSessions()
    //==============================
    public void trackAdSessions() {
        // get the registry of ad sessions
        com.iab.omid.library.appsamurai.b.a adSessionManager = com.iab.omid.library.appsamurai.b.a.a();

        if (adSessionManager != null) {
            for (a adSession : adSessionManager.c()) {
                // on each ad session get the main view
                View mainAdView = adSession.c();
                // sessions failing this check are skipped
                if (adSession.d()) {
                    // the main view must exist and pass the parent chain check
                    if (mainAdView != null && hasVisibleParentChain(mainAdView)) {
                        trackedSessionIds.add(adSession.getAdSessionId());
                        // link the main view to its ad session ID
                        viewSessionIds.put(mainAdView, adSession.getAdSessionId());
                        // register all other views of this ad session
                        registerSessionViews(adSession);
                    } else {
                        // if main view is null or fails the parent chain check
                        invalidSessionIds.add(adSession.getAdSessionId());
                    }
                }
            }
        }
    }

    public c getViewType(View view) {
        if (parentViews.contains(view)) {
            return c.PARENT_VIEW;
        }
        // other views count as obstructions once setObstructed() was called

        return (obstructed ? c.OBSTRUCTION_VIEW : c.UNDERLYING_VIEW);
    }

    //====================================
    // clears all tracked state
    //====================================
    public void reset() {
        viewSessionIds.clear();
        obstructingSessionIds.clear();
        parentViews.clear();
        trackedSessionIds.clear();
        invalidSessionIds.clear();
        obstructed = false;
    }

    public void setObstructed() {
        this.obstructed = true;
    }

}
