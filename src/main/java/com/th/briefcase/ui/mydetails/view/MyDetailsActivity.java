/*
 * Shows a details form with name, email, phone, pin code and country, prefilled from a User passed
 * in the intent and sent through the injected presenter. onCreate binds the views, injects the
 * presenter and fills the country spinner from an assets JSON list. It then applies the intent
 * extras and the stored login type to decide which fields are editable, and attaches the listeners
 * last. The submit button and the Enter key on the pin code field both reach the presenter, which
 * reads the form back through the contract getters and reports problems through the show*Error
 * methods.
 */
package com.th.briefcase.ui.mydetails.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.country.Country;
import com.th.briefcase.customwidgets.CustomTHEditTextContainer;
import com.th.briefcase.di2.MyDetailsModule;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.mydetails.contract.MyDetailsContract;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants.LoginType;
import com.th.briefcase.utils.AppConstants.UpdateType;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Acts both as the View2 handed to MyDetailsModule and as the callback target of the two listener
 * classes, which call its package-private handlers.
 */
public class MyDetailsActivity extends BaseActivity implements MyDetailsContract.View2 {

    /**
     * Package-private so MyDetailsMembersInjector can assign it; it is null until the inject call
     * in onCreate.
     */
    MyDetailsContract.Presenter presenter;
    @BindView(R.id.nameContainer)
    CustomTHEditTextContainer mNameContainer;
    @BindView(R.id.emailContainer)
    CustomTHEditTextContainer mEmailContainer;
    @BindView(R.id.emailTextView)
    TextView mEmailTextView;
    @BindView(R.id.phoneContainer)
    CustomTHEditTextContainer mPhoneContainer;
    @BindView(R.id.phoneTextView)
    TextView mPhoneTextView;
    @BindView(R.id.pinCodeContainer)
    CustomTHEditTextContainer mPinCodeContainer;
    @BindView(R.id.spinner_country_search)
    SearchableSpinner mSpinnerCountrySearch;
    @BindView(R.id.submitButton)
    Button mSubmitButton;
    /**
     * The inner fields of the four containers, filled by initEditTexts and null until then.
     */
    private EditText nameEditText;
    private EditText emailEditText;
    private EditText phoneEditText;
    private EditText pinCodeEditText;
    /**
     * Parsed from country.json in onCreate; the spinner adapter is built from this list in the
     * same order, so spinner positions index straight into it.
     */
    private ArrayList<Country> countries;
    /**
     * Set only when a user extra is present and the stored login type is TRUECALLER; passed as the
     * first argument of validateAndSubmit.
     */
    private boolean truecallerLogin = false;
    /**
     * Becomes UPDATE only when the screen type extra equals UpdateType.UPDATE.name().
     */
    private UpdateType screenMode = UpdateType.NEW;
    private GetAccessPendingIntent getAccessPendingIntent;
    private User user;
    /**
     * Stays EMAIL unless a user extra is present, in which case the stored login type replaces it.
     */
    private LoginType loginType = LoginType.EMAIL;
    private String userPassword = "";
    private String countryCode;

    /**
     * Must run after initEditTexts, because the key listener goes on the pin code field.
     */
    private void bindListeners() {
        mSubmitButton.setOnClickListener(new MyDetailsSubmitListener(this));
        pinCodeEditText.setOnKeyListener(new MyDetailsKeyListener(this));
    }

    private void focusFirstEmptyField() {
        EditText firstEmptyField = pinCodeEditText;
        if (TextUtils.isEmpty(this.getEmail())) {
            firstEmptyField = emailEditText;
        } else if (TextUtils.isEmpty(this.getName())) {
            firstEmptyField = nameEditText;
        } else if (TextUtils.isEmpty(this.getPhone())) {
            firstEmptyField = phoneEditText;
        }

        firstEmptyField.requestFocus();
    }

    private void initEditTexts() {
        nameEditText = mNameContainer.getEditText();
        emailEditText = mEmailContainer.getEditText();
        phoneEditText = mPhoneContainer.getEditText();
        pinCodeEditText = mPinCodeContainer.getEditText();
    }

    @Override
    public String getName() {
        return nameEditText.getText().toString().trim();
    }

    /**
     * In UPDATE mode it calls presenter.submit() directly; otherwise it calls validateAndSubmit
     * with the TRUECALLER flag and false. When offline, only a toast is shown and nothing is sent.
     */
    final void onSubmitClicked(View v) {
        if (isConnected()) {
            if (screenMode == UpdateType.UPDATE) {
                presenter.submit();
            } else {
                presenter.validateAndSubmit(truecallerLogin, false);
            }
        } else {
            showToast(getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void showNameError(String errorMessage) {
        mNameContainer.setErrorText(errorMessage);
    }

    /**
     * Uses the same branching as onSubmitClicked, but only for the Enter key's ACTION_DOWN.
     * Returning true consumes that event, while ACTION_UP and every other key return false and
     * keep their default handling.
     */
    final boolean handleEnterKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            if (isConnected()) {
                if (screenMode == UpdateType.UPDATE) {
                    presenter.submit();
                } else {
                    presenter.validateAndSubmit(truecallerLogin, false);
                }
            } else {
                showToast(getString(R.string.no_internet_connection));
            }
            return true;
        }
        return false;
    }

    @Override
    public void showPhoneError(String errorMessage) {
        // A null or empty message turns the error display off instead of setting empty text.
        if (!TextUtils.isEmpty(errorMessage)) {
            mPhoneContainer.setErrorEnabled(true);
            mPhoneContainer.setErrorText(errorMessage);
        } else {
            mPhoneContainer.setErrorEnabled(false);
        }
    }

    @Override
    public String getEmail() {
        return emailEditText.getText().toString().trim();
    }

    @Override
    public void showEmailError(String errorMessage) {
        mEmailContainer.setErrorText(errorMessage);
    }

    @Override
    public String getPhone() {
        String phone = "";
        // An empty field yields "" without trimming; otherwise the trimmed text is returned.
        if (!TextUtils.isEmpty(phoneEditText.getText().toString())) {
            phone = phoneEditText.getText().toString().trim();
        }
        return phone;
    }

    @Override
    public String getCountry() {
        // Indexes countries by the spinner position, so it relies on the adapter having been built
        // from that list.
        return countries.get(mSpinnerCountrySearch.getSelectedItemPosition()).getName();
    }

    @Override
    public String getPinCode() {
        return pinCodeEditText.getText().toString().trim();
    }

    @Override
    public void showPinCodeError(String errorMessage) {
        mPinCodeContainer.setErrorText(errorMessage);
    }

    @Override
    public User getDetailsUser() {
        return user;
    }

    @Override
    public void setUserId(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public GetAccessPendingIntent getAccessPendingIntent() {
        return getAccessPendingIntent;
    }

    @Override
    public String getPassword() {
        return countryCode;
    }

    @Override
    public LoginType getLoginType() {
        return loginType;
    }

    @Override
    public String getAlternatePhone() {
        return userPassword;
    }

    /**
     * Reads the whole country.json asset into one buffer sized by available() and decodes it as
     * UTF-8. On IOException it prints the trace and returns null.
     */
    public String loadCountriesJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("country.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
            return null;
        }
        return json;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_my_details);
        // Binding must come before initEditTexts, which reads the bound containers, and injection
        // must happen before any handler can reach the presenter.
        setUnbinder(ButterKnife.bind(this));
        App app = (App) getApplicationContext();
        app.getApplicationComponent().plus(new MyDetailsModule(this, this)).inject(this);
        setTitleText(getString(R.string.my_details_title));
        initEditTexts();

        String json = null;
        int selectedPosition = 0;
        json = loadCountriesJson();
        // The TypeToken keeps the generic element type, so Gson builds Country objects rather than
        // maps.
        Type listType = new TypeToken<ArrayList<Country>>() {
        }.getType();
        countries = new Gson().fromJson(json, listType);

        String[] countryNameList = new String[countries.size()];

        for (int i = 0; i < countries.size(); i++) {
            // A case-insensitive match on the code "IN" sets the default selection. Entries with
            // an empty code are skipped, and if several match, the last one wins because the loop
            // does not break.
            if (!TextUtils.isEmpty("IN") && !TextUtils.isEmpty(countries.get(i).getCode()) && TextUtils.equals("IN".toLowerCase(), countries.get(i).getCode().toLowerCase())) {
                selectedPosition = i;
            }
            countryNameList[i] = countries.get(i).getName();
        }
        mSpinnerCountrySearch.setTitle(getResources().getString(R.string.select_country_title));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                countryNameList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerCountrySearch.setAdapter(adapter);
        mSpinnerCountrySearch.setSelection(selectedPosition);
        // Any selection that fires this listener moves focus to the first empty field.
        mSpinnerCountrySearch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                focusFirstEmptyField();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Each extra is read only when present, so missing keys leave the fields at their
            // defaults.
            if (null != bundle.getParcelable("GET_ACCESS_PENDING_INTENT_KEY")) {
                getAccessPendingIntent = bundle.getParcelable("GET_ACCESS_PENDING_INTENT_KEY");
            }
            if (null != bundle.getParcelable("USER_INTENT_KEY")) {
                user = bundle.getParcelable("USER_INTENT_KEY");
                assert user != null;
                // Empty user values leave a field untouched; email and phone go into both the
                // editable field and its read-only text view.
                if (!TextUtils.isEmpty(user.getName())) {
                    nameEditText.setText(user.getName());
                }
                if (!TextUtils.isEmpty(user.getEmail())) {
                    emailEditText.setText(user.getEmail());
                    mEmailTextView.setText(user.getEmail());
                }
                if (!TextUtils.isEmpty(user.getPhone())) {
                    // Only the last 10 digits of the stored number are shown
                    String phoneNumber = user.getPhone().substring(Math.max(0, user.getPhone().length() - 10), user.getPhone().length());
                    phoneEditText.setText(phoneNumber);
                    mPhoneTextView.setText(phoneNumber);
                }

                if (!TextUtils.isEmpty(user.getCountry())) {
                    // Matches by name, ignoring case, and the first match wins; if no country name
                    // matches, the "IN" default position stays.
                    int position = selectedPosition;
                    for (int i = 0; i < countries.size(); i++) {
                        if (!TextUtils.isEmpty(countries.get(i).getName()) && TextUtils.equals(user.getCountry().toLowerCase(), countries.get(i).getName().toLowerCase())) {
                            position = i;
                            break;
                        }
                    }
                    mSpinnerCountrySearch.setSelection(position);
                }

                if (!TextUtils.isEmpty(user.getPinCode())) {
                    pinCodeEditText.setText(user.getPinCode());
                }
                // An enum constant's name is never empty, so this copies whatever login type is
                // stored.
                if (!TextUtils.isEmpty(AppPreferences.getUserSelectedLoginType().name())) {
                    loginType = AppPreferences.getUserSelectedLoginType();
                    if (LoginType.TRUECALLER == AppPreferences.getUserSelectedLoginType()) {
                        truecallerLogin = true;
                    }
                }
                // The password extra defaults to an empty string when absent.
                userPassword = bundle.getString("USER_PASSWORD_INTENT_KEY", "");
            }

            // UPDATE mode swaps the email field for its read-only text and relabels the button;
            // phone becomes read-only only for TRUECALLER logins.
            if (!TextUtils.isEmpty(bundle.getString(("MY_DETAILS_SCREEN_TYPE_INTENT_KEY")))
                    && TextUtils.equals(bundle.getString("MY_DETAILS_SCREEN_TYPE_INTENT_KEY"), UpdateType.UPDATE.name())) {
                screenMode = UpdateType.UPDATE;
                mSubmitButton.setText(getString(R.string.msg_my_update_button_text));
                emailEditText.setVisibility(View.INVISIBLE);
                mEmailTextView.setVisibility(View.VISIBLE);

                if (AppPreferences.getUserSelectedLoginType() == LoginType.TRUECALLER) {
                    phoneEditText.setVisibility(View.INVISIBLE);
                    mPhoneTextView.setVisibility(View.VISIBLE);
                } else {
                    mPhoneTextView.setVisibility(View.INVISIBLE);
                    phoneEditText.setVisibility(View.VISIBLE);
                }
            } else {
                emailEditText.setVisibility(View.VISIBLE);
                mEmailTextView.setVisibility(View.INVISIBLE);
            }
        }

        // Runs after the extras block whether or not extras exist, so for the four email and phone
        // views these settings are the ones left on screen. For TRUECALLER, setUserId receives the
        // user's phone converted by BriefcaseUtils.toBriefcaseId.
        if (AppPreferences.getUserSelectedLoginType() != LoginType.TRUECALLER) {
            mPhoneTextView.setVisibility(View.INVISIBLE);
            phoneEditText.setVisibility(View.VISIBLE);
            emailEditText.setVisibility(View.INVISIBLE);
            mEmailTextView.setVisibility(View.VISIBLE);
        } else {
            emailEditText.setVisibility(View.VISIBLE);
            mEmailTextView.setVisibility(View.INVISIBLE);
            phoneEditText.setVisibility(View.INVISIBLE);
            mPhoneTextView.setVisibility(View.VISIBLE);
            setUserId(BriefcaseUtils.toBriefcaseId(user.getPhone()));
        }
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.DETAILS_SCREEN);
        // Focus is recomputed on every resume, so returning to the screen lands on the first field
        // that is still empty.
        focusFirstEmptyField();
    }
}
