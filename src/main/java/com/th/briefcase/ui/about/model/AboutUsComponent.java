/*
 * Supplies the About Us store contract entirely through inherited UserSessionStore behavior,
 * adding no members.
 */
package com.th.briefcase.ui.about.model;

import com.th.briefcase.ui.about.contract.AboutUsContract;
import com.th.briefcase.ui.base.model.UserSessionStore;

public class AboutUsComponent extends UserSessionStore implements AboutUsContract.AboutUsComponentView {
}
