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
import android.support.v4.widget.SwipeRefreshLayout;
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

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import java.util.ArrayList;

/**
 * Base screen that hosts the shared toolbar, header image, snackbar, progress dialog and
 * connectivity flag. Subclasses call inflateContent with their own layout after onCreate, because
 * the container it needs is looked up there.
 */
@SuppressWarnings("unused") public class BaseActivity extends android.support.v7.app.d_2
    implements SwipeRefreshLayout.b_2, com.sjl.foreground.a_2.c_2,
    BaseContract.BaseView, ConnectivityReceiver.NetworkListener {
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

  AppBarLayout appBar;

  private TextView titleView;

  private Toolbar toolbar;

  private boolean headerEnabled = true;

  private boolean imageLoaded = false;

  private boolean toolbarTransparent = false;

  /**
   * Starts empty so the media button does nothing until showVideoButton stores a URL.
   */
  private String videoUrl = "";

  private Unbinder unbinder;

  CollapsingToolbarLayout collapsingToolbar;

  boolean collapsed = false;

  private ArrayList<Activity> activityStack;

  private ProgressDialog progressDialog;
  private com.sjl.foreground.a_2.a_3 foregroundBinding;

  CoordinatorLayout snackbarParent;

  Snackbar snackbar = null;

  /**
   * Stays -1 until the app bar reports its first offset.
   */
  private int verticalOffset = -1;

  private boolean progressShowing = false;

  private boolean connected = false;

  private boolean receiverRegistered = false;

  private io.reactivex.a.a_2 disposables;

  public SwipeRefreshLayout getSwipeRefreshLayout() {
    return mSwipeRefreshLayout;
  }

  final void onLogoClicked(View view) {
    onLogoClick();
  }

  protected void onLogoClick() {

  }

  /**
   * Skip and sign-out both end in onToolbarClick, so an override cannot tell which one was tapped.
   */
  final void onSkipClicked(View view) {
    onToolbarClick();
  }

  final void onSignUpClicked(View view) {
    openLoginScreen();
  }

  final void onSignOutClicked(View view) {
    onToolbarClick();
  }

  final void onDoneClicked(View view) {
    onDoneClick();
  }

  final void onBackPressedClicked(View view) {
    navigateBack();
  }

  final void onSettingsClicked(View view) {

    Intent settingsIntent = new Intent(this, SettingsActivity.class);
    startActivity(settingsIntent);

  }

  final void onPlayVideoClicked(View view) {
    // Covers the initial empty string and any malformed URL; nothing opens.
    if (!URLUtil.isValidUrl(videoUrl)) {
      return;
    }
    String videoId = videoUrl.replace("https://www.youtube.com/watch?v=", "").replace("https://youtu.be/", "");
    Intent playerIntent = new Intent(this, YouTubePlayerActivity.class);
    playerIntent.putExtra("ARTICLE_DETAILS_SCREEN_TYPE_INTENT_KEY", videoId);
    startActivity(playerIntent);
  }

  /**
   * These hooks fire only while a snackbar reference exists.
   */
  final void onSnackbarDismissClick(View view) {
    if (snackbar != null) {
      onSnackbarDismissed();
    }
  }

  final void onSnackbarHideClick(View view) {
    if (snackbar != null) {
      onSnackbarHidden();
    }
  }

  public void openLoginScreen() {
    Intent loginIntent = new Intent(this, LoginActivity.class);
    startActivity(loginIntent);
  }



  /**
   * Sign-up and sign-out buttons are kept mutually exclusive: showing one hides the other.
   */
  public void showSignOutButton() {
    hideSignUpButton();
    try {
      mSignOutButton.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      com.google.a.a.a.a.a.a_2.a(e);
    }
  }

  public void hideSignOutButton() {
    try {
      mSignOutButton.setVisibility(View.GONE);
    } catch (Exception e) {
      com.google.a.a.a.a.a.a_2.a(e);
    }
  }

  /**
   * Unlike the other visibility helpers, this one has no try/catch, so a null binding throws.
   */
  public void hideSignUpButton() {
    mSignUpButton.setVisibility(View.GONE);
  }

  public void showSignUpButton() {
    try {
      hideSignOutButton();
      mSignUpButton.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      com.google.a.a.a.a.a.a_2.a(e);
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
   * The home toolbar and the regular toolbar are never visible together.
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

  public void hideToolbar() {
    // With no collapsing toolbar, headerEnabled stays true and header images can still be shown.
    if (collapsingToolbar != null) {
      collapsingToolbar.setVisibility(View.GONE);
      headerEnabled = false;
    }
  }

  public void showHeaderImage() {
    if (headerEnabled) {
      // This flag switches onAppBarOffsetChanged into its transparent-toolbar styling.
      toolbarTransparent = true;
      mToolbarHeaderImage.setVisibility(View.VISIBLE);
      mToolbarScrumView.setVisibility(View.VISIBLE);
      toolbar.setBackgroundColor(android.support.v4.a.b_2.c(this, R.color.transparent));
    }
  }

  public int getVerticalOffset() {
    return verticalOffset;
  }

  public void loadHeaderImage(String url) {
    if (headerEnabled) {
      mImageProgress.setVisibility(View.VISIBLE);
      // Both overrides below hide the spinner and return false, so it is cleared whichever way the
      // load ends.
      com.bumptech.glide.c_2.a(this)
          .b(new com.bumptech.glide.f.e().a(R.drawable.light_logo).b(R.drawable.light_logo))
          .a(url).a(new com.bumptech.glide.f.d_2<Drawable>() {
        @Override
        public boolean a(Drawable resource, Object model,
            com.bumptech.glide.f.a.h<Drawable> target, com.bumptech.glide.b.a_2 dataSource,
            boolean isFirstResource) {
          mImageProgress.setVisibility(View.GONE);
          return false;
        }

        @Override
        public boolean a(com.bumptech.glide.b.b.p e, Object model,
            com.bumptech.glide.f.a.h<Drawable> target, boolean isFirstResource) {
          mImageProgress.setVisibility(View.GONE);
          return false;
        }
      }).a(mToolbarHeaderImage);
      // Set as soon as the load is requested, not when it finishes, so showVideoButton may succeed
      // even if the image later fails.
      imageLoaded = true;
    }
  }

  public void showVideoButton(String url) {
    // The media button appears only after a header image has been requested on an enabled header.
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

  public void onLoadingShown() {
  }

  public void onLoadingHidden() {
  }

  public void dismissMessage() {
    dismissSnackbar();
  }

  public void navigateBack() {
    onBackPressed();
  }

  public void showBackButton() {
    if (mBackBtn != null) {
      mBackBtn.setVisibility(View.VISIBLE);
    }
  }

  final void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
    // The app bar reports offsets as zero or negative, so the absolute value is the distance
    // scrolled.
    verticalOffset = Math.abs(offset);
    TypedValue typedValue = new TypedValue();
    if (toolbarTransparent) {
      // While the scroll distance is within the header content height, the toolbar stays
      // transparent, the back icon is white on a red background and the title is hidden. Beyond
      // that height the toolbar background, black icon and title come back.
      if (Math.abs(offset) <= getResources().getDimensionPixelOffset(R.dimen.home_header_content_height)) {
        collapsed = true;
        toolbar.setBackgroundColor(android.support.v4.a.b_2.c(this, R.color.transparent));
        android.support.v4.b.a.a_2.a(mBackBtn.getDrawable(), android.support.v4.a.b_2.c(this, R.color.white));
        mBackBtn.setBackground(android.support.v4.a.b_2.a(this, R.drawable.toolbar_red_background));
        titleView.setVisibility(View.GONE);
      } else {
        collapsed = false;
        toolbar.setBackground(android.support.v4.a.b_2.a(this, R.drawable.toolbar_background));
        android.support.v4.b.a.a_2.a(mBackBtn.getDrawable(), android.support.v4.a.b_2.c(this, R.color.black));
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        mBackBtn.setBackgroundResource(typedValue.resourceId);
        titleView.setVisibility(View.VISIBLE);
      }
    } else {
      android.support.v4.b.a.a_2.a(mBackBtn.getDrawable(), android.support.v4.a.b_2.c(this, R.color.black));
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
    Log.d("sendLastSeen", "" + throwable.getMessage());
  }

  @Override public void showError(String message, String actionLabel) {
   showErrorSnackbar(message,actionLabel);
  }

  @Override public void showInfo(String message, String actionLabel) {
    showInfoSnackbar(message,actionLabel);
  }

  @Override public void showToast(String message) {
    // A null message is shown as an empty toast.
    Toast.makeText(this, message == null ? "" : message, Toast.LENGTH_SHORT).show();
  }

  // Swipe-to-refresh callback.
  @Override public void k_() {
    stopRefreshing();
  }

  // Called when the app comes to the foreground: reports the last-seen status.
  @Override public void l_() {
    // Same request as BasePresenter.sendLastSeenStatus, but results go to onStatusSent and
    // logStatusError on this activity.
    try {
      RequestInterface service = ApiClient.getService();
      BriefcaseUtils.setDefaultCredentials();
      getDisposables().a(service.sendLastSeenStatus()
          .a(io.reactivex.android.b.a_2.a())
          .b(((App) getApplicationContext()).getScheduler())
          .a(new io.reactivex.c.d_2() {
            @Override public void a(Object response) {
              onStatusSent((BaseResponse) response);
            }
          }, new io.reactivex.c.d_2() {
            @Override public void a(Object throwable) {
              logStatusError((Throwable) throwable);
            }
          }));
    } catch (Exception e) {
      com.google.a.a.a.a.a.a_2.a(e);
    }
  }

  protected void setTitleRes(int resId) {
    titleView.setText(resId);
  }

  protected void setTitleText(String title) {
    titleView.setText(title);
  }

  /**
   * Must run before getAccessPendingIntent, because the views it looks up exist only after
   * setContentView.
   */
  protected void initContentView() {
    setContentView(R.layout.activity_base);
    activityStack = new ArrayList<Activity>();
  }

  protected void inflateContent(int layoutResId) {
    // Returns early before onCreate has found the container, or for a zero resource id.
    if (baseLayoutContainer == null || layoutResId == 0) {
      return;
    }
    // The layout's root must be a ViewGroup, or the cast throws.
    ViewGroup child = (ViewGroup) getLayoutInflater().inflate(layoutResId, null);
    baseLayoutContainer.addView(child);
    child.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    child.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    // Binding comes after the child is added so that ids inside it can also be bound. Every
    // listener below uses the bound fields, so they must follow it.
    ButterKnife.bind(this);
    mBackBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressedClicked(v);
      }
    });
    mSignUpButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onSignUpClicked(v);
      }
    });
    mSignOutButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onSignOutClicked(v);
      }
    });
    mSkipButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onSkipClicked(v);
      }
    });
    mDoneButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onDoneClicked(v);
      }
    });
    mSettingButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onSettingsClicked(v);
      }
    });

    mMediaButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onPlayVideoClicked(v);
      }
    });
    // toolbar comes from getAccessPendingIntent, not from ButterKnife.
    setSupportActionBar(toolbar);
    appBar.a(new AppBarLayout.b() {
      @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onAppBarOffsetChanged(appBarLayout, verticalOffset);
      }
    });
    mLogoImageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onLogoClicked(v);
      }
    });
    // The logo is 80% of the screen width with a 7.5:1 aspect ratio. On a 1080 px screen: width
    // 864, height 115 (from 115.2), left margin 43. Multiplying before dividing keeps the integer
    // precision.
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
    net.yslibrary.android.keyboardvisibilityevent.b_2.a(this, new KeyboardVisibilityEventListener() {
      @Override public void onVisibilityChanged(boolean isOpen) {
        // An open keyboard calls onLoadingShown and a closed one calls onLoadingHidden.
        setLoading(isOpen);
      }
    });
    // Pull-to-refresh is off by default; a subclass must enable the layout to use it.
    mSwipeRefreshLayout.setEnabled(false);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    // The header height is the screen width divided by 1.28. On a 1080 px screen that is 843 (from
    // 843.75).
    mToolbarHeaderImage.setLayoutParams(
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            (int) (BriefcaseUtils.getScreenWidth(this) / 1.28)));
  }

  private void getAccessPendingIntent() {
    baseLayoutContainer = (ViewGroup) findViewById(R.id.base_layout_container);
    titleView = findViewById(R.id.tvHeaderCenterTitle);
    toolbar = findViewById(R.id.toolbar);
    collapsingToolbar = findViewById(R.id.collapse_toolbar);
    appBar = findViewById(R.id.appBarLayout);
    // The object returned by getDisposables is created here, so requests started before onCreate
    // would fail.
    disposables = new io.reactivex.a.a_2();
    snackbarParent = findViewById(R.id.coordinatorLayout);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initContentView();
    getAccessPendingIntent();
    // foregroundBinding is created here and released in onDestroy, so onDestroy assumes onCreate
    // completed.
    foregroundBinding = com.sjl.foreground.a_2.b(getApplication()).a(this);

  }

  @Override protected void onDestroy() {
    // Bindings are released before super.onDestroy runs.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
    disposables.b();
    foregroundBinding.a();
  }

  @Override protected void onPause() {
    super.onPause();
    try {
      // unregisterReceiver throws IllegalArgumentException when the receiver was never registered,
      // which is the case for screens that did not call enableConnectivityReceiver.
      unregisterReceiver(connectivityReceiver);
    } catch (Exception e) {
      com.google.a.a.a.a.a.a_2.a(e);
    }
  }

  private void handleUserResponse(BaseResponse response) {
    if (response.getStatusCode() == 200) {
      // The response body must be a User. The locally held access token is copied onto it before
      // saving, so the saved session keeps that token.
      User user = (User) response.getResponse();
      user.setAccessToken(User.getCurrentUser().getAccessToken());
      BriefcaseUtils.saveUserSession(user);
      // The call time is updated only on status 200, so any other result leaves the call due and
      // it is retried on the next resume.
      AppPreferences.updateUserCallTime();
    }
  }

  private void getPassword(){
    if (AppPreferences.isUserCallDue()){
      fetchUser();
    }
  }


  private void handleUserError(Throwable throwable) {
    // Only unauthorised errors sign the user out; other failures are ignored.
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
    if (flag) {
      onLoadingShown();
    } else {
      onLoadingHidden();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, but fetchUser is called only when AppPreferences says a user call is
    // due.
    getPassword();
    //noinspection ConstantConditions
    App.getInstance().setConnectivityListener(this);
    // Starts the purchase update service on each resume unless it is already running.
    if (!PlayStorePurchaseUpdateService.isRunning()) {
      Intent purchaseServiceIntent = new Intent(getBaseContext(), PlayStorePurchaseUpdateService.class);
      startService(purchaseServiceIntent);
    }
    // Registered on every resume and unregistered on every pause. The flag must be set before
    // onResume for it to take effect on that resume.
    if (receiverRegistered) {
      registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
  }

  public void onSnackbarDismissed() {
  }

  public void onSnackbarHidden() {
  }

  /**
   * Call this before onResume, for example in onCreate, so the receiver is registered on that
   * resume.
   */
  public void enableConnectivityReceiver() {
    receiverRegistered = true;
  }

  @Override public void onNetworkChanged(boolean flag) {
  }

  @Override public void showProgress() {
    try {
      // Guards against opening a second dialog. On failure the flag is reset so the next call
      // tries again.
      if (!progressShowing) {
        progressShowing = true;
        progressDialog = BriefcaseUtils.createProgressDialog(BaseActivity.this);
      }
    } catch (Exception e) {
      progressShowing = false;
      com.google.a.a.a.a.a.a_2.a(e);
    }
  }

  @Override public void hideProgress() {
    // The flag is cleared only when the dialog is actually showing.
    if (progressDialog != null && progressDialog.isShowing()){
      progressShowing = false;
      progressDialog.cancel();
    }
  }

  @Override public void dismissSnackbar() {
    if (snackbar != null) {
      snackbar.c();
    }
  }

  @Override public void hideKeyboard() {
    View view = getCurrentFocus();
    // Does nothing when no view has focus.
    if (view != null) {
      InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      assert inputMethodManager != null;
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  // Called when the app goes to the background.
  @Override public void q_() {

  }

  @Override public void goBack() {
    super.onBackPressed();
  }

  @Override public io.reactivex.a.a_2 getDisposables() {
    return disposables;
  }

  @Override public boolean isConnected() {
    // True if either source reports a network. The non-short-circuit | evaluates both sides.
    // connected changes only while the receiver is enabled.
    return ConnectivityReceiver.isNetworkAvailable() | connected;
  }

  public void markDisconnected() {
    connected = false;
  }

  public void markConnected() {
    connected = true;
  }

  protected void showErrorSnackbar(String msg, String buttonTitle) {
    // A null message shows nothing and keeps the previous snackbar reference.
    if (msg == null) return;
    // LENGTH_INDEFINITE keeps it on screen until dismissed. Each call replaces the reference, so
    // dismissSnackbar reaches only the latest one.
    snackbar = Snackbar.a(snackbarParent, "", Snackbar.LENGTH_INDEFINITE);
    snackbar.e(android.graphics.Color.RED);
    TextView textView = snackbar.a().findViewById(R.id.snackbar_text);
    textView.setTextColor(android.graphics.Color.WHITE);
    snackbar.a(msg);
    // An empty or null label passes a null listener, so no action button is shown.
    snackbar.a(TextUtils.isEmpty(buttonTitle) ? "" : buttonTitle, !TextUtils.isEmpty(buttonTitle) ? new View.OnClickListener() {
      @Override public void onClick(View v) {
        onSnackbarDismissClick(v);
      }
    } : null);
    snackbar.b();
  }

  protected void showInfoSnackbar(String msg, String buttonTitle) {
    if (msg == null) return;
    snackbar = Snackbar.a(snackbarParent, "", Snackbar.LENGTH_INDEFINITE);
    // Styled the same as the error snackbar; only the action differs, going to
    // onSnackbarHideClick.
    snackbar.e(android.graphics.Color.RED);
    TextView textView = snackbar.a().findViewById(R.id.snackbar_text);
    textView.setTextColor(android.graphics.Color.WHITE);
    snackbar.a(msg);
    snackbar.a(TextUtils.isEmpty(buttonTitle) ? "" : buttonTitle, !TextUtils.isEmpty(buttonTitle) ? new View.OnClickListener() {
      @Override public void onClick(View v) {
        onSnackbarHideClick(v);
      }
    } : null);
    snackbar.b();
  }

  private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      // Broadcasts without extras are ignored. The state is read from ConnectivityManager, not
      // from the intent.
      if (intent == null || intent.getExtras() == null) return;
      ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      assert manager != null;
      NetworkInfo networkInfo = manager.getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
          markConnected();
      } else {
          markDisconnected();
      }
    }
  };

  public void fetchUser() {
    try {
      RequestInterface service = ApiClient.getService();
      BriefcaseUtils.setDefaultCredentials();
      // The result goes to handleUserResponse or handleUserError through onUserResponse and
      // onUserError.
      disposables.a(service.getUser()
          .a(io.reactivex.android.b.a_2.a())
          .b(((App) getApplicationContext()).getScheduler())
          .a(new io.reactivex.c.d_2() {
            @Override public void a(Object response) {
              onUserResponse((BaseResponse) response);
            }
          }, new io.reactivex.c.d_2() {
            @Override public void a(Object throwable) {
              onUserError((Throwable) throwable);
            }
          }));
    } catch (Exception e) {
      com.google.a.a.a.a.a.a_2.a(e);
    }
  }
}
