/*
 * Groups the interfaces the privacy-policy screen uses: a presenter that loads the policy, a view
 * that shows its text, and a screen type with no members of its own.
 */
package com.th.briefcase.ui.privacypolicy.contract;

import com.th.briefcase.ui.base.b.BaseContract;

public class PrivacyPolicyContract extends BaseContract {
    public interface PrivacyPolicyPresenter extends BaseContract.Sendable {
        void loadPolicy();
    }

    public interface PrivacyPolicyView extends BaseContract.BaseView {
        void showPolicy(String content);
    }

    public interface PrivacyPolicyScreen extends BaseContract.UserStore {
    }
}
