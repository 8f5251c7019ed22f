/*
 * Opens ArticleDetailsActivity with an intent from ArticleTestSupport.fromHome, built from the
 * day's article ids and a start index, then checks the pager's page count, page kinds and
 * navigation. Without a signed-in subscriber the first item opened is recorded in OneContentAccess
 * as the day's item and the pager holds only that page; opening another item starts
 * GetAccessActivity and finishes. A subscriber's pager holds every article plus four more pages,
 * and the arrows step one page. waitFor, idle and idleFor drive the main looper so backend answers
 * land before the assertions.
 */
package com.th.briefcase.ui.article;

import static com.th.briefcase.io.TestBackend.articleIds;
import static com.th.briefcase.io.TestBackend.signIn;
import static com.th.briefcase.io.TestBackend.waitFor;
import static com.th.briefcase.ui.article.ArticleTestSupport.currentPage;
import static com.th.briefcase.ui.article.ArticleTestSupport.fromHome;
import static com.th.briefcase.ui.article.ArticleTestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.article.view.ArticleDetailsFragment;
import com.th.briefcase.ui.article.view.EquipDetailsFragment;
import com.th.briefcase.ui.article.view.PlotDetailsFragment;
import com.th.briefcase.ui.article.view.PollDetailsFragment;
import com.th.briefcase.ui.getaccess.view.GetAccessActivity;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.OneContentAccess;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The pager with its access gate: one free item a day for readers without a subscription, every
 * page in order for subscribers, arrows, and back from a direct open.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePagerTest {

    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void readerWithoutSubscriptionGetsTheDaysOneFreeItemOnly() throws Exception {
        // The ids come from the backend's home feed for today, so indices below refer to that list
        // order.
        ArrayList<String> ids = articleIds(today());
        final ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class,
                fromHome(app, AppConstants.ContentSource.ARTICLE_DETAILS, 1, ids)).setup().get();
        final ViewPager pager = activity.findViewById(R.id.viewpager);
        // The first open of the day is free; the page is recorded as the day's item once read.
        waitFor(() -> OneContentAccess.findByDate(today()) != null);
        // The start index was 1, so the recorded item is the opened page, not the first one in the
        // list.
        assertEquals(ids.get(1), OneContentAccess.findByDate(today()).getArticleId());
        // Runs two seconds of looper time so delayed work settles before the adapter is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A single page: no other article of the day can be reached by swiping.
        assertEquals(1, pager.getAdapter().getCount());

        // Any other item that day leads to the get-access screen.
        ArticleDetailsActivity other = Robolectric.buildActivity(ArticleDetailsActivity.class,
                fromHome(app, AppConstants.ContentSource.ARTICLE_DETAILS, 0, ids)).setup().get();
        // The second open starts at index 0, which is not the day's recorded item, so the activity
        // starts get-access instead of showing it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GetAccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void subscriberGetsEveryPageInOrderAndTheArrowsMoveBetweenThem() throws Exception {
        // Signs in with a paid plan first; articleIds then lists the feed with this user's
        // credentials.
        signIn("subscriber", true);
        ArrayList<String> ids = articleIds(today());
        ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class,
                fromHome(app, AppConstants.ContentSource.ARTICLE_DETAILS, 1, ids)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The opened page is fetched once: each related story (every other article) is listed once.
        waitFor(() -> currentPage(activity) != null && ArticleTestSupport.<ViewGroup>find(currentPage(activity), R.id.related_story_item_layout).getChildCount() > 0);
        // Waits and idles again after the first row appears, so a second fetch of the page would
        // add duplicate rows and fail the count below.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // For example, with 6 articles the opened page lists the other 5.
        assertEquals(ids.size() - 1, ArticleTestSupport.<ViewGroup>find(currentPage(activity), R.id.related_story_item_layout).getChildCount());

        // Example with 6 ids: 10 pages, where indices 0 to 5 are the articles, 6 is another
        // article page (the index a folio open starts at), 7 plot, 8 equip and 9 poll.
        assertEquals(ids.size() + 4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        ArrayList<Class<?>> kinds = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // No smooth scroll, and an idle per step, so currentPage returns the fragment now
            // shown before its class is recorded.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            kinds.add(currentPage(activity).getClass());
        }
        for (int i = 0; i < ids.size(); i++) {
            assertEquals(ArticleDetailsFragment.class, kinds.get(i));
        }
        assertEquals(ArticleDetailsFragment.class, kinds.get(ids.size()));
        assertEquals(PlotDetailsFragment.class, kinds.get(ids.size() + 1));
        assertEquals(EquipDetailsFragment.class, kinds.get(ids.size() + 2));
        assertEquals(PollDetailsFragment.class, kinds.get(ids.size() + 3));

        // Back to index 1, so the right arrow must move to 2 and the left arrow back to 1.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = currentPage(activity);
        page.getView().findViewById(R.id.right_swipe_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        currentPage(activity).getView().findViewById(R.id.left_swipe_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void backFromADirectOpenGoesHome() {
        signIn("subscriber", true);
        // With the direct-open extra, back must start Home with a cleared task rather than only
        // finishing.
        Intent open = fromHome(app, AppConstants.ContentSource.ARTICLE_DETAILS, 0, articleIds(today()))
                .putExtra("ACTIVITY_DIRECT_OPEN_TYPE_INTENT_KEY", true);
        ActivityController<ArticleDetailsActivity> controller = Robolectric.buildActivity(ArticleDetailsActivity.class, open).setup();
        // Nothing is started on open: the subscriber passes the gate, so no get-access screen
        // appears.
        assertNull(shadowOf(app).getNextStartedActivity());
        controller.get().onBackPressed();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(controller.get().isFinishing());
    }
}
