/*
 * Looks up both RecyclerViews by id in the inflated layout after the base binding has run, and
 * nulls them again when the activity unbinds; ButterKnife fails fast if either id is missing or
 * holds another view type.
 */
package com.th.briefcase.ui.home.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;
import com.th.briefcase.R;

/**
 * Binds the feed list and the archive-day strip on top of the base bindings.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> extends BaseActivity_ViewBinding<T> {
  public HomeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mHomeList = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'mHomeList'", RecyclerView.class);
    target.mViewArchiveList = Utils.findRequiredViewAsType(source, R.id.view_archive_list, "field 'mViewArchiveList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the two fields can still be cleared even if the
    // base binding drops its own reference.
    T target = this.target;
    super.unbind();

    target.mHomeList = null;
    target.mViewArchiveList = null;
  }
}
