/*
 * An AppCompat text view that loads PTSansRs_ExtraBold from app assets at construction and filters
 * each text it is given through BriefcaseUtils.unescapeHtml.
 */
package com.th.briefcase.customwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.th.briefcase.utils.BriefcaseUtils;

/**
 * Custom text view widget with custom font.
 */
public class CustomTextPTSansRsExtraBold extends AppCompatTextView {

	// Constructor
	public CustomTextPTSansRsExtraBold(Context context) {
		super(context);
		loadTypeface(context);
	}

	// Constructor
	public CustomTextPTSansRsExtraBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadTypeface(context);
	}

	// Constructor
	public CustomTextPTSansRsExtraBold(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		loadTypeface(context);
	}

	// Attach font style using custom font file
	private void loadTypeface(Context context) {
		// Bypassed in the layout editor preview so the view still draws there. Every instance
		// created on a device loads its own Typeface from the asset.
		if (!isInEditMode()) {
			setTypeface(Typeface.createFromAsset(context.getAssets(),
					"fonts/PTSansRs_ExtraBold.otf"));
		}
	}

	/**
	 * Both the XML text and later setText(CharSequence) calls pass here. Since toString() is used,
	 * only plain characters survive; any spans are dropped.
	 */
	@Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(BriefcaseUtils.unescapeHtml(text.toString()), type);
    }
}
