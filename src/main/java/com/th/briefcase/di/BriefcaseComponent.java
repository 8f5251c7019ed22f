/*
 * Builds the object graph for each screen of the app with Dagger's Provider, DoubleCheck and
 * MembersInjector types. A caller gets an ApplicationComponent from builder().build(), calls the
 * plus overload that matches a screen's module, then passes that screen's Activity or Fragment to
 * inject on the returned subcomponent. Each subcomponent constructor rejects a null module and
 * then runs initialize, which creates four providers from the module; the view and host providers
 * are wrapped in DoubleCheck so they cache their first instance, while the model and presenter
 * providers are not cached. The presenter factory receives the module plus the other three
 * providers, and a members injector built on the presenter provider is what inject uses. The
 * top-level component has no fields, so all wiring state lives in the subcomponents it hands out.
 */
package com.th.briefcase.di;

import com.th.briefcase.di2.AboutModelFactory;
import com.th.briefcase.di2.AboutUsActivityFactory;
import com.th.briefcase.di2.AboutUsModule;
import com.th.briefcase.di2.AboutUsPresenterFactory;
import com.th.briefcase.di2.AboutUsViewFactory;
import com.th.briefcase.di2.AppModule;
import com.th.briefcase.di2.ArticleDetailsActivityFactory;
import com.th.briefcase.di2.ArticleDetailsFragmentFactory;
import com.th.briefcase.di2.ArticleDetailsFragmentInteractorFactory;
import com.th.briefcase.di2.ArticleDetailsFragmentModule;
import com.th.briefcase.di2.ArticleDetailsFragmentPresenterFactory;
import com.th.briefcase.di2.ArticleDetailsFragmentViewFactory;
import com.th.briefcase.di2.ArticleDetailsInteractorFactory;
import com.th.briefcase.di2.ArticleDetailsModule;
import com.th.briefcase.di2.ArticleDetailsPresenterFactory;
import com.th.briefcase.di2.ArticleDetailsViewFactory;
import com.th.briefcase.di2.EquipDetailsFragmentFactory;
import com.th.briefcase.di2.EquipDetailsFragmentModule;
import com.th.briefcase.di2.EquipDetailsInteractorFactory;
import com.th.briefcase.di2.EquipDetailsPresenterFactory;
import com.th.briefcase.di2.EquipDetailsViewFactory;
import com.th.briefcase.di2.ForgotPasswordActivityFactory;
import com.th.briefcase.di2.ForgotPasswordInteractorFactory;
import com.th.briefcase.di2.ForgotPasswordModule;
import com.th.briefcase.di2.ForgotPasswordPresenterFactory;
import com.th.briefcase.di2.ForgotPasswordViewFactory;
import com.th.briefcase.di2.HomeActivityFactory;
import com.th.briefcase.di2.HomeInteractorFactory;
import com.th.briefcase.di2.HomeModule;
import com.th.briefcase.di2.HomePresenterFactory;
import com.th.briefcase.di2.HomeViewFactory;
import com.th.briefcase.di2.ICICIActivityFactory;
import com.th.briefcase.di2.ICICIInteractorFactory;
import com.th.briefcase.di2.ICICIModule;
import com.th.briefcase.di2.ICICIPresenterFactory;
import com.th.briefcase.di2.ICICIViewFactory;
import com.th.briefcase.di2.LoginActivityFactory;
import com.th.briefcase.di2.LoginInteractorFactory;
import com.th.briefcase.di2.LoginModule;
import com.th.briefcase.di2.LoginPresenterFactory;
import com.th.briefcase.di2.LoginViewFactory;
import com.th.briefcase.di2.MyDetailsActivityFactory;
import com.th.briefcase.di2.MyDetailsInteractorFactory;
import com.th.briefcase.di2.MyDetailsModule;
import com.th.briefcase.di2.MyDetailsPresenterFactory;
import com.th.briefcase.di2.MyDetailsViewFactory;
import com.th.briefcase.di2.PlotDetailsFragmentFactory;
import com.th.briefcase.di2.PlotDetailsModelFactory;
import com.th.briefcase.di2.PlotDetailsModule;
import com.th.briefcase.di2.PlotDetailsPresenterFactory;
import com.th.briefcase.di2.PlotDetailsViewFactory;
import com.th.briefcase.di2.PollDetailsFragmentFactory;
import com.th.briefcase.di2.PollDetailsModelFactory;
import com.th.briefcase.di2.PollDetailsModule;
import com.th.briefcase.di2.PollDetailsPresenterFactory;
import com.th.briefcase.di2.PollDetailsViewFactory;
import com.th.briefcase.di2.PrivacyPolicyActivityFactory;
import com.th.briefcase.di2.PrivacyPolicyModelFactory;
import com.th.briefcase.di2.PrivacyPolicyModule;
import com.th.briefcase.di2.PrivacyPolicyPresenterFactory;
import com.th.briefcase.di2.PrivacyPolicyViewFactory;
import com.th.briefcase.di2.SettingsActivityFactory;
import com.th.briefcase.di2.SettingsModelFactory;
import com.th.briefcase.di2.SettingsModule;
import com.th.briefcase.di2.SettingsPresenterFactory;
import com.th.briefcase.di2.SettingsViewFactory;
import com.th.briefcase.di2.SplashActivityFactory;
import com.th.briefcase.di2.SplashModelFactory;
import com.th.briefcase.di2.SplashModule;
import com.th.briefcase.di2.SplashPresenterFactory;
import com.th.briefcase.di2.SplashViewFactory;
import com.th.briefcase.di2.SubscriptionActivityFactory;
import com.th.briefcase.di2.SubscriptionCheckoutActivityFactory;
import com.th.briefcase.di2.SubscriptionCheckoutModelFactory;
import com.th.briefcase.di2.SubscriptionCheckoutModule;
import com.th.briefcase.di2.SubscriptionCheckoutPresenterFactory;
import com.th.briefcase.di2.SubscriptionCheckoutViewFactory;
import com.th.briefcase.di2.SubscriptionModelFactory;
import com.th.briefcase.di2.SubscriptionModule;
import com.th.briefcase.di2.SubscriptionPresenterFactory;
import com.th.briefcase.di2.SubscriptionViewFactory;
import com.th.briefcase.di2.TermsConditionsActivityFactory;
import com.th.briefcase.di2.TermsConditionsModelFactory;
import com.th.briefcase.di2.TermsConditionsModule;
import com.th.briefcase.di2.TermsConditionsPresenterFactory;
import com.th.briefcase.di2.TermsConditionsViewFactory;
import com.th.briefcase.ui.about.contract.AboutUsContract;
import com.th.briefcase.ui.about.view.AboutUsActivity;
import com.th.briefcase.ui.about.view.AboutUsActivity_MembersInjector;
import com.th.briefcase.ui.article.contract.ArticleContract;
import com.th.briefcase.ui.article.contract.ArticleDetailsContract;
import com.th.briefcase.ui.article.contract.EquipContract;
import com.th.briefcase.ui.article.contract.PlotContract;
import com.th.briefcase.ui.article.contract.PollContract;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.article.view.ArticleDetailsActivityMembersInjector;
import com.th.briefcase.ui.article.view.ArticleDetailsFragment;
import com.th.briefcase.ui.article.view.ArticleDetailsFragmentMembersInjector;
import com.th.briefcase.ui.article.view.EquipDetailsFragment;
import com.th.briefcase.ui.article.view.EquipDetailsFragmentMembersInjector;
import com.th.briefcase.ui.article.view.PlotDetailsFragment;
import com.th.briefcase.ui.article.view.PlotDetailsFragmentMembersInjector;
import com.th.briefcase.ui.article.view.PollDetailsFragment;
import com.th.briefcase.ui.article.view.PollDetailsFragmentMembersInjector;
import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;
import com.th.briefcase.ui.forgotpassword.view.ForgotPasswordActivity;
import com.th.briefcase.ui.forgotpassword.view.ForgotPasswordActivity_MembersInjector;
import com.th.briefcase.ui.home.contract.HomeContract;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.ui.home.view.HomeActivity_MembersInjector;
import com.th.briefcase.ui.icici.contract.ICICIContract;
import com.th.briefcase.ui.icici.view.ICICIActivity;
import com.th.briefcase.ui.login.contract.LoginContract;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.login.view2.LoginActivityMembersInjector;
import com.th.briefcase.ui.mydetails.contract.MyDetailsContract;
import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;
import com.th.briefcase.ui.mydetails.view.MyDetailsMembersInjector;
import com.th.briefcase.ui.privacypolicy.contract.PrivacyPolicyContract;
import com.th.briefcase.ui.privacypolicy.view.PrivacyPolicyActivity;
import com.th.briefcase.ui.privacypolicy.view.PrivacyPolicyActivity_MembersInjector;
import com.th.briefcase.ui.settings.contract.SettingsContract;
import com.th.briefcase.ui.settings.view.SettingsActivity;
import com.th.briefcase.ui.settings.view.SettingsActivity_MembersInjector;
import com.th.briefcase.ui.splash.contract.SplashContract;
import com.th.briefcase.ui.splash.view.SplashActivity;
import com.th.briefcase.ui.splash.view.SplashActivity_MembersInjector;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract;
import com.th.briefcase.ui.subscription.contract.SubscriptionContract;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;
import com.th.briefcase.ui.subscription.view.SubscriptionActivityMembersInjector;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivityMembersInjector;
import com.th.briefcase.ui.terms.contract.TermsContract;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Root injector for the app's screens. It holds no state of its own. Each plus overload
 * builds a fresh subcomponent around the module it is given, and that subcomponent wires one
 * screen's view, model, host and presenter.
 */
public final class BriefcaseComponent implements ApplicationComponent {

  /**
   * Private so that builder().build() is the only way in; the builder carries no data, so nothing
   * is read from it.
   */
  private BriefcaseComponent(Builder builder) {
    // Runs only when Java assertions are enabled; build always passes its own builder, so this
    // never fails on the normal path.
    assert builder != null;
  }

  /**
   * Callers need no settings before build, because the builder holds nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each plus call constructs a new subcomponent, so cached view and host instances belong to that
   * call only; two calls with the same module give two independent graphs.
   */
  @Override
  public AboutUsActivityInjector plus(AboutUsModule aboutusModule) {
    // A null module is not checked here but in the subcomponent constructor, which throws
    // NullPointerException before any factory runs.
    return new AboutUsSubcomponent(aboutusModule);
  }

  @Override
  public ArticleDetailsActivityInjector plus(ArticleDetailsModule articleDetailsModule) {
    return new ArticleDetailsSubcomponent(articleDetailsModule);
  }

  /**
   * Java picks the overload at compile time from the argument's declared module type; each of the
   * seventeen module types appears in exactly one overload, so each maps to one subcomponent
   * class.
   */
  @Override
  public ArticleDetailsFragmentInjector plus(ArticleDetailsFragmentModule articleDetailsFragmentModule) {
    return new ArticleDetailsFragmentSubcomponent(articleDetailsFragmentModule);
  }

  @Override
  public EquipDetailsFragmentInjector plus(EquipDetailsFragmentModule equipDetailsFragmentModule) {
    // The subcomponent built here is named EquipDetailsSubcomponent, although the module and the
    // returned interface carry a Fragment suffix.
    return new EquipDetailsSubcomponent(equipDetailsFragmentModule);
  }

  @Override
  public ForgotPasswordActivityInjector plus(ForgotPasswordModule forgotPasswordModule) {
    return new ForgotPasswordSubcomponent(forgotPasswordModule);
  }

  @Override
  public HomeActivityInjector plus(HomeModule homeModule) {
    return new HomeSubcomponent(homeModule);
  }

  @Override
  public ICICIActivityInjector plus(ICICIModule iciciModule) {
    // For ICICIModule the class used is IciciActivitySubcomponent; only the letter case of its
    // name differs from the module and interface.
    return new IciciActivitySubcomponent(iciciModule);
  }

  @Override
  public LoginActivityInjector plus(LoginModule loginModule) {
    return new LoginSubcomponent(loginModule);
  }

  @Override
  public MyDetailsActivityInjector plus(MyDetailsModule myDetailsModule) {
    return new MyDetailsSubcomponent(myDetailsModule);
  }

  @Override
  public PlotDetailsFragmentInjector plus(PlotDetailsModule plotDetailsModule) {
    // PlotDetailsModule has no Fragment in its name but still yields a fragment injector.
    return new PlotDetailsSubcomponent(plotDetailsModule);
  }

  @Override
  public PollDetailsFragmentInjector plus(PollDetailsModule pollDetailsModule) {
    return new PollDetailsSubcomponent(pollDetailsModule);
  }

  @Override
  public PrivacyPolicyActivityInjector plus(PrivacyPolicyModule privacyPolicyModule) {
    return new PrivacyPolicySubcomponent(privacyPolicyModule);
  }

  @Override
  public SettingsActivityInjector plus(SettingsModule settingsModule) {
    return new SettingsSubcomponent(settingsModule);
  }

  @Override
  public SplashActivityInjector plus(SplashModule splashModule) {
    return new SplashSubcomponent(splashModule);
  }

  @Override
  public SubscriptionCheckoutActivityInjector plus(SubscriptionCheckoutModule subscriptionCheckoutModule) {
    // SubscriptionCheckoutModule and SubscriptionModule are distinct parameter types, so this
    // overload and the next never compete for the same argument.
    return new SubscriptionCheckoutSubcomponent(subscriptionCheckoutModule);
  }

  @Override
  public SubscriptionActivityInjector plus(SubscriptionModule subscriptionModule) {
    return new SubscriptionSubcomponent(subscriptionModule);
  }

  @Override
  public TermsConditionsActivityInjector plus(TermsConditionsModule termsModule) {
    return new TermsConditionsSubcomponent(termsModule);
  }

  /**
   * Holds no configuration; it exists so that components are created through builder().build() and
   * so that the deprecated appModule call can be chained.
   */
  public static final class Builder {
    /**
     * Private so builders come only from BriefcaseComponent.builder().
     */
    private Builder() {}

    /**
     * The result is typed as the interface, so callers depend only on the plus methods.
     */
    public ApplicationComponent build() {
      // Every build returns a new component, but because the component has no state, the copies
      // behave the same.
      return new BriefcaseComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // A null argument still throws NullPointerException, even though the module is then dropped.
      Preconditions.checkNotNull(appModule);
      // Returns this so the call can sit inside a builder().appModule(...).build() chain.
      return this;
    }
  }

  /**
   * Wires the ICICI screen. Its view slot is the field aboutProvider and its model slot is the
   * field viewModelProvider, but they are filled and passed in the same order as in every other
   * subcomponent here.
   */
  private final class IciciActivitySubcomponent implements ICICIActivityInjector {
    /**
     * Set once in the constructor and never null afterwards; initialize hands it to every factory
     * below.
     */
    private final ICICIModule module;

    /**
     * These providers are assigned only in initialize and are not reassigned later, so after
     * construction they stay fixed for this subcomponent's lifetime.
     */
    private Provider<ICICIContract.ICICIView> aboutProvider;
    private Provider<ICICIContract.ICICICallback> viewModelProvider;
    private Provider<ICICIActivity> activityProvider;
    private Provider<ICICIContract.ICICIPresenterContract> presenterProvider;
    private MembersInjector<ICICIActivity> iCICIActivityMembersInjector;

    /**
     * Construction and wiring happen together, so the instance is ready for inject as soon as plus
     * returns it.
     */
    private IciciActivitySubcomponent(ICICIModule moduleParam) {
      // The module must be stored before initialize runs, because every factory call there reads
      // this field.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    /**
     * The order of steps matters: the view, model and host providers must be assigned before the
     * presenter factory is created, since their field values are read at that call.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // DoubleCheck calls the view factory once, on the first get, and returns that same object on
      // every later get from this subcomponent.
      this.aboutProvider =
          DoubleCheck.provider(ICICIViewFactory.create(module));

      // Not wrapped, so every get goes straight to the interactor factory; whether repeated gets
      // share an object depends on that factory alone.
      this.viewModelProvider =
          ICICIInteractorFactory.create(module);

      // Cached like the view; for example, two presenters obtained through this subcomponent see
      // one shared host if they read it through this provider.
      this.activityProvider =
          DoubleCheck.provider(ICICIActivityFactory.create(module));

      // The factory receives providers rather than values, so no view, model or host is built yet;
      // if these fields were assigned after this call, the factory would have captured null.
      this.presenterProvider =
          ICICIPresenterFactory.create(
          		module, aboutProvider, viewModelProvider, activityProvider
          );

      // The fully qualified name is needed because, inside this class, the simple name
      // ICICIActivityInjector already means the interface being implemented.
      this.iCICIActivityMembersInjector =
          com.th.briefcase.ui.icici.view.ICICIActivityInjector.create(presenterProvider);
    }

    @Override
    public ICICIActivity inject(ICICIActivity instance) {
      // The members injector reads from the presenter provider, which is not cached here, so
      // repeated inject calls share a presenter only if the presenter factory itself does so.
      iCICIActivityMembersInjector.injectMembers(instance);
      // Returns the argument itself so callers can inject and keep using the same reference.
      return instance;
    }
  }

  /**
   * Wires the terms and conditions screen: a cached view, an uncached model, a cached activity
   * host, and a presenter built from all three.
   */
  private final class TermsConditionsSubcomponent
      implements TermsConditionsActivityInjector {
    /**
     * Non-null once the constructor returns, because checkNotNull runs before initialize.
     */
    private final TermsConditionsModule module;

    private Provider<TermsContract.TermsView> viewProvider;
    private Provider<TermsContract.TermsBaseView> modelProvider;
    private Provider<TermsConditionsActivity> activityProvider;
    private Provider<TermsContract.TermsPresenter> presenterProvider;
    private MembersInjector<TermsConditionsActivity> termsConditionsActivityMembersInjector;

    private TermsConditionsSubcomponent(
        TermsConditionsModule moduleParam) {
      // A null module fails here with NullPointerException, so the factories in initialize never
      // receive null.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    /**
     * The presenter step comes last among the providers, because it consumes the other three
     * fields.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // Wrapping in DoubleCheck means the view factory runs at most once per subcomponent, on the
      // first get.
      this.viewProvider =
          DoubleCheck.provider(TermsConditionsViewFactory.create(module));

      // Stays uncached, so each request goes straight to TermsConditionsModelFactory.
      this.modelProvider =
          TermsConditionsModelFactory.create(module);

      this.activityProvider =
          DoubleCheck.provider(TermsConditionsActivityFactory.create(module));

      // Argument order is module, view, model, host, the same order used in every subcomponent
      // here.
      this.presenterProvider =
          TermsConditionsPresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      // Built on the presenter provider, so inject needs no other state from this class.
      this.termsConditionsActivityMembersInjector =
          TermsConditionsActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public TermsConditionsActivity inject(TermsConditionsActivity instance) {
      // Injecting twice into the same activity runs the members injector twice; no guard against
      // repeated calls exists here.
      termsConditionsActivityMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the about screen; its model slot is typed AboutUsContract.AboutUsComponentView and is
   * filled from AboutModelFactory.
   */
  private final class AboutUsSubcomponent implements AboutUsActivityInjector {
    private final AboutUsModule module;

    private Provider<AboutUsContract.AboutUsView> viewProvider;
    private Provider<AboutUsContract.AboutUsComponentView> modelProvider;
    private Provider<AboutUsActivity> activityProvider;
    private Provider<AboutUsContract.AboutUsPresenter> presenterProvider;
    private MembersInjector<AboutUsActivity> aboutUsActivityMembersInjector;

    /**
     * Construction fully wires the subcomponent; the caller has nothing else to call before
     * inject.
     */
    private AboutUsSubcomponent(AboutUsModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The first get triggers AboutUsViewFactory, and later gets return that cached view.
      this.viewProvider =
          DoubleCheck.provider(AboutUsViewFactory.create(module));

      // No DoubleCheck here, so this provider keeps no instance of its own.
      this.modelProvider =
          AboutModelFactory.create(module);

      // The activity host is cached per subcomponent, like the view.
      this.activityProvider =
          DoubleCheck.provider(AboutUsActivityFactory.create(module));

      // The presenter provider is itself uncached, so each get may call into
      // AboutUsPresenterFactory again.
      this.presenterProvider =
          AboutUsPresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      this.aboutUsActivityMembersInjector =
          AboutUsActivity_MembersInjector.create(presenterProvider);
    }

    /**
     * Injects in place and returns the same instance.
     */
    @Override
    public AboutUsActivity inject(AboutUsActivity instance) {
      // The presenter reaches the activity only through this members injector, which was created
      // on the presenter provider in initialize.
      aboutUsActivityMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the privacy policy screen with the same four-provider layout; its model slot is typed
   * PrivacyPolicyContract.PrivacyPolicyScreen.
   */
  private final class PrivacyPolicySubcomponent
      implements PrivacyPolicyActivityInjector {
    private final PrivacyPolicyModule module;

    private Provider<PrivacyPolicyContract.PrivacyPolicyView> viewProvider;
    private Provider<PrivacyPolicyContract.PrivacyPolicyScreen> modelProvider;
    private Provider<PrivacyPolicyActivity> activityProvider;
    private Provider<PrivacyPolicyContract.PrivacyPolicyPresenter> presenterProvider;
    private MembersInjector<PrivacyPolicyActivity> privacyPolicyActivityMembersInjector;

    private PrivacyPolicySubcomponent(PrivacyPolicyModule moduleParam) {
      // Rejecting null here keeps initialize free of null checks.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The view is created lazily, on the first get, and then reused for the life of this
      // subcomponent.
      this.viewProvider =
          DoubleCheck.provider(PrivacyPolicyViewFactory.create(module));

      // Uncached, unlike the view and host on either side.
      this.modelProvider =
          PrivacyPolicyModelFactory.create(module);

      this.activityProvider =
          DoubleCheck.provider(PrivacyPolicyActivityFactory.create(module));

      // Only the providers are handed over at this point; no screen objects exist until something
      // calls get.
      this.presenterProvider =
          PrivacyPolicyPresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      // inject depends only on this field once initialize has run.
      this.privacyPolicyActivityMembersInjector =
          PrivacyPolicyActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public PrivacyPolicyActivity inject(PrivacyPolicyActivity instance) {
      // Works on the instance passed in; the subcomponent never creates activities itself.
      privacyPolicyActivityMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the checkout screen; its model slot is typed
   * SubscriptionCheckoutContract.CheckoutUserStore, and its presenter type differs from the plans
   * screen's.
   */
  private final class SubscriptionCheckoutSubcomponent
      implements SubscriptionCheckoutActivityInjector {
    private final SubscriptionCheckoutModule module;

    private Provider<SubscriptionCheckoutContract.CheckoutView> viewProvider;
    private Provider<SubscriptionCheckoutContract.CheckoutUserStore> modelProvider;
    private Provider<SubscriptionCheckoutActivity> activityProvider;
    private Provider<SubscriptionCheckoutContract.CheckoutPresenter> presenterProvider;
    private MembersInjector<SubscriptionCheckoutActivity> subscriptionCheckoutActivityMembersInjector;

    private SubscriptionCheckoutSubcomponent(
        SubscriptionCheckoutModule moduleParam) {
      // Fails fast on a null module, before any checkout factory is touched.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached, so every reader of the view within this subcomponent gets one shared object.
      this.viewProvider =
          DoubleCheck.provider(SubscriptionCheckoutViewFactory.create(module));

      // Each get goes to SubscriptionCheckoutModelFactory; nothing is stored at this level.
      this.modelProvider =
          SubscriptionCheckoutModelFactory.create(module);

      this.activityProvider =
          DoubleCheck.provider(SubscriptionCheckoutActivityFactory.create(module));

      // The presenter factory is given the checkout providers, not the plans screen's, because
      // each subcomponent owns its own set.
      this.presenterProvider =
          SubscriptionCheckoutPresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      // SubscriptionCheckoutActivityMembersInjector is used here, not
      // SubscriptionActivityMembersInjector, because the member types differ between the two
      // screens.
      this.subscriptionCheckoutActivityMembersInjector =
          SubscriptionCheckoutActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public SubscriptionCheckoutActivity inject(SubscriptionCheckoutActivity instance) {
      // Presenter members come from this subcomponent's graph only; injecting the same activity
      // through another subcomponent would wire a separate graph.
      subscriptionCheckoutActivityMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Plans screen wiring. Its presenter type is SubscriptionContract.Presenter, so the two
   * subscription subcomponents must not be swapped.
   */
  private final class SubscriptionSubcomponent implements SubscriptionActivityInjector {
    private final SubscriptionModule module;

    private Provider<SubscriptionContract.SubscriptionView> viewProvider;
    private Provider<SubscriptionContract.PlansView> modelProvider;
    private Provider<SubscriptionActivity> activityProvider;
    private Provider<SubscriptionContract.Presenter> presenterProvider;
    private MembersInjector<SubscriptionActivity> subscriptionActivityMembersInjector;

    private SubscriptionSubcomponent(SubscriptionModule moduleParam) {
      // As in the other subcomponents, a null module throws before wiring starts.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The first view instance is kept by DoubleCheck and reused.
      this.viewProvider =
          DoubleCheck.provider(SubscriptionViewFactory.create(module));

      // The model slot is typed SubscriptionContract.PlansView and is left uncached.
      this.modelProvider =
          SubscriptionModelFactory.create(module);

      this.activityProvider =
          DoubleCheck.provider(SubscriptionActivityFactory.create(module));

      // Consumes the three providers assigned just above, so this step cannot move earlier.
      this.presenterProvider =
          SubscriptionPresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      // Built only after the presenter provider exists, because it captures that provider here.
      this.subscriptionActivityMembersInjector =
          SubscriptionActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public SubscriptionActivity inject(SubscriptionActivity instance) {
      // The activity is changed in place, and the same reference is returned on the next line.
      subscriptionActivityMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the poll details fragment; here the host slot is a fragment provider rather than an
   * activity provider.
   */
  private final class PollDetailsSubcomponent implements PollDetailsFragmentInjector {
    private final PollDetailsModule module;

    private Provider<PollContract.View2> viewProvider;
    private Provider<PollContract.Model2> modelProvider;
    private Provider<PollDetailsFragment> fragmentProvider;
    private Provider<PollContract.Presenter> presenterProvider;
    private MembersInjector<PollDetailsFragment> pollDetailsFragmentMembersInjector;

    private PollDetailsSubcomponent(PollDetailsModule moduleParam) {
      // A null module stops construction here, so the fields below stay unset and the instance is
      // never returned.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Views are cached per subcomponent, so each plus call gets its own view, created on first
      // use.
      this.viewProvider =
          DoubleCheck.provider(PollDetailsViewFactory.create(module));

      // Uncached PollContract.Model2 provider from PollDetailsModelFactory.
      this.modelProvider =
          PollDetailsModelFactory.create(module);

      // The fragment host is cached; the presenter factory sees one fragment per subcomponent
      // through this provider.
      this.fragmentProvider =
          DoubleCheck.provider(PollDetailsFragmentFactory.create(module));

      // The fourth argument is the fragment provider, in the position where activity subcomponents
      // pass their activity provider.
      this.presenterProvider =
          PollDetailsPresenterFactory.create(
          		module, viewProvider, modelProvider, fragmentProvider
          );

      this.pollDetailsFragmentMembersInjector =
          PollDetailsFragmentMembersInjector.create(presenterProvider);
    }

    @Override
    public PollDetailsFragment inject(PollDetailsFragment instance) {
      // Fills the fragment's members from the presenter provider built in initialize.
      pollDetailsFragmentMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the plot details fragment, with the same layout as the poll subcomponent but with
   * PlotContract types throughout.
   */
  private final class PlotDetailsSubcomponent implements PlotDetailsFragmentInjector {
    private final PlotDetailsModule module;

    private Provider<PlotContract.View2> viewProvider;
    private Provider<PlotContract.Model2> modelProvider;
    private Provider<PlotDetailsFragment> fragmentProvider;
    private Provider<PlotContract.Presenter> presenterProvider;
    private MembersInjector<PlotDetailsFragment> plotDetailsFragmentMembersInjector;

    private PlotDetailsSubcomponent(PlotDetailsModule moduleParam) {
      // Non-null module guaranteed from here on.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // DoubleCheck makes the view a single instance within this subcomponent.
      this.viewProvider =
          DoubleCheck.provider(PlotDetailsViewFactory.create(module));

      // Called afresh on every get, with no caching added here.
      this.modelProvider =
          PlotDetailsModelFactory.create(module);

      // Fragment host, cached like the view.
      this.fragmentProvider =
          DoubleCheck.provider(PlotDetailsFragmentFactory.create(module));

      // All three input providers must already be assigned, or the factory would hold null.
      this.presenterProvider =
          PlotDetailsPresenterFactory.create(
          		module, viewProvider, modelProvider, fragmentProvider
          );

      this.plotDetailsFragmentMembersInjector =
          PlotDetailsFragmentMembersInjector.create(presenterProvider);
    }

    @Override
    public PlotDetailsFragment inject(PlotDetailsFragment instance) {
      // Same in-place pattern as every other inject method here.
      plotDetailsFragmentMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Equipment fragment wiring. Its model comes from an interactor factory but is bound as
   * EquipContract.Model2.
   */
  private final class EquipDetailsSubcomponent implements EquipDetailsFragmentInjector {
    private final EquipDetailsFragmentModule module;

    private Provider<EquipContract.View2> viewProvider;
    private Provider<EquipContract.Model2> modelProvider;
    private Provider<EquipDetailsFragment> fragmentProvider;
    private Provider<EquipContract.Presenter> presenterProvider;
    private MembersInjector<EquipDetailsFragment> equipDetailsFragmentMembersInjector;

    private EquipDetailsSubcomponent(
        EquipDetailsFragmentModule moduleParam) {
      // Null is rejected before initialize reads the module.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // First get creates the view; every later get returns it.
      this.viewProvider =
          DoubleCheck.provider(EquipDetailsViewFactory.create(module));

      // The model provider is the interactor factory itself, with no caching layer.
      this.modelProvider =
          EquipDetailsInteractorFactory.create(module);

      // The fragment host is cached per subcomponent.
      this.fragmentProvider =
          DoubleCheck.provider(EquipDetailsFragmentFactory.create(module));

      // Presenter providers are never cached in this class, including this one.
      this.presenterProvider =
          EquipDetailsPresenterFactory.create(
          		module, viewProvider, modelProvider, fragmentProvider
          );

      // The members injector must come after the presenter provider, which it captures.
      this.equipDetailsFragmentMembersInjector =
          EquipDetailsFragmentMembersInjector.create(presenterProvider);
    }

    @Override
    public EquipDetailsFragment inject(EquipDetailsFragment instance) {
      // Writes into the given fragment and returns it unchanged as a reference.
      equipDetailsFragmentMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the article details fragment; it is separate from the article details activity wiring
   * further down, and the two use different contracts and modules.
   */
  private final class ArticleDetailsFragmentSubcomponent
      implements ArticleDetailsFragmentInjector {
    private final ArticleDetailsFragmentModule module;

    private Provider<ArticleDetailsContract.View2> viewProvider;
    private Provider<ArticleDetailsContract.Model2> modelProvider;
    private Provider<ArticleDetailsFragment> fragmentProvider;
    private Provider<ArticleDetailsContract.Presenter> presenterProvider;
    private MembersInjector<ArticleDetailsFragment> articleDetailsFragmentMembersInjector;

    private ArticleDetailsFragmentSubcomponent(
        ArticleDetailsFragmentModule moduleParam) {
      // Throws NullPointerException for a null module, as every subcomponent does.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached view built by ArticleDetailsFragmentViewFactory on first use.
      this.viewProvider =
          DoubleCheck.provider(ArticleDetailsFragmentViewFactory.create(module));

      // Uncached ArticleDetailsContract.Model2 coming from the fragment interactor factory.
      this.modelProvider =
          ArticleDetailsFragmentInteractorFactory.create(module);

      // The fragment host is cached, so the presenter factory reads one fragment per subcomponent.
      this.fragmentProvider =
          DoubleCheck.provider(ArticleDetailsFragmentFactory.create(module));

      // Uses the fragment presenter factory, not ArticleDetailsPresenterFactory, because the two
      // screens have separate presenter contracts.
      this.presenterProvider =
          ArticleDetailsFragmentPresenterFactory.create(
          		module, viewProvider, modelProvider, fragmentProvider
          );

      // The fragment members injector is tied to ArticleDetailsContract.Presenter through the
      // provider it is created with.
      this.articleDetailsFragmentMembersInjector =
          ArticleDetailsFragmentMembersInjector.create(presenterProvider);
    }

    /**
     * Injects in place and returns the same fragment that was passed in.
     */
    @Override
    public ArticleDetailsFragment inject(ArticleDetailsFragment instance) {
      articleDetailsFragmentMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the article details activity with ArticleContract types, as distinct from the fragment's
   * ArticleDetailsContract.
   */
  private final class ArticleDetailsSubcomponent implements ArticleDetailsActivityInjector {
    private final ArticleDetailsModule module;

    private Provider<ArticleContract.View2> viewProvider;
    private Provider<ArticleContract.Model2> modelProvider;
    private Provider<ArticleDetailsActivity> activityProvider;
    private Provider<ArticleContract.Presenter> presenterProvider;
    private MembersInjector<ArticleDetailsActivity> articleDetailsActivityMembersInjector;

    private ArticleDetailsSubcomponent(ArticleDetailsModule moduleParam) {
      // Stores the module only when it is non-null; otherwise construction aborts.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // A single cached view per subcomponent.
      this.viewProvider =
          DoubleCheck.provider(ArticleDetailsViewFactory.create(module));

      // Goes to ArticleDetailsInteractorFactory on every get.
      this.modelProvider =
          ArticleDetailsInteractorFactory.create(module);

      // The activity host is cached in the same way as the view.
      this.activityProvider =
          DoubleCheck.provider(ArticleDetailsActivityFactory.create(module));

      // Inputs must be assigned first, because their current field values are captured here.
      this.presenterProvider =
          ArticleDetailsPresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      // Captures the presenter provider, so inject has everything it needs.
      this.articleDetailsActivityMembersInjector =
          ArticleDetailsActivityMembersInjector.create(presenterProvider);
    }

    /**
     * Injects in place and returns the argument.
     */
    @Override
    public ArticleDetailsActivity inject(ArticleDetailsActivity instance) {
      // Relies on initialize having run, which the constructor guarantees.
      articleDetailsActivityMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the home screen; its field types come from HomeContract, with the presenter slot typed
   * HomeContract.HomeLoadView.
   */
  private final class HomeSubcomponent implements HomeActivityInjector {
    private final HomeModule module;

    private Provider<HomeContract.HomeDisplayView> viewProvider;
    private Provider<HomeContract.HomeView> modelProvider;
    private Provider<HomeActivity> activityProvider;
    private Provider<HomeContract.HomeLoadView> presenterProvider;
    private MembersInjector<HomeActivity> homeActivityMembersInjector;

    private HomeSubcomponent(HomeModule moduleParam) {
      // The null check precedes initialize, so HomeViewFactory and the rest always receive a
      // module.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The first get creates the home view; later gets reuse it.
      this.viewProvider =
          DoubleCheck.provider(HomeViewFactory.create(module));

      // HomeContract.HomeView model slot, uncached.
      this.modelProvider =
          HomeInteractorFactory.create(module);

      // The cached activity host for the home screen.
      this.activityProvider =
          DoubleCheck.provider(HomeActivityFactory.create(module));

      // The presenter factory combines the module with the three providers in the fixed order
      // view, model, host.
      this.presenterProvider =
          HomePresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      // Built from the presenter provider alone.
      this.homeActivityMembersInjector =
          HomeActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public HomeActivity inject(HomeActivity instance) {
      // Fills the activity's injected members, then the same instance is handed back.
      homeActivityMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the settings screen; its model slot is typed SettingsContract.PlansView.
   */
  private final class SettingsSubcomponent implements SettingsActivityInjector {
    private final SettingsModule module;

    private Provider<SettingsContract.View2> viewProvider;
    private Provider<SettingsContract.PlansView> modelProvider;
    private Provider<SettingsActivity> activityProvider;
    private Provider<SettingsContract.Presenter> presenterProvider;
    private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

    private SettingsSubcomponent(SettingsModule moduleParam) {
      // A null module throws here, before any settings factory runs.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The view is created once per subcomponent, on demand.
      this.viewProvider =
          DoubleCheck.provider(SettingsViewFactory.create(module));

      // The model is not cached at this level.
      this.modelProvider =
          SettingsModelFactory.create(module);

      // The settings activity host is cached per subcomponent.
      this.activityProvider =
          DoubleCheck.provider(SettingsActivityFactory.create(module));

      // Must follow the three assignments above, because their values are passed here.
      this.presenterProvider =
          SettingsPresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      // The members injector is wired to the settings presenter provider.
      this.settingsActivityMembersInjector =
          SettingsActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public SettingsActivity inject(SettingsActivity instance) {
      // Each call injects into the activity it is given, and the result is that same object.
      settingsActivityMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the my-details screen; its model slot is typed MyDetailsContract.ScreenListener and
   * comes from an interactor factory.
   */
  private final class MyDetailsSubcomponent implements MyDetailsActivityInjector {
    private final MyDetailsModule module;

    private Provider<MyDetailsContract.View2> viewProvider;
    private Provider<MyDetailsContract.ScreenListener> modelProvider;
    private Provider<MyDetailsActivity> activityProvider;
    private Provider<MyDetailsContract.Presenter> presenterProvider;
    private MembersInjector<MyDetailsActivity> myDetailsMembersInjector;

    private MyDetailsSubcomponent(MyDetailsModule moduleParam) {
      // Stores the module after a null check, which throws NullPointerException on null.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached view, created on the first get.
      this.viewProvider =
          DoubleCheck.provider(MyDetailsViewFactory.create(module));

      // Uncached; every get calls into MyDetailsInteractorFactory.
      this.modelProvider =
          MyDetailsInteractorFactory.create(module);

      // The activity host is cached like the view.
      this.activityProvider =
          DoubleCheck.provider(MyDetailsActivityFactory.create(module));

      // The providers are passed to the presenter factory unevaluated.
      this.presenterProvider =
          MyDetailsPresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      // Uses MyDetailsMembersInjector, which captures the presenter provider.
      this.myDetailsMembersInjector =
          MyDetailsMembersInjector.create(presenterProvider);
    }

    @Override
    public MyDetailsActivity inject(MyDetailsActivity instance) {
      // Fills the given activity from this subcomponent's presenter provider.
      myDetailsMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the forgot-password screen, with a ResetView view slot and a UserStore model slot.
   */
  private final class ForgotPasswordSubcomponent
      implements ForgotPasswordActivityInjector {
    private final ForgotPasswordModule module;

    private Provider<ForgotPasswordContract.ResetView> viewProvider;
    private Provider<ForgotPasswordContract.UserStore> modelProvider;
    private Provider<ForgotPasswordActivity> activityProvider;
    private Provider<ForgotPasswordContract.Presenter> presenterProvider;
    private MembersInjector<ForgotPasswordActivity> forgotPasswordActivityMembersInjector;

    private ForgotPasswordSubcomponent(
        ForgotPasswordModule moduleParam) {
      // Null modules are refused before wiring.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // DoubleCheck keeps the first view and returns it on every later get.
      this.viewProvider =
          DoubleCheck.provider(ForgotPasswordViewFactory.create(module));

      // The interactor-backed model is not cached here.
      this.modelProvider =
          ForgotPasswordInteractorFactory.create(module);

      // Cached activity host.
      this.activityProvider =
          DoubleCheck.provider(ForgotPasswordActivityFactory.create(module));

      // Needs all three providers already assigned, because they are read at this call.
      this.presenterProvider =
          ForgotPasswordPresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      // Captures the presenter provider for use by inject.
      this.forgotPasswordActivityMembersInjector =
          ForgotPasswordActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public ForgotPasswordActivity inject(ForgotPasswordActivity instance) {
      // Modifies the passed activity in place.
      forgotPasswordActivityMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the login screen from the login view2 package; each provider's declared type comes from
   * LoginContract as written in the fields below.
   */
  private final class LoginSubcomponent implements LoginActivityInjector {
    private final LoginModule module;

    private Provider<LoginContract.Presenter> viewProvider;
    private Provider<LoginContract.ViewMarker> modelProvider;
    private Provider<LoginActivity> activityProvider;
    private Provider<LoginContract.View2> presenterProvider;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private LoginSubcomponent(LoginModule moduleParam) {
      // Throws on a null module, so initialize always has one.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Wrapped in DoubleCheck, so LoginViewFactory runs at most once per subcomponent.
      this.viewProvider =
          DoubleCheck.provider(LoginViewFactory.create(module));

      // LoginContract.ViewMarker model slot, uncached.
      this.modelProvider =
          LoginInteractorFactory.create(module);

      // The login activity host is cached.
      this.activityProvider =
          DoubleCheck.provider(LoginActivityFactory.create(module));

      // The provider field names match the other subcomponents, and the factory receives them in
      // the same order: view, model, host.
      this.presenterProvider =
          LoginPresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      // Built from presenterProvider, whatever type that field declares.
      this.loginActivityMembersInjector =
          LoginActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public LoginActivity inject(LoginActivity instance) {
      // Injects through the members injector and returns the argument.
      loginActivityMembersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Wires the splash screen; its presenter slot is typed SplashContract.SplashActions and its
   * model slot SplashContract.PlansView.
   */
  private final class SplashSubcomponent implements SplashActivityInjector {
    private final SplashModule module;

    private Provider<SplashContract.SplashView> viewProvider;
    private Provider<SplashContract.PlansView> modelProvider;
    private Provider<SplashActivity> activityProvider;
    private Provider<SplashContract.SplashActions> presenterProvider;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private SplashSubcomponent(SplashModule moduleParam) {
      // The same null guard as every subcomponent here.
      this.module = Preconditions.checkNotNull(moduleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The first get creates the splash view, and later gets return it.
      this.viewProvider =
          DoubleCheck.provider(SplashViewFactory.create(module));

      // Uncached model from SplashModelFactory.
      this.modelProvider =
          SplashModelFactory.create(module);

      // Cached activity host.
      this.activityProvider =
          DoubleCheck.provider(SplashActivityFactory.create(module));

      // All three inputs are assigned above, so the factory captures non-null providers.
      this.presenterProvider =
          SplashPresenterFactory.create(
          		module, viewProvider, modelProvider, activityProvider
          );

      // Captures the presenter provider, completing the wiring.
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public SplashActivity inject(SplashActivity instance) {
      // Injects the splash activity's members; the same instance is returned on the next line.
      splashActivityMembersInjector.injectMembers(instance);
      return instance;
    }
  }
}
