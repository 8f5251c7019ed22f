/*
 * Sends list row clicks straight to SearchableListDialog.onItemClicked, which reports the tapped
 * item to its selection listener and then closes the dialog.
 */
package com.th.briefcase.ui.mydetails.view;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchableListDialog owner;

    ItemClickListener(SearchableListDialog searchableListDialog) {
        this.owner = searchableListDialog;
    }

    @Override
    public void onItemClick(AdapterView l, View v, int position, long id) {
        owner.onItemClicked(l, v, position, id);
    }
}
