/*
 * Provides a shared screen shell: onCreate sets the activity_base layout, looks up the toolbar,
 * app bar, title and snackbar parent, and creates the CompositeDisposable, after which
 * inflateContent adds a screen's own layout, binds views with ButterKnife and wires the toolbar
 * buttons. Toolbar behaviour rests on a few flags: hideToolbar clears headerEnabled, which gates
 * the header image and video button, and showHeaderImage sets toolbarTransparent, which decides
 * how onAppBarOffsetChanged styles the toolbar while scrolling. It implements the BaseContract
 * view with snackbars, toasts, a progress dialog and a connectivity check. On resume it may
 * refresh the stored user, starts the purchase update service and, when opted in, registers a
 * connectivity receiver; on foregrounding it sends a last-seen status.
 */
package com.th.briefcase.ui.base.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sjl.foreground.Foreground;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.service.PlayStorePurchaseUpdateService;
import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.settings.view.SettingsActivity;
import com.th.briefcase.ui.youtubeplayer.YouTubePlayerActivity;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.ConnectivityReceiver;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

@SuppressWarnings("unused") public class BaseActivity extends AppCompatActivity
    implements SwipeRefreshLayout.OnRefreshListener, Foreground.Listener,
    BaseContract.BaseView, ConnectivityReceiver.NetworkListener {
  /**
   * Parent for a screen's own layout; found in getAccessPendingIntent, and while it is null
   * inflateContent does nothing.
   */
  private ViewGroup baseLayoutContainer;

  @BindView(R.id.logo) ImageView mLogoImageView;

  @BindView(R.id.back_btn) public ImageView mBackBtn;

  @BindView(R.id.header_image_container) public RelativeLayout mHeaderImageContainer;

  @BindView(R.id.toolbar_header_image) ImageView mToolbarHeaderImage;

  @BindView(R.id.home_toolbar) ViewGroup mHomeToolbar;

  @BindView(R.id.media_button) View mMediaButton;

  @BindView(R.id.activity_snack_bar) ViewGroup mCustomSnackBar;
  @BindView(R.id.activity_error_msg) TextView mSnackErrorMsg;
  @BindView(R.id.activity_error_action) TextView mSnackErrorAction;

  @BindView(R.id.toolbar_scrum_view) View mToolbarScrumView;

  @BindView(R.id.base_layout) public ViewGroup mBaseLayout;

  @BindView(R.id.doneButton) TextView mDoneButton;

  @BindView(R.id.skipButton) TextView mSkipButton;

  @BindView(R.id.settingButton) ImageView mSettingButton;

  @BindView(R.id.signUpButton) TextView mSignUpButton;

  @BindView(R.id.signOutButton) TextView mSignOutButton;

  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

  @BindView(R.id.image_progress) ProgressBar mImageProgress;

  @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;

  /**
   * Found in getAccessPendingIntent; inflateContent attaches the offset listener to it.
   */
  AppBarLayout appBar;

  private TextView titleView;

  private Toolbar toolbar;

  /**
   * Cleared by hideToolbar; while false, showHeaderImage, loadHeaderImage and showVideoButton do
   * nothing.
   */
  private boolean headerEnabled = true;

  /**
   * Set as soon as loadHeaderImage issues a load, not when the load finishes; showVideoButton
   * requires it.
   */
  private boolean imageLoaded = false;

  /**
   * Set by showHeaderImage; picks which branch onAppBarOffsetChanged uses to style the toolbar.
   */
  private boolean toolbarTransparent = false;

  /**
   * Empty until showVideoButton stores a link; an empty string fails URLUtil.isValidUrl, so a play
   * click before then does nothing.
   */
  private String videoUrl = "";

  /**
   * Supplied through setUnbinder and released in onDestroy; inflateContent does not store the
   * result of its own bind call here.
   */
  private Unbinder unbinder;

  CollapsingToolbarLayout collapsingToolbar;

  /**
   * Written by onAppBarOffsetChanged only while toolbarTransparent is true: true while the scroll
   * distance is within the header content height, false beyond it.
   */
  boolean collapsed = false;

  /**
   * Created in initContentView; trackActivity throws NullPointerException if called before that.
   */
  private ArrayList<Activity> activityStack;

  private ProgressDialog progressDialog;
  /**
   * Obtained in onCreate and released in onDestroy so the Foreground listener no longer points at
   * this activity.
   */
  private Foreground.Binding foregroundBinding;

  CoordinatorLayout snackbarParent;

  /**
   * Holds the most recent snackbar from either show method; each new one replaces the reference,
   * and dismissSnackbar only reaches this latest one.
   */
  Snackbar snackbar = null;

  /**
   * Absolute app bar scroll distance in pixels; stays -1 until the first offset callback, which
   * lets getVerticalOffset callers tell that no scroll has been reported.
   */
  private int verticalOffset = -1;

  /**
   * Guards showProgress against creating a second dialog while one is up.
   */
  private boolean progressShowing = false;

  /**
   * Last state seen by connectivityReceiver; isConnected combines it with
   * ConnectivityReceiver.isNetworkAvailable.
   */
  private boolean connected = false;

  /**
   * Opt-in flag set by enableConnectivityReceiver; it says whether onResume should register the
   * receiver, not whether the receiver is registered right now.
   */
  private boolean receiverRegistered = false;

  /**
   * Created in getAccessPendingIntent and disposed in onDestroy, so getDisposables returns null
   * before onCreate has run.
   */
  private CompositeDisposable disposables;

  public SwipeRefreshLayout getSwipeRefreshLayout() {
    return mSwipeRefreshLayout;
  }

  /**
   * Final, so subclasses change the outcome through the onLogoClick hook it calls.
   */
  final void onLogoClicked(View view) {
    onLogoClick();
  }

  protected void onLogoClick() {

  }

  final void onSkipClicked(View view) {
    onSkipClick();
  }

  /**
   * Goes straight to openLoginScreen, with no subclass hook in between.
   */
  final void onSignUpClicked(View view) {
    openLoginScreen();
  }

  final void onSignOutClicked(View view) {
    onSignOutClick();
  }

  final void onTitleClicked(View view) {
    onTitleClick();
  }

  final void onDoneClicked(View view) {
    onDoneClick();
  }

  /**
   * Routes through navigateBack, so a subclass override of onBackPressed applies here.
   */
  final void onBackPressedClicked(View view) {
    navigateBack();
  }

  final void onSettingsClicked(View view) {

    Intent settingsIntent = new Intent(this, SettingsActivity.class);
    startActivity(settingsIntent);

  }

  final void onPlayVideoClicked(View view) {
    if (!URLUtil.isValidUrl(videoUrl)) {
      return;
    }
    String videoId = videoUrl.replace("https://www.youtube.com/watch?v=", "").replace("https://youtu.be/", "");
    Intent playerIntent = new Intent(this, YouTubePlayerActivity.class);
    playerIntent.putExtra("ARTICLE_DETAILS_SCREEN_TYPE_INTENT_KEY", videoId);
    startActivity(playerIntent);
  }

  final void onSnackbarDismissClick(View view) {
    // Ignored until a snackbar has been shown at least once.
    if (snackbar != null) {
      onSnackbarDismissed();
    }
  }

  final void onSnackbarHideClick(View view) {
    // Ignored until a snackbar has been shown at least once.
    if (snackbar != null) {
      onSnackbarHidden();
    }
  }

  public void openLoginScreen() {
    Intent loginIntent = new Intent(this, LoginActivity.class);
    startActivity(loginIntent);
  }



  /**
   * Sign-up and sign-out buttons are kept mutually exclusive: showing either one first hides the
   * other.
   */
  public void showSignOutButton() {
    hideSignUpButton();
    try {
      mSignOutButton.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
  }

  public void hideSignOutButton() {
    try {
      mSignOutButton.setVisibility(View.GONE);
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
  }

  public void hideSignUpButton() {
    mSignUpButton.setVisibility(View.GONE);
  }

  public void showSignUpButton() {
    try {
      hideSignOutButton();
      mSignUpButton.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
  }

  public void showCloseIcon(){
    mBackBtn.setImageResource(R.drawable.ic_related_close_black);
  }

  public void hideDoneButton() {
    mDoneButton.setVisibility(View.GONE);
  }

  public void onDoneClick() {

  }

  public void onHeaderImageClick() {

  }

  /**
   * The home toolbar and the regular toolbar swap visibility; toolbar is only available after
   * onCreate has looked it up.
   */
  public void showHomeToolbar() {
    mHomeToolbar.setVisibility(View.VISIBLE);
    toolbar.setVisibility(View.GONE);
  }

  public void showRegularToolbar() {
    mHomeToolbar.setVisibility(View.GONE);
    toolbar.setVisibility(View.VISIBLE);
  }

  public void hideMediaButton() {
    mMediaButton.setVisibility(View.GONE);
  }

  /**
   * Acts only when the layout contains the collapsing toolbar; then it also turns off the header
   * image features by clearing headerEnabled.
   */
  public void hideToolbar() {
    if (collapsingToolbar != null) {
      collapsingToolbar.setVisibility(View.GONE);
      headerEnabled = false;
    }
  }

  /**
   * Makes the toolbar transparent over the header image and sets toolbarTransparent, so later app
   * bar scrolling switches between the transparent and opaque styles.
   */
  public void showHeaderImage() {
    if (headerEnabled) {
      toolbarTransparent = true;
      mToolbarHeaderImage.setVisibility(View.VISIBLE);
      mToolbarScrumView.setVisibility(View.VISIBLE);
      toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }
  }

  public int getVerticalOffset() {
    return verticalOffset;
  }

  /**
   * Shows the spinner and loads the url into the header image, with light_logo as placeholder and
   * as error image; imageLoaded becomes true as soon as the request is issued.
   */
  public void loadHeaderImage(String url) {
    if (headerEnabled) {
      mImageProgress.setVisibility(View.VISIBLE);
      Glide.with(this)
          .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.light_logo).error(R.drawable.light_logo))
          .load(url).listener(new RequestListener<Drawable>() {
        // Returning false lets Glide still place the image into the target; both callbacks only
        // hide the spinner.
        @Override
        public boolean onResourceReady(Drawable resource, Object model,
            Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
          mImageProgress.setVisibility(View.GONE);
          return false;
        }

        // Returning false lets Glide still show the error drawable set above.
        @Override
        public boolean onLoadFailed(GlideException e, Object model,
            Target<Drawable> target, boolean isFirstResource) {
          mImageProgress.setVisibility(View.GONE);
          return false;
        }
      }).into(mToolbarHeaderImage);
      imageLoaded = true;
    }
  }

  /**
   * Needs loadHeaderImage to have run first; otherwise the button stays hidden and the url is not
   * stored.
   */
  public void showVideoButton(String url) {
    if (headerEnabled && imageLoaded) {
      mMediaButton.setVisibility(View.VISIBLE);
      videoUrl = url;
    }
  }

  public void stopRefreshing() {
    mSwipeRefreshLayout.setRefreshing(false);
  }

  public void onToolbarClick() {

  }

  public void onSkipClick() {

  }

  public void onSignOutClick() {

  }

  public void onTitleClick() {

  }

  public void onLoadingShown() {
  }

  public void onLoadingHidden() {
  }

  public void dismissMessage() {
    dismissSnackbar();
  }

  /**
   * Calls the overridable onBackPressed, whereas goBack calls the superclass version directly and
   * so skips any subclass override.
   */
  public void navigateBack() {
    onBackPressed();
  }

  public void showBackButton() {
    if (mBackBtn != null) {
      mBackBtn.setVisibility(View.VISIBLE);
    }
  }

  /**
   * AppBarLayout reports zero or negative offsets as it scrolls up, so the absolute value is the
   * scroll distance. With toolbarTransparent and a header content height of, say, 200px, an offset
   * of -150 keeps the transparent style with a white back icon on a red background and a hidden
   * title, while -250 switches to the opaque background, black icon, default ripple and visible
   * title. Without a header image the opaque-style icon and title are always used.
   */
  final void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
    verticalOffset = Math.abs(offset);
    TypedValue typedValue = new TypedValue();
    if (toolbarTransparent) {
      if (Math.abs(offset) <= getResources().getDimensionPixelOffset(R.dimen.home_header_content_height)) {
        collapsed = true;
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        DrawableCompat.setTint(mBackBtn.getDrawable(), ContextCompat.getColor(this, R.color.white));
        mBackBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.toolbar_red_background));
        titleView.setVisibility(View.GONE);
      } else {
        collapsed = false;
        toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.toolbar_background));
        DrawableCompat.setTint(mBackBtn.getDrawable(), ContextCompat.getColor(this, R.color.black));
        // Fills typedValue with the theme's selectableItemBackground resource id, which becomes
        // the back button's ripple background.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        mBackBtn.setBackgroundResource(typedValue.resourceId);
        titleView.setVisibility(View.VISIBLE);
      }
    } else {
      DrawableCompat.setTint(mBackBtn.getDrawable(), ContextCompat.getColor(this, R.color.black));
      getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
      mBackBtn.setBackgroundResource(typedValue.resourceId);
      titleView.setVisibility(View.VISIBLE);
    }
  }

  public void setUnbinder(Unbinder unbinder) {
    this.unbinder = unbinder;
  }

  /**
   * Keeps track of an opened activity in the activity stack.
   */
  public void trackActivity(Activity activity) {
    activityStack.add(activity);
  }

  public <T> void onStatusSent(BaseResponse<T> response) {
    Log.d("sendLastSeen", "status sent");
  }

  public void logStatusError(Throwable throwable) {
    // The concatenation logs a null message as the text "null" rather than passing null.
    Log.d("sendLastSeen", "" + throwable.getMessage());
  }

  /**
   * Takes the first argument as the snackbar text and the second as its action label; a null text
   * shows nothing.
   */
  @Override public void showError(String message, String actionLabel) {
   showErrorSnackbar(message,actionLabel);
  }

  @Override public void showInfo(String message, String actionLabel) {
    showInfoSnackbar(message,actionLabel);
  }

  @Override public void showToast(String message) {
    // A null message shows an empty toast instead of failing.
    Toast.makeText(this, message == null ? "" : message, Toast.LENGTH_SHORT).show();
  }

  // Swipe-to-refresh callback.
  @Override public void onRefresh() {
    // Pull-to-refresh is disabled in inflateContent; if it is enabled later, this default only
    // stops the spinner.
    stopRefreshing();
  }

  // Called when the app comes to the foreground: reports the last-seen status.
  @Override public void onBecameForeground() {
    // Same request as BasePresenter.sendLastSeenStatus, but results go to BaseResponseConsumer and
    // ThrowableConsumer bound to this activity; any exception while building it is only printed.
    try {
      RequestInterface service = ApiClient.getService();
      BriefcaseUtils.setDefaultCredentials();
      getDisposables().add(service.sendLastSeenStatus()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(((App) getApplicationContext()).getScheduler())
          .subscribe(new BaseResponseConsumer(this), new ThrowableConsumer(this)));
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
  }

  protected void setTitleRes(int resId) {
    titleView.setText(resId);
  }

  protected void setTitleText(String title) {
    titleView.setText(title);
  }

  protected void initContentView() {
    // Must run before getAccessPendingIntent, because the views it looks up live in activity_base;
    // it also creates the activity stack.
    setContentView(R.layout.activity_base);
    activityStack = new ArrayList<Activity>();
  }

  protected void inflateContent(int layoutResId) {
    // Returns early when onCreate has not yet found the container, or for a zero layout id.
    if (baseLayoutContainer == null || layoutResId == 0) {
      return;
    }
    // Inflating with a null root requires the layout's root to be a ViewGroup and leaves the child
    // without layout params; addView gives it the container's defaults, which is why width and
    // height are set only after adding.
    ViewGroup child = (ViewGroup) getLayoutInflater().inflate(layoutResId, null);
    baseLayoutContainer.addView(child);
    child.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    child.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    // Bound fields stay null until this runs; every listener below and most methods of this class
    // depend on them.
    ButterKnife.bind(this);
    mBackBtn.setOnClickListener(new BackPressedClickListener(this));
    mSignUpButton.setOnClickListener(new SignUpClickListener(this));
    mSignOutButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onSignOutClicked(v);
      }
    });
    mSkipButton.setOnClickListener(new SkipClickListener(this));
    mDoneButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onDoneClicked(v);
      }
    });
    mSettingButton.setOnClickListener(new SettingsClickListener(this));

    mMediaButton.setOnClickListener(new PlayVideoClickListener(this));
    titleView.setOnClickListener(new TitleClickListener(this));
    setSupportActionBar(toolbar);
    appBar.addOnOffsetChangedListener(new AppBarOffsetForwarder(this));
    mLogoImageView.setOnClickListener(new LogoClickListener(this));
    // The logo gets 80% of the screen width, a height of that width divided by 7.5, and a 4% left
    // margin: on a 1080px screen, width 864, height 115 and margin 43.
    int screenWidth = BriefcaseUtils.getScreenWidth(this);
    int width = (screenWidth * 80) / 100;
    double height = width / 7.5;
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(width, (int) height);
    int margin = (screenWidth * 4) / 100;
    params.setMargins(margin, 0, 0, 0);
    params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    mLogoImageView.setLayoutParams(params);
    mToolbarHeaderImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onHeaderImageClick();
      }
    });
    KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityForwarder(this));
    // Pull-to-refresh starts disabled; this activity is still registered as its listener for when
    // a screen enables it.
    mSwipeRefreshLayout.setEnabled(false);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    // Header image height is the screen width divided by 1.28, so a 1080px screen gives 843px.
    mToolbarHeaderImage.setLayoutParams(
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            (int) (BriefcaseUtils.getScreenWidth(this) / 1.28)));
  }

  private void getAccessPendingIntent() {
    // Must follow initContentView, since findViewById returns null before the layout is set; it
    // also creates the disposables used by every network call here.
    baseLayoutContainer = findViewById(R.id.base_layout_container);
    titleView = findViewById(R.id.tvHeaderCenterTitle);
    toolbar = findViewById(R.id.toolbar);
    collapsingToolbar = findViewById(R.id.collapse_toolbar);
    appBar = findViewById(R.id.appBarLayout);
    disposables = new CompositeDisposable();
    snackbarParent = findViewById(R.id.coordinatorLayout);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Order matters: set the layout, look up the views and create disposables, then register with
    // Foreground so foreground callbacks can use getDisposables.
    super.onCreate(savedInstanceState);
    initContentView();
    getAccessPendingIntent();
    foregroundBinding = Foreground.get(getApplication()).addListener(this);

  }

  @Override protected void onDestroy() {
    // Unbinds only when setUnbinder supplied an unbinder; then pending network calls are disposed
    // and the Foreground listener removed.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
    disposables.dispose();
    foregroundBinding.unbind();
  }

  @Override protected void onPause() {
    super.onPause();
    // Runs on every pause, although onResume registers only after enableConnectivityReceiver;
    // unregistering a receiver that is not registered throws IllegalArgumentException, which the
    // catch absorbs.
    try {
      unregisterReceiver(connectivityReceiver);
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
  }

  private void handleUserResponse(BaseResponse response) {
    // Acts only on status 200: casts the payload to User, copies the current session's access
    // token onto it so the saved session keeps that token, saves it and records the call time. Any
    // other status changes nothing.
    if (response.getStatusCode() == 200) {
      User user = (User) response.getResponse();
      user.setAccessToken(User.getCurrentUser().getAccessToken());
      BriefcaseUtils.saveUserSession(user);
      AppPreferences.updateUserCallTime();
    }
  }

  private void getPassword(){
    // Fetches the user only when AppPreferences reports that a user call is due.
    if (AppPreferences.isUserCallDue()){
      fetchUser();
    }
  }


  private void handleUserError(Throwable throwable) {
    // Forces sign-out only for errors BriefcaseUtils classes as unauthorised; other failures are
    // dropped.
    if (BriefcaseUtils.isUnauthorisedError(throwable)){
      BriefcaseUtils.forceSignOut();
    }
  }

  final void onUserResponse(BaseResponse response) {
    handleUserResponse(response);
  }

  final void onUserError(Throwable throwable) {
    handleUserError(throwable);
  }

  final void setLoading(boolean flag) {
    // Routes to the overridable loading hooks, both of which are empty here.
    if (flag) {
      onLoadingShown();
    } else {
      onLoadingHidden();
    }
  }

  @Override protected void onResume() {
    // On each resume: maybe refresh the user, make this activity the app's connectivity listener,
    // start the purchase update service unless it reports running, and register the receiver when
    // opted in.
    super.onResume();
    getPassword();
    //noinspection ConstantConditions
    App.getInstance().setConnectivityListener(this);
    if (!PlayStorePurchaseUpdateService.isRunning()) {
      Intent purchaseServiceIntent = new Intent(getBaseContext(), PlayStorePurchaseUpdateService.class);
      startService(purchaseServiceIntent);
    }
    if (receiverRegistered) {
      registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
  }

  public void onSnackbarDismissed() {
  }

  public void onSnackbarHidden() {
  }

  public void enableConnectivityReceiver() {
    // Takes effect at the next onResume; nothing in this class ever sets the flag back to false.
    receiverRegistered = true;
  }

  @Override public void onNetworkChanged(boolean flag) {
  }

  @Override public void showProgress() {
    try {
      // If creating the dialog throws, the flag is reset so a later call can try again.
      if (!progressShowing) {
        progressShowing = true;
        progressDialog = BriefcaseUtils.createProgressDialog(BaseActivity.this);
      }
    } catch (Exception e) {
      progressShowing = false;
      ThrowableExtension.printStackTrace(e);
    }
  }

  @Override public void hideProgress() {
    // Clears the flag and cancels only when the dialog exists and is showing.
    if (progressDialog != null && progressDialog.isShowing()){
      progressShowing = false;
      progressDialog.cancel();
    }
  }

  @Override public void dismissSnackbar() {
    if (snackbar != null) {
      snackbar.dismiss();
    }
  }

  @Override public void hideKeyboard() {
    // Uses the focused view's window token; with no focused view there is nothing to hide.
    View view = getCurrentFocus();
    if (view != null) {
      InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      assert inputMethodManager != null;
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  // Called when the app goes to the background.
  @Override public void onBecameBackground() {

  }

  @Override public void goBack() {
    super.onBackPressed();
  }

  @Override public CompositeDisposable getDisposables() {
    return disposables;
  }

  @Override public boolean isConnected() {
    // The non-short-circuit OR evaluates both sides; the result is true when either
    // isNetworkAvailable or the receiver's last state is true.
    return ConnectivityReceiver.isNetworkAvailable() | connected;
  }

  public void markDisconnected() {
    connected = false;
  }

  public void markConnected() {
    connected = true;
  }

  protected void showErrorSnackbar(String msg, String buttonTitle) {
    // A null message shows nothing; the snackbar is indefinite, so it stays until dismissed or its
    // action is tapped, with red action text and white message text.
    if (msg == null) return;
    snackbar = Snackbar.make(snackbarParent, "", Snackbar.LENGTH_INDEFINITE);
    snackbar.setActionTextColor(android.graphics.Color.RED);
    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
    textView.setTextColor(android.graphics.Color.WHITE);
    snackbar.setText(msg);
    // An empty or null label passes a null listener, so no action button is shown. The action
    // ("Try again") goes to onSnackbarHidden, where screens retry.
    snackbar.setAction(TextUtils.isEmpty(buttonTitle) ? "" : buttonTitle, !TextUtils.isEmpty(buttonTitle) ? new SnackbarHideClickListener(this) : null);
    snackbar.show();
  }

  protected void showInfoSnackbar(String msg, String buttonTitle) {
    // Follows the same null-message and empty-label rules as showErrorSnackbar.
    if (msg == null) return;
    snackbar = Snackbar.make(snackbarParent, "", Snackbar.LENGTH_INDEFINITE);
    // Styled the same as the error snackbar; only the action differs, going to
    // onSnackbarDismissClick ("Settings": screens open the system settings in onSnackbarDismissed).
    snackbar.setActionTextColor(android.graphics.Color.RED);
    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
    textView.setTextColor(android.graphics.Color.WHITE);
    snackbar.setText(msg);
    snackbar.setAction(TextUtils.isEmpty(buttonTitle) ? "" : buttonTitle, !TextUtils.isEmpty(buttonTitle) ? new SnackbarDismissClickListener(this) : null);
    snackbar.show();
  }

  /**
   * Active only while registered by onResume; updates connected from the active network's state.
   */
  private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      // Intents without extras are ignored, leaving connected unchanged.
      if (intent == null || intent.getExtras() == null) return;
      ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      assert manager != null;
      NetworkInfo networkInfo = manager.getActiveNetworkInfo();
      // No active network, or any state other than CONNECTED, counts as disconnected.
      if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
          markConnected();
      } else {
          markDisconnected();
      }
    }
  };

  public void fetchUser() {
    // Requests the current user; results go to BaseResponseSuccessConsumer and
    // ThrowableErrorConsumer bound to this activity, and the subscription joins disposables so
    // onDestroy cancels it. Any exception while building the request is only printed.
    try {
      RequestInterface service = ApiClient.getService();
      BriefcaseUtils.setDefaultCredentials();
      disposables.add(service.getUser()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(((App) getApplicationContext()).getScheduler())
          .subscribe(new BaseResponseSuccessConsumer(this), new ThrowableErrorConsumer(this)));
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
  }
}
