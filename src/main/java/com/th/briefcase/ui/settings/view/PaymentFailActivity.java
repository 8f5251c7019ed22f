/*
 * Shows the payment-failure screen and builds two tappable styled texts in onCreate: a description
 * ending in a support email address that opens an email chooser, and a contact-us line that opens
 * ContactUsActivity. The layout must be inflated before ButterKnife binds, because the binding
 * looks up the description and contact views inside that layout. Each text is a
 * SpannableStringBuilder whose clickable span only responds because its TextView is given
 * LinkMovementMethod afterwards.
 */
package com.th.briefcase.ui.settings.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.contactus.ContactUsActivity;

public class PaymentFailActivity extends BaseActivity {
    @BindView(R.id.policy_text)
    TextView mPolicyText;
    @BindView(R.id.contact_us_text)
    TextView mContactUsText;
    @BindView(R.id.description)
    TextView mDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_payment_fail);
        setTitleText(getString(R.string.payment_validation_failed_title));
        Unbinder applicationBinder = ButterKnife.bind(this);
        // The unbinder is handed to the base activity rather than kept in a field here.
        setUnbinder(applicationBinder);
        String mainDescription = getString(R.string.payment_fail_desc);
        // The two parts are joined with a single space. With a 20-char description and a 15-char
        // email the text is 36 chars long, and the email region runs from index 20 to 36, so it
        // includes the space.
        String mainDescWithEmail = mainDescription + " " + getString(R.string.payment_fail_support_email);
        SpannableStringBuilder ssb = new SpannableStringBuilder(mainDescWithEmail);
        ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.refund_policy_text_size)), 0,
                mainDescWithEmail.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The red colour and the click span use the same range, so the tappable area is exactly
        // the coloured one.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_default_red)),
                mainDescription.length(), mainDescWithEmail.length(), 0);
        ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            String emailSubject = "Subscription failed";
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps
                            // that handle email. The recipient is passed through EXTRA_EMAIL,
                            // which expects a String array.
                            emailIntent.setData(Uri.parse("mailto:"));
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.payment_fail_support_email)});
                            startActivity(Intent.createChooser(emailIntent, "Subscription Failed"));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Forcing the underline marks the address as a link on top of the
                            // default span styling.
                            ds.setUnderlineText(true);
                        }
                    },
                mainDescription.length(), mainDescWithEmail.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDesc.setText(ssb);
        // Without LinkMovementMethod the TextView ignores taps on a ClickableSpan. The transparent
        // highlight hides the tint shown while a span is pressed.
        mDesc.setMovementMethod(LinkMovementMethod.getInstance());
        mDesc.setHighlightColor(Color.TRANSPARENT);

        String contactUsWithArrow = "" + getString(R.string.refund_contact_us2);

        SpannableStringBuilder ssb2 = new SpannableStringBuilder(contactUsWithArrow);
        ssb2.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.refund_policy_text_size)), 0,
                contactUsWithArrow.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The whole contact string, from index 0 to its end, is both coloured and clickable.
        ssb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_article_header_color)),
                "".length(), contactUsWithArrow.length(), 0);
        ssb2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent mContactUsIntent = new Intent(PaymentFailActivity.this, ContactUsActivity.class);
                        PaymentFailActivity.this.startActivity(mContactUsIntent);
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The underline is turned off so the contact line looks like plain text
                        // while staying tappable.
                        ds.setUnderlineText(false);
                    }
                },
                "".length(), contactUsWithArrow.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mContactUsText.setText(ssb2);
        mContactUsText.setMovementMethod(LinkMovementMethod.getInstance());
        mContactUsText.setHighlightColor(Color.TRANSPARENT);
    }
}
