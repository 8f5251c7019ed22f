/*
 * Shows a location-based daily summary of weather, stock indices, currency, fuel prices and air
 * quality, with a header image and share link, inside an article pager. The flow starts in
 * ensureLocationPermission. It loads the city list first, then works through location permission
 * and GPS state. It reads the last known location, sorts the cities by distance and
 * reverse-geocodes the position. With that location it asks the presenter for the plot. The
 * presenter calls back into showCities, showPlot, showError and the loading methods. When
 * location, geocoding or connectivity fails, the code falls back to the location saved in
 * UserLocation. The flags locationRequested, userVisible and showRetry decide when the flow starts
 * again.
 */
package com.th.briefcase.ui.article.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.PlotDetailsModule;
import com.th.briefcase.customwidgets.CustomTextPTSansRsDEMIBold;
import com.th.briefcase.ui.article.contract.PlotContract;
import com.th.briefcase.ui.article.dto.cities.CityResponse;
import com.th.briefcase.ui.article.dto.plot.PlotResponse;
import com.th.briefcase.ui.article.dto.plot.Stock;
import com.th.briefcase.ui.article.dto.plot.UserLocation;
import com.th.briefcase.ui.base.view.BaseFragment;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view for the plot presenter and also as the hosting activity's location callback.
 * onAttach registers it on the activity so that permission, GPS and connectivity results can reach
 * onLocationUpdated, onConnectionChanged and onNetworkConnected.
 */
public class PlotDetailsFragment extends BaseFragment implements LocationListener,
        PlotContract.View2, LocationCallback {


    @BindView(R.id.base_plot_fragment_app_bar_layout)
    AppBarLayout mPlotAppBarLayout;
    @BindView(R.id.plot_main_container)
    RelativeLayout mPlotMainContainer;
    @BindView(R.id.base_plot_fragment_view_container)
    ViewGroup mPlotContentContainer;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.left_swipe_icon)
    ImageView mLeftSwipeIcon;
    @BindView(R.id.right_swipe_icon)
    ImageView mRightSwipeIcon;
    @BindView(R.id.swipe_label)
    CustomTextPTSansRsDEMIBold mSwipeLabel;
    @BindView(R.id.swipe_footer_layout)
    ViewGroup mSwipeFooterLayout;

    @BindView(R.id.base_plot_fragment_media_button)
    ImageView mMediaButton;
    @BindView(R.id.base_plot_fragment_toolbar_header_image)
    ImageView mPlotHeaderImage;
    @BindView(R.id.base_plot_fragment_image_progress)
    ProgressBar mPlotHeaderProgressBar;

    @BindView(R.id.plot_data_container)
    LinearLayout mPlotDataContainer;

    @BindView(R.id.share_icon)
    ImageView mShareIcon;

    @BindView(R.id.author_credit)
    TextView mAuthorCredit;
    @BindView(R.id.weather_icon)
    TextView mWeatherIcon;
    @BindView(R.id.weather_location)
    TextView mWeatherLocation;
    @BindView(R.id.weather_temp)
    TextView mWeatherTemp;
    @BindView(R.id.weather_description)
    TextView mWeatherDescription;
    @BindView(R.id.wind_description)
    TextView mWindDescription;
    @BindView(R.id.humidity_description)
    TextView mHumidityDescription;
    @BindView(R.id.sun_description)
    TextView mSunDescription;
    @BindView(R.id.sen_sex_close)
    TextView mSenSexClose;
    @BindView(R.id.sen_sex_open)
    TextView mSenSexOpen;
    @BindView(R.id.sen_sex_heading)
    TextView mSenSexHeading;
    @BindView(R.id.sen_sex_inflation)
    TextView mSenSexInflation;
    @BindView(R.id.nifty_close)
    TextView mNiftyClose;
    @BindView(R.id.nifty_open)
    TextView mNiftyOpen;
    @BindView(R.id.nifty_heading)
    TextView mNiftyHeading;
    @BindView(R.id.nifty_inflation)
    TextView mNiftyInflation;
    @BindView(R.id.nasdaq_heading)
    TextView mNasdaqHeading;
    @BindView(R.id.nasdaq_close)
    TextView mNasdaqClose;
    @BindView(R.id.nasdaq_open)
    TextView mNasdaqOpen;
    @BindView(R.id.nasdaq_inflation)
    TextView mNasdaqInflation;
    @BindView(R.id.currency_value)
    TextView mCurrencyValue;
    @BindView(R.id.inflation_value)
    TextView mInflationValue;
    @BindView(R.id.inflation_icon)
    TextView mInflationIcon;
    @BindView(R.id.inflation_percentage)
    TextView mInflationPercentage;

    @BindView(R.id.fuel_description)
    TextView mFuelDescription;

    @BindView(R.id.petrol_price_value)
    TextView mPetrolPriceValue;
    @BindView(R.id.diesel_price_value)
    TextView mDieselPriceValue;

    @BindView(R.id.air_quality_description)
    TextView mAirQualityDescription;
    @BindView(R.id.pm_10_label)
    TextView mPm10Label;
    @BindView(R.id.pm_25_label)
    TextView mPm25Label;
    @BindView(R.id.pm10_value)
    TextView mPM10Value;
    @BindView(R.id.pm25_value)
    TextView mPM25Value;
    @BindView(R.id.pm10_type)
    TextView mPM10Type;
    @BindView(R.id.pm25_type)
    TextView mPM25Type;
    @BindView(R.id.plot_progress)
    ProgressBar mPlotProgress;
    @BindView(R.id.currency_description)
    TextView mCurrencyDescription;
    @BindView(R.id.base_air_quality_layout)
    LinearLayout mBaseAirQualityLayout;
    @BindView(R.id.base_market_layout)
    LinearLayout mBaseMarketLayout;
    @BindView(R.id.base_weather_layout)
    LinearLayout mBaseWeatherLayout;
    @BindView(R.id.base_fuel_layout)
    LinearLayout mBaseFuelLayout;
    @BindView(R.id.base_currency_layout)
    LinearLayout mBaseCurrencyLayout;
    @BindView(R.id.market_line_1)
    View mMarketLine1;
    @BindView(R.id.market_line_2)
    View mMarketLine2;
    @BindView(R.id.market_line_3)
    View mMarketLine3;
    @BindView(R.id.market_line_4)
    View mMarketLine4;

    /**
     * City list from presenter.loadCities, stored by showCities. ensureLocationPermission does not
     * go on to location lookup while this is null or empty. onLocationChanged fills in each city's
     * distance and sorts the list in place, so index 0 is the nearest city.
     */
    private ArrayList<CityResponse> cities;
    private Context context;
    private Toolbar toolbar;
    /**
     * Footer swipe label passed on to the activity's setupHeader; read from the "swipeText"
     * argument.
     */
    private String swipeText = "";
    private boolean shouldHideFooter;
    /**
     * Set only in showPlot. Once a plot has been shown, the automatic triggers in onCreateView and
     * setUserVisibleHint stop starting the location flow again.
     */
    private boolean locationRequested = false;
    /**
     * Remembers the last visibility hint, so a view created after the page became visible still
     * starts the location flow.
     */
    private boolean userVisible = false;
    /**
     * Date sent to loadPlot and to content-access logging. It defaults to the archive date
     * preference, and the "plotDate" argument overrides it.
     */
    private String plotDate;
    private boolean isDirectOpen = false;
    /**
     * Set to true by showError when its action is not a try-again action, and cleared by showPlot.
     * While it is true, onNetworkConnected restarts the location flow.
     */
    private boolean showRetry = false;

    /**
     * No assignment appears in this class other than the injection in onCreate, so calls such as
     * loadCities and loadPlot depend on that injection having run.
     */
    PlotContract.Presenter presenter;

    ViewGroup retryLayout;
    TextView errorText, retryButton;

    /**
     * Clears the text and paints the background with the given color only when the text is empty.
     * Non-empty text leaves the background as it was. showPlot calls it with "" and transparent to
     * blank out unused market cells.
     */
    private void setTextOrBackground(TextView textView, String text, int color) {
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
        else {
            textView.setText("");
            textView.setBackgroundColor(color);
        }
    }

    /**
     * Falls back to def when text is null or empty, so a missing value shows as "-" or blank
     * rather than the layout's placeholder text.
     */
    private void setTextOrDefault(TextView textView, String text, String def) {
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
        else
            textView.setText(def);
    }

    /**
     * Wraps the text in prefix and suffix only when it is present. For example, humidity "64" with
     * suffix "%" shows "64%", and a null humidity shows the default "-".
     */
    private void setFormattedText(TextView textView, String text, String prefix, String suffix, String def) {
        if (!TextUtils.isEmpty(text))
            textView.setText(prefix + text + suffix);
        else
            textView.setText(def);
    }

    /**
     * Compares the opening and closing values after removing thousands separators. For example,
     * open "1,234.5" and close "1,240" parse to 1234.5 < 1240, so the up icon is shown in green. A
     * higher open shows the down icon in red.
     */
    private void setTrendIndicator(String open, String close, TextView textView) {
        open = open == null ? "" : open.replace(",", "");
        close = close == null ? "" : close.replace(",", "");
        // A value that fails to parse stays NaN. When either fails, or open equals close, the view
        // keeps whatever icon and color it already had.
        double numOpen = Double.NaN, numClose = Double.NaN;
        try {
            numOpen = Double.parseDouble(open);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        try {
            numClose = Double.parseDouble(close);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // NaN compares false both ways, so an unparsable or missing value skips both branches.
        if (numOpen > numClose) {
            textView.setText(getString(R.string.currency_down_icon));
            textView.setTextColor(ContextCompat.getColor(context, R.color.app_default_red));
        } else if (numOpen < numClose) {
            textView.setText(getString(R.string.currency_up_icon));
            textView.setTextColor(ContextCompat.getColor(context, R.color.app_default_green));
        }

    }

    /**
     * Single entry point for starting a plot load, used by the view setup, visibility, retry, city
     * and connectivity callbacks. Cities are loaded first; showCities stores them and calls back
     * here. Once cities exist, the method takes the first step that is still needed: requesting
     * permission, asking the activity for high-accuracy location when GPS is off, or reading the
     * last known location.
     */
    private void ensureLocationPermission() {
        // Null and empty lists are both treated as not yet loaded, so an empty city list from the
        // presenter leads to another loadCities call each time.
        if (cities == null || (cities != null && cities.size() == 0)) {
            presenter.loadCities();
        } else {
            LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            assert service != null;
            boolean gpsEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (context != null) {
                boolean hasLocationPermission = BriefcaseUtils.hasLocationPermission(context);
                if (!hasLocationPermission) {
                    // Request code 11 identifies this permission request in the activity's
                    // permission-result handling.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
                } else if (!gpsEnabled) {
                    ((ArticleDetailsActivity) context).requestHighAccuracyLocation();
                } else {
                    requestLastLocation();
                }
            }
        }
    }

    /**
     * The argument keys here must match the keys read back in onCreate. Otherwise the values fall
     * back to their defaults there.
     */
    public static PlotDetailsFragment newInstance(String swipeText, boolean isDirectOpen, String plotDate, boolean shouldHideFooter) {
        PlotDetailsFragment fragment = new PlotDetailsFragment();
        Bundle args = new Bundle(1);
        args.putString("swipeText", swipeText);
        args.putBoolean("isDirectOpen", isDirectOpen);
        args.putString("plotDate", plotDate);
        args.putBoolean("shouldHideFooter", shouldHideFooter);
        fragment.setArguments(args);
        return fragment;
    }

    public PlotDetailsFragment() {

        // Required empty public constructor
    }

    /**
     * Requests the last known location from the fused location provider.
     */
    private void requestLastLocation() {
        // Runs only after ensureLocationPermission has seen the permission. The check below
        // returns without loading anything when neither fine nor coarse location is granted.
        FusedLocationProviderClient fusedLocationClient;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The result arrives later through the listener objects, which receive this fragment.
        // onLastLocationReceived handles the result, and handleLocationError logs a failure and
        // falls back to the saved location.
        fusedLocationClient.getLastLocation().addOnSuccessListener(new PlotLocationSuccessListener(this))
                .addOnFailureListener(new PlotLocationFailureListener(this));

    }

    /**
     * The fused provider may have no cached fix and return null. In that case the plot loads for
     * the previously saved location instead of waiting for a fresh fix.
     */
    final void onLastLocationReceived(Location location) {
        if (location != null) {
            onLocationChanged(location);
            return;
        }
        fetchDataForLocation();
    }

    /**
     * Registers this fragment as the activity's locationPresenter, so the activity's location and
     * connectivity events reach this page. This cast requires the host to be
     * ArticleDetailsActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        ((ArticleDetailsActivity) context).locationPresenter = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained across configuration changes, fields such as cities,
        // locationRequested and the injected presenter survive rotation.
        setRetainInstance(true);
        plotDate = AppPreferences.getSettingViewArchiveDate();
        if (getArguments() != null) {
            swipeText = getArguments().getString("swipeText", "");
            isDirectOpen = getArguments().getBoolean("isDirectOpen", false);
            shouldHideFooter = getArguments().getBoolean("shouldHideFooter", false);
            plotDate = getArguments().getString("plotDate", AppPreferences.getSettingViewArchiveDate());
        }

        // The injection below builds a plot sub-component from the application component, passing
        // this fragment twice as module arguments. It has to finish before any presenter call.
        context = getContext();
        ((App) context.getApplicationContext()).getApplicationComponent()
                .plus(new PlotDetailsModule(this, this))
                .inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(inflater, R.layout.fragment_plot_details);

        toolbar = mBaseFragmentContainer.findViewById(R.id.toolbar);
        TextView tvTitle = mBaseFragmentContainer.findViewById(R.id.tvHeaderCenterTitle);
        ImageView backButton = mBaseFragmentContainer.findViewById(R.id.back_btn);
        retryButton = mBaseFragmentContainer.findViewById(R.id.retry_button);
        errorText = mBaseFragmentContainer.findViewById(R.id.error_text);
        retryLayout = mBaseFragmentContainer.findViewById(R.id.retryLayout);
        // Gives the header image a fixed aspect ratio of width / 1.28. For example, a 1080 px wide
        // screen gives int(843.75) = 843 px.
        if (getActivity() != null)
            mPlotHeaderImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (BriefcaseUtils.getScreenWidth(getActivity()) / 1.28)));
        // The swipe footer is hidden when the caller asks for it, or when the page was opened
        // directly by a user who is not both logged in and subscribed.
        if (shouldHideFooter || (isDirectOpen && (!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()))) {
            mSwipeFooterLayout.setVisibility(View.GONE);
        }
        assert getActivity() != null;
        ((ArticleDetailsActivity) getActivity()).setupHeader(mPlotAppBarLayout, toolbar, backButton, tvTitle, getString(R.string.plot_title), mPlotMainContainer, getResources().getDimensionPixelOffset(R.dimen.default_action_plot_status_bar_size), mLeftSwipeIcon, mRightSwipeIcon, mSwipeLabel, swipeText, AppConstants.ContentSource.PLOT, AppConstants.DismissAction.BACK);
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        assert service != null;
        boolean gpsEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean hasLocationPermission = BriefcaseUtils.hasLocationPermission(context);
        // Starts loading right away only when nothing more needs to be asked of the user
        // (permission granted, GPS on, nothing loaded yet). It also starts when the page is
        // already visible, even if permission or GPS steps are still needed.
        if ((hasLocationPermission && gpsEnabled && !locationRequested) || userVisible)
            ensureLocationPermission();
        BriefcaseUtils.getScreenWidth(getActivity());
        // Registers a one-shot layout listener. This call runs again from showPlot, once the data
        // has changed the content height.
        adjustHeaderHeight();
        return mBaseFragmentContainer;
    }

    /**
     * Fallback path used whenever a live location or geocoding result is unavailable. It sends the
     * city, country code and nearby city last stored by replaceStoredLocation to loadPlot.
     */
    private void fetchDataForLocation() {
        UserLocation location = UserLocation.loadSavedLocation();
        presenter.loadPlot(location.getCity(), location.getCountryCode(), plotDate, location.getNearByCity());
    }

    /**
     * Orders cities by ascending distance, so the nearest city sorts first. Double.compare places
     * NaN after all numbers.
     */
    static final int compareByDistance(CityResponse a, CityResponse b) {
        return Double.compare(a.getDistance(), b.getDistance());
    }

    /**
     * Fragment callback for location update. Should fetch details for the location
     * and update view with data.
     *
     * @param location current location.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Any exception in this block ends in fetchDataForLocation. That covers a null city list,
        // a malformed coordinate string, and an empty address list (get(0) throws).
        try {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            ArrayList<CityResponse> cities = this.cities;
            // Cities with a missing or empty coordinate are skipped, so they keep whatever
            // distance they already had when the list is sorted.
            for (CityResponse city : cities) {
                if (city != null && city.getCoord() != null && !TextUtils.isEmpty(city.getCoord().getLatitude()) && !TextUtils.isEmpty(city.getCoord().getLongitude())) {
                    city.setDistance(BriefcaseUtils.distanceInMiles(lat, lng, Double.parseDouble(city.getCoord().getLatitude()), Double.parseDouble(city.getCoord().getLongitude())));
                }
            }
            Collections.sort(cities, CityComparator.INSTANCE);
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            try {
                // Reverse geocoding can block and throws IOException when the service is
                // unavailable. That case also falls back to the saved location.
                List<Address> addresses = geocoder.getFromLocation(
                        lat,
                        lng,
                        // Only a single address is needed.
                        1);
                String city = addresses.get(0).getLocality();
                String countryCode = addresses.get(0).getCountryCode();
                // The nearest city's name is stored with the geocoded locality, so the saved
                // location for later fallbacks is the one just used. With no cities, the nearby
                // city is sent as "".
                if (cities.size() > 0) {
                    UserLocation.replaceStoredLocation(new UserLocation(city, countryCode, cities.get(0).getName()));
                    presenter.loadPlot(city, countryCode, plotDate, cities.get(0).getName());
                } else {
                    UserLocation.replaceStoredLocation(new UserLocation(city, countryCode, ""));
                    presenter.loadPlot(city, countryCode, plotDate, "");
                }

            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                fetchDataForLocation();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            fetchDataForLocation();
        }
    }

    /**
     * Click target for sharing when the response has no share link; it only shows a toast.
     */
    final void onShareUnavailableClick(View view) {
        showToast(getString(R.string.msg_share_data_not_available));
    }

    @Override
    public void showExpired() {
        // An expired subscription is handed to the activity's subscription check. Any exception
        // there is logged and not thrown further.
        try {
            if (getActivity() != null)
                ((ArticleDetailsActivity) getActivity()).checkSubscription();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.PLOT_SCREEN);
    }

    /**
     * Starts the location flow the first time the page becomes visible, but only once the
     * presenter has been injected and no plot has been shown. userVisible is updated after the
     * check, so onCreateView can pick up visibility that arrived before the view existed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !locationRequested && presenter != null) {
            ensureLocationPermission();
        }
        userVisible = isVisibleToUser;
    }

    /**
     * Fits the header so that the content below it fills the rest of the screen. The sizes are
     * computed again in a global layout listener, because measured heights are only reliable after
     * layout.
     */
    private void adjustHeaderHeight() {
        mNestedScrollView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final int[] heightOfContent = {mNestedScrollView.getMeasuredHeight()};
        // The listener removes itself after its first run. Each call to this method therefore
        // adjusts the header exactly once.
        ViewTreeObserver vto = mNestedScrollView.getViewTreeObserver();
        if (vto.isAlive())
            vto.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            mNestedScrollView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            int padding = (int) getResources().getDimensionPixelOffset(R.dimen.margin_15);
                            int footerSize = mSwipeFooterLayout.getMeasuredHeight();
                            padding += footerSize;
                            // Content height minus the 15 dp margin and the swipe footer height:
                            // only the scrollable data counts toward the space the header must
                            // leave.
                            heightOfContent[0] = (mNestedScrollView.getMeasuredHeight()
                                    - padding);

                            int screenCurrentHeight;

                            // Usable height is the screen height minus the action bar height and a
                            // 24 dp margin.
                            screenCurrentHeight = (BriefcaseUtils.getScreenHeight((Activity) getActivity())
                                    - getResources()
                                    .getDimensionPixelOffset(R.dimen.home_action_bar_height)
                                    - (int) getResources()
                                    .getDimensionPixelOffset(
                                            R.dimen.margin_24));
                            int maxImageHeight = (int) (BriefcaseUtils.getScreenWidth(getActivity()) / 1.28);
                            // Space left for content below a full-size image. For example, with
                            // 1920 px height, 168 px action bar, 72 px margin and an 843 px image,
                            // 1680 - 843 = 837. If the content is 1000 px, the image shrinks by
                            // 163 to 680 px.
                            int calculateImageMaxHeight = screenCurrentHeight - maxImageHeight;
                            if (heightOfContent[0] > calculateImageMaxHeight)
                                maxImageHeight = maxImageHeight - (heightOfContent[0] - calculateImageMaxHeight);

                            CollapsingToolbarLayout.LayoutParams params =
                                    (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();

                            // The expanded toolbar height sets the header height. The minimum
                            // height below keeps the collapsed bar at the standard toolbar size.
                            params.height = maxImageHeight;
                            toolbar.setLayoutParams(params);

                            toolbar.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.toolBar_height));
                            toolbar.requestLayout();
                            mNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
    }

    /**
     * Starting a load also hides any earlier error panel, so a retry does not show both at once.
     */
    @Override
    public void showLoading() {
        mPlotProgress.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        mPlotProgress.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message, String action, boolean enabled) {
        if (TextUtils.isEmpty(message))
            errorText.setText(getString(R.string.msg_poll_plot_no_internet));
        else
            errorText.setText(message);

        try {
            retryButton.setText(action);
            retryLayout.setVisibility(View.VISIBLE);
            mPlotProgress.setVisibility(View.GONE);

            // When the action is empty, the button's click listener is left as it was.
            if (!TextUtils.isEmpty(action)) {
                View.OnClickListener listener;
                // A case-insensitive match on the try-again string makes the button retry through
                // PlotClickListener. Any other action gets a no-op listener, and showRetry makes
                // the next network-connected event retry instead.
                if (!TextUtils.isEmpty(action) && action.toLowerCase().contains(getString(R.string.try_again).toLowerCase())) {
                    listener = new PlotClickListener(this);
                } else {
                    showRetry = true;
                    listener = PlotNoOpClickListener.INSTANCE;
                }
                retryButton.setOnClickListener(listener);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void hideError() {
        Activity activity = getActivity();
        if (((ArticleDetailsActivity) activity) != null)
            ((ArticleDetailsActivity) getActivity()).showSessionExpired();
    }

    @Override
    public void showCities(ArrayList<CityResponse> cities) {
        this.cities = cities;
        ensureLocationPermission();
    }

    /**
     * Logs the location lookup failure and loads the plot for the saved location, so the page
     * still gets data.
     */
    final void handleLocationError(Exception e) {
        ThrowableExtension.printStackTrace(e);
        fetchDataForLocation();
    }

    /**
     * Restarts the full flow from the city check, so a retry also picks up any permission or GPS
     * changes made since.
     */
    final void onRetryClick(View view) {
        ensureLocationPermission();
    }

    @Override
    public void showPlot(PlotResponse response) {
        locationRequested = true;
        showRetry = false;
        mPlotDataContainer.setVisibility(View.VISIBLE);
        try {
            if (getActivity() != null) {
                ((ArticleDetailsActivity)getActivity()).setTrackingLabel(AnalyticsTracker.PLOT_LABEL);
            }
        } catch (Exception e) {

        }
        BriefcaseUtils.logContentAccess(AppConstants.ContentSource.PLOT, plotDate, "", AnalyticsTracker.PLOT_LABEL, "");
        // The city comes only from the weather block, and the fuel and air-quality captions reuse
        // it. When weather is missing it stays "", and those captions show "-".
        String city = "";

        BriefcaseUtils.loadImageInto(getContext(), response.getImage(), mPlotHeaderImage, mPlotHeaderProgressBar);

        // Without a share link, the share icon gets a different listener and the missing data is
        // logged.
        if (!TextUtils.isEmpty(response.getShareLink())) {
            mShareIcon.setOnClickListener(new PlotResponseClickListener(this, response));
        } else {
            BriefcaseUtils.logMessage("Plot", "Something went wrong due to share data not available");
            mShareIcon.setOnClickListener(new PlotBackClickListener(this));
        }
        if (!TextUtils.isEmpty(response.getPhotoCredits())) {
            mAuthorCredit.setVisibility(View.VISIBLE);
            mAuthorCredit.setText(getString(R.string.photo) + " " + response.getPhotoCredits());
        } else {
            mAuthorCredit.setVisibility(View.GONE);
        }

        if (response.getWeather() != null) {
            city = response.getWeather().getCity();
            // The weather icon changes only when the icon code is in the weather icon map.
            // Otherwise the layout's default icon stays.
            if (!TextUtils.isEmpty(response.getWeather().getIcon()) && AppConstants.getWeatherIcons().get(response.getWeather().getIcon()) != null)
                mWeatherIcon.setText(AppConstants.getWeatherIcons().get(response.getWeather().getIcon()));
            setFormattedText(mWeatherLocation, city, " " + getString(R.string.in) + " ", "", "-");
            setFormattedText(mWeatherTemp, response.getWeather().getTemperature(), "", getString(R.string.degree), "-");
            setTextOrDefault(mWeatherDescription, response.getWeather().getDescription(), "-");
            // A null wind speed shows blank rather than "-". A present speed gets the wind unit
            // string appended.
            setTextOrDefault(mWindDescription, response.getWeather().getWindSpeed() != null ? response.getWeather().getWindSpeed() + getString(R.string.wind_unit) : "", "");
            setFormattedText(mHumidityDescription, response.getWeather().getHumidity(), "", "%", "-");
            setFormattedText(mSunDescription, response.getWeather().getSun(), "", "%", "-");
        } else {
            mBaseWeatherLayout.setVisibility(View.GONE);
        }

        // Stocks fill the three market rows by position in the list (0, 1, 2), not by name.
        // Entries after the third are not shown.
        if (response.getStock() != null && response.getStock().size() > 0) {


            if (response.getStock().size() > 0) {
                Stock sensex = response.getStock().get(0);
                setTextOrDefault(mSenSexHeading, sensex.getName(), "-");
                setTextOrDefault(mSenSexOpen, sensex.getOpen(), "-");
                setTextOrDefault(mSenSexClose, sensex.getClose(), "-");
                setTrendIndicator(sensex.getOpen(), sensex.getClose(), mSenSexInflation);
            }

            if (response.getStock().size() > 1) {
                Stock nifty = response.getStock().get(1);

                setTextOrDefault(mNiftyHeading, nifty.getName(), "-");
                setTextOrDefault(mNiftyOpen, nifty.getOpen(), "-");
                setTextOrDefault(mNiftyClose, nifty.getClose(), "-");
                setTrendIndicator(nifty.getOpen(), nifty.getClose(), mNiftyInflation);
            }

            if (response.getStock().size() > 2) {
                Stock nasdaq = response.getStock().get(2);
                setTextOrDefault(mNasdaqHeading, nasdaq.getName(), "-");
                setTextOrDefault(mNasdaqOpen, nasdaq.getOpen(), "-");
                setTextOrDefault(mNasdaqClose, nasdaq.getClose(), "-");
                setTrendIndicator(nasdaq.getOpen(), nasdaq.getClose(), mNasdaqInflation);
            }

            // With fewer than three stocks, the unused cells are blanked and the row dividers are
            // shortened to the columns in use. For example, with a parentWidth of 954 px, one
            // stock gives 954 * 46 / 100 = 438 px and two stocks give 696 px.
            if (response.getStock().size() == 1 || response.getStock().size() == 2) {
                int parentWidth = BriefcaseUtils.getScreenWidth(getActivity()) - getResources().getDimensionPixelOffset(R.dimen.margin_42);
                int neededWidth = 0;
                if (response.getStock().size() == 1) {
                    neededWidth = (parentWidth * 46) / 100;
                    setTextOrBackground(mNiftyHeading, "", getResources().getColor(R.color.transparent));
                    setTextOrBackground(mNiftyOpen, "", getResources().getColor(R.color.transparent));
                    setTextOrBackground(mNiftyClose, "", getResources().getColor(R.color.transparent));
                    setTextOrBackground(mNiftyInflation, "", getResources().getColor(R.color.transparent));
                } else if (response.getStock().size() == 2) {
                    neededWidth = (parentWidth * 73) / 100;
                }

                mMarketLine1.setLayoutParams(new LinearLayout.LayoutParams(neededWidth, getResources().getDimensionPixelOffset(R.dimen.market_bottom_border_height)));
                mMarketLine2.setLayoutParams(new LinearLayout.LayoutParams(neededWidth, getResources().getDimensionPixelOffset(R.dimen.market_bottom_border_height)));
                mMarketLine3.setLayoutParams(new LinearLayout.LayoutParams(neededWidth, getResources().getDimensionPixelOffset(R.dimen.market_bottom_border_height)));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(neededWidth, getResources().getDimensionPixelOffset(R.dimen.market_bottom_border_height));
                // The negative top margin pulls the fourth divider up by the margin_2 dimension.
                params.setMargins(0, -getResources().getDimensionPixelOffset(R.dimen.margin_2), 0, 0);
                mMarketLine4.setLayoutParams(params);

                setTextOrBackground(mNasdaqHeading, "", getResources().getColor(R.color.transparent));
                setTextOrBackground(mNasdaqOpen, "", getResources().getColor(R.color.transparent));
                setTextOrBackground(mNasdaqClose, "", getResources().getColor(R.color.transparent));
                setTextOrBackground(mNasdaqInflation, "", getResources().getColor(R.color.transparent));
            }
        } else {
            mBaseMarketLayout.setVisibility(View.GONE);
        }
        // The section needs both a trend and a value. Only a trend equal to DOWN
        // (case-insensitive) replaces the layout's default icon, with the red down icon.
        if (response.getCurrency() != null && !TextUtils.isEmpty(response.getCurrency().getTrend()) && !TextUtils.isEmpty(response.getCurrency().getValue())) {
            if (!TextUtils.isEmpty(response.getCurrency().getTrend()))
                if (TextUtils.equals(response.getCurrency().getTrend().toUpperCase(), AppConstants.ScrollDirection.DOWN.name())) {
                    mInflationIcon.setText(getString(R.string.currency_down_icon));
                    mInflationIcon.setTextColor(ContextCompat.getColor(context, R.color.app_default_red));
                }
            // The value is shown with one decimal, the change with three, and the percentage in
            // parentheses with one decimal.
            setTextOrDefault(mCurrencyValue, BriefcaseUtils.formatOneDecimal(response.getCurrency().getValue()), "-");
            setTextOrDefault(mInflationValue, BriefcaseUtils.formatThreeDecimals(response.getCurrency().getChange()), "-");
            setFormattedText(mInflationPercentage, BriefcaseUtils.formatOneDecimal(response.getCurrency().getChangePercentage()), "(", "%)", "-");
        } else {
            mBaseCurrencyLayout.setVisibility(View.GONE);
        }
        // The fuel section shows when at least one price is present. The missing price shows "-"
        // in place of the rupee and per-litre text.
        if (response.getFuel() != null && (!TextUtils.isEmpty(response.getFuel().getPetrol()) || !TextUtils.isEmpty(response.getFuel().getDiesel()))) {
            setFormattedText(mFuelDescription, city, " " + getString(R.string.in) + " ", "", "-");
            setFormattedText(mPetrolPriceValue, response.getFuel().getPetrol(), getString(R.string.rupee) + " ", " " + getString(R.string.per_litre), "-");
            setFormattedText(mDieselPriceValue, response.getFuel().getDiesel(), getString(R.string.rupee) + " ", " " + getString(R.string.per_litre), "-");
        } else {
            mBaseFuelLayout.setVisibility(View.GONE);
        }
        // The section shows when either PM reading exists. A missing reading's row keeps its
        // layout text, and an empty value shows blank, with the unit appended only to non-empty
        // values.
        if (response.getAirQuality() != null && (response.getAirQuality().getPm10() != null || response.getAirQuality().getPm25() != null)) {
            setFormattedText(mAirQualityDescription, city, " " + getString(R.string.in) + " ", "", "-");
            if (response.getAirQuality().getPm10() != null) {
                String pm10Value = response.getAirQuality().getPm10().getValue();
                if (!TextUtils.isEmpty(pm10Value))
                    pm10Value = pm10Value + " " + getString(R.string.plot_air_quality_unit);
                setTextOrDefault(mPM10Value, pm10Value, "");
                setTextOrDefault(mPM10Type, response.getAirQuality().getPm10().getDesc(), "");
            }
            if (response.getAirQuality().getPm25() != null) {
                String pm25Value = response.getAirQuality().getPm25().getValue();
                if (!TextUtils.isEmpty(pm25Value))
                    pm25Value = pm25Value + " " + getString(R.string.plot_air_quality_unit);
                setTextOrDefault(mPM25Value, pm25Value, "");
                setTextOrDefault(mPM25Type, response.getAirQuality().getPm25().getDesc(), "");
            }
        } else {
            mBaseAirQualityLayout.setVisibility(View.GONE);
        }

        // Data can change the content height, so the header height is computed again once the new
        // layout pass runs.
        adjustHeaderHeight();

    }

    /**
     * Records a share event in analytics, then shares the response's link with the plot title and
     * description strings.
     */
    final void onShareClick(PlotResponse response, View view) {

        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SHARE_EVENT, AnalyticsTracker.ARTICLE_DETAIL, AnalyticsTracker.PLOT_LABEL);
        BriefcaseUtils.shareArticle("Plot", context, response.getShareLink(), getString(R.string.plot_title), getString(R.string.share_plot),
                AppConstants.ContentSource.PLOT, getResources().getString(R.string.plot_header_description), "");
    }

    @Override
    public void onLocationFailed() {

    }

    @Override
    public void onConnectionChanged(boolean hasConnection) {
        if (hasConnection)
            ensureLocationPermission();
        else
            fetchDataForLocation();
    }

    @Override
    public void onNetworkConnected() {
        // Restarts only after showError has set showRetry for a non-try-again action.
        if (showRetry) {
            ensureLocationPermission();
        }
    }

    @Override
    public void onLocationUpdated(boolean hasConnection, Location location) {
        if (hasConnection) {
            if (location != null) {
                onLocationChanged(location);
            } else {
                ensureLocationPermission();
            }
        } else
            fetchDataForLocation();
    }

    /**
     * Opens the device settings screen. It is static because it needs no fragment state.
     */
    static final void onPlaceholderClick(View view) {
        BriefcaseUtils.openSystemSettings();
    }
}
