/*
 * Shows the contact page in a WebView. It reads an HTML asset, puts inline CSS in front of it (a
 * bundled serif font, link colour, and width limits for images and iframes), and loads the
 * combined markup. onCreate inflates the layout before the ButterKnife bind, so the bound WebView
 * can be found in the content.
 */
package com.th.briefcase.ui.contactus;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity;

import java.io.InputStream;

public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.contact_us_web_view)
    WebView mContactUsWebView;


    /**
     * Reads the whole asset with one read into a buffer sized by available(). It decodes the bytes
     * with the platform default charset and replaces each occurrence of one literal with another.
     * On any exception it prints the trace and returns an empty string, so the page shows only the
     * style blocks.
     */
    private String loadContactUsHtml() {
        try {
            InputStream
                    in = getAssets().open("contact_us.html");
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            String contactUsHtml = new String(buffer);
            return contactUsHtml.replace("old string", "new string");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_contact_us);
        setUnbinder(ButterKnife.bind(this));

        // Set toolbar title
        setTitleText(getString(R.string.contact_us));

        //Initialise WebView details
        final String mimeType = "text/html; charset=utf-8";
        final String encoding = "UTF-8";

        // The style blocks come first in the string, so they are placed ahead of the asset markup.
        // The mime type names the charset, and the same UTF-8 encoding is also passed separately.
        mContactUsWebView.loadDataWithBaseURL(
                null,
                "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/PTSerifRs_Regular.otf\")}body {font-family: MyFont;font-size: 15px; margin: 0px; padding: 20px;}</style>"
                        + " <style>a{color:#ba1818; text-decoration: none;}</style>"
                        + " <style>img{display: inline;height: auto;max-width: 100%;}</style>"
                        + " <style>iFrame{display: inline; height: auto; max-width: 100%;}</style>"
                        + loadContactUsHtml(), mimeType, encoding, null);


    }
}
