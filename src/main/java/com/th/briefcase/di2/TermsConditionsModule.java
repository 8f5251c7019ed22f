/*
 * Keeps the terms activity and TermsView given by its creator and builds the rest: a new
 * TermsScreen as the TermsBaseView, and a TermsPresenterImpl made from a view, a TermsBaseView and
 * the activity. The terms factories in this package call these package-private methods.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.terms.contract.TermsContract;
import com.th.briefcase.ui.terms.model.TermsScreen;
import com.th.briefcase.ui.terms.presenter.TermsPresenterImpl;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity;

public class TermsConditionsModule {

    private final TermsContract.TermsView presenter;
    private final com.th.briefcase.ui.terms.view.TermsConditionsActivity activity;

    public TermsConditionsModule(TermsConditionsActivity activity, TermsContract.TermsView presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Builds from its parameters alone; the stored fields reach it only when a factory passes them
     * back in.
     */
    TermsContract.TermsPresenter providePresenter(TermsContract.TermsView view,
                                                                               TermsContract.TermsBaseView _view,
                                                                               TermsConditionsActivity context) {
        return new TermsPresenterImpl(view, _view, context);
    }

    TermsConditionsActivity getActivity() {
        return activity;
    }
    
    TermsContract.TermsView getPresenter() {
        return presenter;
    }

    TermsContract.TermsBaseView provideModel() {
        return new TermsScreen();
    }
}
