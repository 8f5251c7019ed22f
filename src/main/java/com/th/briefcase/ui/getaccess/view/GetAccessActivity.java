/*
 * Shows the get-access screen: a greeting, a paged carousel of promotional images with numbered
 * indicators, and buttons that lead to login or subscription. onCreate binds the views, sizes the
 * carousel from the screen width, adapts the buttons to the login state and reads the intent
 * extras. It then loads the carousel list and message from the getAccess.json asset and builds one
 * indicator per carousel entry. Small listener classes forward clicks and page requests back into
 * package-visible methods here, and a page-change listener repaints the indicators. The pending
 * intent from the extras is passed to whichever login or subscription screen is opened, and the
 * content source named in it picks the analytics event logged on back press.
 */
package com.th.briefcase.ui.getaccess.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;
import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTextPTSansRsDEMIBold;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessModel;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class GetAccessActivity extends BaseActivity {

    /**
     * Indicator layouts in carousel order, one per carousel entry. Index i here matches carousel
     * page i, which the page-change listener relies on when it repaints them.
     */
    ArrayList<LinearLayout> navigationItems = new ArrayList<LinearLayout>();
    /**
     * Placeholder sizes in pixels. onCreate replaces both before any carousel page is built.
     */
    private int carouselWidth = 780;
    private int carouselHeight = 720;

    /**
     * Decodes assets/drawable/<name>.png into a drawable, closing the stream in finally whether or
     * not decoding succeeds. Any exception, such as a missing asset, is printed and the app's logo
     * resource is returned instead, so callers get a drawable rather than an exception.
     */
    static public Drawable loadAssetDrawable(Context context, String name) {
        try {
            AssetManager am = context.getResources().getAssets();
            InputStream is = new BufferedInputStream(
                    am.open("drawable/" + name + ".png"));
            try {
                Bitmap bm = BitmapFactory.decodeStream(is);
                Drawable d = new BitmapDrawable(context.getResources(), bm);
                return d;
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return context.getResources().getDrawable(R.drawable.briefcase_logo);
        }
    }

    /**
     * These fields are filled by the generated binding when onCreate calls ButterKnife.bind, which
     * is why they are package-visible rather than private.
     */
    @BindView(R.id.carouselView)
    CarouselView mCarouselView;

    @BindView(R.id.msg)
    TextView mMsg;

    @BindView(R.id.sign_in_bar)
    LinearLayout mSignInBottomBar;

    @BindView(R.id.startSubscriptionButton)
    Button mStartSubscriptionButton;

    @BindView(R.id.buySubscriptionButton)
    Button mBuySubscriptionButton;

    @BindView(R.id.navigation_item)
    LinearLayout mNavigationItemLayout;
    @BindView(R.id.buy_subscription)
    TextView mFooterBuySubscriptionButton;

    @BindView(R.id.sign_in)
    TextView mFooterSignIn;

    /**
     * Read from the extras and passed on under the same key to whichever login or subscription
     * screen is opened. It is null until an intent carries it.
     */
    private GetAccessPendingIntent pendingIntent;
    /**
     * Set from the extras. When true, back opens the home screen and finishes this one instead of
     * using the default back behaviour.
     */
    private boolean openHomeOnBack = false;
    /**
     * Chooses the analytics event on back press. It stays ARTICLE_DETAILS unless the pending
     * intent names another valid source.
     */
    private AppConstants.ContentSource contentType = AppConstants.ContentSource.ARTICLE_DETAILS;
    /**
     * Read from the extras and forwarded unchanged to the subscription screen under the same key.
     */
    private boolean shouldReloadUser = false;
    private GetAccessModel model;

    /**
     * Fields change only when the intent has extras, so an intent without any leaves earlier
     * values in place. With extras present, both booleans fall back to false when their keys are
     * absent. pendingIntent and contentType keep their old values unless the pending-intent extra
     * is present.
     */
    private void readIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.getParcelable("GET_ACCESS_PENDING_INTENT_KEY") != null) {
                pendingIntent = (GetAccessPendingIntent) extras.getParcelable("GET_ACCESS_PENDING_INTENT_KEY");

                if (pendingIntent != null && !TextUtils.isEmpty(pendingIntent.getScreenType()))
                    try {
                        // valueOf throws for a name that is not in the enum, and the catch then
                        // leaves contentType at its previous value, for example the
                        // ARTICLE_DETAILS default.
                        contentType = AppConstants.ContentSource.valueOf(pendingIntent.getScreenType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            openHomeOnBack = extras.getBoolean("GET_ACCESS_OPEN_HOME_ON_BACK_INTENT_KEY", false);
            shouldReloadUser = extras.getBoolean("SUBSCRIPTION_SHOULD_RELOAD_USER_INTENT_KEY", false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
    }

    /**
     * Opens the subscription screen, forwarding the pending intent and the reload flag, with
     * SUBSCRIPTION_SHOULD_CLEAR_BACK_ACTIVITIES_INTENT_KEY set to false.
     */
    private void getAccessPendingIntent() {
        Intent intent = new Intent(this, SubscriptionActivity.class);

        intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", pendingIntent);
        intent.putExtra("SUBSCRIPTION_SHOULD_CLEAR_BACK_ACTIVITIES_INTENT_KEY", false);
        intent.putExtra("SUBSCRIPTION_SHOULD_RELOAD_USER_INTENT_KEY", shouldReloadUser);

        startActivity(intent);
    }

    /**
     * Records EXISTING as the user type in preferences, then opens login with the pending intent.
     * openLoginNew differs only in recording NEW.
     */
    private void getPassword() {
        AppPreferences.setUserType(AppConstants.UserType.EXISTING.name());
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", pendingIntent);
        startActivity(intent);
    }

    private void openLoginNew() {
        AppPreferences.setUserType(AppConstants.UserType.NEW.name());
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", pendingIntent);
        startActivity(intent);
    }

    /**
     * Jumps the carousel to the tapped indicator's page. The indicators are repainted by the
     * page-change listener, not here.
     */
    final void onNavigationItemClick(int position, View view) {
        mCarouselView.setCurrentItem(position);
    }

    final void onFooterSignInClick(View view) {
        getPassword();
    }

    /**
     * Leads to the same existing-user login flow as the footer sign-in link.
     */
    final void onFooterBuySubscriptionClick(View view) {
        getPassword();
    }

    /**
     * Builds the page for one carousel position, or returns null when the model has no carousel or
     * the position is past its end. The layout is inflated without a parent, so the image size is
     * set here from the dimensions worked out in onCreate. Positions 0 to 2 choose a logged-in or
     * logged-out asset image; any later position keeps whatever the layout provides.
     */
    final View createCarouselItem(int position) {
        if (model.getCarousel() != null && model.getCarousel().size() > position) {
            View view = getLayoutInflater().inflate(R.layout.get_access_item_layout, null);
            ImageView carouselImage = view.findViewById(R.id.carousal_image);
            carouselImage.setLayoutParams(new LinearLayout.LayoutParams(carouselWidth, carouselHeight));
            switch (position) {
                case 0:
                    // The login state is checked each time a page is built, so any page created
                    // after logging in shows the logged-in image.
                    if (BriefcaseUtils.isLoggedIn())
                        carouselImage.setImageDrawable(loadAssetDrawable(getApplicationContext(), "ubs_login_one"));
                    else
                        carouselImage.setImageDrawable(loadAssetDrawable(getApplicationContext(), "ubs_logout_one"));
                    break;

                case 1:
                    if (BriefcaseUtils.isLoggedIn())
                        carouselImage.setImageDrawable(loadAssetDrawable(getApplicationContext(), "ubs_login_two"));
                    else
                        carouselImage.setImageDrawable(loadAssetDrawable(getApplicationContext(), "ubs_logout_two"));
                    break;

                case 2:
                    if (BriefcaseUtils.isLoggedIn())
                        carouselImage.setImageDrawable(loadAssetDrawable(getApplicationContext(), "ubs_login_three"));
                    else
                        carouselImage.setImageDrawable(loadAssetDrawable(getApplicationContext(), "ubs_logout_three"));
                    break;

                default:
                    break;
            }

            return view;
        } else
            return null;
    }

    /**
     * Receives the position of the tapped image from CarouselImageClickListener.
     */
    final void setCarouselPage(int positionOfSelectedItem) {
        mCarouselView.setCurrentItem(positionOfSelectedItem);
    }

    /**
     * The start button leads to login with the NEW user type, while the buy button goes to the
     * subscription screen instead.
     */
    final void onStartSubscriptionClick(View view) {
        openLoginNew();
    }

    final void onBuySubscriptionClick(View view) {
        getAccessPendingIntent();
    }

    /**
     * Created when the activity is constructed, before onCreate. It keeps a reference to this
     * activity and is handed to the carousel in onCreate.
     */
    ViewListener viewListener = new CarouselViewListener(this);

    /**
     * Logs one analytics event chosen by the content source, then either replaces this screen with
     * home or falls back to the default back handling. Related stories logs under
     * RELATED_ARTICLES, the other listed sources log under HOME_SCREEN_EVENT, and a source not
     * listed logs nothing.
     */
    @Override
    public void onBackPressed() {
        switch (contentType) {
            case EQUIP:
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.FREE_ARTICLE_QOTD, AnalyticsTracker.CLICKED,
                        AnalyticsTracker.HOME_SCREEN_EVENT);
                break;

            case FOLIO:
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.FREE_ARTICLE_FOLIO, AnalyticsTracker.CLICKED,
                        AnalyticsTracker.HOME_SCREEN_EVENT);
                break;

            case POLL:
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.FREE_ARTICLE_POLL, AnalyticsTracker.CLICKED,
                        AnalyticsTracker.HOME_SCREEN_EVENT);
                break;

            case ARTICLE_DETAILS:
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.FREE_ARTICLE_ARTICLE, AnalyticsTracker.CLICKED,
                        AnalyticsTracker.HOME_SCREEN_EVENT);
                break;

            case PLOT:
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.FREE_ARTICLE_PLOT, AnalyticsTracker.CLICKED,
                        AnalyticsTracker.HOME_SCREEN_EVENT);
                break;

            case RELATED_STORIES:
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.FREE_ARTICLE_RELATED_ARTICLE, AnalyticsTracker.CLICKED,
                        AnalyticsTracker.RELATED_ARTICLES);
                break;
        }
        if (openHomeOnBack) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only delegates to the base and restores no state of its own; onCreate rebuilds the
        // screen from the intent and the asset.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_get_access);
        // Binding must follow inflation so the views exist when it looks them up. The returned
        // unbinder is handed to the base class.
        setUnbinder(ButterKnife.bind(this));

        // Width is the screen width minus one margin_30 on each side, and height is 92% of that
        // width when logged out or 111% when logged in, using integer division. For example, a
        // 1080 px screen with a 90 px margin gives a width of 900 and a height of 828, or 999 when
        // logged in.
        carouselWidth = BriefcaseUtils.getScreenWidth(this) - 2 * getResources().getDimensionPixelOffset(R.dimen.margin_30);
        carouselHeight = carouselWidth * 92 / 100;
        if (BriefcaseUtils.isLoggedIn()) {
            carouselWidth = BriefcaseUtils.getScreenWidth(this) - 2 * getResources().getDimensionPixelOffset(R.dimen.margin_30);
            carouselHeight = carouselWidth * 111 / 100;
            // Logged-in users see only the buy button. Its label is start_my_trails when the
            // current user's type is "new" in any letter case, and buy_subscription otherwise.
            mSignInBottomBar.setVisibility(View.GONE);
            mStartSubscriptionButton.setVisibility(View.GONE);
            mBuySubscriptionButton.setVisibility(View.VISIBLE);
            if (BriefcaseUtils.getCurrentUser() != null && !TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getUserType()) && TextUtils.equals(BriefcaseUtils.getCurrentUser().getUserType().toLowerCase(), "new"))
                mBuySubscriptionButton.setText(getResources().getText(R.string.start_my_trails));
            else
                mBuySubscriptionButton.setText(getResources().getText(R.string.buy_subscription));
            mFooterSignIn.setClickable(false);
            mFooterBuySubscriptionButton.setClickable(false);
        }
        // The carousel view itself gets the same size as its pages, plus a top margin of
        // margin_10.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(carouselWidth, carouselHeight);
        layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_10), 0, 0);
        mCarouselView.setLayoutParams(layoutParams);

        // Each listener holds this activity and forwards to a package-visible handler here.
        mBuySubscriptionButton.setOnClickListener(new BuySubscriptionClickListener(this));
        mStartSubscriptionButton.setOnClickListener(new StartSubscriptionClickListener(this));
        mFooterBuySubscriptionButton.setOnClickListener(new FooterBuyClickListener(this));
        mFooterSignIn.setOnClickListener(new FooterSignInClickListener(this));

        AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.SECOND_ARTICLE_ATTEMPT, null);

        // The extras are read after the listeners are attached, which works because the handlers
        // read pendingIntent only when they are clicked.
        readIntentExtras(getIntent());

        // Fields that are final, transient or static in the model are skipped when the asset JSON
        // is parsed.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .create();
        // A null result, such as from empty input, skips the greeting and the indicators below,
        // but the carousel listeners are still attached.
        model = gson.fromJson(BriefcaseUtils.readAssetFile("getAccess.json", this), GetAccessModel.class);

        if (model != null) {
            // The greeting is the hi string, then a space and the user's name when logged in with
            // a name, then the model's message appended with no separator.
            String msgString = getString(R.string.hi);
            if (BriefcaseUtils.isLoggedIn() && BriefcaseUtils.getCurrentUser() != null && !TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getName())) {
                msgString += " " + BriefcaseUtils.getCurrentUser().getName();
            }
            if (!TextUtils.isEmpty(model.getMessage()))
                msgString += model.getMessage();

            mMsg.setText(msgString);

            if (model.getCarousel() != null && model.getCarousel().size() > 0) {
                // The page count equals the number of carousel entries, and exactly one indicator
                // is built per entry, which keeps page indices aligned with navigationItems.
                mCarouselView.setPageCount(model.getCarousel().size());


                for (int i = 0; i < model.getCarousel().size(); i++) {
                    final int positionOfNavigationItem = i;
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                    // Each indicator is a vertical pair: a small 1-based number, and a larger
                    // underscore pulled up by a negative margin_20 top margin so it sits just
                    // under the number.
                    CustomTextPTSansRsDEMIBold textView = new CustomTextPTSansRsDEMIBold(this);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));


                    CustomTextPTSansRsDEMIBold textView1 = new CustomTextPTSansRsDEMIBold(this);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.setMargins(0, -1 * getResources().getDimensionPixelOffset(R.dimen.margin_20), 0, 0);
                    textView1.setLayoutParams(layoutParams1);

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    textView.setText(Integer.toString(i + 1));
                    textView.setGravity(Gravity.CENTER);

                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    textView1.setText("_");
                    textView1.setGravity(Gravity.CENTER);

                    // The initial look matches page 0 being shown. The first indicator is red with
                    // its underscore visible; the rest are black with the underscore hidden but
                    // still taking up space.
                    if (i == 0) {
                        textView.setTextColor(getResources().getColor(R.color.app_default_red));
                        textView1.setTextColor(getResources().getColor(R.color.app_default_red));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.black));
                        textView1.setTextColor(getResources().getColor(R.color.black));
                        textView1.setVisibility(View.INVISIBLE);
                    }

                    linearLayout.addView(textView);
                    linearLayout.addView(textView1);

                    linearLayout.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_14), 0);

                    // The position is fixed for each indicator, so a tap jumps to that indicator's
                    // own page.
                    linearLayout.setOnClickListener(new NavigationItemClickListener(this, positionOfNavigationItem));

                    // Each indicator is added both to the list used for repainting and to the
                    // on-screen row.
                    navigationItems.add(linearLayout);
                    mNavigationItemLayout.addView(linearLayout);
                }
            }
        }

        // Pages are built by createCarouselItem through this listener.
        mCarouselView.setViewListener(viewListener);

        mCarouselView.setImageClickListener(new CarouselImageClickListener(this));

        mCarouselView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repaints every indicator. The selected one turns red with both children shown,
                // and the others turn black with only child 1, the underscore, hidden. The cast
                // assumes each indicator holds only the two text views built in onCreate.
                for (int i = 0; i < navigationItems.size(); i++) {
                    LinearLayout linearLayout = navigationItems.get(i);
                    if (i == position)
                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            CustomTextPTSansRsDEMIBold textView = (CustomTextPTSansRsDEMIBold) linearLayout.getChildAt(j);
                            textView.setTextColor(getResources().getColor(R.color.app_default_red));
                            textView.setVisibility(View.VISIBLE);
                        }
                    else
                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            CustomTextPTSansRsDEMIBold textView = (CustomTextPTSansRsDEMIBold) linearLayout.getChildAt(j);
                            textView.setTextColor(getResources().getColor(R.color.black));
                            if (j == 1)
                                textView.setVisibility(View.INVISIBLE);
                        }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
