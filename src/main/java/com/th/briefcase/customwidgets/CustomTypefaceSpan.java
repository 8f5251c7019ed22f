package com.th.briefcase.customwidgets;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Custom Typeface span to attach a custom font to text.
 * 
 */
public class CustomTypefaceSpan extends TypefaceSpan {
	private final Typeface typeface;

	// Constructor
	public CustomTypefaceSpan(String family, Typeface typeface) {
		super(family);
		this.typeface = typeface;
	}

	/**
	 * Styles that the paint asks for but the typeface lacks are faked. Example: paint BOLD_ITALIC
	 * (3) and typeface BOLD (1) give 3 & ~1 = 2, so only italic is faked. typeface must be
	 * non-null.
	 */
	private static void applyStyle(Paint paint, Typeface typeface) {
		Typeface oldTypeface = paint.getTypeface();
		int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
		int fakeStyle = oldStyle & ~typeface.getStyle();

		if ((fakeStyle & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}
		if ((fakeStyle & Typeface.ITALIC) != 0) {
			paint.setTextSkewX(-0.25f);
		}
		paint.setTypeface(typeface);
	}

	// Update state using custom font style
	@Override
	public void updateDrawState(TextPaint ds) {
		// Drawing and measuring apply the same styling so measured widths match the drawn text.
		applyStyle(ds, typeface);
	}

	// Update state using custom font style
	@Override
	public void updateMeasureState(TextPaint paint) {
		applyStyle(paint, typeface);
	}
}
