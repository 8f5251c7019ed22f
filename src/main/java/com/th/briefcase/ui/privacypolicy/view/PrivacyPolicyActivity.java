/*
 * Shows the privacy policy in a WebView and reacts to the presenter's results. onCreate inflates
 * the layout, binds views, injects the presenter through the application component and starts the
 * first load. onResume loads again each time the screen returns. hasError is true only after
 * showInfo, which is the presenter's path for connectivity problems, so markConnected reloads only
 * after such a failure. Snackbar callbacks either reload the policy or open system settings.
 */
package com.th.briefcase.ui.privacypolicy.view;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.PrivacyPolicyModule;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.privacypolicy.contract.PrivacyPolicyContract;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.BriefcaseUtils;

import javax.inject.Inject;

public class PrivacyPolicyActivity extends BaseActivity implements PrivacyPolicyContract.PrivacyPolicyView {

    @BindView(R.id.policy_web_view)
    WebView mPolicyWebView;

    @Inject
    PrivacyPolicyContract.PrivacyPolicyPresenter presenter;

    private boolean hasError = false;


    @Override
    public void showPolicy(String content) {
        hasError = false;

        // The content is prefixed with inline CSS. The CSS loads a bundled font, pads the body by
        // 20px, colours links and limits images and iframes to full width, with height following
        // automatically.
        mPolicyWebView.loadDataWithBaseURL(null, "<style type=\"text/css\">" +
                        "@font-face {" +
                        "font-family: MyFont;" +
                        "src: url(\"file:///android_asset/fonts/PTSerifRs_Regular.otf\")" +
                        "}" +
                        "body {" +
                        "font-family: MyFont;" +
                        "font-size: 15px; margin: 0px; padding: 20px;" +
                        "}" +
                        "</style>"
                        + " <style>a{color:#ba1818; text-decoration: none;}</style>"
                        + " <style>img{display: inline;height: auto;max-width: 100%;}</style>"
                        + " <style>iFrame{display: inline; height: auto; max-width: 100%;}</style>" +
                        content
                , "text/html; charset=utf-8", "UTF-8", null);
    }

    @Override
    public void showError(String title, String content) {
        super.showError(title, content);
        hasError = false;
    }

    @Override
    public void showInfo(String title, String content) {
        super.showInfo(title, content);
        hasError = true;
    }

    @Override
    public void onSnackbarHidden() {
        super.onSnackbarHidden();
        // Hiding the snackbar starts a fresh load, which acts as the retry for a failed request.
        presenter.loadPolicy();
    }

    @Override
    public void onSnackbarDismissed() {
        super.onSnackbarDismissed();
        BriefcaseUtils.openSystemSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_privacy_policy);

        setTitleText(getString(R.string.privacy_policy_title));

        // Views must be bound and the presenter injected before loadPolicy runs below, because the
        // WebView and presenter fields are unset until then.
        setUnbinder(ButterKnife.bind(this));
        ((App) getApplicationContext()).getApplicationComponent()
                .plus(new PrivacyPolicyModule(this, this))
                .inject(this);

        mPolicyWebView.setScrollbarFadingEnabled(true);
        mPolicyWebView.setVerticalScrollBarEnabled(false);

        presenter.loadPolicy();
        enableConnectivityReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here refreshes the policy whenever the activity comes back to the foreground,
        // and then records a screen view.
        presenter.loadPolicy();
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.PRIVACY_POLICY_SCREEN);
    }

    @Override
    public void markConnected() {
        super.markConnected();
        // Retry only when the last failure was a connectivity problem
        if(hasError){
            presenter.loadPolicy();
        }
    }

}
