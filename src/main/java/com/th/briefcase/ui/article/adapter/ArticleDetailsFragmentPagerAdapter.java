/*
 * Builds the page fragment for each entry of an article-details pager. The date passed to the
 * fragment is the archive date saved in preferences, unless the entry was opened directly and
 * carries its own date. The entry's content type then picks the fragment class, which receives the
 * entry's fields. Any failure while building is logged and yields no fragment.
 */
package com.th.briefcase.ui.article.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.th.briefcase.customwidgets.adapter.FragmentListPagerAdapter;
import com.th.briefcase.ui.article.dto.ArticleDetailsFragmentTypeModel;
import com.th.briefcase.ui.article.view.ArticleDetailsFragment;
import com.th.briefcase.ui.article.view.EquipDetailsFragment;
import com.th.briefcase.ui.article.view.PlotDetailsFragment;
import com.th.briefcase.ui.article.view.PollDetailsFragment;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;

public class ArticleDetailsFragmentPagerAdapter extends FragmentListPagerAdapter<ArticleDetailsFragmentTypeModel> {
    public ArticleDetailsFragmentPagerAdapter(android.support.v4.app.FragmentManager supportFragmentManager,
                                              ArrayList<ArticleDetailsFragmentTypeModel> content) {
        super(supportFragmentManager, content);
    }

    @Override
    public Fragment getItem(ArticleDetailsFragmentTypeModel content, int position) {
        // Any exception from reading preferences or creating a fragment is caught below, so this
        // method returns null instead of throwing.
        try {
            String viewArchiveDate = AppPreferences.getSettingViewArchiveDate();

            // archived content carries its own date
            if((content.isDirectOpen() && !TextUtils.isEmpty(content.getDate()))) {
                viewArchiveDate = content.getDate();
            }

            // TextUtils.equals accepts null, so a null content type matches none of the three
            // names and falls through to the article branch.
            if (TextUtils.equals(content.getContentType(), AppConstants.ContentSource.EQUIP.name())) {
                return EquipDetailsFragment
                        .newInstance(content.getSwipeText(), viewArchiveDate, content.isDirectOpen(),
                                content.isLastPage(), content.isHideFooter());
            } else if (TextUtils.equals(content.getContentType(), AppConstants.ContentSource.PLOT.name())) {
                // Plot and poll take the direct-open flag before the date, the reverse of equip,
                // and plot gets no last-page flag; keep each call matched to its own newInstance.
                return PlotDetailsFragment
                        .newInstance(content.getSwipeText(), content.isDirectOpen(), viewArchiveDate, content.isHideFooter());
            } else if (TextUtils.equals(content.getContentType(), AppConstants.ContentSource.POLL.name())) {
                return PollDetailsFragment
                        .newInstance(content.getSwipeText(), content.isDirectOpen(), viewArchiveDate,
                                content.isLastPage(), content.isHideFooter());
            } else {
                // Every other content type opens as a plain article with its ids and position,
                // including any type not listed above.
                return ArticleDetailsFragment
                        .newInstance(content.getRelatedArticleId(), content.getArticleId(), content.getPosition(), content.getContentType(),
                                content.getSwipeText(), content.isDirectOpen(), viewArchiveDate, content.isHideFooter());
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            BriefcaseUtils.logMessage("ArticleDetailsFragmentPagerAdapter", e.getMessage());
        }
        return null;
    }

    @Override
    public void setItem(int position, ArticleDetailsFragmentTypeModel content) {
        super.setItem(position, content);
    }
}
