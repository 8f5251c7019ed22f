// Stand-in for the Foreground library (com.sjl.foreground): it counts started and stopped activities
// and tells its listeners when the app comes to the foreground or goes to the background.
package com.sjl.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Foreground implements Application.ActivityLifecycleCallbacks {

    // Listener: l_() when the app comes to the foreground, q_() when it goes to the background.
    public interface c_2 {

        void l_();

        void q_();
    }

    // Binding of one listener; a() unbinds it.
    public interface a_3 {

        void a();
    }

    private static Foreground instance;

    private final List<c_2> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;
    private boolean foreground;

    // Starts tracking the application's activities.
    public static Foreground a(Application application) {
        if (instance != null) {
            application.unregisterActivityLifecycleCallbacks(instance);
        }
        instance = new Foreground();
        application.registerActivityLifecycleCallbacks(instance);
        return instance;
    }

    public static Foreground b(Application application) {
        if (instance == null) {
            a(application);
        }
        return instance;
    }

    public a_3 a(final c_2 listener) {
        listeners.add(listener);
        return new a_3() {
            @Override
            public void a() {
                listeners.remove(listener);
            }
        };
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (!foreground) {
            foreground = true;
            for (c_2 listener : listeners) {
                listener.l_();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
        // An activity recreated for a configuration change starts again at once: the app stays in front.
        if (startedActivities == 0 && foreground && !activity.isChangingConfigurations()) {
            foreground = false;
            for (c_2 listener : listeners) {
                listener.q_();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
