/*
 * Drives the plot screen through two separate request paths. loadCities builds its own
 * subscription, run on the App's scheduler and observed on the main thread, whose consumers call
 * onPlotResponse and onPlotError and from there handlePlotResponse and handlePlotError; the
 * disposable is added to the view's set. loadPlot instead uses the inherited subscribe, and
 * handleResponse and handleError treat its result as a PlotResponse. Both paths hide loading
 * before showing data or an error.
 */
package com.th.briefcase.ui.article.poll;

import android.content.Context;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.ui.article.contract.PlotContract;
import com.th.briefcase.ui.article.dto.cities.CityResponse;
import com.th.briefcase.ui.article.dto.plot.PlotResponse;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.utils.BriefcaseUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PlotPresenter extends BasePresenter implements PlotContract.Presenter {
    private PlotContract.View2 view;


    public PlotPresenter(PlotContract.View2 view, PlotContract.Model2 model, Context context) {
        super(view, model, context);
        this.view = view;
    }

    /**
     * Casts the payload to a city list without looking at the status code and hands it straight to
     * the view.
     */
    private <T> void handlePlotResponse(BaseResponse<T> response) {
        ArrayList<CityResponse> data = (ArrayList<CityResponse>) response.getResponse();
        view.hideLoading();
        view.showCities(data);

    }

    private void handlePlotError(Throwable error) {
        // Calls BasePresenter's handleError directly rather than this class's override, so
        // unauthorised errors are not special-cased here and end in showError.
        super.handleError(error);
        view.hideLoading();
        String desc = context.getString(R.string.msg_poll_plot_no_internet);
        String action = context.getString(R.string.check_settings);
        // Connected non-timeout errors become a server error with no action and are reported;
        // otherwise the plot no-internet text with a settings action is shown.
        if (view.isConnected() && !(error instanceof SocketTimeoutException)) {
            desc = context.getString(R.string.msg_server_error);
            action = "";
            BriefcaseUtils.reportError("Plot", "Something went wrong due to error : " + error.getMessage(), error);
        }

        view.showError(desc, action, true);
    }

    @Override
    public void loadCities() {
        RequestInterface api = ApiClient.getService();
        // The cities request resets the session token, whereas loadPlot sets plan credentials
        // before its request.
        BriefcaseUtils.resetSessionToken();
        view.showLoading();
        view.getDisposables().add(api.getCities()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                .subscribe(new PlotSuccessConsumer(this), new PlotErrorConsumer(this)));
    }


    @Override
    public <T> void handleResponse(BaseResponse<T> response) {
        super.handleResponse(response);
        view.hideLoading();
        if (response.getStatusCode() == 200) {
            // Expired and a non-null plot both return early; a null plot is only logged and a
            // non-200 status is reported, and both then fall through to the parsing error below.
            if (response.getErrorMessage().toLowerCase().contains("expired")) {
                view.showExpired();
                return;
            } else {
                PlotResponse plot = (PlotResponse) response.getResponse();
                if (plot != null) {
                    view.showContent();
                    view.showPlot(plot);
                    return;
                } else
                    BriefcaseUtils.logMessage("Plot", "Somethin went wrong due to plot response is null");
            }
        } else {
            BriefcaseUtils.reportError("Plot", "Somethin went wrong due to plot response is not 200", response);
        }
        view.showError(context.getString(R.string.msg_parsing_error), "", true);
    }

    @Override
    public void loadPlot(String city, String country, String cords, String date) {
        RequestInterface api = ApiClient.getService();
        view.showLoading();
        view.showContent();
        BriefcaseUtils.setPlanCredentials();
        subscribe(api.getPlot(city, country, cords, date));
    }

    @Override
    public void handleError(Throwable error) {
        super.handleError(error);
        view.hideLoading();
        // Unauthorised errors only clear the error view; the cities path in handlePlotError has no
        // such check.
        if (BriefcaseUtils.isUnauthorisedError(error))
            view.hideError();
        else {
            String desc = context.getString(R.string.msg_poll_plot_no_internet);
            String action = context.getString(R.string.check_settings);
            if (!(error instanceof SocketTimeoutException) && view.isConnected()) {
                desc = context.getString(R.string.msg_server_error);
                action = "";
                BriefcaseUtils.reportError("Plot", "Something went wrong due to error : " + error.getMessage(), error);
            }

            view.showError(desc, action, true);
        }
    }

    /**
     * Package-level hooks for PlotSuccessConsumer and PlotErrorConsumer, which cannot reach the
     * private handlers themselves.
     */
    final void onPlotResponse(BaseResponse response) {
        PlotPresenter.this.handlePlotResponse(response);
    }

    final void onPlotError(Throwable error) {
        PlotPresenter.this.handlePlotError(error);
    }
}
