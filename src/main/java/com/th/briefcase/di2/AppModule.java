/*
 * Wraps the Application passed to its constructor in a private field.
 */
package com.th.briefcase.di2;

import android.app.Application;

public class AppModule {

    private Application app;

    public AppModule(Application application) {
        app = application;
    }
}
