package com.th.briefcase.customwidgets;

import android.view.View;

/**
 * Custom TH button click listener. 
 */
final class CustomTHButtonClickListener implements View.OnClickListener {
	
	private final CustomTHButton button;

    CustomTHButtonClickListener(CustomTHButton button) {
        this.button = button;
    }
    
    // Click event method
 	@Override
 	public void onClick(final View v) {
 		// v is the inner button, not the CustomTHButton.
 		button.dispatchClick(v);
 	}
}
