/*
 * Tests the walking code under Robolectric. ObstructionTracker sorts started ad sessions into
 * tracked and invalid sets and classifies views. SessionEventSender pushes events through the
 * single-thread queue c. Every session a test creates goes into sessions and is finished
 * afterwards. The registry b.a is one static instance, so without this, sessions would carry over
 * into later tests.
 */
package com.iab.omid.library.appsamurai.walking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.iab.omid.library.appsamurai.adsession.a;
import com.iab.omid.library.appsamurai.walking.a.b;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WalkingTest {
    /**
     * Holds every session a test makes, started or not, so finishSessions can remove all of them
     * from the shared registry.
     */
    private final ArrayList<a> sessions = new ArrayList<>();

    @After
    public void finishSessions() {
        for (a adSession : sessions) adSession.finish();
    }

    private a startedSession(View mainAdView) {
        a adSession = new a(mainAdView);
        // Starting is required: the tracker skips sessions that were never started, as the
        // unstarted fourth session in the first test shows.
        adSession.start();
        sessions.add(adSession);
        return adSession;
    }

    // a focused window's content, with the given views in it
    private static FrameLayout screen(View... views) {
        // setup drives the activity through create, start and resume. The window focus event after
        // it puts the added views in a focused window.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout root = new FrameLayout(controller.get());
        for (View view : views) root.addView(view);
        controller.get().setContentView(root);
        controller.windowFocusChanged(true);
        return root;
    }

    @Test
    public void tracksVisibleSessionsAndTellsViewsApart() {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        View main1 = new View(context), main2 = new View(context), obstruction = new View(context), other = new View(context);
        // All four views are direct children of root, so root is the parent of both tracked main
        // views.
        FrameLayout root = screen(main1, main2, obstruction, other);
        a first = startedSession(main1), second = startedSession(main2);
        first.registerView(obstruction);
        second.registerView(obstruction);
        // This session is added to sessions by hand, because bypassing startedSession would
        // otherwise leave it in the registry after the test.
        sessions.add(new a(other)); // not started: skipped

        ObstructionTracker tracker = new ObstructionTracker();
        tracker.trackAdSessions();
        assertEquals(new HashSet<>(Arrays.asList(first.getAdSessionId(), second.getAdSessionId())), tracker.getTrackedSessionIds());
        assertTrue(tracker.getInvalidSessionIds().isEmpty());
        // Before setObstructed runs, a view belonging to no tracked session reads as underlying.
        // Afterwards the same view reads as an obstruction.
        assertEquals(c.PARENT_VIEW, tracker.getViewType(root));
        assertEquals(c.UNDERLYING_VIEW, tracker.getViewType(other));
        tracker.setObstructed();
        assertEquals(c.OBSTRUCTION_VIEW, tracker.getViewType(other));

        // Each entry is handed out only once: taking the same view a second time returns null.
        assertEquals(first.getAdSessionId(), tracker.takeSessionId(main1));
        assertNull(tracker.takeSessionId(main1));
        // The obstructing IDs come back as a list sorted by ID, so the expected list sorts the two
        // random UUID strings the same way.
        ArrayList<String> sorted = new ArrayList<>(Arrays.asList(first.getAdSessionId(), second.getAdSessionId()));
        Collections.sort(sorted);
        assertEquals(sorted, tracker.takeObstructingSessionIds(obstruction));
        assertNull(tracker.takeObstructingSessionIds(obstruction));

        // reset empties the tracked IDs and forgets the parent views, so root falls back to
        // underlying.
        tracker.reset();
        assertTrue(tracker.getTrackedSessionIds().isEmpty());
        assertEquals(c.UNDERLYING_VIEW, tracker.getViewType(root));
    }

    @Test
    public void sessionsWithoutAVisibleMainViewAreInvalid() {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        FrameLayout hidden = new FrameLayout(context);
        hidden.setVisibility(View.INVISIBLE);
        View inHidden = new View(context), unattached = new View(context);
        hidden.addView(inHidden);
        screen(hidden);
        // Covers three failure cases: a null main view, a visible view inside an INVISIBLE parent,
        // and a view never attached to a window. Each of these session IDs ends up in the invalid
        // set.
        a noView = startedSession(null), hiddenParent = startedSession(inHidden), noWindow = startedSession(unattached);

        ObstructionTracker tracker = new ObstructionTracker();
        tracker.trackAdSessions();
        assertTrue(tracker.getTrackedSessionIds().isEmpty());
        assertEquals(new HashSet<>(Arrays.asList(noView.getAdSessionId(), hiddenParent.getAdSessionId(), noWindow.getAdSessionId())),
                tracker.getInvalidSessionIds());
        // A parent that is hidden is not classified as a parent view.
        assertEquals(c.UNDERLYING_VIEW, tracker.getViewType(hidden));
    }

    /**
     * Waits for the queue to drain. Queue c runs tasks one at a time in the order queued, so when
     * this latch task runs, every task queued before it has already finished.
     */
    private static void await(com.iab.omid.library.appsamurai.walking.a.c dispatcher, SessionEventSender sender) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        dispatcher.b(new b(sender) {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void sendsVisibilityEventsOnlyWhenChanged() throws Exception {
        a adSession = startedSession(null);
        // One ID is live and one is not held by the registry. Task e looks each ID up and skips
        // any it cannot find, so the unknown ID changes nothing.
        HashSet<String> ids = new HashSet<>(Arrays.asList(adSession.getAdSessionId(), "finished-session"));
        com.iab.omid.library.appsamurai.walking.a.c dispatcher = new com.iab.omid.library.appsamurai.walking.a.c();
        SessionEventSender sender = new SessionEventSender(dispatcher);

        JSONObject visible = new JSONObject("{\"visible\":1}");
        sender.dispatchVisibilityEvent(visible, ids, 1);
        // The tasks run in order, so the first one has already stored visible as the last state.
        // This one has equal toString text, so f skips it and the session's time stamp stays at 1,
        // not 2.
        sender.dispatchVisibilityEvent(new JSONObject("{\"visible\":1}"), ids, 2); // unchanged: not sent
        await(dispatcher, sender);
        assertSame(visible, adSession.getLastEvent());
        assertEquals(1, adSession.getLastEventTimeStamp(), 0);
        assertSame(visible, sender.b());

        JSONObject click = new JSONObject("{\"click\":1}");
        // A non-visibility event reaches the session but leaves the sender's last state at
        // visible.
        sender.dispatchOtherEvent(click, ids, 3);
        await(dispatcher, sender);
        assertSame(click, adSession.getLastEvent());
        assertSame(visible, sender.b());

        JSONObject again = new JSONObject("{\"visible\":1}");
        sender.start(); // forgets the last state, so the same state is sent again
        sender.dispatchVisibilityEvent(again, ids, 4);
        await(dispatcher, sender);
        assertSame(again, adSession.getLastEvent());
        assertSame(again, sender.b());
    }
}
