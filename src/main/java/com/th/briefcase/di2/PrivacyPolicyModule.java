/*
 * Holds the privacy policy screen's activity and view, fixed at construction, and supplies what
 * the privacy policy factories ask for. That is the stored activity and view, a new
 * PrivacyPolicyFragment as the screen model on each call, and a PrivacyPolicyPresenterImpl built
 * from a view, a model and an activity.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.privacypolicy.contract.PrivacyPolicyContract;
import com.th.briefcase.ui.privacypolicy.fragment.PrivacyPolicyFragment;
import com.th.briefcase.ui.privacypolicy.presenter.PrivacyPolicyPresenterImpl;
import com.th.briefcase.ui.privacypolicy.view.PrivacyPolicyActivity;

public class PrivacyPolicyModule {
    private final PrivacyPolicyActivity activity;
    private final PrivacyPolicyContract.PrivacyPolicyView view;

    public PrivacyPolicyModule(PrivacyPolicyActivity activity, PrivacyPolicyContract.PrivacyPolicyView view) {
        this.activity = activity;
        this.view = view;
    }

    PrivacyPolicyContract.PrivacyPolicyPresenter createPresenter(PrivacyPolicyContract.PrivacyPolicyView view, PrivacyPolicyContract.PrivacyPolicyScreen model, PrivacyPolicyActivity activity) {
        // The activity itself is passed to the presenter, not a context read from it, so nothing
        // here dereferences the activity.
        return new PrivacyPolicyPresenterImpl(view, model, activity);
    }

    PrivacyPolicyActivity getActivity() {
        return activity;
    }

    PrivacyPolicyContract.PrivacyPolicyView getView() {
        return view;
    }

    PrivacyPolicyContract.PrivacyPolicyScreen provideModel(){
        // A new instance is created on every call, so no two requests share one.
        return new PrivacyPolicyFragment();
    }
}
