package com.th.briefcase.ui.article;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.io.input.SignUpInput;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.home.dto.HomeResponse;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okio.ByteString;

/**
 * What the article tests share: the launch request Home and Splash build, a subscriber signed in
 * on the backend stand-in, and waiting for network answers on the main looper.
 */
final class ArticleTestSupport {

    private ArticleTestSupport() {
    }

    static String today() {
        return AppPreferences.getSettingViewArchiveDate();
    }

    /** The day's article ids, as the home feed lists them. */
    static ArrayList<String> articleIds() {
        BriefcaseUtils.setPlanCredentials();
        HomeResponse home = ApiClient.getService().getHomeData(null, today()).blockingGet().getResponse();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < home.getArticles().size(); i++) {
            ids.add(home.getArticles().get(i).getArticleId());
        }
        return ids;
    }

    /** The request HomeActivity.showArticles sends for the page at index page. */
    static Intent fromHome(Context context, AppConstants.ContentSource source, int page, ArrayList<String> ids) {
        String articleId = source == AppConstants.ContentSource.ARTICLE_DETAILS ? ids.get(page) : "";
        boolean oneAccess = !(BriefcaseUtils.isLoggedIn() && BriefcaseUtils.isSubscribed());
        GetAccessPendingIntent request = new GetAccessPendingIntent(source.name(), articleId, today(), oneAccess,
                ids, page, true, true, true, true, false, AppConstants.BackTarget.ARTICLE_DETAILS.name(), null,
                "title", AppConstants.EntryPoint.DIRECT, "");
        return new Intent(context, ArticleDetailsActivity.class).putExtra("GET_ACCESS_PENDING_INTENT_KEY", request);
    }

    /** A reader signed up on the backend with a paid plan, stored as the app's current user. */
    static String subscribe() {
        TestBackend.start();
        String email = "subscriber" + System.nanoTime() + "@example.com";
        String token = ByteString.encodeUtf8(email + ":uid-1").base64();
        BriefcaseUtils.saveCredentials(token, "dGnfnLbaGGK6EhWrIMWdAGDjDUGhRNx=");
        ApiClient.getService().signUp(new SignUpInput("Asha", "EMAIL", "device-1", "Android", "9876543210", "110001", "India")).blockingGet();
        BackendServer.grantPlan(email, "2");
        BriefcaseUtils.saveCredentials(null, token);
        User user = ApiClient.getService().getUser(true).blockingGet().getResponse();
        user.setAccessToken("uid-1");
        BriefcaseUtils.saveUserSession(user);
        assertTrue(BriefcaseUtils.isSubscribed());
        return email;
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    static <T extends View> T find(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** The shown page of the pager. */
    static Fragment currentPage(ArticleDetailsActivity activity) {
        android.support.v4.view.ViewPager pager = activity.findViewById(com.th.briefcase.R.id.viewpager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null
                    && ((ViewGroup) fragment.getView().getParent()) == pager) {
                return fragment;
            }
        }
        return null;
    }
}
