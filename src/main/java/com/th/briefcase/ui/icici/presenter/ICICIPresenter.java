/*
 * Presenter that turns a chosen plan into a payment request and passes the returned payment URL to
 * the view. makePayment checks the network and the login, shows progress, sets default credentials
 * and subscribes to the API call. handleResponse and handleError both hide progress, then either
 * load the URL or show an error with a retry label.
 */
package com.th.briefcase.ui.icici.presenter;

import android.content.Context;

import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.ui.icici.contract.ICICIContract;
import com.th.briefcase.ui.icici.model.ICICICModel;
import com.th.briefcase.ui.icici.model.ICICIPayload;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.ConnectivityReceiver;

/**
 *Presenter meant for ICICI
 */

public class ICICIPresenter extends BasePresenter implements ICICIContract.ICICIPresenterContract {

    private ICICIContract.ICICIView iciciView;


    /**
     * The view is kept separately, typed as ICICIView, so the presenter can call loadPaymentUrl,
     * which the base view type does not offer.
     */
    public ICICIPresenter(ICICIContract.ICICIView view, ICICIContract.ICICICallback callback, Context context) {
        super(view, callback, context);
        this.iciciView = view;
    }


    @Override
    public <T> void handleResponse(BaseResponse<T> baseResponse) {
        iciciView.hideProgress();
        // A null response only hides progress; otherwise the body must be an ICICICModel, or the
        // cast fails.
        if(baseResponse != null) {
            ICICICModel model = (ICICICModel) baseResponse.getResponse();
            iciciView.loadPaymentUrl(model.getUrl());
        }

    }

    @Override
    public void makePayment(UserPlan plan) {
        if (ConnectivityReceiver.isNetworkAvailable()) {
            // When the network is available but the user is not logged in, nothing happens: no
            // progress and no error are shown.
            if (BriefcaseUtils.isLoggedIn()) {
                iciciView.showProgress();
                RequestInterface ri = ApiClient.getService();
                BriefcaseUtils.setDefaultCredentials();
                // The amount sent is always the literal "0.01"; only the plan id comes from the
                // plan.
                subscribe(ri.makeICICIPayment(new ICICIPayload("0.01", plan.getPlanId())));
            }
        } else {
            iciciView.showError(context.getString(R.string.problem_with_internet_desc),
                    context.getString(R.string.try_again));
        }
    }

    @Override
    public void handleError(Throwable error) {
        // Progress is hidden before the error is shown, so the spinner does not stay over the
        // error message.
        super.handleError(error);
        iciciView.hideProgress();
        iciciView.showError(error.getMessage(), context.getString(R.string.try_again));
    }
}
