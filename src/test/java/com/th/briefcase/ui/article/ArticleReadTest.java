/*
 * Checks what an opened article or folio page shows against the same data fetched directly from
 * the backend through ApiClient. fetch sets plan credentials from the stored user and reads one
 * article; open builds ArticleDetailsActivity from ArticleTestSupport.fromHome and waits until the
 * current page's header text is filled, which shows the backend answer has been bound. Further
 * tests cover a plan expired on the backend, a stored user the backend rejects, related-story taps
 * with and without a subscription, the share chooser and the video button. Each expected value
 * comes from its own backend call, so the assertions hold whatever the backend's content is.
 */
package com.th.briefcase.ui.article;

import static com.th.briefcase.io.TestBackend.articleIds;
import static com.th.briefcase.io.TestBackend.signIn;
import static com.th.briefcase.io.TestBackend.waitFor;
import static com.th.briefcase.ui.article.ArticleTestSupport.currentPage;
import static com.th.briefcase.ui.article.ArticleTestSupport.find;
import static com.th.briefcase.ui.article.ArticleTestSupport.fromHome;
import static com.th.briefcase.ui.article.ArticleTestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.trackerdb.ArticleTracking;
import com.th.briefcase.ui.article.dto.article.ArticleDetailsResponse;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.getaccess.view.GetAccessActivity;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.youtubeplayer.YouTubePlayerActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;

import backend.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reading an article or the folio, the expired and signed-out answers, related stories, share and
 * the video button.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleReadTest {

    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static ArticleDetailsResponse fetch(String id) {
        // Needed before each direct call so the request carries the stored user's plan
        // credentials; the activity's own requests are made separately.
        BriefcaseUtils.setPlanCredentials();
        return ApiClient.getService().getArticleDetails(null, id).blockingGet().getResponse();
    }

    private Fragment open(AppConstants.ContentSource source, int page, ArrayList<String> ids) throws Exception {
        final ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class,
                fromHome(app, source, page, ids)).setup().get();
        // The header text is filled only once the article answer is bound, so an empty header
        // means the page is still loading.
        waitFor(() -> currentPage(activity) != null
                && ((TextView) find(currentPage(activity), R.id.header_description)).getText().length() > 0);
        return currentPage(activity);
    }

    @Test
    public void articleShowsItsHeaderBodyAndRelatedStoriesAtTheSettingsTextSizeAndIsMarkedRead() throws Exception {
        ArrayList<String> ids = articleIds(today());
        // Builds an unread ArticleTracking for every article of the day, so the single read row
        // counted at the end must be the opened page.
        for (String id : ids) {
            new ArticleTracking(id, today(), false);
        }
        // With LARGE chosen, the page HTML is expected to hold a 24px font size, as asserted
        // below.
        AppPreferences.setArticleContentSize(AppConstants.FontSize.LARGE);
        ArticleDetailsResponse article = fetch(ids.get(0));

        Fragment page = open(AppConstants.ContentSource.ARTICLE_DETAILS, 0, ids);

        assertEquals(article.getTitle(), ((TextView) find(page, R.id.header_description)).getText().toString());
        assertEquals(article.getTag(), ((TextView) find(page, R.id.article_header_label)).getText().toString());
        assertEquals(app.getString(R.string.photo) + " " + article.getPhotoCredits(),
                ((TextView) find(page, R.id.author_credit)).getText().toString());
        // The article body reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // recorded data is the full page HTML.
        String html = shadowOf((WebView) find(page, R.id.mWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("font-size: 24px"));
        assertTrue(html.contains(article.getContent()));
        assertEquals(article.getRelatedArticles().size(),
                ((ViewGroup) find(page, R.id.related_story_item_layout)).getChildCount());
        // Exactly one of today's rows is read: the article opened at index 0.
        assertEquals(1, new Select().from(ArticleTracking.class).where("date=?", today()).where("read= ? ", true).execute().size());
    }

    @Test
    public void folioOpensWithTheFolioHeader() throws Exception {
        BriefcaseUtils.setPlanCredentials();
        // The folio is read directly for its title and content before the screen is opened.
        ArticleDetailsResponse folio = ApiClient.getService().getFolioData(null, today()).blockingGet().getResponse();
        ArrayList<String> ids = articleIds(today());

        // Start index ids.size() is the page just after the last article, where the folio sits.
        Fragment page = open(AppConstants.ContentSource.FOLIO, ids.size(), ids);

        assertEquals(View.VISIBLE, find(page, R.id.folio_header_layout).getVisibility());
        assertEquals(folio.getTitle(), ((TextView) find(page, R.id.header_description)).getText().toString());
        assertTrue(shadowOf((WebView) find(page, R.id.mWebView)).getLastLoadDataWithBaseURL().data.contains(folio.getContent()));
    }

    @Test
    public void expiredPlanLeadsToGetAccess() throws Exception {
        String email = signIn("subscriber", true).getEmail();
        // Expires the plan on the backend only; the locally stored session from signIn still has
        // the plan.
        BackendServer.expirePlan(email);
        ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class,
                fromHome(app, AppConstants.ContentSource.ARTICLE_DETAILS, 0, articleIds(today()))).setup().get();

        // The screen finishes once the article answer reports the expired plan, and only then is
        // the started intent read.
        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GetAccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SUBSCRIPTION_SHOULD_RELOAD_USER_INTENT_KEY", false));
    }

    @Test
    public void signedOutSessionShowsTheDialogWhichSignsOutAndOpensLogin() throws Exception {
        ArrayList<String> ids = articleIds(today());
        // A stored user the backend does not know (the daily user refresh not yet due): the
        // article request answers 401.
        User user = new Gson().fromJson("{\"name\":\"Asha\",\"email\":\"gone@example.com\",\"plan_status\":\"active\"}", User.class);
        user.setAccessToken("uid-gone");
        BriefcaseUtils.saveUserSession(user);
        // Records the user call as just made, so this stored user stays in place until the article
        // request is answered.
        AppPreferences.updateUserCallTime();
        ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class,
                fromHome(app, AppConstants.ContentSource.ARTICLE_DETAILS, 0, ids)).setup().get();

        // The dialog appears only after the 401 comes back, so the test waits for its tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SessionExpiredDialog") != null);
        // Idles once more so the sign-out that comes with the dialog has run before the stored
        // user is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(User.getCurrentUser());
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("SessionExpiredDialog");
        // The OK button must open login and finish the article screen.
        dialog.getView().findViewById(R.id.ok_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void relatedStoryOpensForSubscribersOnly() throws Exception {
        ArrayList<String> ids = articleIds(today());
        // The first related story of article 0; a subscriber's tap must carry this id to the new
        // screen.
        String relatedId = fetch(ids.get(0)).getRelatedArticles().get(0).getArticleId();

        Fragment page = open(AppConstants.ContentSource.ARTICLE_DETAILS, 0, ids);
        ((ViewGroup) find(page, R.id.related_story_item_layout)).getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GetAccessActivity.class.getName(), next.getComponent().getClassName());

        signIn("subscriber", true);
        // A new activity is opened so the page is bound again for the now signed-in subscriber.
        page = open(AppConstants.ContentSource.ARTICLE_DETAILS, 0, ids);
        ((ViewGroup) find(page, R.id.related_story_item_layout)).getChildAt(0).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The opened screen gets its target through this parcelable, marked as a related-stories
        // open.
        GetAccessPendingIntent request = next.getParcelableExtra("GET_ACCESS_PENDING_INTENT_KEY");
        assertEquals(AppConstants.ContentSource.RELATED_STORIES.name(), request.getScreenType());
        assertEquals(relatedId, request.getArticleId());
    }

    @Test
    public void shareSendsTheArticleLinkToTheShareSheet() throws Exception {
        ArrayList<String> ids = articleIds(today());
        // The link is checked with contains, so the share text may hold more around it.
        String link = fetch(ids.get(0)).getLink();

        Fragment page = open(AppConstants.ContentSource.ARTICLE_DETAILS, 0, ids);
        find(page, R.id.share_icon).performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is checked inside the SEND intent that the chooser wraps.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    }

    @Test
    public void mediaButtonPlaysTheArticleVideo() throws Exception {
        ArrayList<String> ids = articleIds(today());
        int withVideo = -1;
        // Stops at the first article whose video is a YouTube watch URL; the loop ends once
        // withVideo is set.
        for (int i = 0; i < ids.size() && withVideo < 0; i++) {
            if (fetch(ids.get(i)).getVideo().startsWith("https://www.youtube.com/watch?v=")) {
                withVideo = i;
            }
        }
        // The chosen article is read again for its exact video URL, the expected source of the
        // player's extra.
        String video = fetch(ids.get(withVideo)).getVideo();

        Fragment page = open(AppConstants.ContentSource.ARTICLE_DETAILS, withVideo, ids);
        View media = find(page, R.id.base_article_fragment_media_button);
        // The media button is visible for an article with a video, and the click below must start
        // the player.
        assertEquals(View.VISIBLE, media.getVisibility());
        media.performClick();

        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives only the part after the watch prefix; for a URL ending in v=abc it
        // gets abc.
        assertEquals(video.replace("https://www.youtube.com/watch?v=", ""),
                player.getStringExtra("ARTICLE_DETAILS_SCREEN_TYPE_INTENT_KEY"));
        // Built with that intent, the player must stay open, so the id it received is accepted.
        assertFalse(Robolectric.buildActivity(YouTubePlayerActivity.class, player).setup().get().isFinishing());
    }
}
