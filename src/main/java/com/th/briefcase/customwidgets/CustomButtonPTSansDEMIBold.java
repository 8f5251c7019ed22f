/*
 * A compatibility button that, whichever constructor built it, replaces its typeface with the
 * PTSansRs_DemiBold font read from the app's assets.
 */
package com.th.briefcase.customwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Custom button widget with custom font. 
 */
public class CustomButtonPTSansDEMIBold extends AppCompatButton {

	// Constructor
	public CustomButtonPTSansDEMIBold(Context context) {
		super(context);
		loadTypeface(context);
	}

	// Constructor
	public CustomButtonPTSansDEMIBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadTypeface(context);
	}

	// Constructor
	public CustomButtonPTSansDEMIBold(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		loadTypeface(context);
	}

	// Attach font style using custom font file
	private void loadTypeface(Context context) {
		// Skipped in the layout editor preview, which keeps the default typeface there. On a
		// device, each instance reads the font file from assets again, because no Typeface is
		// cached here.
		if (!isInEditMode()) {
			setTypeface(Typeface.createFromAsset(context.getAssets(),
					"fonts/PTSansRs_DemiBold.otf"));
		}
	}
}
