/*
 * Robolectric tests of the equip and poll pages that follow the articles in
 * ArticleDetailsActivity. The tall screen qualifier lets each RecyclerView lay out all of its
 * rows, because row() and findViewById only see attached children. Each test opens a page at an
 * offset past the article ids, waits for the list to fill, then taps views through click(), which
 * runs pending main-looper work so that the rebound rows can be asserted. The poll test opens the
 * page twice, showing that an answer given in one activity is shown by the next.
 */
package com.th.briefcase.ui.article;

import static com.th.briefcase.io.TestBackend.articleIds;
import static com.th.briefcase.io.TestBackend.waitFor;
import static com.th.briefcase.ui.article.ArticleTestSupport.currentPage;
import static com.th.briefcase.ui.article.ArticleTestSupport.find;
import static com.th.briefcase.ui.article.ArticleTestSupport.fromHome;
import static com.th.briefcase.ui.article.ArticleTestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.article.dto.equip.EquipResponse;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Equip (pick, submit, right or wrong with the explanation) and the poll (answer, percentages,
 * results for an answered poll).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class QuizAndPollTest {

    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * afterArticles is the offset past the last article: equip uses 2 and the poll uses 3, so with
     * five ids they open pages 7 and 8.
     */
    private ArticleDetailsActivity open(AppConstants.ContentSource source, int afterArticles) {
        ArrayList<String> ids = articleIds(today());
        return Robolectric.buildActivity(ArticleDetailsActivity.class,
                fromHome(app, source, ids.size() + afterArticles, ids)).setup().get();
    }

    /** The list row holding a view with this text, or null. */
    private static View row(RecyclerView list, int textId, String text) {
        // Only rows currently laid out are searched; a row scrolled off screen would not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            // contentEquals compares against any CharSequence, so styled text still matches.
            // Returns null when no row matches, and a caller that clicks the result then throws.
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the click's posted work and adapter rebinds before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void equipShowsRightAndWrongWithTheExplanationAfterSubmit() throws Exception {
        BriefcaseUtils.setPlanCredentials();
        // Fetches the same quiz from the backend so that the test knows which option texts are
        // right and wrong.
        EquipResponse equip = ApiClient.getService().getEquip(null, today()).blockingGet().getResponse();
        String right = null, wrong = null;
        // Keeps the last correct and the last wrong option: with options A (correct), B and C,
        // right is A and wrong is C.
        for (int i = 0; i < equip.getOptions().size(); i++) {
            if (equip.getOptions().get(i).isCorrect()) right = equip.getOptions().get(i).getText();
            else wrong = equip.getOptions().get(i).getText();
        }
        final ArticleDetailsActivity activity = open(AppConstants.ContentSource.EQUIP, 2);
        // Waits for the page to be attached and its list to have rows, since the content loads
        // asynchronously.
        waitFor(() -> currentPage(activity) != null
                && ((RecyclerView) find(currentPage(activity), R.id.equip_details_list)).getChildCount() > 0);
        RecyclerView list = find(currentPage(activity), R.id.equip_details_list);
        final String picked = wrong;

        // Picking the wrong option checks its radio button and reveals a submit button inside the
        // list.
        click(row(list, R.id.option_radio, picked));
        assertTrue(((RadioButton) row(list, R.id.option_radio, picked).findViewById(R.id.option_radio)).isChecked());
        View submit = list.findViewById(R.id.submitButton);
        assertEquals(View.VISIBLE, submit.getVisibility());
        click(submit);

        // After submitting, both the picked row and the correct row show a status image, the
        // correct row also shows the quiz description, and the submit button hides.
        assertEquals(View.VISIBLE, row(list, R.id.option_radio, picked).findViewById(R.id.status_image).getVisibility());
        View correct = row(list, R.id.option_radio, right);
        assertEquals(View.VISIBLE, correct.findViewById(R.id.status_image).getVisibility());
        assertEquals(equip.getDescription(), ((TextView) correct.findViewById(R.id.answer_text)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.submitButton).getVisibility());
    }

    @Test
    public void equipListIsShownAgainWhenTheScreenIsRecreated() throws Exception {
        ArrayList<String> ids = articleIds(today());
        // The controller is kept so that recreate() can be called; controller.get() returns the
        // new activity afterwards, which is why the lambdas call it each time.
        final ActivityController<ArticleDetailsActivity> controller = Robolectric.buildActivity(ArticleDetailsActivity.class,
                fromHome(app, AppConstants.ContentSource.EQUIP, ids.size() + 2, ids)).setup();
        waitFor(() -> currentPage(controller.get()) != null
                && ((RecyclerView) find(currentPage(controller.get()), R.id.equip_details_list)).getChildCount() > 0);

        // Recreating the activity must rebuild the page and fill the list again.
        controller.recreate();
        waitFor(() -> currentPage(controller.get()) != null
                && ((RecyclerView) find(currentPage(controller.get()), R.id.equip_details_list)).getChildCount() > 0);
    }

    @Test
    public void pollAnswerShowsThePercentagesAndAnAnsweredPollShowsThem() throws Exception {
        final ArticleDetailsActivity activity = open(AppConstants.ContentSource.POLL, 3);
        waitFor(() -> currentPage(activity) != null
                && ((RecyclerView) find(currentPage(activity), R.id.poll_details_list)).getChildCount() > 0);
        final RecyclerView list = find(currentPage(activity), R.id.poll_details_list);
        View first = null;
        // Takes the first row with a poll radio button, skipping rows without one, such as the
        // submit row.
        for (int i = 0; i < list.getChildCount() && first == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.poll_option_radio) != null) first = list.getChildAt(i);
        }
        assertNotNull(first);
        // The result is hidden until the user answers.
        assertEquals(View.GONE, first.findViewById(R.id.poll_answer).getVisibility());

        click(first);
        click(list.findViewById(R.id.submitButton));
        // findViewById returns the first match in the list, the first option's result, which
        // appears once the vote is sent.
        waitFor(() -> list.findViewById(R.id.poll_answer).getVisibility() == View.VISIBLE);
        String percentage = ((TextView) list.findViewById(R.id.poll_answer_percentage)).getText().toString();
        // The percentage must be whole digits followed by %, such as 40%, and the text itself is
        // the failure message.
        assertTrue(percentage, percentage.matches("\\d+%"));

        // Opened again, the answered poll goes straight to its results.
        final ArticleDetailsActivity again = open(AppConstants.ContentSource.POLL, 3);
        // A new activity opens the same poll; the wait needs both the rows and the shown result
        // before comparing.
        waitFor(() -> currentPage(again) != null
                && ((RecyclerView) find(currentPage(again), R.id.poll_details_list)).getChildCount() > 0
                && ((RecyclerView) find(currentPage(again), R.id.poll_details_list)).findViewById(R.id.poll_answer).getVisibility() == View.VISIBLE);
        // The answered poll shows the same percentage that was seen just after voting.
        assertEquals(percentage, ((TextView) ((RecyclerView) find(currentPage(again), R.id.poll_details_list))
                .findViewById(R.id.poll_answer_percentage)).getText().toString());
    }
}
