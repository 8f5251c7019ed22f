/*
 * Reads and replaces the signed-in user for the shared user store contract. getUser never returns
 * null and falls back to an empty User. setUser wipes the stored user and plan records, saves the
 * new user's records, then updates the analytics profile.
 */
package com.th.briefcase.ui.base.model;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.ui.login.dto.CurrentPlan;
import com.th.briefcase.ui.login.dto.PlanExpiration;
import com.th.briefcase.ui.login.dto.PlanStart;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.AnalyticsTracker;

public abstract class UserSessionStore implements BaseContract.UserStore {
    @Override
    public User getUser() {
        // With nothing stored, callers get a new empty User instead of null; that object is not
        // saved here.
        if (User.getCurrentUser() == null) {
            return new User();
        }
        return User.getCurrentUser();
    }

    @Override
    public void setUser(User user) {
        // Drop the previously stored user and plan records before saving the new ones
        User.clearCurrentUser();
        CurrentPlan.deleteAll();
        PlanExpiration.deleteAll();
        PlanStart.deleteAll();
        // The clearing above runs before this check, so setUser(null) removes the stored user and
        // the CurrentPlan, PlanExpiration and PlanStart records, acting as a sign-out.
        if (user == null) {
            return;
        }
        // Each nested record is saved only when present, and all of them are saved before the user
        // itself.
        if (user.getPlan() != null) {
            user.getPlan().save();
        }
        if (user.getPlanExpiration() != null) {
            user.getPlanExpiration().save();
        }
        if (user.getPlanStart() != null) {
            user.getPlanStart().save();
        }
        if (user.getCurrentPlan() != null) {
            user.getCurrentPlan().save();
        }
        if (user.getSubscriptionExpiry() != null) {
            user.getSubscriptionExpiry().save();
        }
        user.save();
        // An analytics failure is only printed, so the records saved above stay in place and
        // setUser still returns normally.
        try {
            AnalyticsTracker.getInstance().setUserProfile(user);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
