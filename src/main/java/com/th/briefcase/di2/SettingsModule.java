/*
 * Holds the settings screen's activity and view, set once in the constructor, and supplies what
 * the settings factories request. That is the stored activity and view, a new
 * SettingsPlanPresenter as the PlansView on each call, and a SettingsPresenter built from a view,
 * that model and the activity.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.settings.contract.SettingsContract;
import com.th.briefcase.ui.settings.presenter.SettingsPlanPresenter;
import com.th.briefcase.ui.settings.presenter2.SettingsPresenter;
import com.th.briefcase.ui.settings.view.SettingsActivity;

public class SettingsModule {
    private final SettingsActivity activity;
    private final SettingsContract.View2 view;

    public SettingsModule(SettingsActivity activity, SettingsContract.View2 view) {
        this.activity = activity;
        this.view = view;
    }

    SettingsContract.Presenter createPresenter(SettingsContract.View2 view, SettingsContract.PlansView model, SettingsActivity activity) {
        // The activity is passed through unchanged, so nothing on this line dereferences it.
        return new SettingsPresenter(view, model, activity);
    }

    SettingsActivity getActivity() {
        return activity;
    }

    SettingsContract.View2 getView() {
        return view;
    }

    SettingsContract.PlansView provideModel() {
        return new SettingsPlanPresenter();
    }
}
