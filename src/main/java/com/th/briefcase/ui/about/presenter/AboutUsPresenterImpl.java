/*
 * Fetches the About Us content and drives the view through its progress, content and error states.
 * loadAboutUs prepares the view and hands the service call to the base presenter's subscribe.
 * Results arrive in the handleResponse and handleError overrides. Each override calls the base
 * version first, then hides progress before choosing what to show.
 */
package com.th.briefcase.ui.about.presenter;

import android.text.TextUtils;

import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.ui.about.contract.AboutUsContract;
import com.th.briefcase.ui.about.view.AboutUsActivity;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.utils.BriefcaseUtils;

import java.net.SocketTimeoutException;

public class AboutUsPresenterImpl extends BasePresenter implements AboutUsContract.AboutUsPresenter {

    /**
     * Same view that is passed to the base constructor, kept with its About Us type so that
     * showAboutUs can be called on it.
     */
    private AboutUsContract.AboutUsView view2;

    public AboutUsPresenterImpl(AboutUsContract.AboutUsView view, AboutUsContract.AboutUsComponentView userStore, AboutUsActivity activity){
        super(view, userStore, activity);
        view2 = view;
    }

    @Override
    public void loadAboutUs() {
        // Clears any earlier snackbar, so a retry does not leave a stale message on screen while
        // the new request runs.
        view2.dismissSnackbar();
        view2.showProgress();
        BriefcaseUtils.resetSessionToken();

        subscribe(ApiClient.getService().getAboutUs());
    }

    @Override
    public <T> void handleResponse(BaseResponse<T> response) {
        super.handleResponse(response);
        view2.hideProgress();
        // The payload is cast to String, so a response holding any other type throws
        // ClassCastException here. Null or empty text takes the error branch instead of loading a
        // blank page.
        String aboutUs = (String) response.getResponse();
        if (!TextUtils.isEmpty(aboutUs))
            view2.showAboutUs(aboutUs);
        else {
            view2.showError(context.getString(R.string.msg_parsing_error),context.getString(R.string.try_again));
            BriefcaseUtils.logMessage("AboutUs","Data not available");
        }
    }

    @Override
    public void handleError(Throwable e) {
        super.handleError(e);
        view2.hideProgress();
        // A timeout or a missing connection is reported through showInfo with a settings action.
        // Any other failure is logged with its message and reported through showError as a server
        // error.
        if((e instanceof SocketTimeoutException) || !view2.isConnected()){
            view2.showInfo(context.getString(R.string.problem_with_internet_desc), context.getString(R.string.snack_bar_Settings_label));
        }
        else {
            BriefcaseUtils.logMessage("Something went wrong_AboutUs", "Something went wrong due to " + e.getMessage());
            view2.showError(context.getString(R.string.msg_server_error), context.getString(R.string.try_again));
        }
    }
}
