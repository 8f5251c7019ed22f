/*
 * Application subclass that sets up process-wide services once when the app starts. onCreate
 * publishes this instance and the application context through static getters, then initializes
 * preferences, the database, Firebase, push messaging and crash reporting, builds the
 * dependency-injection component and picks the IO scheduler. Other code reads these through the
 * getters, which return null until onCreate has reached the matching step. The Google API client
 * and the network listener are supplied from outside and only held here.
 */
package com.th.briefcase;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.activeandroid.ActiveAndroid;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.moe.pushlibrary.MoEHelper;
import com.sjl.foreground.Foreground;
import com.th.briefcase.di.ApplicationComponent;
import com.th.briefcase.di.BriefcaseComponent;
import com.th.briefcase.di2.AppModule;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.AppUsesDayCount;
import com.th.briefcase.utils.ConnectivityReceiver;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class App extends Application {

    private static App instance;
    private GoogleApiClient googleApiClient;
    private static Context appContext;

    private ApplicationComponent applicationComponent;
    private Scheduler scheduler;
    private FirebaseAnalytics firebaseAnalytics;

    public static App getInstance() {
        synchronized (App.class) {
            return instance;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    private void initCrashlytics() {
        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false)
                .build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    /**
     * Stores the listener in a static field of ConnectivityReceiver, so only one listener is kept
     * at a time, and a later call replaces the earlier one.
     */
    public void setConnectivityListener(ConnectivityReceiver.NetworkListener listener) {
        ConnectivityReceiver.listener = listener;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes kept in secondary dex files can
        // load when startup code needs them.
        MultiDex.install(this);
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so code reached from the initialization calls below can
        // already use getInstance.
        instance = this;

        MoEHelper.getInstance(getApplicationContext())
                .autoIntegrate(this);

        appContext = getApplicationContext();

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        AppPreferences.initialize(this);
        ActiveAndroid.initialize(this);

        FirebaseApp.initializeApp(this);

        // Built with an AppModule wrapping this application; until this line
        // getApplicationComponent returns null.
        applicationComponent = BriefcaseComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // Shared RxJava pool for blocking work such as disk and network calls.
        scheduler = Schedulers.io();

        // Third-party library set up with its service key
        d.a.a_2.a(new com.a.a.b.a.a_2("YOUR_API_KEY"));

        initCrashlytics();

        Foreground.init(this);

        AppUsesDayCount.updateRetention();

    }
}
