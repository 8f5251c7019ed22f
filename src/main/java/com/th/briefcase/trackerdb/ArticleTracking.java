/*
 * Stores per-article read state in an ActiveAndroid table with article id and date, and reports
 * reading progress to AnalyticsTracker. The constructor inserts a row only for an article id not
 * yet stored. markAsRead flips a row to read. It fires SOME_ARTICLES_READ while no article on the
 * archive date from preferences is read yet, and ALL_ARTICLES_READ when the last unread one on
 * that date is marked.
 */
package com.th.briefcase.trackerdb;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppPreferences;

import java.util.List;

@Table(name = "ArticleTracking")
public class ArticleTracking extends Model {

    @Column(name = "articleId")
    private String articleId;

    @Column(name = "date")
    private String date;

    @Column(name = "read")
    private boolean read = false;

    public ArticleTracking() {
    }

    /**
     * Saves at most one row per article id: when a row with this id already exists, the new object
     * is not saved.
     */
    public ArticleTracking(String articleId, String date, boolean read) {

        this.articleId = articleId;
        this.date = date;
        this.read = read;

        List<ArticleTracking> tracking = new Select().from(ArticleTracking.class).where("articleId=?", articleId).execute();

        try {
            if (tracking == null | tracking.size() < 1) {
                save();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void markAsRead(String articleId) {

        // Checked before marking, so the event fires on the first read of the date and on every
        // call while none is read.
        if(!hasReadOn(AppPreferences.getSettingViewArchiveDate())) {

            AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.SOME_ARTICLES_READ, null);
        }

        // Also true when the date has no rows at all, because only unread rows are counted.
        if(allReadOn(AppPreferences.getSettingViewArchiveDate()))
            return;

        List<ArticleTracking> tracking = new Select().from(ArticleTracking.class).where("articleId=?", articleId).execute();

        if (tracking != null && tracking.size() > 0) {

            // Only the first matching row is updated.
            ArticleTracking art = tracking.get(0);

            art.setRead(true);
            art.save();

            // Example: three rows on the date, two of them read; marking the third leaves zero
            // unread, so the event fires here once and the early return above blocks later calls.
            if(allReadOn(AppPreferences.getSettingViewArchiveDate())) {

                AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.ALL_ARTICLES_READ, null);
            }
        }
    }

    private void setRead(boolean read) {
        this.read = read;
    }

    /**
     * True when no row on the date is unread, which includes a date with no rows.
     */
    private static boolean allReadOn(String date) {
        List<ArticleTracking> tracking = new Select().from(ArticleTracking.class).where("date=?", date).where("read= ? ", false).execute();

        return tracking != null && tracking.size() == 0;
    }

    private static boolean hasReadOn(String date){

        List<ArticleTracking> tracking = new Select().from(ArticleTracking.class).where(" date = ? ", date).where("read= ? ", true).execute();

        return tracking != null && tracking.size() > 0 ;
    }

    @Override
    public String toString() {
        return "ArticleTracking{" +
                "articleId='" + articleId + '\'' +
                ", date='" + date + '\'' +
                ", read=" + read +
                '}';
    }
}
