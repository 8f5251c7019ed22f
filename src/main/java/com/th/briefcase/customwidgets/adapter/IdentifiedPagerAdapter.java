/*
 * Backs a view pager with a list of values, each wrapped with a numeric id from a counter so every
 * wrapper is a distinct object. instantiateItem hands the pager the wrapper itself as the page
 * key, and getItemPosition looks that key up in the list to tell the pager where the page now
 * sits. Adding, replacing or reading values all go through the wrapper list, and each change calls
 * notifyDataSetChanged so the pager asks for positions again.
 */
package com.th.briefcase.customwidgets.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IdentifiedPagerAdapter<T> extends PagerAdapter {
    private final Object lock = new Object();
    /**
     * Records which positions getItemPosition has already reported; the inserting addItem replaces
     * it with an empty array.
     */
    private SparseBooleanArray seenPositions = new SparseBooleanArray();
    /**
     * Ids start at 0 and grow by one per wrapped value for the adapter's whole life, carrying on
     * across setItems.
     */
    private final IdentifiedItemFactory<T> idFactory = new IdentifiedItemFactory<>(0);

    private ArrayList<IdentifiedItem<T>> items;

    IdentifiedPagerAdapter(final List<T> items) {
        this.items = idFactory.createItems(items);
    }

    T getItem(int position) {
        return items.get(position).item;
    }

    ArrayList<IdentifiedItem<T>> getItems() {
        return items;
    }

    public void addItem(int position, final T object) {
        synchronized (lock) {
            items.add(position, idFactory.createItem(object));
        }
        // Inserting shifts every later item, so earlier reports no longer match; a fresh record
        // lets each shifted position be reported again.
        seenPositions = new SparseBooleanArray(items.size());
        notifyDataSetChanged();
    }

    public void addItem(final T object) {
        synchronized (lock) {
            items.add(idFactory.createItem(object));
        }
        notifyDataSetChanged();
    }

    void setItems(final List<T> items) {
        this.items = idFactory.createItems(items);
        notifyDataSetChanged();
    }

    ArrayList<T> getValues() {
        ArrayList<T> tList = new ArrayList<>();
        for (IdentifiedItem<T> item : items) {
            tList.add(item.item);
        }
        return tList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // object is the wrapper returned by instantiateItem; contains uses equals, which
        // IdentifiedItem leaves as identity, so a wrapper dropped by setItems gives POSITION_NONE.
        if (!items.contains(object)) {
            return POSITION_NONE;
        }

        // report each position only once until every position has been seen
        if (seenPositions.size() != items.size()) {
            int position = items.indexOf(object);
            // With three items, the first query for the wrapper at index 2 returns 2 and marks it;
            // a second query before all three are marked returns POSITION_UNCHANGED.
            boolean isUniquePosition = !seenPositions.get(position);
            seenPositions.put(position, true);
            return isUniquePosition ? position : POSITION_UNCHANGED;
        }

        return POSITION_UNCHANGED;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return items.get(position);
    }

    /**
     * Equality is not overridden, so two wrappers of the same value stay different keys.
     */
    static class IdentifiedItem<T> {
        long id;
        T item;

        IdentifiedItem(long id, final T item) {
            this.id = id;
            this.item = item;
        }

        @Override
        public String toString() {
            return "IdentifiedItem{" +
                    "id=" + id +
                    ", item=" + item +
                    '}';
        }
    }

    static class IdentifiedItemFactory<T> {
        private long nextId;

        IdentifiedItemFactory(long startId) {
            this.nextId = startId;
        }

        IdentifiedItem<T> createItem(final T item) {
            // Post-increment hands out the current id and then advances it, so a new factory gives
            // 0, 1 and 2 to three calls.
            return new IdentifiedItem<>(nextId++, item);
        }

        ArrayList<IdentifiedItem<T>> createItems(final List<T> items) {
            ArrayList<IdentifiedItem<T>> _items = new ArrayList<>();
            for(T item : items) {
                _items.add(createItem(item));
            }
            return _items;
        }
    }
}
