/*
 * Robolectric tests of the plot page in ArticleDetailsActivity. Each test starts TestBackend,
 * opens the plot page past the article pages, then polls with waitFor until the weather header
 * names a city before checking the stored location and which sections are shown. The first test
 * swaps in a Geocoder that returns an unlisted locality, grants location permission and sets a
 * last known GPS fix. The second stores a city and then denies the permission request.
 */
package com.th.briefcase.ui.article;

import static com.th.briefcase.io.TestBackend.articleIds;
import static com.th.briefcase.io.TestBackend.waitFor;
import static com.th.briefcase.ui.article.ArticleTestSupport.currentPage;
import static com.th.briefcase.ui.article.ArticleTestSupport.find;
import static com.th.briefcase.ui.article.ArticleTestSupport.fromHome;
import static com.th.briefcase.ui.article.ArticleTestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.article.dto.plot.UserLocation;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.utils.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plot: the nearest listed city from the device's location, or the stored city without one;
 * sections without data are hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class PlotPageTest {

    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    private ArticleDetailsActivity openPlot() throws Exception {
        // The plot page comes after the article pages: with three article ids the request asks for
        // page index 4.
        ArrayList<String> ids = articleIds(today());
        final ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class,
                fromHome(app, AppConstants.ContentSource.PLOT, ids.size() + 1, ids)).setup().get();
        return activity;
    }

    private static String weatherCity(ArticleDetailsActivity activity) {
        // Reads the city shown in the weather header of the page the user sees.
        return ((TextView) find(currentPage(activity), R.id.weather_location)).getText().toString();
    }

    /** The device's geocoder: a locality the plot list does not hold, so the nearest listed city decides. */
    @Implements(Geocoder.class)
    public static class AndheriGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLocality("Andheri");
            address.setCountryCode("IN");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = AndheriGeocoder.class)
    public void plotShowsTheNearestListedCityFromTheDeviceLocation() throws Exception {
        // Granting the permission up front means the page can read the location without asking for
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled and given a last known fix, so that the page has a position
        // to send to the geocoder.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.12);
        here.setLongitude(72.85);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        final ArticleDetailsActivity activity = openPlot();
        // The header is filled asynchronously, so the test polls until the nearest listed city for
        // this fix appears.
        waitFor(() -> weatherCity(activity).contains("Mumbai"));

        // The nearest city is also saved, where UserLocation.loadSavedLocation reads it back.
        assertEquals("Mumbai", UserLocation.loadSavedLocation().getNearByCity());
        // For this city the fuel section has data and stays visible, unlike the London case below.
        assertEquals(View.VISIBLE, find(currentPage(activity), R.id.base_fuel_layout).getVisibility());
    }

    @Test
    public void withoutLocationTheStoredCityIsShownAndSectionsWithoutDataAreHidden() throws Exception {
        // Seeds the city the page falls back to when no device location is available.
        UserLocation.replaceStoredLocation(new UserLocation("London", "GB", ""));

        final ArticleDetailsActivity activity = openPlot();
        // Permission was never granted, so the activity asks for it; the test waits for that
        // request before answering it.
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        // Answers with the activity's own request code and a denial, which sends the page down the
        // stored-city path.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> weatherCity(activity).contains("London"));

        assertEquals(View.VISIBLE, find(currentPage(activity), R.id.base_weather_layout).getVisibility());
        assertEquals(View.VISIBLE, find(currentPage(activity), R.id.base_market_layout).getVisibility());
        // The stored city has no fuel data, so that section is gone while weather and market stay
        // visible.
        assertEquals(View.GONE, find(currentPage(activity), R.id.base_fuel_layout).getVisibility());
        // A non-empty PM10 label shows that the air-quality part of the weather section was bound.
        assertTrue(((TextView) find(currentPage(activity), R.id.pm10_type)).getText().length() > 0);
    }
}
