/*
 * Supplies the terms screen's base view by reusing UserSessionStore unchanged.
 */
package com.th.briefcase.ui.terms.model;

import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.terms.contract.TermsContract;

public class TermsScreen extends UserSessionStore implements TermsContract.TermsBaseView {
}
