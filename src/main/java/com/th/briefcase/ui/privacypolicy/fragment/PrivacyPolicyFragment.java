/*
 * Adds the contract's empty screen interface to UserSessionStore and declares nothing else.
 */
package com.th.briefcase.ui.privacypolicy.fragment;

import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.privacypolicy.contract.PrivacyPolicyContract;

public class PrivacyPolicyFragment extends UserSessionStore implements PrivacyPolicyContract.PrivacyPolicyScreen {


}
