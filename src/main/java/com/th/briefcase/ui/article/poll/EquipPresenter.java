/*
 * Loads the equip question for a date and turns it into rows for the view: a header, one row per
 * option, a row below the options and, for some users, a footer. loadEquip remembers the date in
 * equipDate, shows a cached copy when one exists and otherwise sends the request; handleResponse
 * passes a live result to showEquip, which caches it under a URL built from equipDate. handleError
 * falls back to the cached copy for the same date before showing an error.
 */
package com.th.briefcase.ui.article.poll;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.ui.article.contract.EquipContract;
import com.th.briefcase.ui.article.dto.equip.EquipListModal;
import com.th.briefcase.ui.article.dto.equip.EquipResponse;
import com.th.briefcase.ui.article.dto.equip.Option;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.CacheNetworkResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class EquipPresenter extends BasePresenter implements EquipContract.Presenter {
    private EquipContract.View2 view;
    /**
     * Defaults to the saved archive date until loadEquip replaces it; it keys both the cache URL
     * and the fallback in handleError.
     */
    private String equipDate = AppPreferences.getSettingViewArchiveDate();


    public EquipPresenter(EquipContract.View2 view, EquipContract.Model2 model, Context context) {
        super(view, model, context);
        this.view = view;
    }

    /**
     * Example: a response with four options gives six rows, the header, four option rows and the
     * below-option row, plus a seventh footer row when the view is not a folio and the user is
     * logged in and subscribed. Each option row repeats the response's description with its own
     * correct flag.
     */
    private void showEquip(EquipResponse response, boolean isLive) {
        view.hideLoading();
        if (response != null) {
            ArrayList<EquipListModal> equipList = new ArrayList<>();
            if (response.getOptions() != null && response.getOptions().size() > 0) {
                equipList.add(new EquipListModal(response.getQuestion(), AppConstants.PanelSection.HEADER));
                for (Option option : response.getOptions())
                    equipList.add(new EquipListModal(option.getText(), response.getDescription(), option.isCorrect(), AppConstants.PanelSection.OPTION));

                equipList.add(new EquipListModal(response.getQuestion(), response.getShareLink(), response.getPhotoCredits(), AppConstants.PanelSection.BELOW_OPTION));
                if (!view.isFolio() && BriefcaseUtils.isLoggedIn() && BriefcaseUtils.isSubscribed())
                    equipList.add(new EquipListModal(AppConstants.PanelSection.FOOTER));
                view.showTitle(response.getImageUrl());
                view.showContent();
                view.showEquipList(equipList);

                // Only live responses with a non-empty question are cached, keyed by the equip URL
                // for equipDate and stamped with the response's own equip date.
                if (isLive && !TextUtils.isEmpty(response.getQuestion())) {
                    CacheNetworkResponse.storeResponse(new CacheNetworkResponse(new Gson().toJson(response), ApiClient.BASE_URL + "equip/getEquip?date=" + equipDate, response.getEquipDate(), AppConstants.LaunchSource.QOTD.name()));

                }
                // Returning here skips the server error below; a response with no options falls
                // through to it after showContent, and a null response reaches it directly.
                return;

            }
            view.showContent();
        }
        view.showError(context.getString(R.string.msg_server_error), "", true);
    }

    @Override
    public <T> void handleResponse(BaseResponse<T> response) {
        super.handleResponse(response);
        if (response.getStatusCode() == 200) {
            // A 200 whose error message mentions expired, in any letter case, shows the expired
            // state instead of the question.
            if (response.getErrorMessage().toLowerCase().contains("expired"))
                view.showExpired();
            else {
                EquipResponse equipResponse = (EquipResponse) response.getResponse();
                showEquip(equipResponse, true);
            }
        } else {

            // Non-200 statuses show the parsing-error text.
            view.showError(context.getString(R.string.msg_parsing_error), "", true);
        }
    }

    /**
     * Stores the date first so a failed request falls back to the cache for the same date; a cache
     * hit read with flag true is shown as not live and not cached again.
     */
    @Override
    public void loadEquip(String date) {
        RequestInterface api = ApiClient.getService();
        view.showLoading();
        view.showContent();
        equipDate = date;
        if (BriefcaseUtils.getEquipResponse(date, true) != null)
            showEquip(BriefcaseUtils.getEquipResponse(date, true), false);
        else {
            BriefcaseUtils.setPlanCredentials();
            subscribe(api.getEquip(null, date));
        }
    }

    @Override
    public void handleError(Throwable error) {
        super.handleError(error);
        view.hideLoading();
        // Fall back to the cached equip when the request fails
        if (BriefcaseUtils.getEquipResponse(equipDate, false) != null) {
            showEquip(BriefcaseUtils.getEquipResponse(equipDate, false), false);
        } else {
            // Unauthorised errors only clear the error view.
            if (BriefcaseUtils.isUnauthorisedError(error))
                view.hideError();
            else {
                String desc = context.getString(R.string.problem_with_internet_desc);
                String action = context.getString(R.string.check_settings);
                // Timeouts, or a view that reports no connection, keep the internet-problem text
                // and settings action; other errors while connected become a server error with no
                // action and are reported.
                if (!(error instanceof SocketTimeoutException) && this.view.isConnected()) {
                    desc = context.getString(R.string.msg_server_error);
                    action = "";
                    BriefcaseUtils.reportError("Equip", "Somethin went wrong due to " + error.getMessage(), error);
                }

                view.showError(desc, action, true);
            }
        }
    }
}
