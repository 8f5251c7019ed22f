/*
 * A spinner that opens a SearchableListDialog on touch instead of its own dropdown. setAdapter
 * keeps the real adapter in originalAdapter and, while a placeholder text is set and no dialog
 * pick has happened, shows a one-item placeholder adapter instead. On touch, the real adapter's
 * items are copied into a list shared with the dialog, and a pick from the dialog installs the
 * real adapter and selects the picked item. Until that first pick, the selection getters report
 * null and -1.
 */
package com.th.briefcase.ui.mydetails.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.th.briefcase.R;

import java.util.ArrayList;
import java.util.List;

public class SearchableSpinner extends AppCompatSpinner implements View.OnTouchListener, SearchableListDialog.ItemSelectedListener {

    /**
     * The same list instance is given to the dialog in initialize, so refilling it in onTouch
     * changes what the dialog shows.
     */
    private List items;
    private Context context;

    private ArrayAdapter originalAdapter;

    private boolean searchActive;
    /**
     * Set only in initialize, so the placeholder adapter installed there is not stored as
     * originalAdapter; setAdapter clears it after one use.
     */
    private boolean skipAdapterReset;

    private SearchableListDialog searchDialog;

    private String placeholderText;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchableSpinner);
        int attrNum = a.getIndexCount();

        for (int i = 0; i < attrNum; i++) {
            int aIndex = a.getIndex(i);
            switch (aIndex) {
                // Index 0 of the SearchableSpinner styleable is read as the placeholder text; the
                // other constructors read no attributes, so their placeholder stays null.
                case 0:
                    placeholderText = a.getString(aIndex);
                    break;
            }
        }
        a.recycle();
        // Runs after the placeholder is read, so initialize can install the placeholder adapter.
        initialize();
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initialize();
    }

    public SearchableSpinner(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    /**
     * Walks the chain of base contexts until it finds an Activity, returning null if the chain
     * ends without one.
     */
    private Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }

    private void initialize() {
        items = new ArrayList();
        searchDialog = SearchableListDialog.newInstance(items);
        searchDialog.setItemSelectedListener(this);
        setOnTouchListener(this);
        originalAdapter = (ArrayAdapter) getAdapter();

        if (!TextUtils.isEmpty(placeholderText)) {
            ArrayAdapter simpleAdapter = new ArrayAdapter(context, R.layout.searchable_spinner_item, new String[]{placeholderText});
            skipAdapterReset = true;
            setAdapter(simpleAdapter);
        }
    }

    /**
     * The position is found with items.indexOf, so with duplicate entries the first equal one is
     * selected. On the first pick the real adapter replaces the placeholder, and the selection is
     * applied again because setAdapter resets it.
     */
    @Override
    public void onItemSelected(Object item, int position) {
        setSelection(items.indexOf(item));

        if (!searchActive) {
            searchActive = true;
            setAdapter(originalAdapter);
            setSelection(items.indexOf(item));
        }
    }

    @Override
    public Object getSelectedItem() {
        // With a placeholder set, the spinner reports nothing selected until a dialog pick has
        // happened.
        if (TextUtils.isEmpty(placeholderText) || searchActive) {
            return super.getSelectedItem();
        } else {
            return null;
        }
    }

    @Override
    public int getSelectedItemPosition() {
        if (TextUtils.isEmpty(placeholderText) || searchActive) {
            return super.getSelectedItemPosition();
        } else {
            return -1;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // While the dialog is showing, touches are swallowed so it cannot be opened twice.
        if (searchDialog.isAdded()) {
            return true;
        }

        // Returning true for every event consumes the touch, so the spinner's own dropdown never
        // opens; the dialog opens only on ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP && originalAdapter != null) {

            //reuse items to fill new adapter data
            items.clear();

            for (int i = 0; i < originalAdapter.getCount(); i++) {
                items.add(originalAdapter.getItem(i));
            }
            searchDialog.show(getActivity(context).getFragmentManager(), "TAG");
        }
        return true;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (!skipAdapterReset) {
            originalAdapter = (ArrayAdapter) adapter;

            // Once searchActive is true, new adapters are shown directly instead of behind the
            // placeholder.
            if (!TextUtils.isEmpty(placeholderText) && !searchActive) {
                adapter = new ArrayAdapter(context, R.layout.searchable_spinner_item, new String[]{placeholderText});
            }
        } else {
            //Only skip this once
            skipAdapterReset = false;
        }

        super.setAdapter(adapter);
    }

    public void setOnSearchTextChangedListener(SearchableListDialog.QueryChangeListener listener) {
        searchDialog.setQueryChangeListener(listener);
    }

    public void setPositiveButton(String strPositiveButton) {
        searchDialog.setPositiveButtonText(strPositiveButton);
    }

    public void setTitle(String strTitle) {
        searchDialog.setTitle(strTitle);
    }
}
