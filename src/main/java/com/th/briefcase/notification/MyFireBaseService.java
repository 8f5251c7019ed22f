/*
 * Turns incoming Firebase push messages into one system notification whose tap opens the home
 * screen, a content screen or a get-access screen. onMessageReceived reads the message data and,
 * for content types, passes through routeToContent to routeWithAccessCheck. That method compares
 * the content with the stored single-content access for the archive date, then builds the intent
 * through getArticleDetailsIntent or openGetAccessScreen. Every path that shows something ends in
 * showNotification, which sets up the channel, decodes the text and posts under one fixed id.
 * Exceptions are caught and logged at each level, so a bad message produces no notification rather
 * than a crash.
 */
package com.th.briefcase.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.firebase.MoEngaeFireBaseMessagingService;
import com.th.briefcase.R;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.getaccess.view.GetAccessActivity;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.OneContentAccess;

import java.net.URLDecoder;
import java.util.ArrayList;

public class MyFireBaseService extends MoEngaeFireBaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // When push is disabled, the message is only logged and dropped, and no notification
            // is built.
            if (AppPreferences.isPushNotificationEnabled()) {
                String title = remoteMessage.getData().get("gcm_alert");
                String id = remoteMessage.getData().get("post_id");
                String webUrl = remoteMessage.getData().get("gcm_webUrl");
                String archiveDate = remoteMessage.getData().get("date");
                // A message without a date falls back to the archive date stored in preferences
                // before any routing happens.
                if (TextUtils.isEmpty(archiveDate))
                    archiveDate = AppPreferences.getSettingViewArchiveDate();
                Log.d("notification_url", remoteMessage.getData().toString());
                Intent intent;
                // The membership check guards valueOf, which throws IllegalArgumentException for
                // any string that is not a ScreenName constant. Unknown or empty targets open the
                // home screen instead.
                if (!TextUtils.isEmpty(webUrl) && AppConstants.getActivityNames().contains(webUrl)) {
                    switch (AppConstants.ScreenName.valueOf(webUrl)) {
                        case HomeActivity:
                            intent = new Intent(this, HomeActivity.class);
                            break;
                        case articles:
                            // An article push without a post id cannot be opened directly, so it
                            // falls back to the home screen instead of routing.
                            if (!TextUtils.isEmpty(id)) {
                                routeToContent(title, id, AppConstants.ContentSource.ARTICLE_DETAILS
                                        , archiveDate, "");
                                return;
                            } else {
                                intent = new Intent(this, HomeActivity.class);
                            }
                            break;
                        // routeToContent has already posted its own notification, so each content
                        // case returns and skips the generic showNotification call below.
                        case folio:
                            routeToContent(title, id, AppConstants.ContentSource.FOLIO, archiveDate,
                                    AnalyticsTracker.FOLIO_LABEL);
                            return;
                        case plot:
                            routeToContent(title, id, AppConstants.ContentSource.PLOT, archiveDate,
                                    AnalyticsTracker.PLOT_LABEL);
                            return;
                        case poll:
                            routeToContent(title, id, AppConstants.ContentSource.POLL, archiveDate,
                                    AnalyticsTracker.POLL_LABEL);
                            return;
                        // All three EQUIP-related screen names route the same way, with the same
                        // content type and analytics label.
                        case equipquestion:
                            routeToContent(title, id, AppConstants.ContentSource.EQUIP, archiveDate,
                                    AnalyticsTracker.QOTD_LABEL);
                            return;
                        case equipanswer:
                            routeToContent(title, id, AppConstants.ContentSource.EQUIP, archiveDate,
                                    AnalyticsTracker.QOTD_LABEL);
                            return;
                        case equip:
                            routeToContent(title, id, AppConstants.ContentSource.EQUIP, archiveDate,
                                    AnalyticsTracker.QOTD_LABEL);
                            return;
                        // Any other recognised screen name produces no notification at all.
                        default:
                            return;
                    }
                } else {
                    intent = new Intent(this, HomeActivity.class);
                }
                showNotification(this, title, intent);
            } else {
                BriefcaseUtils.logMessage("Notification_onMessageReceived", "Notification blocked by user");
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            BriefcaseUtils.logMessage("Notification_onMessageReceived", e.getMessage());
        }
    }

    private void routeToContent(String title, String id, AppConstants.ContentSource type, String archiveDate,
                                String label) {
        try {
            // The single post id is wrapped in a list, which stays empty when there is no id.
            // Errors from the access check below are logged and swallowed here.
            ArrayList<String> articleIds = new ArrayList<>();
            if (!TextUtils.isEmpty(id))
                articleIds.add(id);
            routeWithAccessCheck(id, articleIds, type, title, archiveDate, label);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            BriefcaseUtils.logMessage("Notification_getArticleDetailsIntent", e.getMessage());
        }
    }

    private void routeWithAccessCheck(String id, ArrayList<String> articleIds,
                                      AppConstants.ContentSource type, String title,
                                      String date, String label) {
        // Repeats the date fallback so callers may pass an empty date. From onMessageReceived the
        // date has normally been filled already.
        if (TextUtils.isEmpty(date))
            date = AppPreferences.getSettingViewArchiveDate();
        // With no stored access for the date, the check is skipped and the content opens directly.
        OneContentAccess oneContentAccess = OneContentAccess.findByDate(date);
        // The stored single-content access must match the type (and, for articles, the id) to open directly
        if (oneContentAccess != null) {
            // valueOf throws if the stored content type is not a ContentSource name. The exception
            // reaches the catch in routeToContent, so no notification is shown.
            AppConstants.ContentSource contentSource = AppConstants.ContentSource.valueOf(oneContentAccess.getContentType());
            // Example: stored access of type FOLIO with a POLL push goes to get access. For
            // ARTICLE_DETAILS, a stored article id "a1" with post id "a2" also goes there, while a
            // matching type and id falls through to the details screen.
            if (!TextUtils.equals(type.name(), contentSource.name()) ||
                    ((type == AppConstants.ContentSource.ARTICLE_DETAILS ||
                            type == AppConstants.ContentSource.RELATED_STORIES) &&
                            !TextUtils.equals(oneContentAccess.getArticleId(), id))) {
                openGetAccessScreen(id, articleIds, type, title, date, label);
                return;
            }
        }
        showNotification(this, title,
                getArticleDetailsIntent(id, articleIds, type, title, date, label));
    }

    private void openGetAccessScreen(String id, ArrayList<String> articleIds, AppConstants.ContentSource type,
                                     String title, String date, String label) {
        Intent getAccessIntent = new Intent(this, GetAccessActivity.class);
        // Builds its own one-item id list instead of reusing articleIds. Both hold the same id
        // when it is non-empty.
        ArrayList<String> id2 = new ArrayList<>();
        if (!TextUtils.isEmpty(id))
            id2.add(id);
        // The back target defaults to article details, which covers ARTICLE_DETAILS,
        // RELATED_STORIES and any type not listed below. Only POLL also turns on shouldShowTwoBtn.
        String backTarget = AppConstants.BackTarget.ARTICLE_DETAILS.name();
        boolean shouldShowTwoBtn = false;
        switch (type) {
            case FOLIO:
                backTarget = AppConstants.BackTarget.FOLIO.name();
                break;
            case EQUIP:
                backTarget = AppConstants.BackTarget.EQUIP.name();
                break;
            case PLOT:
                backTarget = AppConstants.BackTarget.PLOT.name();
                break;
            case POLL:
                backTarget = AppConstants.BackTarget.POLL.name();
                shouldShowTwoBtn = true;
                break;
            default:
                break;
        }
        // Uses the same constructor as getArticleDetailsIntent, but sets several boolean arguments
        // to true and fills in the back target. It is stored on the intent under
        // GET_ACCESS_PENDING_INTENT_KEY.
        GetAccessPendingIntent pendingIntent = new GetAccessPendingIntent(type.name(), id, date,
                false, id2,
                accessPosition, true,
                true, true,
                shouldShowTwoBtn, false,
                backTarget, null,
                label, AppConstants.EntryPoint.NOTIFICATION, "");
        getAccessIntent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", pendingIntent);
        getAccessIntent.putExtra("GET_ACCESS_OPEN_HOME_ON_BACK_INTENT_KEY", true);
        showNotification(this, title, getAccessIntent);
    }

    private Intent getArticleDetailsIntent(String id, ArrayList<String> articleIds, AppConstants.ContentSource type,
                                           String title, String date, String label) {
        // Opens the content directly. Unlike the get-access variant, the pending-intent flags are
        // all false, no back target is given, and the full articleIds list is passed through.
        GetAccessPendingIntent pendingIntent = new GetAccessPendingIntent(type.name(), id, date,
                false, articleIds,
                accessPosition, false,
                false, false,
                false, false,
                null, null,
                label, AppConstants.EntryPoint.NOTIFICATION, "");
        Intent intent = new Intent(this, ArticleDetailsActivity.class);
        intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", pendingIntent);
        intent.putExtra("GET_ACCESS_OPEN_HOME_ON_BACK_INTENT_KEY", true);
        return intent;
    }

    /**
     * Passed as the position argument to both GetAccessPendingIntent builds. Nothing in this class
     * changes it, so it stays 0 here.
     */
    int accessPosition = 0;


    public void showNotification(Context mContext, String title, Intent intent) {
        try {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
            // CLEAR_TOP removes any screens above an existing instance of the target activity. The
            // direct-open extra is added to every intent posted from here, whatever its target.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ACTIVITY_DIRECT_OPEN_TYPE_INTENT_KEY", true);
            // Channels exist only from Android O. Creating channel-01 again on each message does
            // not add a duplicate, and the builder below needs the same id for the notification to
            // show on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", importance);
                assert notificationManager != null;
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder notificationBuilder = null;

            try {
                // URL-decodes the app name and the message text, so "Budget%20update" or
                // "Budget+update" both become "Budget update". A null title or a malformed %
                // sequence throws, and the catch then rebuilds the notification with the raw text.
                notificationBuilder = new NotificationCompat.Builder(mContext, "channel-01")
                        .setSmallIcon(R.drawable.ic_stat_ic_launcher)
                        .setContentTitle(URLDecoder.decode(getString(R.string.app_name), "UTF-8"))
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentText(URLDecoder.decode(title, "UTF-8"));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                BriefcaseUtils.logMessage("Notification_Show", e.getMessage());
                notificationBuilder = new NotificationCompat.Builder(mContext, "channel-01")
                        .setSmallIcon(R.drawable.ic_stat_ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentText(title);
            }
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
            // The stack holds only the target intent, with no parent activities added.
            stackBuilder.addNextIntent(intent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent for every
            // notification and replaces its extras, so a tap opens the latest message's target.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            assert notificationBuilder != null;
            notificationBuilder.setContentIntent(resultPendingIntent);
            assert notificationManager != null;
            // The fixed id 1 makes each new push replace the one already shown, so at most one
            // notification from this service is visible at a time.
            notificationManager.notify(1, notificationBuilder.build());

        } catch (Exception e) {
            // A null NotificationManager or any builder failure ends here and is only logged.
            ThrowableExtension.printStackTrace(e);
            BriefcaseUtils.logMessage("Notification_Show", e.getMessage());
        }
    }
}
