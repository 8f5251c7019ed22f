/*
 * Draws a divider between the items of a RecyclerView run by a LinearLayoutManager. getItemOffsets
 * opens a gap before every item at adapter position 1 or higher. onDraw then paints the divider
 * inside that gap: above each item in a vertical list, or to its left in a horizontal one. Items
 * at position 0, or with no position, get neither a gap nor a divider.
 */
package com.th.briefcase.customwidgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider Item decoration which used to add divider/seperator view in between the list of items.
 * 
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private Drawable divider;
	/**
	 * These insets narrow vertical dividers inside the list's horizontal padding. Both stay 0,
	 * because nothing here changes them.
	 */
	private int leftPadding;
	private int rightPadding;

	// Constructor
	public DividerItemDecoration(Drawable divider) {
		this.divider = divider;
		this.leftPadding = 0;
	}

	private int getOrientation(RecyclerView parent) {
		if (parent.getLayoutManager() instanceof LinearLayoutManager) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) parent
					.getLayoutManager();
			return layoutManager.getOrientation();
		} else {
			// Any other layout manager fails at once; GridLayoutManager extends
			// LinearLayoutManager and so passes this check.
			throw new IllegalStateException(
					"DividerItemDecoration can only be used with a LinearLayoutManager.");
		}
	}

	// Draw decoration
	@Override
	public void onDraw(Canvas c, RecyclerView parent,
			RecyclerView.State state) {

		if (divider == null) {
			super.onDraw(c, parent, state);
			return;
		}

		int orientation = getOrientation(parent);

		if (orientation == LinearLayoutManager.VERTICAL) {
			int left = parent.getPaddingLeft() + leftPadding;
			int right = parent.getWidth()
					- (parent.getPaddingRight() + rightPadding);

			// Starting at 0 lets the first visible child get a divider when it has a gap above it.
			int child = 0;
			int childCount = parent.getChildCount();

			for (int i = child; i < childCount; i++) {
				View mView = parent.getChildAt(i);
				if (parent.getChildAdapterPosition(mView) < 1) {
					continue;
				}

				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mView
						.getLayoutParams();

				// Example: a child with top 200, topMargin 8 and a 2px divider gets bounds from
				// 190 to 192, inside the gap that getItemOffsets opened.
				int bottom = mView.getTop() - params.topMargin;
				int top = bottom - divider.getIntrinsicHeight();

				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		} else {
			int top = parent.getPaddingTop();
			int bottom = parent.getHeight() - parent.getPaddingBottom();

			int child = 0;
			int childCount = parent.getChildCount();

			for (int i = child; i < childCount; i++) {
				View mView = parent.getChildAt(i);
				if (parent.getChildAdapterPosition(mView) < 1) {
					continue;
				}

				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mView
						.getLayoutParams();

				// Mirrors the vertical case: the divider ends at the child's left margin edge and
				// spans the list's padded height.
				int right = mView.getLeft() - params.leftMargin;
				int left = right - divider.getIntrinsicWidth();

				divider.setBounds(left, top, right, bottom);
				divider.draw(c);

			}
		}

	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {

		super.getItemOffsets(outRect, view, parent, state);

		if (divider == null) {
			return;
		}
		// Views at adapter position 0 (or no position) get no offset.
		if (parent.getChildAdapterPosition(view) < 1) {
			return;
		}

		int orientation = getOrientation(parent);

		if (orientation == LinearLayoutManager.VERTICAL) {
			// Only top or left is set, the same side onDraw paints on, with the divider's
			// intrinsic size as the gap.
			outRect.top = divider.getIntrinsicHeight();
		} else {
			outRect.left = divider.getIntrinsicWidth();
		}

	}

}
