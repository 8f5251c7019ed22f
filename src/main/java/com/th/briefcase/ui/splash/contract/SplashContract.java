/*
 * Declares the contract for the splash screen: one view that receives the user, home and plan
 * results, one that persists plans and extends UserStore, and the actions the presenter must
 * offer.
 */
package com.th.briefcase.ui.splash.contract;

import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.ui.splash.dto.AndroidAppVersion;
import com.th.briefcase.ui.subscription.model.UserPlan;

import java.util.ArrayList;

public class SplashContract extends BaseContract {
  public interface SplashView extends BaseView {
    void showAppVersion(AndroidAppVersion androidAppVersion);

    void hideUserProgress();

    void hidePlansProgress();
  }

  public interface PlansView extends UserStore {
    void showPlans(ArrayList<UserPlan> plans);
  }

  public interface SplashActions extends Sendable {
    void loadUser();

    /**
     * count is how many home requests came before this one; SplashPresenter stores count + 1 and
     * uses it to limit retries.
     */
    void loadHomeData(int count);

    void loadPlans();
  }
}
