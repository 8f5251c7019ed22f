/*
 * Inflates a rounded button whose fill color, optional label and optional icon come from XML
 * attributes. A click on the inner button view goes through a CustomTHButtonClickListener to
 * dispatchClick, which hands it to the listener kept by setOnClickListener. The outer layout
 * itself never gets a click listener.
 */
package com.th.briefcase.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.th.briefcase.R;

/**
 * Custom TH button widget. 
 */
public class CustomTHButton extends RelativeLayout {
	
	View contentView;
	Context context;
	/**
	 * Starts null and is set only by setOnClickListener, so a listener must be set before the
	 * inner view is clicked.
	 */
	View.OnClickListener clickListener;
	
	// Constructor
	public CustomTHButton(Context context) {
		super(context);
		this.context = context;
		initView(this.context, null);
	}
	
	// Constructor
	public CustomTHButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(this.context, attrs);
	}
	
	// Initialize views and attach its attributes according to the requirement
	private void initView(Context context, AttributeSet attrs) {
		contentView = inflate(context, R.layout.custom_th_button_view, this);
		View buttuonBackground = contentView.findViewById(R.id.buttonBackground);
		View button = contentView.findViewById(R.id.button);
		ImageView buttonImage = contentView.findViewById(R.id.buttonImage);
		TextView buttonText = contentView.findViewById(R.id.buttonText);
		buttuonBackground.setBackgroundResource(R.drawable.round_corner_button_background);
		// The cast requires the background resource to be a GradientDrawable, so that setColor can
		// recolor it while its shape stays the same.
		GradientDrawable mGradientDrawable = (GradientDrawable) buttuonBackground.getBackground();
		button.setOnClickListener(new CustomTHButtonClickListener(this));
		
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTHButton, 0, 0);
			try {
				// Indices into R.styleable.CustomTHButton are 0 fill color, 1 text color, 2 text
				// size, 3 image and 4 text. Without a fill color the fill is 0, which is fully
				// transparent.
				mGradientDrawable.setColor(typedArray.getInteger(0, 0));
				if (!TextUtils.isEmpty(typedArray.getString(4))) {
					buttonText.setVisibility(View.VISIBLE);
					buttonText.setText(typedArray.getString(4));
					// Zero is treated as unset, so a text color of exactly 0 is never applied.
					if (typedArray.getInteger(1, 0) != 0) {
						buttonText.setTextColor(typedArray.getInteger(1, 0));
					}
					if (typedArray.getDimensionPixelSize(2, 0) != 0) {
						// The value is already in pixels, hence COMPLEX_UNIT_PX; for example, 16dp
						// at density 2 arrives as 32.
						buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(2, 0));
					}
				} else {
					buttonText.setVisibility(View.GONE);
				}
				if (typedArray.getDrawable(3) != null) {
					buttonImage.setVisibility(View.VISIBLE);
					buttonImage.setImageDrawable(typedArray.getDrawable(3));
				} else {
					buttonImage.setVisibility(View.GONE);
				}
			} finally {
				typedArray.recycle();
			}
		}
	}

    /**
     * Passes on the inner button view as v, not this layout.
     */
    final void dispatchClick(View v) {
         clickListener.onClick(v);
    }

    // Set click listener
	@Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }
}
