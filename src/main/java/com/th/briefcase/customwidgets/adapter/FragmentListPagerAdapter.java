/*
 * Pager adapter that builds one fragment per item and tags it with the container id and the item's
 * id, so the FragmentManager can find it again when its page returns. The pager calls startUpdate,
 * then instantiateItem, destroyItem and setPrimaryItem, and then finishUpdate. All adds, attaches,
 * detaches and removes gather in one transaction that is committed at the end. The page object is
 * the IdentifiedItem, and the fragments map links it to its fragment for lookup by destroyItem,
 * setPrimaryItem and isViewFromObject.
 */
package com.th.briefcase.customwidgets.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment pages for an IdentifiedPagerAdapter: each page's fragment is kept under the id of its
 * item, so pages that move when items are inserted keep their fragment.
 */
public abstract class FragmentListPagerAdapter<T> extends IdentifiedPagerAdapter<T> {

    /**
     * Every transaction here is begun on this manager.
     */
    private final FragmentManager fragmentManager;
    /**
     * Null between updates; the first instantiate or destroy call begins it.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * The fragment of the primary page; every other fragment is kept with its menu and
     * user-visible hint off.
     */
    private Fragment currentPrimaryItem = null;
    // each page object's fragment, also while its add is still pending in currentTransaction
    private final Map<Object, Fragment> fragments = new HashMap<>();

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<T> items) {
        super(items);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Called only when no fragment with the page's tag exists, so it must return a new fragment;
     * position is the page index at that moment.
     */
    public abstract Fragment getItem(T item, int position);

    /**
     * Inserts the item at the position; the items from there on move one page on.
     */
    public void setItem(int position, T item) {
        addItem(position, item);
    }

    private static String makeFragmentName(int viewId, long id) {
        // For example, container 7 and item id 3 give "android:switcher:7:3". The tag uses the
        // item id, not the position, so a page that moves keeps the same tag.
        return "android:switcher:" + viewId + ":" + id;
    }

    private Fragment fragmentOf(Object object) {
        // Null for objects that were never instantiated or were already removed.
        return fragments.get(object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Both the tags and add() use the container id.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        IdentifiedItem<T> identifiedItem = getItems().get(position);
        String name = makeFragmentName(container.getId(), identifiedItem.id);
        // A detached fragment stays in the manager under its tag, so it is reattached rather than
        // rebuilt.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(identifiedItem.item, position);
            currentTransaction.add(container.getId(), fragment, name);
        }
        fragments.put(identifiedItem, fragment);
        // New pages start hidden; setPrimaryItem turns them on.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return identifiedItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragmentOf(object);
        if (fragment == null) {
            return;
        }
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // A page whose item is gone is removed; one that only left the offscreen range is detached.
        if (getItems().contains(object)) {
            // Detaching keeps the fragment in the manager and in the map, so instantiateItem can
            // find it by tag later.
            currentTransaction.detach(fragment);
        } else {
            currentTransaction.remove(fragment);
            // After this, fragmentOf returns null for the removed item.
            fragments.remove(object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragmentOf(object);
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // The commit runs at once, so the fragments have views before isViewFromObject checks
            // them, and it does not throw after state is saved.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Fragment fragment = fragmentOf(object);
        // Matches by identity on the fragment's current view.
        return fragment != null && fragment.getView() == view;
    }
}
