/*
 * Attaches the activity's ViewPager from the inflated view after the base binding runs, and
 * detaches it again on unbind.
 */
package com.th.briefcase.ui.article.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class ArticleDetailsActivity_ViewBinding<T extends ArticleDetailsActivity> extends BaseActivity_ViewBinding<T> {

    public ArticleDetailsActivity_ViewBinding(final T target, View view) {
        super(target, view);

        target.mViewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewpager'",
                ViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is cast and held in a local before super.unbind() runs, so the field is
        // cleared through the reference taken on entry.
        ArticleDetailsActivity df = (ArticleDetailsActivity) this.target;
        super.unbind();
        df.mViewpager = null;
    }
}
