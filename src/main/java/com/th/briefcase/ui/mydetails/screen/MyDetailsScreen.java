package com.th.briefcase.ui.mydetails.screen;

import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.mydetails.contract.MyDetailsContract;

/**
 * Screen listener of the My Details screen, backed by {@link UserSessionStore}
 */
public class MyDetailsScreen extends UserSessionStore implements MyDetailsContract.ScreenListener {
}
