/*
 * Shows the About Us text in a WebView and acts as the view for its presenter, which is injected
 * through the application component. Loading starts in onCreate and runs again on every onResume.
 * The hasError flag records whether the last failure was reported as a connectivity problem:
 * showInfo sets it, while showAboutUs and showError clear it. markConnected reloads only while the
 * flag is set.
 */
package com.th.briefcase.ui.about.view;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.AboutUsModule;
import com.th.briefcase.ui.about.contract.AboutUsContract;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.BriefcaseUtils;

public class AboutUsActivity extends BaseActivity implements AboutUsContract.AboutUsView {

    AboutUsContract.AboutUsPresenter presenter;

    @BindView(R.id.about_us_web_view)
    WebView mAboutUsWebView;

    // set when loading failed for lack of connectivity, so it is retried once connected
    private boolean hasError = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_about_us);
        setTitleText(getString(R.string.about_us_title));
        // Binding fills mAboutUsWebView, which the lines below configure, so it has to happen
        // before them.
        setUnbinder(ButterKnife.bind(this));

        ((App)getApplicationContext()).getApplicationComponent().plus(new AboutUsModule(this, this)).inject(this);

        mAboutUsWebView.setScrollbarFadingEnabled(true);
        mAboutUsWebView.setVerticalScrollBarEnabled(false);
        enableConnectivityReceiver();
        presenter.loadAboutUs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, so the content is fetched again
        // and the screen view is tracked on every visit.
        presenter.loadAboutUs();
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.ABOUT_US_SCREEN);
    }

    @Override
    public void showAboutUs(String data) {
        hasError = false;
        // Prepends inline CSS to the server's HTML fragment: a bundled asset font, link styling,
        // and images and iframes capped at the view width. The content is loaded with a null base
        // URL.
        mAboutUsWebView.loadDataWithBaseURL(null,"<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/fonts/PTSerifRs_Regular.otf\")" + "}" +
                "body {" +
                "font-family: MyFont;" +
                "font-size: 15px; " +
                "margin: 0px; " +
                "padding: 20px;}" +
                "</style> " +
                "<style>a{color:#ba1818; text-decoration: none;}</style> " +
                "<style>img{display: inline;height: auto;max-width: 100%;}</style> " +
                "<style>iFrame{display: inline; height: auto; max-width: 100%;}</style>" + data,
                "text/html; charset=utf-8", "UTF-8",null);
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
        // Retries the load whenever the base class reports the snackbar hidden.
        presenter.loadAboutUs();
    }

    @Override
    public void onSnackbarDismissed() {
        super.onSnackbarDismissed();
        // Opens the system settings when the base class reports the snackbar dismissed.
        BriefcaseUtils.openSystemSettings();
    }

    @Override
    public void markConnected() {
        super.markConnected();
        // Reloads only if the last failure went through showInfo, so regaining a connection after
        // a success or a server error does nothing.
        if(hasError)
            presenter.loadAboutUs();
    }
}
