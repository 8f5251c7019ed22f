/*
 * A compatibility radio button that sets the PTSansRs_Regular font from assets when it is built,
 * and sends every text it is given through BriefcaseUtils.unescapeHtml.
 */
package com.th.briefcase.customwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.widget.TextView;

import com.th.briefcase.utils.BriefcaseUtils;

/**
 * Custom radio button widget with custom font.
 */
public class CustomRadioButton extends AppCompatRadioButton {

	// Constructor
	public CustomRadioButton(Context context) {
		super(context);
		loadTypeface(context);
	}

	// Constructor
	public CustomRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadTypeface(context);
	}

	// Constructor
	public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadTypeface(context);
	}

	// Attach font style using custom font file
	private void loadTypeface(Context context) {
		// Left out in the layout editor preview, so the view still renders there with the default
		// typeface.
		if (!isInEditMode()) {
			setTypeface(Typeface.createFromAsset(context.getAssets(),
					"fonts/PTSansRs_Regular.otf"));
		}
	}
	
	/**
	 * TextView's single-argument setText overloads also arrive here. Because toString() is taken,
	 * any spans on the incoming text are dropped; the BufferType is passed on unchanged.
	 */
	@Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(BriefcaseUtils.unescapeHtml(text.toString()), type);
    }
}
