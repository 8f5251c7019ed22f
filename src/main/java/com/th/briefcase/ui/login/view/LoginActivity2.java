/*
 * Adds nothing of its own: it inherits UserSessionStore and marks itself as a
 * LoginContract.ViewMarker.
 */
package com.th.briefcase.ui.login.view;

import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.login.contract.LoginContract;

public class LoginActivity2 extends UserSessionStore implements LoginContract.ViewMarker {

}
