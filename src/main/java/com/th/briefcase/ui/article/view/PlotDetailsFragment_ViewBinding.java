/*
 * Binds widgets from an inflated fragment layout into fields of a PlotDetailsFragment and later
 * releases them. The constructor first hands target and source to the base binding, then looks up
 * each widget by resource id under source and assigns it straight to the matching field on target.
 * For that to compile, those fields must be visible from this package. unbind undoes the work: it
 * runs the base binding's unbind, then sets back to null every field the constructor filled. The
 * two methods form a pair, so a field added to one needs a matching line in the other.
 */
package com.th.briefcase.ui.article.view;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTextPTSansRsDEMIBold;
import com.th.briefcase.ui.base.view.BaseFragment_ViewBinding;

/**
 * The generic bound lets a binding for a subclass of PlotDetailsFragment reuse these lookups,
 * while the superclass binding handles whatever fields the base fragment declares.
 */
public class PlotDetailsFragment_ViewBinding<T extends PlotDetailsFragment>
        extends BaseFragment_ViewBinding<T> {
    /**
     * Every lookup here is a required one. If an id is absent under source, or a typed lookup
     * finds a view of the wrong class, ButterKnife throws IllegalStateException naming the field
     * from the quoted description string. Construction then stops partway, and the fields after
     * the failing one keep their old values.
     */
    public PlotDetailsFragment_ViewBinding(T target, View source) {
        // The base binding runs before any field here is set, so lookups for the parent fragment's
        // fields fail first if the layout lacks them.
        super(target, source);

        // The string argument is only used in the error message. Keeping it equal to the real
        // field name makes a missing-id failure point at the right member.
        target.mPlotContentContainer = Utils.findRequiredViewAsType(source,
                R.id.base_plot_fragment_view_container, "field 'mPlotContentContainer'",
                ViewGroup.class);
        target.mPlotProgress = Utils.findRequiredViewAsType(source, R.id.plot_progress,
                "field 'mPlotProgress'", ProgressBar.class);
        target.mPlotHeaderProgressBar = Utils.findRequiredViewAsType(source,
                R.id.base_plot_fragment_image_progress, "field 'mPlotHeaderProgressBar'",
                ProgressBar.class);
        // The class passed last decides the cast. Binding this id to ImageView means the layout
        // must declare an ImageView or a subclass of it, or construction fails.
        target.mMediaButton = Utils.findRequiredViewAsType(source,
                R.id.base_plot_fragment_media_button, "field 'mMediaButton'",
                ImageView.class);
        target.mPlotHeaderImage = Utils.findRequiredViewAsType(source,
                R.id.base_plot_fragment_toolbar_header_image, "field 'mPlotHeaderImage'",
                ImageView.class);
        // AppBarLayout comes from the support design library, so the layout must use that same
        // class rather than another app bar type.
        target.mPlotAppBarLayout = Utils.findRequiredViewAsType(source,
                R.id.base_plot_fragment_app_bar_layout, "field 'mPlotAppBarLayout'",
                AppBarLayout.class);
        // The weather section is bound as separate TextViews, including the icon, which is typed
        // as TextView and not as ImageView; the layout has to match that.
        target.mWeatherLocation = Utils.findRequiredViewAsType(source,
                R.id.weather_location, "field 'mWeatherLocation'", TextView.class);
        target.mWeatherIcon = Utils.findRequiredViewAsType(source,
                R.id.weather_icon, "field 'mWeatherIcon'", TextView.class);
        target.mWeatherTemp = Utils.findRequiredViewAsType(source,
                R.id.weather_temp, "field 'mWeatherTemp'", TextView.class);
        target.mWeatherDescription = Utils.findRequiredViewAsType(source,
                R.id.weather_description, "field 'mWeatherDescription'",
                TextView.class);
        target.mWindDescription = Utils.findRequiredViewAsType(source,
                R.id.wind_description, "field 'mWindDescription'", TextView.class);
        target.mHumidityDescription = Utils.findRequiredViewAsType(source,
                R.id.humidity_description, "field 'mHumidityDescription'",
                TextView.class);
        target.mSunDescription = Utils.findRequiredViewAsType(source,
                R.id.sun_description, "field 'mSunDescription'", TextView.class);
        // The market rows are bound one id per index and per value kind (open, close, change).
        // Adding another index means adding three lookups here plus three nulls in unbind.
        target.mSenSexOpen = Utils.findRequiredViewAsType(source,
                R.id.sen_sex_open, "field 'mSenSexOpen'", TextView.class);
        target.mNiftyOpen = Utils.findRequiredViewAsType(source,
                R.id.nifty_open, "field 'mNiftyOpen'", TextView.class);
        target.mNasdaqOpen = Utils.findRequiredViewAsType(source,
                R.id.nasdaq_open, "field 'mNasdaqOpen'", TextView.class);
        target.mSenSexClose = Utils.findRequiredViewAsType(source,
                R.id.sen_sex_close, "field 'mSenSexClose'", TextView.class);
        target.mNiftyClose = Utils.findRequiredViewAsType(source,
                R.id.nifty_close, "field 'mNiftyClose'", TextView.class);
        target.mNasdaqClose = Utils.findRequiredViewAsType(source,
                R.id.nasdaq_close, "field 'mNasdaqClose'", TextView.class);
        target.mSenSexInflation = Utils.findRequiredViewAsType(source,
                R.id.sen_sex_inflation, "field 'mSenSexInflation'", TextView.class);
        target.mNiftyInflation = Utils.findRequiredViewAsType(source,
                R.id.nifty_inflation, "field 'mNiftyInflation'", TextView.class);
        target.mNasdaqInflation = Utils.findRequiredViewAsType(source,
                R.id.nasdaq_inflation, "field 'mNasdaqInflation'", TextView.class);
        // The divider lines use findRequiredView without a type, so any View subclass satisfies
        // them. Only their presence is checked, not their class.
        target.mMarketLine1 = Utils.findRequiredView(source, R.id.market_line_1,
                "field 'mMarketLine1'");
        target.mMarketLine2 = Utils.findRequiredView(source, R.id.market_line_2,
                "field 'mMarketLine2'");
        target.mMarketLine3 = Utils.findRequiredView(source, R.id.market_line_3,
                "field 'mMarketLine3'");
        target.mMarketLine4 = Utils.findRequiredView(source, R.id.market_line_4,
                "field 'mMarketLine4'");
        // Currency, inflation, fuel and air-quality values all follow the same pattern: one
        // description TextView plus one or more value TextViews per section.
        target.mCurrencyDescription = Utils.findRequiredViewAsType(source,
                R.id.currency_description, "field 'mCurrencyDescription'",
                TextView.class);
        target.mCurrencyValue = Utils.findRequiredViewAsType(source,
                R.id.currency_value, "field 'mCurrencyValue'", TextView.class);
        target.mInflationIcon = Utils.findRequiredViewAsType(source,
                R.id.inflation_icon, "field 'mInflationIcon'", TextView.class);
        target.mInflationValue = Utils.findRequiredViewAsType(source,
                R.id.inflation_value, "field 'mInflationValue'", TextView.class);
        target.mInflationPercentage = Utils.findRequiredViewAsType(source,
                R.id.inflation_percentage, "field 'mInflationPercentage'",
                TextView.class);
        target.mFuelDescription = Utils.findRequiredViewAsType(source,
                R.id.fuel_description, "field 'mFuelDescription'", TextView.class);
        target.mPetrolPriceValue = Utils.findRequiredViewAsType(source,
                R.id.petrol_price_value, "field 'mPetrolPriceValue'",
                TextView.class);
        target.mDieselPriceValue = Utils.findRequiredViewAsType(source,
                R.id.diesel_price_value, "field 'mDieselPriceValue'",
                TextView.class);
        // The PM10 and PM2.5 readings each take a value and a type field, and their labels are
        // bound further below. The layout must keep all of these ids.
        target.mAirQualityDescription = Utils.findRequiredViewAsType(source,
                R.id.air_quality_description, "field 'mAirQualityDescription'",
                TextView.class);
        target.mPM10Value = Utils.findRequiredViewAsType(source,
                R.id.pm10_value, "field 'mPM10Value'", TextView.class);
        target.mPM10Type = Utils.findRequiredViewAsType(source,
                R.id.pm10_type, "field 'mPM10Type'", TextView.class);
        target.mPM25Value = Utils.findRequiredViewAsType(source,
                R.id.pm25_value, "field 'mPM25Value'", TextView.class);
        target.mPM25Type = Utils.findRequiredViewAsType(source,
                R.id.pm25_type, "field 'mPM25Type'", TextView.class);
        target.mShareIcon = Utils.findRequiredViewAsType(source,
                R.id.share_icon, "field 'mShareIcon'", ImageView.class);
        target.mAuthorCredit = Utils.findRequiredViewAsType(source,
                R.id.author_credit, "field 'mAuthorCredit'", TextView.class);
        // These section containers are bound as LinearLayout. Changing a section root in XML to
        // another layout class breaks this cast at construction time.
        target.mBaseWeatherLayout = Utils.findRequiredViewAsType(source,
                R.id.base_weather_layout, "field 'mBaseWeatherLayout'",
                LinearLayout.class);
        target.mBaseMarketLayout = Utils.findRequiredViewAsType(source,
                R.id.base_market_layout, "field 'mBaseMarketLayout'",
                LinearLayout.class);
        target.mBaseCurrencyLayout = Utils.findRequiredViewAsType(source,
                R.id.base_currency_layout, "field 'mBaseCurrencyLayout'",
                LinearLayout.class);
        target.mBaseFuelLayout = Utils.findRequiredViewAsType(source,
                R.id.base_fuel_layout, "field 'mBaseFuelLayout'", LinearLayout.class);
        target.mBaseAirQualityLayout = Utils.findRequiredViewAsType(source,
                R.id.base_air_quality_layout, "field 'mBaseAirQualityLayout'",
                LinearLayout.class);
        // The data container is also typed as LinearLayout, separate from mPlotContentContainer,
        // which only needs to be a ViewGroup.
        target.mPlotDataContainer =
                Utils.findRequiredViewAsType(source,
                        R.id.plot_data_container, "field 'mPlotDataContainer'",
                        LinearLayout.class);
        target.mLeftSwipeIcon = Utils.findRequiredViewAsType(source,
                R.id.left_swipe_icon, "field 'mLeftSwipeIcon'", ImageView.class);
        // This lookup demands the project's custom text widget, so a plain TextView under
        // swipe_label would fail the type check.
        target.mSwipeLabel =
                Utils.findRequiredViewAsType(source,
                        R.id.swipe_label, "field 'mSwipeLabel'",
                        CustomTextPTSansRsDEMIBold.class);
        target.mRightSwipeIcon = Utils.findRequiredViewAsType(source,
                R.id.right_swipe_icon, "field 'mRightSwipeIcon'", ImageView.class);
        target.mPm10Label =
                Utils.findRequiredViewAsType(source,
                        R.id.pm_10_label, "field 'mPm10Label'", TextView.class);
        // The swipe footer only needs to be some ViewGroup, which leaves its XML layout class free
        // to change.
        target.mSwipeFooterLayout = Utils.findRequiredViewAsType(source,
                R.id.swipe_footer_layout, "field 'mSwipeFooterLayout'",
                ViewGroup.class);
        target.mPm25Label =
                Utils.findRequiredViewAsType(source,
                        R.id.pm_25_label, "field 'mPm25Label'", TextView.class);
        // The market headings are bound apart from the value rows, so their text can be set
        // without touching the open/close/change fields.
        target.mSenSexHeading =
                Utils.findRequiredViewAsType(source,
                        R.id.sen_sex_heading, "field 'mSenSexHeading'",
                        TextView.class);
        target.mNiftyHeading =
                Utils.findRequiredViewAsType(source,
                        R.id.nifty_heading, "field 'mNiftyHeading'",
                        TextView.class);
        target.mNasdaqHeading =
                Utils.findRequiredViewAsType(source,
                        R.id.nasdaq_heading, "field 'mNasdaqHeading'",
                        TextView.class);
        // The main container must be a RelativeLayout, a stricter need than the ViewGroup used for
        // the content container.
        target.mPlotMainContainer = Utils.findRequiredViewAsType(source,
                R.id.plot_main_container, "field 'mPlotMainContainer'",
                RelativeLayout.class);
        // NestedScrollView here is the support-v4 class. A framework ScrollView under this id
        // would fail the cast.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source,
                R.id.scroll_view, "field 'mNestedScrollView'",
                NestedScrollView.class);
    }

    /**
     * Call this once the fragment's views are no longer used. Afterwards every field listed below
     * reads null, so the fragment must not touch them until a new binding is built.
     */
    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind() runs. The nulling below then
        // works on this reference whatever the superclass does to its own state.
        PlotDetailsFragment target = (PlotDetailsFragment) this.target;

        // The superclass unbinds first, so its fields are released before this class's fields.
        super.unbind();

        // Clearing the references lets the fragment drop its view tree while the fragment object
        // itself stays alive.
        target.mPlotContentContainer = null;
        target.mPlotProgress = null;
        target.mPlotHeaderProgressBar = null;
        target.mMediaButton = null;
        target.mPlotHeaderImage = null;
        target.mPlotAppBarLayout = null;
        target.mWeatherLocation = null;
        target.mWeatherIcon = null;
        target.mWeatherTemp = null;
        target.mWeatherDescription = null;
        target.mWindDescription = null;
        target.mHumidityDescription = null;
        target.mSunDescription = null;
        target.mSenSexOpen = null;
        target.mNiftyOpen = null;
        target.mNasdaqOpen = null;
        target.mSenSexClose = null;
        target.mNiftyClose = null;
        target.mNasdaqClose = null;
        target.mSenSexInflation = null;
        target.mNiftyInflation = null;
        target.mNasdaqInflation = null;
        target.mMarketLine1 = null;
        target.mMarketLine2 = null;
        target.mMarketLine3 = null;
        target.mMarketLine4 = null;
        target.mCurrencyDescription = null;
        target.mCurrencyValue = null;
        target.mInflationIcon = null;
        target.mInflationValue = null;
        target.mInflationPercentage = null;
        target.mFuelDescription = null;
        target.mPetrolPriceValue = null;
        target.mDieselPriceValue = null;
        target.mAirQualityDescription = null;
        target.mPM10Value = null;
        target.mPM10Type = null;
        target.mPM25Value = null;
        target.mPM25Type = null;
        target.mShareIcon = null;
        target.mAuthorCredit = null;
        target.mBaseWeatherLayout = null;
        target.mBaseMarketLayout = null;
        target.mBaseCurrencyLayout = null;
        target.mBaseFuelLayout = null;
        target.mBaseAirQualityLayout = null;
        target.mPlotDataContainer = null;
        target.mLeftSwipeIcon = null;
        target.mSwipeLabel = null;
        target.mRightSwipeIcon = null;
        target.mPm10Label = null;
        target.mSwipeFooterLayout = null;
        target.mPm25Label = null;
        target.mSenSexHeading = null;
        target.mNiftyHeading = null;
        target.mNasdaqHeading = null;
        target.mPlotMainContainer = null;
        // This must stay the last match for the constructor's final lookup; a field left out here
        // stays attached after unbind.
        target.mNestedScrollView = null;
    }
}
