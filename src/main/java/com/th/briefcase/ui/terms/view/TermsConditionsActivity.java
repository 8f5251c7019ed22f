/*
 * Shows the terms and conditions in a WebView and decides when to reload them. onCreate binds
 * views and injects the presenter before asking it to load, and onResume asks again. The presenter
 * answers through showTerms, showError or showInfo. The hasError flag is set only by showInfo and
 * lets a regained connection trigger another load. Snackbar callbacks either retry the load or
 * open system settings.
 */
package com.th.briefcase.ui.terms.view;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.TermsConditionsModule;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.terms.contract.TermsContract;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.BriefcaseUtils;

import javax.inject.Inject;

public class TermsConditionsActivity extends BaseActivity implements TermsContract.TermsView {

    @Inject
    TermsContract.TermsPresenter presenter;

    @BindView(R.id.terms_web_view)
    WebView mTermsWebView;

    /**
     * True only after the internet-problem info was shown; showTerms and showError both clear it.
     */
    private boolean hasError = false;

    @Override
    public void showTerms(String htmlTerms) {
        hasError = false;
        // Styles are put in front of the server HTML. They set a serif font from the app assets,
        // 15px text with 20px padding, coloured links without underline, and images and iframes
        // capped at the page width.
        String pish = "<style type=\"text/css\">@font-face {font-family: MyFont;src: " +
                "url(\"file:///android_asset/fonts/" + "PTSerifRs_Regular.otf" + "\")}" +
                "body {font-family: MyFont;font-size: 15px; margin: 0px; padding: 20px;}</style> <style>a{color:#ba1818; text-decoration: none;}" +
                "</style> <style>img{display: inline;height: auto;max-width: 100%;}</style> <style>iFrame{display: inline; height: auto; " +
                "max-width: 100%;}</style>";
        mTermsWebView.loadDataWithBaseURL(null, pish + htmlTerms, "text/html; charset=utf-8", "UTF-8", null);
    }

    @Override
    public void showError(String title, String message) {
        super.showError(title, message);
        hasError = false;
    }

    @Override
    public void showInfo(String title, String message) {
        super.showInfo(title, message);
        hasError = true;
    }

    @Override
    public void onSnackbarHidden() {
        super.onSnackbarHidden();
        // Hiding the snackbar retries loading the terms.
        presenter.loadTerms();
    }

    @Override
    public void onSnackbarDismissed() {
        super.onSnackbarDismissed();
        // Dismissing the snackbar opens system settings instead of retrying.
        BriefcaseUtils.openSystemSettings();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        inflateContent(R.layout.activity_terms_conditions);
        setTitleRes(R.string.terms_and_conditions_title);
        // Views must be bound and the presenter injected before the WebView setup and the first
        // loadTerms below; otherwise both fields are still null.
        setUnbinder(ButterKnife.bind(this));
        ((App) getApplicationContext()).getApplicationComponent()
                .plus(new TermsConditionsModule(this, this))
                .inject(this);
        mTermsWebView.setScrollbarFadingEnabled(true);
        mTermsWebView.setVerticalScrollBarEnabled(false);
        // Android runs onResume after onCreate, so a fresh start requests the terms from both
        // methods.
        presenter.loadTerms();
        enableConnectivityReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadTerms();
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.TERMS_SCREEN);
    }

    @Override
    public void markConnected() {
        super.markConnected();
        // Reloads only when the last message was the connectivity info. Regaining the network
        // after a successful load or after a server error does nothing extra.
        if (hasError){
            presenter.loadTerms();
        }
    }
}
