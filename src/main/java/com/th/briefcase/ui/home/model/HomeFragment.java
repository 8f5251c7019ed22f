/*
 * Binds the home-view contract to the shared user session store without adding members.
 */
package com.th.briefcase.ui.home.model;

import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.home.contract.HomeContract;

public class HomeFragment extends UserSessionStore implements HomeContract.HomeView {

}
