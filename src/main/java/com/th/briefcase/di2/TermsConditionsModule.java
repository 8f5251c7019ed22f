package com.th.briefcase.di2;

import com.th.briefcase.ui.terms.contract.TermsConditionsContract;
import com.th.briefcase.ui.terms.model.TermsConditionsModel;
import com.th.briefcase.ui.terms.presenter.TermsConditionsPresenter;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity;

/**
 * Keeps the terms activity and view passed in, and builds the terms presenter and its model.
 */
public class TermsConditionsModule {

    private final TermsConditionsContract.View presenter;
    private final com.th.briefcase.ui.terms.view.TermsConditionsActivity activity;

    public TermsConditionsModule(TermsConditionsActivity activity, TermsConditionsContract.View presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Constructs a new TermsConditionsPresenter on each call from the given view, model and
     * activity.
     */
    TermsConditionsContract.Presenter providePresenter(TermsConditionsContract.View view,
                                                                               TermsConditionsContract.Model _view,
                                                                               TermsConditionsActivity context) {
        return new TermsConditionsPresenter(view, _view, context);
    }

    TermsConditionsActivity getActivity() {
        return activity;
    }
    
    TermsConditionsContract.View getPresenter() {
        return presenter;
    }

    /**
     * Returns a new TermsConditionsModel on every call.
     */
    TermsConditionsContract.Model provideModel() {
        return new TermsConditionsModel();
    }
}
