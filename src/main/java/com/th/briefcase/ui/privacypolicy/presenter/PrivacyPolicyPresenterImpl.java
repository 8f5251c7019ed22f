/*
 * Loads the privacy policy from the API and sends the result to the view. loadPolicy clears any
 * snackbar, shows progress, resets the session token and passes the call to subscribe from
 * BasePresenter. The superclass then delivers the outcome to handleResponse or handleError. Each
 * of those hides progress before choosing what to show.
 */
package com.th.briefcase.ui.privacypolicy.presenter;

import android.text.TextUtils;

import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.ui.privacypolicy.contract.PrivacyPolicyContract;
import com.th.briefcase.ui.privacypolicy.view.PrivacyPolicyActivity;
import com.th.briefcase.utils.BriefcaseUtils;

import java.net.SocketTimeoutException;

public class PrivacyPolicyPresenterImpl extends BasePresenter implements PrivacyPolicyContract.PrivacyPolicyPresenter {

    private PrivacyPolicyContract.PrivacyPolicyView view;

    public PrivacyPolicyPresenterImpl(PrivacyPolicyContract.PrivacyPolicyView view,
                                      PrivacyPolicyContract.PrivacyPolicyScreen screen,
                                      PrivacyPolicyActivity context) {
        super(view, screen, context);

        this.view = view;
    }

    @Override
    public void loadPolicy() {
        view.dismissSnackbar();
        view.showProgress();

        BriefcaseUtils.resetSessionToken();

        subscribe(ApiClient.getService().getPolicy());
    }

    @Override
    public <T> void handleResponse(BaseResponse<T> response) {
        super.handleResponse(response);
        view.hideProgress();

        // The payload is cast to String. A null or empty text counts as a parse failure and shows
        // an error with a try-again label instead of a blank page.
        String policy = (String) response.getResponse();
        if (!TextUtils.isEmpty(policy)) {
            view.showPolicy(policy);
        } else {
            view.showError(context.getString(R.string.msg_parsing_error),
                    context.getString(R.string.try_again));
        }
    }

    @Override
    public void handleError(Throwable error) {
        super.handleError(error);
        view.hideProgress();

        // A timeout or a lost connection shows an info message with a settings label. Any other
        // failure is shown as a server error.
        if (error instanceof SocketTimeoutException || !view.isConnected()) {
            view.showInfo(context.getString(R.string.problem_with_internet_desc),
                    context.getString(R.string.snack_bar_Settings_label));
        } else {
            view.showError(context.getString(R.string.msg_server_error),
                    context.getString(R.string.try_again));
        }
    }
}
