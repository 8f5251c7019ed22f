/*
 * Shows the list passed to newInstance inside an AlertDialog, with a search box that filters the
 * list as the user types. newInstance stores the list as the "items" argument. onCreateDialog
 * inflates the layout, lets initViews bind the search and list views, and then builds the dialog
 * with a custom title and a positive button. Typing goes to onQueryTextChange, which filters the
 * ArrayAdapter and passes the text to an optional QueryChangeListener. Tapping a row hands the
 * item and its position to the ItemSelectedListener and closes the dialog. Only that selection
 * listener is saved in instance state, so the title, button text and query listener must be set
 * before the dialog is created.
 */
package com.th.briefcase.ui.mydetails.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTextPTSansRsDEMIBold;

import java.io.Serializable;
import java.util.List;

/**
 * Generic Search-able list dialog
 *
 **/

public class SearchableListDialog extends DialogFragment implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {

    /**
     * The list object must be Serializable at run time, for example an ArrayList, or the cast
     * throws ClassCastException. initViews reads it back under the same "items" key.
     */
    public static SearchableListDialog newInstance(List targetList) {
        SearchableListDialog searchableListDialog = new SearchableListDialog();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("items", (Serializable) targetList);
        searchableListDialog.setArguments(bundle);
        return searchableListDialog;
    }

    private ListView listView;
    private SearchView searchView;
    private String positiveButtonText;
    private DialogInterface.OnClickListener positiveClickListener;
    private String title;
    private QueryChangeListener queryChangeListener;
    /**
     * onItemClicked reads items from this adapter by position. While a query is active, that
     * position refers to the filtered contents, not the original list.
     */
    private ArrayAdapter adapter;
    /**
     * Raw type. onCreateDialog restores it from saved state when the fragment is re-created.
     */
    private ItemSelectedListener itemSelectedListener;

    /**
     * Extends Serializable so that onSaveInstanceState can store it in the state bundle. Any state
     * an implementation captures must be serializable as well.
     */
    public interface ItemSelectedListener<T> extends Serializable {

        void onItemSelected(T item, int position);
    }

    /**
     * Allow user to listen on query changes, and update items accordingly
     */
    public interface QueryChangeListener {

        /**
         * Called on every text change, including when the text becomes empty. It runs after the
         * adapter filter has been asked to update.
         */
        void onQueryChanged(String query);
    }

    /**
     * Must run before the dialog is used, because it sets listView, searchView and adapter, which
     * the query and click callbacks depend on. It needs an attached activity for the system
     * services and the search configuration.
     */
    private void initViews(View container) {
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = container.findViewById(R.id.search);

        assert searchManager != null;
        // Search configuration comes from the hosting activity's component, so the search view
        // follows whatever that activity declares.
        SearchableInfo info = searchManager.getSearchableInfo(getActivity().getComponentName());
        searchView.setSearchableInfo(info);
        // Keeps the search field expanded instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        // Clearing focus and hiding the keyboard stop the keyboard from opening with the dialog.
        // The window's soft input state is also set to hidden in onCreateDialog and onCreateView.
        searchView.clearFocus();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        assert imm != null;
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

        final List items = (List) getArguments().getSerializable("items");
        listView = container.findViewById(R.id.listItems);

        assert items != null;
        adapter = new ArrayAdapter<>(getActivity(), R.layout.searchable_spinner_item, items);

        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new ItemClickListener(this));  // Item Click Listener for the listView
    }

    /**
     * Called from DialogShowListener after the dialog is shown, because the positive button is
     * looked up on the shown AlertDialog.
     */
    final void tintPositiveButton(final AlertDialog alertDialog, DialogInterface dialogInterface) {
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.app_default_red));
    }

    /**
     * getItem returns the row the user actually saw, even while the list is filtered. Example:
     * with items [Apple, Cherry] filtered by "ch", position 0 yields Cherry. A selection listener
     * must be set before any click arrives.
     */
    final void onItemClicked(final AdapterView l, View v, int position, long id) {
        Object item = adapter.getItem(position);
        itemSelectedListener.onItemSelected(item, position);
        getDialog().dismiss();
    }

    public void setQueryChangeListener(QueryChangeListener queryChangeListener) {
        this.queryChangeListener = queryChangeListener;
    }

    public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    /**
     * Returning false lets the search view apply its default close behaviour.
     */
    @Override
    public boolean onClose() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The selection listener is restored first, so it is in place before any row can be clicked.
     * The views are built next, then the dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (savedInstanceState != null) {
            itemSelectedListener = (ItemSelectedListener) savedInstanceState.getSerializable("item");
        }

        View container = inflater.inflate(R.layout.searchable_list_dialog, null);
        initViews(container);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(container);
        // With no text set, the button shows the close string in upper case.
        String closeTxt = positiveButtonText == null ? getString(R.string.close).toUpperCase() : positiveButtonText;
        alertDialogBuilder.setPositiveButton(closeTxt, positiveClickListener);

        String titleText = title == null ? getString(R.string.select_item_label) : title;
        // A custom title view is used so the title can have the app's font, red colour, title text
        // size, and top and left padding.
        CustomTextPTSansRsDEMIBold titleView = new CustomTextPTSansRsDEMIBold(getActivity());
        titleView.setTextColor(getResources().getColor(R.color.app_default_red));
        titleView.setTextSize(getResources().getDimension(R.dimen.dialog_title_text_size));
        titleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.padding_10),
                getResources().getDimensionPixelOffset(R.dimen.padding_10), 0, 0);

        titleView.setText(titleText);
        alertDialogBuilder.setCustomTitle(titleView);
        final AlertDialog customDialog = alertDialogBuilder.create();
        customDialog.setOnShowListener(new DialogShowListener(this, customDialog));  // Adding an OnShowListener to tint the button
        // Keeps the keyboard hidden when the dialog window first appears.
        customDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return customDialog;
    }

    /**
     * getDialog() is already available here because the dialog is created before the view. The
     * default view is returned, so the AlertDialog keeps its own content.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog whenever the host pauses. Allowing state loss avoids the exception a
        // plain dismiss throws once state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text passes null, which restores the full list, and any other text narrows it.
        // Example: with [Apple, Banana], typing "ba" leaves Banana, and clearing the box shows
        // both again. Returning true marks the change as handled.
        if (TextUtils.isEmpty(newText)) {
            ((ArrayAdapter) listView.getAdapter()).getFilter().filter(null);
        } else {
            ((ArrayAdapter) listView.getAdapter()).getFilter().filter(newText);
        }

        if (queryChangeListener != null) {
            queryChangeListener.onQueryChanged(newText);
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only drops focus, because the list was already filtered on each change.
        searchView.clearFocus();
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the selection listener is saved, under the "item" key that onCreateDialog reads
        // back.
        outState.putSerializable("item", itemSelectedListener);
        super.onSaveInstanceState(outState);
    }
}
