/*
 * Saves a user parsed from JSON with a plan_expiration date and empties the AppUsesDayCount table
 * with an ActiveAndroid Delete. It then runs updateRetention and reads the current user back to
 * compare the date string.
 */
package com.th.briefcase.utils;

import static org.junit.Assert.assertEquals;

import com.activeandroid.query.Delete;
import com.google.gson.Gson;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.login.dto.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starting the retention count afresh clears only its own rows, not the user's plan expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUsesDayCountTest {

    @Test
    public void freshRetentionCountKeepsThePlanExpiry() {
        TestBackend.start();
        User user = new Gson().fromJson("{\"email\":\"asha@example.com\",\"plan_status\":\"active\","
                + "\"plan_expiration\":{\"date\":\"2030-01-30 12:00:00.000000\"}}", User.class);
        BriefcaseUtils.saveUserSession(user);
        // Emptying the table first makes updateRetention run with no stored rows.
        new Delete().from(AppUsesDayCount.class).execute();

        AppUsesDayCount.updateRetention();

        // The exact string, microseconds included, is compared, so a rewritten or reformatted user
        // would also fail.
        assertEquals("2030-01-30 12:00:00.000000", User.getCurrentUser().getPlanExpiration().getDate());
    }
}
