/*
 * Connects the navigation row holder to the seven views of its inflated row: three section
 * layouts, one check icon per section, and the dotted line. The constructor assigns each view
 * found by id directly into the holder's fields. unbind clears the same seven fields and then the
 * stored target.
 */
package com.th.briefcase.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class HomeListAdapter$notificationViewHolder_ViewBinding<T extends HomeListAdapter.notificationViewHolder> implements Unbinder {
  protected T target;

  public HomeListAdapter$notificationViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class stops construction with an exception that names
    // the field, so the layout must contain all seven ids.
    target.folioLayout = Utils.findRequiredViewAsType(source, R.id.folio_layout, "field 'folioLayout'", LinearLayout.class);
    target.plotLayout = Utils.findRequiredViewAsType(source, R.id.plot_layout, "field 'plotLayout'", LinearLayout.class);
    target.equipLayout = Utils.findRequiredViewAsType(source, R.id.equip_layout, "field 'equipLayout'", LinearLayout.class);
    target.folioCheckIcon = Utils.findRequiredViewAsType(source, R.id.folio_check_icon, "field 'folioCheckIcon'", ImageView.class);
    target.equipCheckIcon = Utils.findRequiredViewAsType(source, R.id.equip_check_icon, "field 'equipCheckIcon'", ImageView.class);
    target.plotCheckIcon = Utils.findRequiredViewAsType(source, R.id.plot_check_icon, "field 'plotCheckIcon'", ImageView.class);
    target.navigationDottedLine = Utils.findRequiredViewAsType(source, R.id.navigation_dotted_line, "field 'navigationDottedLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.folioLayout = null;
    target.plotLayout = null;
    target.equipLayout = null;
    target.folioCheckIcon = null;
    target.equipCheckIcon = null;
    target.plotCheckIcon = null;
    target.navigationDottedLine = null;

    this.target = null;
  }
}
