package com.th.briefcase.ui.home.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.HomeModule;
import com.th.briefcase.ui.article.dto.article.ArticleDetailsResponse;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.home.adapter.HomeListAdapter;
import com.th.briefcase.ui.home.contract.HomeContract;
import com.th.briefcase.ui.home.dto.HomeListModal;
import com.th.briefcase.ui.settings.adapter.ViewArchiveListAdapter;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;

/**
 * The day's briefing: a strip of archive days above the feed list. Pull to refresh reloads from
 * the server; a tap on a row opens the article pager on that page.
 */
public class HomeActivity extends BaseActivity implements HomeContract.HomeDisplayView {

    HomeContract.HomeLoadView presenter;

    @BindView(R.id.home_list)
    RecyclerView mHomeList;

    @BindView(R.id.view_archive_list)
    RecyclerView mViewArchiveList;

    private ArrayList<ArticleDetailsResponse> articles;

    private HomeListAdapter adapter;

    private boolean pollAvailable = false;

    // the archive day whose briefing the list shows
    private String shownDate;

    // set when nothing could be shown, so the load is retried once connected
    private boolean hasError = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_home);
        setUnbinder(ButterKnife.bind(this));

        ((App) getApplicationContext()).getApplicationComponent().plus(new HomeModule(this, this)).inject(this);

        showHomeToolbar();
        if (BriefcaseUtils.isLoggedIn()) {
            hideSignUpButton();
        } else {
            showSignUpButton();
        }
        getSwipeRefreshLayout().setEnabled(true);
        enableConnectivityReceiver();

        mHomeList.setLayoutManager(new LinearLayoutManager(this));
        mViewArchiveList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mViewArchiveList.setAdapter(new ViewArchiveListAdapter(this, BriefcaseUtils.getArchiveList(), true));

        // The splash asks for location once, for the Plot page.
        if (getIntent().getBooleanExtra("HOME_LOCATION_PERMISSION_DIALOG_INTENT_KEY", false) && !BriefcaseUtils.hasLocationPermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
        }

        presenter.loadHome(AppPreferences.getSettingViewArchiveDate(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.HOME_SCREEN);
        // The check icons follow today's free item, which may have changed in the pager.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // A day picked in Settings while Home was in the back stack.
            if (!TextUtils.equals(shownDate, AppPreferences.getSettingViewArchiveDate()))
                onArchiveDayChanged();
        }
    }

    /**
     * Called by the archive-day strip after it has stored the chosen day.
     */
    public void onArchiveDayChanged() {
        presenter.loadHome(AppPreferences.getSettingViewArchiveDate(), false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadHome(AppPreferences.getSettingViewArchiveDate(), true);
    }

    @Override
    public void showEmptyState() {
        hasError = true;
        HomeRetryDialog.newInstance().show(getSupportFragmentManager());
    }

    @Override
    public FragmentManager getSortOrder() {
        return getSupportFragmentManager();
    }

    @Override
    public void showCachedArticles(ArrayList<ArticleDetailsResponse> articles) {
        this.articles = articles;
    }

    @Override
    public void showHomeList(ArrayList<HomeListModal> items) {
        hasError = false;
        shownDate = AppPreferences.getSettingViewArchiveDate();
        pollAvailable = false;
        for (HomeListModal item : items) {
            if (item.getItemType() == AppConstants.FeedItemType.POLL) {
                pollAvailable = true;
            }
        }
        adapter = new HomeListAdapter(this, items, articles, this);
        mHomeList.setAdapter(adapter);
    }

    /**
     * The adapter's positions count the image row, so article k arrives as k + 1 and Folio, Plot,
     * Equip and Poll as n + 1 to n + 4; the header and image pass 0. The pager counts from 0 in
     * the order articles, Folio, Plot, Equip, Poll.
     */
    @Override
    public void showArticles(int position, String title, ArrayList<String> articleIds, String source, AppConstants.BackTarget backTarget, String category) {
        int page = position > 0 ? position - 1 : 0;
        String articleId = "";
        if (TextUtils.equals(source, AppConstants.ContentSource.ARTICLE_DETAILS.name()) && page < articleIds.size()) {
            articleId = articleIds.get(page);
        }
        // Readers who are not subscribed get the one free item of the day only.
        boolean oneAccess = !(BriefcaseUtils.isLoggedIn() && BriefcaseUtils.isSubscribed());
        GetAccessPendingIntent getAccessPendingIntent = new GetAccessPendingIntent(source, articleId,
                AppPreferences.getSettingViewArchiveDate(), oneAccess, articleIds, page, true, true, true, pollAvailable,
                false, backTarget.name(), null, title, AppConstants.EntryPoint.DIRECT, category);
        Intent intent = new Intent(this, ArticleDetailsActivity.class);
        intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
        startActivity(intent);
    }

    @Override
    public void onSnackbarHidden() {
        super.onSnackbarHidden();
        presenter.loadHome(AppPreferences.getSettingViewArchiveDate(), true);
    }

    @Override
    public void onSnackbarDismissed() {
        super.onSnackbarDismissed();
        // The offline snackbar's action is labelled Settings.
        BriefcaseUtils.openSystemSettings();
    }

    @Override
    public void markConnected() {
        super.markConnected();
        if (hasError)
            presenter.loadHome(AppPreferences.getSettingViewArchiveDate(), false);
    }
}
