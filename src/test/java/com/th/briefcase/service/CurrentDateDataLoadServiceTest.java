/*
 * Runs CurrentDateDataLoadService with the archive setting on yesterday, then checks the cached
 * home response for that day. When the day is not cached, the service fetches it from the backend,
 * caches it and stops itself; when it is already cached, it stops without waiting. start only
 * creates, starts and idles the service once, so a network answer may still be pending when it
 * returns.
 */
package com.th.briefcase.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.home.dto.HomeResponse;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * The day preload: the chosen archive day is fetched and cached when it is not cached yet, and
 * the service stops.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentDateDataLoadServiceTest {

    @Before
    public void chooseYesterday() {
        TestBackend.start();
        // The service loads the date derived from this setting, which the first test reads back
        // through getSettingViewArchiveDate.
        AppPreferences.setSettingViewArchive(AppConstants.ArchiveDay.YESTERDAY);
    }

    private static CurrentDateDataLoadService start() {
        ServiceController<CurrentDateDataLoadService> controller =
                Robolectric.buildService(CurrentDateDataLoadService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void preloadsTheChosenDayAndStops() throws Exception {
        String date = AppPreferences.getSettingViewArchiveDate();
        assertNull(BriefcaseUtils.getHomeResponse(date, true));

        CurrentDateDataLoadService service = start();
        // The answer arrives later, so the looper is run repeatedly until stopSelf has been
        // called, and only then is the cache read.
        TestBackend.waitFor(() -> shadowOf(service).isStoppedBySelf());
        HomeResponse cached = BriefcaseUtils.getHomeResponse(date, true);
        assertNotNull(cached);
        assertFalse(cached.getArticles().isEmpty());
    }

    @Test
    public void stopsAtOnceWhenTheDayIsAlreadyCached() {
        // A one-article response is cached first, so the service finds the day present and stops
        // within start, with no backend answer to wait for.
        BriefcaseUtils.cacheHomeResponse(new Gson().fromJson(
                "{\"articles\":[{\"article_id\":\"1\",\"title\":\"Kept\"}]}", HomeResponse.class));

        assertTrue(shadowOf(start()).isStoppedBySelf());
    }
}
