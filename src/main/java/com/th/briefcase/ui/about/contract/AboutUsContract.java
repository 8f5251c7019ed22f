/*
 * Groups the About Us view, presenter and store interfaces: the view adds showAboutUs and the
 * presenter adds loadAboutUs.
 */
package com.th.briefcase.ui.about.contract;

import com.th.briefcase.ui.base.b.BaseContract;

public class AboutUsContract extends BaseContract{

    public interface AboutUsView extends BaseView{
        void showAboutUs(String data);
    }

    public interface AboutUsPresenter extends Sendable{
        void loadAboutUs();
    }

    public interface AboutUsComponentView extends UserStore{

    }
}
