/*
 * Loads the terms-and-conditions HTML from the API and sends the result to the view. loadTerms
 * clears any snackbar, shows progress, resets the session token and passes the request to the
 * inherited subscribe. handleResponse and handleError each call their superclass first and then
 * hide progress. Each then either shows the terms or chooses a message to display.
 */
package com.th.briefcase.ui.terms.presenter;

import android.text.TextUtils;

import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.ui.terms.contract.TermsContract;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity;
import com.th.briefcase.utils.BriefcaseUtils;

import java.net.SocketTimeoutException;

public class TermsPresenterImpl extends BasePresenter implements TermsContract.TermsPresenter {

    /**
     * Kept under its narrower TermsView type so showTerms can be called; the superclass also
     * receives the same view.
     */
    private TermsContract.TermsView view;

    public TermsPresenterImpl(TermsContract.TermsView view, TermsContract.TermsBaseView baseView,
                              TermsConditionsActivity context) {
        super(view, baseView, context);
        this.view = view;
    }

    @Override
    public void loadTerms() {
        view.dismissSnackbar();
        view.showProgress();
        BriefcaseUtils.resetSessionToken();
        subscribe(ApiClient.getService().getTerms());
    }

    @Override
    public <T> void handleResponse(BaseResponse<T> response) {
        super.handleResponse(response);
        view.hideProgress();
        // The payload is read as the HTML string. Null or empty text shows the parsing-error
        // message with a try-again action instead of a blank page.
        String result = (String) response.getResponse();
        if (!TextUtils.isEmpty(result)) {
            view.showTerms(result);
        } else {
            view.showError(context.getString(R.string.msg_parsing_error), context.getString(R.string.try_again));
        }
    }

    @Override
    public void handleError(Throwable throwable) {
        super.handleError(throwable);
        view.hideProgress();
        // Only a failure that happens while connected and is not a timeout is reported and shown
        // as a server error. Being offline or timing out shows the internet-problem info with a
        // Settings action, which the activity treats as retryable.
        if (view.isConnected() && !(throwable instanceof SocketTimeoutException)) {
            BriefcaseUtils.reportError("Terms",
                    "Something went wrong due to : " + throwable.getMessage(), throwable);
            view.showError(context.getString(R.string.msg_server_error), context.getString(R.string.try_again));
        } else {
            view.showInfo(context.getString(R.string.problem_with_internet_desc),
                    context.getString(R.string.snack_bar_Settings_label));
        }
    }
}
