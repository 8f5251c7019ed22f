/*
 * Wraps one EditText with an info line and an error line, set up from XML attributes and updated
 * later by setters. The flags infoEnabled and errorEnabled are set while inflating and gate
 * setInfoText and setErrorText. Only errorEnabled can change afterwards, through setErrorEnabled.
 * With the no-attribute constructor both flags start false, so setInfoText never shows anything.
 */
package com.th.briefcase.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.th.briefcase.R;

/**
 * Custom edit text container view with optional info and error texts.
 */
public class CustomTHEditTextContainer extends LinearLayout {

	Context context;
	EditText editText;
	View rootView;
	TextView errorView, infoView;
	private boolean errorEnabled = false, infoEnabled = false;

	// Constructor
	public CustomTHEditTextContainer(Context context) {
		super(context);
		this.context = context;
		initView(this.context, null);
	}

	// Constructor
	public CustomTHEditTextContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(this.context, attrs);
	}

	// Initialize views and attach its attributes according to the
	// requirement
	private void initView(Context context, AttributeSet attrs) {
		rootView = inflate(context, R.layout.custom_th_edit_text_container_view,
				this);
		editText = rootView.findViewById(R.id.th_edit_text);
		errorView = rootView.findViewById(R.id.th_edit_text_error);
		infoView = rootView.findViewById(R.id.th_edit_text_info);

		if (attrs != null) {
			// Indices into R.styleable.CustomTHEditTextContainer are 0 input type, 1 hint, 2 info
			// text, 3 info enabled, 4 error enabled and 5 error text.
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.CustomTHEditTextContainer, 0, 0);
			try {
				if (typedArray.getBoolean(3, false)) {
					infoEnabled = true;
					infoView.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(typedArray.getString(2))) {
						infoView.setText(typedArray.getString(2));
					} else {
						// When info is enabled but has no text, INVISIBLE keeps the line's height
						// reserved for a later setInfoText.
						infoView.setVisibility(View.INVISIBLE);
					}
					
				} else {
					infoEnabled = false;
					infoView.setVisibility(View.GONE);
				}
				if (typedArray.getBoolean(4, false)) {
					errorEnabled = true;
					errorView.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(typedArray.getString(5))) {
						errorView.setText(typedArray.getString(5));
					} else {
						// An empty error line reserves its space only when there is no info line;
						// when info is enabled it collapses to GONE.
						if (!infoEnabled) {
							errorView.setVisibility(View.INVISIBLE);
						} else {
							errorView.setVisibility(View.GONE);
						}
						
					}
				} else {
					errorEnabled = false;
					errorView.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(typedArray.getString(1))) {
					editText.setHint(typedArray.getString(1));
				}
				// -1 marks the attribute as absent. When it is present, the second read returns
				// its value, so the TYPE_NULL default there is never used.
				if (typedArray.getInt(0, -1) != -1) {
					editText.setInputType(typedArray.getInt(0, InputType.TYPE_NULL));
				}
				// Single-line mode is forced only on this attributed path; the no-attribute
				// constructor leaves the layout's own settings.
				editText.setMaxLines(1);
				editText.setSingleLine(true);
			} finally {
				typedArray.recycle();
			}
		}
	}

	// Get edit text view
	public EditText getEditText() {
		return editText;
	}

	// Show or hide the error view
	public void setErrorEnabled(boolean errorEnabled) {
		// Updates the enabled state used by setErrorText along with visibility.
		this.errorEnabled = errorEnabled;
		errorView.setVisibility(errorEnabled ? View.VISIBLE : View.GONE);
	}

	public void setErrorText(String errorMessage) {
		// Ignored unless error is enabled by the attribute or setErrorEnabled. Also reveals a line
		// that was left hidden.
		if (errorEnabled) {
			errorView.setVisibility(View.VISIBLE);
			errorView.setText(errorMessage);
		}
	}

	/**
	 * Does nothing unless info was enabled by the XML attribute. Otherwise it also reveals a line
	 * that was left INVISIBLE for lack of text.
	 */
	public void setInfoText(String infoMessage) {
		if (infoEnabled) {
			infoView.setVisibility(View.VISIBLE);
			infoView.setText(infoMessage);
		}
	}
}
