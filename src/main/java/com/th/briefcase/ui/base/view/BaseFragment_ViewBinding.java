/*
 * Binds the five BaseFragment frame views from a source view into the fragment's fields and clears
 * them again on unbind. Each lookup is required and type-checked, so a layout lacking any of these
 * ids fails in the constructor.
 */
package com.th.briefcase.ui.base.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  public BaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_view_container, "field 'mContentContainer'", ViewGroup.class);
    target.mBaseFragmentContainer = Utils.findRequiredViewAsType(source, R.id.base_fragment_view_container, "field 'mBaseFragmentContainer'", ViewGroup.class);
    target.mSnackBar = Utils.findRequiredViewAsType(source, R.id.frag_snack_bar, "field 'mSnackBar'", ViewGroup.class);
    target.mSnackErrorMsg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'mSnackErrorMsg'", TextView.class);
    target.mSnackErrorAction = Utils.findRequiredViewAsType(source, R.id.error_action, "field 'mSnackErrorAction'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a repeat call throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentContainer = null;
    target.mBaseFragmentContainer = null;
    target.mSnackBar = null;
    target.mSnackErrorMsg = null;
    target.mSnackErrorAction = null;

    this.target = null;
  }
}
