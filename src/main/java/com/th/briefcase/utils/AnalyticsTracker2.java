/*
 * Keeps one Google Analytics tracker per target behind a process-wide singleton. initialize must
 * be called once with any Context, and only its application context is kept. getInstance then
 * returns that object, and throws until initialize has run. getTracker builds the APP tracker from
 * the ga_tracker XML configuration on the first request and caches it in the map, so later calls
 * get the same Tracker; the static methods lock on the class and getTracker locks on the instance.
 */
package com.th.briefcase.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.th.briefcase.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Responsible for providing tracker instance used for gathering google analytics(ga)
 * for whole app.
 */
public final class AnalyticsTracker2 {
    public enum TrackerTarget {
        APP,
    }

    /**
     * Application context rather than the caller's, so the long-lived singleton does not hold on
     * to an activity.
     */
    private final Context context;
    private final Map<TrackerTarget, Tracker> trackers = new HashMap<>();

    private static AnalyticsTracker2 instance;

    private AnalyticsTracker2(Context context) {
        this.context = context.getApplicationContext();
    }

    /* To be called once */
    static void initialize(Context context) {
        // Throws on a second call, so it must run exactly once, before getInstance.
        synchronized (AnalyticsTracker2.class) {
            if (instance != null) {
                throw new IllegalStateException("Extra call to initialize GATracker");
            }
            instance = new AnalyticsTracker2(context);
        }
    }

    public static synchronized AnalyticsTracker2 getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    public synchronized Tracker getTracker(TrackerTarget trackerTarget) {
        // Only the first request for a target creates a tracker; every later request is served
        // from the map.
        if (!trackers.containsKey(trackerTarget)) {
            switch (trackerTarget) {
                case APP:
                    GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
                    Tracker tracker = analytics.newTracker(R.xml.ga_tracker);
                    trackers.put(trackerTarget, tracker);
                    break;
                // Not reachable with the current single-constant enum, but any constant added
                // later without its own case fails here instead of returning null.
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + trackerTarget);
            }
        }
        return trackers.get(trackerTarget);
    }
}
