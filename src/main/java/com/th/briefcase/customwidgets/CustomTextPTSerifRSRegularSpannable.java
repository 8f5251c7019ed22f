package com.th.briefcase.customwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;

/**
 * Text view with the PT Serif font that keeps the spans of the text set on it.
 */
public class CustomTextPTSerifRSRegularSpannable extends AppCompatTextView {

	// Constructor
	public CustomTextPTSerifRSRegularSpannable(Context context) {
		super(context);
		if (!isInEditMode()) {
			setTypeface(Typeface.createFromAsset(context.getAssets(),
					"fonts/PTSerifRs_Regular.otf"));
		}
	}
}
