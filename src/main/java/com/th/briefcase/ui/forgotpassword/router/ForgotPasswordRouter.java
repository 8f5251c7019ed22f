/*
 * Supplies the forgot-password user store by reusing UserSessionStore unchanged under the
 * contract's interface.
 */
package com.th.briefcase.ui.forgotpassword.router;

import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;

public class ForgotPasswordRouter extends UserSessionStore implements ForgotPasswordContract.UserStore {

}
