/*
 * Keeps an ICICIActivity and an ICICIView passed at construction and returns them unchanged. It
 * makes a new ICICICModel as the ICICICallback interactor on each call and builds an
 * ICICIPresenter from the parts it receives.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.icici.contract.ICICIContract;
import com.th.briefcase.ui.icici.presenter.ICICIPresenter;
import com.th.briefcase.ui.icici.model.ICICICModel;
import com.th.briefcase.ui.icici.view.ICICIActivity;

public class ICICIModule {
    private final ICICIActivity activity;
    private final ICICIContract.ICICIView view1;

    public ICICIModule(ICICIActivity activity, ICICIContract.ICICIView view1){
        this.activity = activity;
        this.view1 = view1;
    }

    /**
     * Works only from its arguments; the stored view1 and activity are used only when a caller
     * passes them back in.
     */
    ICICIContract.ICICIPresenterContract providePresenter(ICICIContract.ICICIView view, ICICIContract.ICICICallback iciciInteractor, ICICIActivity activity){
        return new ICICIPresenter(view,iciciInteractor,activity);
    }

    ICICIActivity provideActivity(){
        return activity;
    }

    ICICIContract.ICICIView provideView(){
        return view1;
    }

    /**
     * Each call constructs a separate model object, with nothing cached in the module.
     */
    ICICIContract.ICICICallback provideInteractor(){
        return new ICICICModel("");
    }

}
