/*
 * Hands MyFireBaseService a messaging intent with alert, web URL, post id and date extras, then
 * reads the notification it posts and the activity its tap would open. push builds and starts the
 * service and reads notification id 1 from the shadow manager, so that read returns null when
 * nothing was posted. target unwraps the saved intent behind the notification's content
 * PendingIntent. For article pushes the outcome depends on a OneContentAccess record for the date,
 * which must be saved before the push is delivered.
 */
package com.th.briefcase.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.getaccess.view.GetAccessActivity;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.OneContentAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push posts a notification whose tap opens Home, the content, or the get-access screen when
 * the day's free item was other content; nothing is posted while notifications are off.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFireBaseServiceTest {

    /**
     * Runs before every test so the base URL is set before any code in the service reaches
     * ApiClient.
     */
    @Before
    public void backend() {
        // ApiClient reads its base URL once per class loader, so the stand-in comes first.
        TestBackend.start();
    }

    private static Notification push(String webUrl, String postId, String date) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // The alert is URL-encoded, with plus for a space; the first test expects the decoded text
        // "Big news!" as the content text.
        message.putExtra("gcm_alert", "Big+news%21");
        message.putExtra("gcm_webUrl", webUrl);
        message.putExtra("post_id", postId);
        message.putExtra("date", date);
        // The manager is read straight after this call, so anything the service posts for this
        // message must already be posted when startCommand returns.
        Robolectric.buildService(MyFireBaseService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Only id 1 is looked at; a notification posted under any other id would read as nothing
        // posted.
        return shadowOf(manager).getNotification(1);
    }

    private static String target(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void pushPostsANotificationThatOpensHome() {
        Notification notification = push("HomeActivity", "", "");

        assertEquals("Big news!", shadowOf(notification).getContentText().toString());
        assertEquals(HomeActivity.class.getName(), target(notification));
    }

    @Test
    public void articlePushOpensGetAccessWhenTodaysFreeItemWasAnotherArticle() {
        String today = BriefcaseUtils.getCurrentDateString();
        // Makes article 11 today's one free item, so a push for 12 must lead to get-access, while
        // a push for 11 still opens the article itself.
        new OneContentAccess("ARTICLE_DETAILS", today, "11", "Read earlier").save();

        assertEquals(GetAccessActivity.class.getName(), target(push("articles", "12", today)));
        assertEquals(ArticleDetailsActivity.class.getName(), target(push("articles", "11", today)));
    }

    @Test
    public void nothingIsPostedWhileNotificationsAreOff() {
        // With pushes turned off in preferences, the service is still started but must leave id 1
        // empty.
        AppPreferences.disablePushNotification();

        assertNull(push("HomeActivity", "", ""));
    }
}
