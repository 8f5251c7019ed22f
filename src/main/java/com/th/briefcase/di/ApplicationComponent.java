/*
 * Declares the app-wide component's entry points. A caller passes a screen-specific module to plus
 * and gets back that screen's injector, whose inject method then fills the screen's dependencies.
 * Each overload differs only by parameter type, so the module's static type alone selects which
 * injector comes back.
 */
package com.th.briefcase.di;

import com.th.briefcase.di2.AboutUsModule;
import com.th.briefcase.di2.ArticleDetailsModule;
import com.th.briefcase.di2.ArticleDetailsFragmentModule;
import com.th.briefcase.di2.EquipDetailsFragmentModule;
import com.th.briefcase.di2.ForgotPasswordModule;
import com.th.briefcase.di2.HomeModule;
import com.th.briefcase.di2.ICICIModule;
import com.th.briefcase.di2.LoginModule;
import com.th.briefcase.di2.MyDetailsModule;
import com.th.briefcase.di2.PlotDetailsModule;
import com.th.briefcase.di2.PollDetailsModule;
import com.th.briefcase.di2.PrivacyPolicyModule;
import com.th.briefcase.di2.SettingsModule;
import com.th.briefcase.di2.SplashModule;
import com.th.briefcase.di2.SubscriptionCheckoutModule;
import com.th.briefcase.di2.SubscriptionModule;
import com.th.briefcase.di2.TermsConditionsModule;

/**
 * One plus overload per screen. The injector is chosen by the module's declared type,
 * so every module type must be distinct. The component is built in App.onCreate and reached
 * through App.getApplicationComponent. A new screen needs its own overload with a new module type.
 */
public interface ApplicationComponent {
    LoginActivityInjector plus(LoginModule loginModule);
    ForgotPasswordActivityInjector plus(ForgotPasswordModule forgotPasswordModule);
    HomeActivityInjector plus(HomeModule homeModule);
    /**
     * Poll, plot, article-fragment and equip overloads return fragment injectors, while the rest
     * return activity injectors.
     */
    PollDetailsFragmentInjector plus(PollDetailsModule pollDetailsModule);
    PlotDetailsFragmentInjector plus(PlotDetailsModule plotDetailsModule);
    MyDetailsActivityInjector plus(MyDetailsModule myDetailsModule);
    /**
     * The article screen has two module types. Passing ArticleDetailsFragmentModule yields the
     * fragment injector, and ArticleDetailsModule yields the activity injector, so mixing them up
     * returns the wrong injector.
     */
    ArticleDetailsFragmentInjector plus(ArticleDetailsFragmentModule articleDetailsFragmentModule);
    ArticleDetailsActivityInjector plus(ArticleDetailsModule articleDetailsModule);
    SettingsActivityInjector plus(SettingsModule settingsModule);
    SubscriptionActivityInjector plus(SubscriptionModule subscriptionModule);
    SubscriptionCheckoutActivityInjector plus(SubscriptionCheckoutModule subscriptionCheckoutModule);
    EquipDetailsFragmentInjector plus(EquipDetailsFragmentModule equipDetailsFragmentModule);
    PrivacyPolicyActivityInjector plus(PrivacyPolicyModule privacyPolicyModule);
    TermsConditionsActivityInjector plus(TermsConditionsModule termsConditionsModule);
    AboutUsActivityInjector plus(AboutUsModule aboutUsModule);
    SplashActivityInjector plus(SplashModule splashModule);
    ICICIActivityInjector plus(ICICIModule iciciModule);

}
