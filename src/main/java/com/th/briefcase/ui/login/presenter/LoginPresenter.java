/*
 * Runs the login screen's sign-in paths (email and password, Google, Facebook and Truecaller)
 * through Firebase Authentication and then the app's own backend. Each provider path builds a User
 * and reaches fetchProviders, through handleUser or directly. The providers answer then picks one
 * of three routes: the My Details screen, registration through signUp, or loading the account
 * through fetchUser. The server answers end in onLoginSuccess or onSignUpSuccess, which store the
 * user and the last known login details and choose the next screen from subscription state and
 * back target. The fields carry state between these asynchronous steps, and Firebase tasks and
 * network calls are given listener and consumer objects built with this presenter.
 */
package com.th.briefcase.ui.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.io.input.SignUpInput;
import com.th.briefcase.service.CurrentDateDataLoadService;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.login.contract.LoginContract;
import com.th.briefcase.ui.login.dto.LastKnownLoginDetails;
import com.th.briefcase.ui.login.dto.PaidUsersOnDevice;
import com.th.briefcase.ui.login.dto.ProvidersResponse;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.login.view2.VerifyEmailDialog;
import com.th.briefcase.ui.settings.view.SettingsActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.truecaller.android.sdk.TrueProfile;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter implements LoginContract.View2 {
    /**
     * Pending user between the Firebase step and the backend step. It is set by handleUser,
     * onUserLoaded and onTrueCallerProfile (email branch), and read by onProvidersSuccess and
     * onLoginError, so it must be set before fetchProviders runs.
     */
    private User user = null;
    /**
     * Starts as EMAIL and is overwritten by onSignInClicked, onGoogleSignIn, onFacebookSignIn and
     * onTrueCallerSignIn. It is compared with the server's provider names and decides whether the
     * saved last known details include email and password.
     */
    private AppConstants.LoginType loginType = AppConstants.LoginType.EMAIL;
    /**
     * Last typed password, kept so the success handlers can store it in the last known details for
     * EMAIL logins.
     */
    private String password = "";
    /**
     * Set true once the verify-email dialog is shown after account creation, and handed to
     * showEmailChangeDialog.
     */
    private boolean emailVerificationPending = false;
    /**
     * Start of the current email sign-in attempt; network-error retries in
     * onDefaultPasswordSignInResult are allowed only within 30000 ms of it.
     */
    private long lastAttemptTime = BriefcaseUtils.getNowMillis();
    private LoginContract.Presenter view;
    private LoginContract.ViewMarker loginModel;
    private Context context;

    /**
     * The context is always a LoginActivity, because many methods cast it back to LoginActivity or
     * Activity to attach task listeners, show dialogs, start activities and finish the screen.
     */
    public LoginPresenter(LoginContract.Presenter view, LoginContract.ViewMarker loginModel, LoginActivity context) {
        super(view, loginModel, context);
        this.view = view;
        this.loginModel = loginModel;
        this.context = context;
    }

    /**
     * Copies only the "email" key from the Graph JSON. A profile without it gives an empty Bundle,
     * so the later getString returns null. On a JSONException it hides progress and returns null,
     * which onFacebookGraphResult treats as an authentication failure.
     */
    private Bundle extractEmailBundle(JSONObject object) {
        try {
            assert view != null;
            view.showProgress();
            Bundle bundle = new Bundle();
            if (object.has("email"))
                bundle.putString("email", object.getString("email"));
            return bundle;
        } catch (JSONException je) {
            view.hideProgress();
            ThrowableExtension.printStackTrace(je);
        }
        return null;
    }

    /**
     * Turns the Facebook access token into a Firebase credential. The email goes in both as a
     * plain value and as a one-element array, so the array slot can be filled later, as
     * onCredentialResult does from the Firebase user when the slot is empty.
     */
    private void signInWithFacebook(AccessToken accessToken, String email) {
        AuthCredential auth = com.google.firebase.auth.FacebookAuthProvider.getCredential(accessToken
                .getToken());
        assert view != null;
        final String emailAddress[] = new String[]{email};
        view.getFirebaseAuth().signInWithCredential
                (auth).addOnCompleteListener((LoginActivity) context, new ProvidersTaskListener(LoginPresenter.this, email, emailAddress));
    }

    /**
     * Only non-EMAIL logins get the device check. If paid users are already recorded on this
     * device and none has this email, an email-change dialog replaces the backend flow and no
     * request is made. Example: two paid users on record and a Google login with a third address
     * leads to the dialog. A null or empty list goes straight to fetchProviders.
     */
    private void handleUser(User user) {
        assert view != null;
        this.user = user;
        if (!TextUtils.equals(AppPreferences.getUserSelectedLoginType().name(), AppConstants.LoginType.EMAIL.name())) {
            if (PaidUsersOnDevice.getAll() != null && PaidUsersOnDevice.getAll().size() > 0 && !PaidUsersOnDevice.existsForEmail(user.getEmail())) {
                // Other paid users are known on this device, but not with this e-mail
                view.hideProgress();
                view.showEmailChangeDialog((ArrayList) PaidUsersOnDevice.getAll(), user, user.getEmail(), password, emailVerificationPending, false);
                return;
            }
        }
        fetchProviders(user.getEmail());
    }

    /**
     * Clears the session token before asking which providers the email is registered with. The
     * request runs on the App scheduler and delivers results on the main thread. The subscription
     * is added to the view's disposables, and results go to the providers consumers.
     */
    private void fetchProviders(String email) {
        RequestInterface apiService = ApiClient.getService();
        BriefcaseUtils.resetSessionToken();
        assert view != null;
        view.getDisposables().add(apiService.getProviders(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                .subscribe(new ProvidersResponseConsumer(LoginPresenter.this),
                        new ProvidersErrorConsumer(LoginPresenter.this)
                ));
    }

    /**
     * With signUp true it creates the Firebase account and sends the result to
     * EmailSignInTaskListener. With false it behaves exactly like signInWithEmail. The only caller
     * passing true is the no-user-record branch of onDefaultPasswordSignInResult.
     */
    private void signInOrSignUp(String email, String password, boolean signUp) {
        assert view != null;
        view.showProgress();
        this.password = password;
        if (signUp) {
            view.getFirebaseAuth().createUserWithEmailAndPassword(email, password).addOnCompleteListener((LoginActivity) context, new EmailSignInTaskListener(LoginPresenter.this, email, password));
        } else {
            signInWithEmail(email, password);
        }
    }

    private void signUp(User user) {
        String credentials = ByteString.encodeUtf8(user.getEmail() + ":" + user.getAccessToken()).base64();
        BriefcaseUtils.saveCredentials(credentials, "dGpzmYhoBIM6KtQdXZYrIKMdBPRlVOm=");
        RequestInterface apiService = ApiClient.getService();
        SignUpInput signUp = new SignUpInput(user.getName(), AppPreferences.getUserSelectedLoginType().name(),
                BriefcaseUtils.getAndroidId(context), "Android", user.getPhone(), user.getPinCode(), user.getCountry());
        assert view != null;
        view.setAccessToken(user.getAccessToken());
        view.getDisposables().add(apiService.signUp(signUp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                .subscribe(new SignUpResponseConsumer(LoginPresenter.this),
                        new SignUpErrorConsumer(LoginPresenter.this)
                ));
    }

    /**
     * Firebase email sign-in, with the result handed to EmailRegisterTaskListener along with the
     * email and password.
     */
    private void signInWithEmail(String email, String password) {
        assert view != null;
        view.showProgress();
        this.password = password;
        FirebaseAuth mAuth = view.getFirebaseAuth();
        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener((Activity) context, new EmailRegisterTaskListener(LoginPresenter.this, email, password));
    }

    /**
     * Stores the base64 of "email:accessToken" as the second argument to saveCredentials, with
     * null as the first (signUp uses the other slot). It then asks the backend for the user and
     * puts the token on the view, so onLoginSuccess can attach it to the returned User.
     */
    private void fetchUser(String email, String accessToken) {
        RequestInterface apiService = ApiClient.getService();
        String credentials = ByteString.encodeUtf8(email + ":" + accessToken).base64();
        BriefcaseUtils.saveCredentials(null, credentials);
        assert view != null;
        view.setAccessToken(accessToken);
        view.getDisposables().add(apiService.getUser(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                .subscribe(new ExistingUserResponseConsumer(LoginPresenter.this),
                        new LoginErrorConsumer(LoginPresenter.this)
                ));

    }

    /**
     * Only status 200 counts as success; the body is then cast to User. For EMAIL logins the last
     * known details keep name, email and password, and other types keep only type and name. A Gson
     * failure is only logged and navigation still happens. Any other status signs out, reports the
     * response and shows a generic failure toast.
     */
    private <T> void onLoginSuccess(BaseResponse<T> baseResponse) {
        super.handleResponse(baseResponse);
        assert view != null;
        view.hideProgress();
        if (baseResponse.getStatusCode() == 200) {
            User user = (User) baseResponse.getResponse();
            user.setAccessToken(view.getAccessToken());
            loginModel.setUser(user);

            LastKnownLoginDetails lastKnownLoginDetails;
            if (loginType == AppConstants.LoginType.EMAIL) {
                lastKnownLoginDetails = new LastKnownLoginDetails(loginType.name(), user.getName(), user.getEmail(), password);
            } else {
                lastKnownLoginDetails = new LastKnownLoginDetails(loginType.name(), user.getName());
            }

            try {
                Gson gson = new Gson();
                AppPreferences.setLastKnownUserDetails(gson.toJson(lastKnownLoginDetails));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            navigateAfterLogin();
        } else {
            BriefcaseUtils.signOut();
            assert view != null;
            BriefcaseUtils.reportError("Login", "Something went wrong due to Response code while login is not 200", baseResponse);
            view.showToast(context.getString(R.string.msg_unable_to_login));
        }
    }

    /**
     * Signs out first so no half-finished Firebase session remains. An unauthorised error is
     * handled like an unknown user: the pending user goes to My Details. Other errors show the
     * no-internet toast for a timeout or when offline, or else report the error and show a generic
     * toast; handleError runs only in this non-unauthorised branch.
     */
    private void onLoginError(Throwable error) {
        BriefcaseUtils.signOut();
        assert view != null;
        view.hideProgress();
        if (BriefcaseUtils.isUnauthorisedError(error)) {
            view.setUser(user);
            view.navigateToMyDetails();
        } else {
            if (error instanceof SocketTimeoutException || !view.isConnected()) {
                view.showToast(context.getString(R.string.no_internet_connection));
            } else {
                BriefcaseUtils.reportError("Login", "Something went wrong, Login error due to :" + error.getMessage(), error);
                view.showToast(context.getString(R.string.msg_unable_to_login));
            }
            super.handleError(error);
        }
    }

    /**
     * There are three outcomes. If the user is unknown, they go to My Details. If the user exists
     * but the provider list lacks the current type, for example registered as EMAIL and now
     * signing in as GOOGLE, they go to signUp so the backend learns the new provider. Otherwise
     * fetchUser loads the account. All three read the user field.
     */
    private <T> void onProvidersSuccess(BaseResponse<T> baseResponse) {
        ProvidersResponse providersResponse = (ProvidersResponse) baseResponse.getResponse();
        if (!providersResponse.getDoesUserExist()) {
            assert view != null;
            view.hideProgress();
            view.setUser(user);
            view.navigateToMyDetails();
        } else if (!BriefcaseUtils.containsString(providersResponse.getProviders(), loginType.name())) {
            signUp(user);
        } else {
            fetchUser(user.getEmail(), user.getAccessToken());
        }
    }

    /**
     * Unlike onLoginError it does not sign out. Timeouts and lost connections get the no-internet
     * toast; anything else is reported and shows the provider-specific failure message.
     */
    private void onProvidersError(Throwable error) {
        assert view != null;
        view.hideProgress();
        super.handleError(error);
        if (error instanceof SocketTimeoutException || !view.isConnected()) {
            view.showToast(context.getString(R.string.no_internet_connection));
        } else {
            BriefcaseUtils.reportError("Login", "Something went wrong, Get provider error due to :" + error.getMessage(), error);
            view.showToast(context.getString(R.string.msg_unable_to_pass_get_provider));
        }
    }

    /**
     * Unlike onLoginSuccess, it runs no status-code check and sets no analytics identity. It
     * stores the user and last known details the same way, then repeats the navigation branches of
     * navigateAfterLogin, so a change to one probably belongs in both.
     */
    private <T> void onSignUpSuccess(BaseResponse<T> baseResponse) {
        super.handleResponse(baseResponse);
        User user = (User) baseResponse.getResponse();
        assert view != null;
        view.hideProgress();
        user.setAccessToken(view.getAccessToken());
        loginModel.setUser(user);

        LastKnownLoginDetails lastKnownLoginDetails;
        if (loginType == AppConstants.LoginType.EMAIL) {
            lastKnownLoginDetails = new LastKnownLoginDetails(loginType.name(), user.getName(), user.getEmail(), password);
        } else {
            lastKnownLoginDetails = new LastKnownLoginDetails(loginType.name(), user.getName());
        }

        try {
            Gson gson = new Gson();
            AppPreferences.setLastKnownUserDetails(gson.toJson(lastKnownLoginDetails));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // Subscribed users are routed by the back target the view was opened with; everyone else
        // goes to the subscription screen.
        if (BriefcaseUtils.isSubscribed()) {
            AppConstants.BackTarget target = view.getBackTarget();
            switch (target) {
                case PAYMENT:
                    // For PAYMENT, it starts the current-date data load, clears the staged flag,
                    // tags the pending intent with PAYMENT and the chosen plan, and opens Settings
                    // with it.
                    context.startService(new Intent(context, CurrentDateDataLoadService.class));
                    AppPreferences.setUserStaged(false);
                    GetAccessPendingIntent getAccessPendingIntent = view.getAccessPendingIntent();
                    getAccessPendingIntent.setLoginMoveType(AppConstants.BackTarget.PAYMENT.name());
                    getAccessPendingIntent.setUserPlan(view.getUserPlan());
                    Intent settingsIntent = new Intent(new Intent(context, SettingsActivity.class));
                    settingsIntent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
                    // NEW_TASK with CLEAR_TASK drops the login screen from the back stack;
                    // finish() then closes this instance too.
                    settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(settingsIntent);
                    ((Activity) context).finish();
                    break;
                // All content targets share one route, which reopens the item described by the
                // pending intent.
                case ARTICLE_DETAILS:
                case FOLIO:
                case PLOT:
                case EQUIP:
                case POLL:
                    openArticleDetails();
                    break;
                default:
                    BriefcaseUtils.startHomeOrSubscription(context, AppConstants.SubscriptionSource.SUBSCRIPTION_SOURCE_SIGNIN, view.getAccessPendingIntent(), AppConstants.AuthAction.SIGN_IN);
                    break;
            }
        } else {
            // Non-subscribers are sent to the subscription screen, with the pending intent still
            // attached.
            BriefcaseUtils.startSubscriptionActivity(context, AppConstants.SubscriptionSource.SUBSCRIPTION_SOURCE_SIGNIN, view.getAccessPendingIntent(), AppConstants.AuthAction.SIGN_IN);
        }
    }

    /**
     * Always signs out. Only a real server failure (connected and not a timeout) is reported;
     * timeouts and offline cases show the no-internet toast. This is the same split as
     * onProvidersError, written with the condition inverted.
     */
    private void onSignUpError(Throwable error) {
        super.handleError(error);
        BriefcaseUtils.signOut();
        assert view != null;
        view.hideProgress();
        if (!(error instanceof SocketTimeoutException) && view.isConnected()) {
            BriefcaseUtils.reportError("Login", "Something went wrong, Internal Signup error due to : " + error.getMessage(), error);
            view.showToast(context.getString(R.string.msg_unable_to_login));
        } else
            view.showToast(context.getString(R.string.no_internet_connection));
    }

    /**
     * Sets the analytics identity from User.getCurrentUser, which relies on loginModel.setUser
     * having run just before in onLoginSuccess.
     */
    private void navigateAfterLogin() {
        AnalyticsTracker.getInstance().setUserIdentity(User.getCurrentUser());
        if (BriefcaseUtils.isSubscribed()) {
            assert view != null;
            AppConstants.BackTarget target = view.getBackTarget();
            switch (target) {
                case PAYMENT:
                    context.startService(new Intent(context, CurrentDateDataLoadService.class));
                    AppPreferences.setUserStaged(false);
                    GetAccessPendingIntent getAccessPendingIntent = view.getAccessPendingIntent();
                    getAccessPendingIntent.setLoginMoveType(AppConstants.BackTarget.PAYMENT.name());
                    getAccessPendingIntent.setUserPlan(view.getUserPlan());
                    Intent settingsIntent = new Intent(new Intent(context, SettingsActivity.class));
                    settingsIntent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
                    settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(settingsIntent);
                    ((Activity) context).finish();
                    break;
                case ARTICLE_DETAILS:
                case FOLIO:
                case PLOT:
                case EQUIP:
                case POLL:
                    openArticleDetails();
                    break;
                default:
                    BriefcaseUtils.startHomeOrSubscription(context, AppConstants.SubscriptionSource.SUBSCRIPTION_SOURCE_SIGNIN, view.getAccessPendingIntent(), AppConstants.AuthAction.SIGN_IN);
                    break;
            }
        } else {
            assert view != null;
            BriefcaseUtils.startSubscriptionActivity(context, AppConstants.SubscriptionSource.SUBSCRIPTION_SOURCE_SIGNIN, view.getAccessPendingIntent(), AppConstants.AuthAction.SIGN_IN);
        }
    }

    /**
     * Starts the data load service in every case. A null pending intent falls back to home or
     * subscription. A SHARE launch adds an analytics event. Article details then opens in a
     * cleared task with the direct-open flag, and any exception on the way falls back to home or
     * subscription as well.
     */
    private void openArticleDetails() {
        context.startService(new Intent(context, CurrentDateDataLoadService.class));

        assert view != null;
        GetAccessPendingIntent getAccessPendingIntent = view.getAccessPendingIntent();
        try {
            if (getAccessPendingIntent == null) {
                BriefcaseUtils.startHomeOrSubscription(context, AppConstants.SubscriptionSource.SUBSCRIPTION_SOURCE_SIGNIN, view.getAccessPendingIntent(), AppConstants.AuthAction.SIGN_IN);
                return;
            }
            if (getAccessPendingIntent.getLaunchType() == AppConstants.EntryPoint.SHARE) {
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SHARE, AnalyticsTracker.SIGN_IN_EVENT, AnalyticsTracker.DASH);
            }
            AppPreferences.setUserStaged(false);
            Intent i = new Intent(context, ArticleDetailsActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
            i.putExtra("ACTIVITY_DIRECT_OPEN_TYPE_INTENT_KEY", true);
            context.startActivity(i);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            BriefcaseUtils.startHomeOrSubscription(context, AppConstants.SubscriptionSource.SUBSCRIPTION_SOURCE_SIGNIN, view.getAccessPendingIntent(), AppConstants.AuthAction.SIGN_IN);
        }
    }

    @Override
    public void onSignInClicked() {
        lastAttemptTime = BriefcaseUtils.getNowMillis();
        loginType = AppConstants.LoginType.EMAIL;
        assert view != null;
        view.hideKeyboard();
        String email = view.getEmail();
        String password = view.getPassword();
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            if (password.length() < 6) {
                view.showToast(context.getString(R.string.msg_short_password));
            } else if (BriefcaseUtils.isValidEmail(email)) {
                view.showProgress();
                if (view.getUserType() == AppConstants.UserType.NEW) {
                    signInOrSignUp(email, password, false);
                } else {
                    signInWithEmail(email, password);
                }
            } else {
                view.showToast(context.getString(R.string.msg_invalid_email));
            }
        } else {
            view.showToast(context.getString(R.string.msg_email_password_required));
        }
    }

    @Override
    public void onGoogleAccountReceived(GoogleSignInAccount acct) {
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        assert view != null;
        view.getFirebaseAuth().signInWithCredential
                (credential).addOnCompleteListener(new GoogleSignInTaskListener(LoginPresenter.this, acct));
    }

    /**
     * On success the User takes its name, phone and uid from Firebase but its email from the
     * Google account. It then saves the login type and continues through handleUser. If Firebase
     * has no current user, nothing happens. A failed task is logged and shown as a Google auth
     * failure.
     */
    void onGoogleFirebaseResult(GoogleSignInAccount acct, Task task) {
        if (task.isSuccessful()) {
            FirebaseUser user = view.getFirebaseAuth().getCurrentUser();
            if (user == null) {
                return;
            }
            User mUser = new User(user.getDisplayName(), acct.getEmail(), user.getPhoneNumber(), "",
                    "", user.getUid());
            AppPreferences.setUserSelectedLoginType(loginType);
            view.setUser(mUser);
            handleUser(mUser);
        } else {
            // If sign in fails,  display a message to the user.
            view.hideProgress();
            BriefcaseUtils.logMessage("Login", "Firebase Google auth fail");
            view.showToast(context.getString(R.string.msg_unable_to_auth_google));
        }
    }

    /**
     * Any Google API connection failure is reported to the user as no internet; the result itself
     * is not inspected.
     */
    void onConnectionFailed(ConnectionResult result) {
        assert view != null;
        view.showToast(context.getString(R.string.no_internet_connection));
    }

    /**
     * Hides progress and reports that no email is associated with the account; the task is not
     * inspected.
     */
    void onAccountLookupFailed(Task task) {
        view.hideProgress();
        view.showToast(context.getString(R.string.no_email_associated_with_account));
    }

    /**
     * After a successful task it sets the typed password on the Firebase account, handing email
     * and password to PasswordTaskListener. On failure the exception message (empty if none or if
     * reading it throws) goes only to the log, and the user sees a generic authentication toast.
     */
    void onPasswordUpdateResult(FirebaseUser firebaseUser, final String password, final String email, Task task) {
        if (task.isSuccessful()) {
            firebaseUser.updatePassword(password).addOnCompleteListener(new PasswordTaskListener(LoginPresenter.this, email, password));
        } else {
            view.hideProgress();
            String message = "";
            try {
                if (task.getException() != null)
                    message = task.getException().getMessage();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            BriefcaseUtils.logMessage("Login", "Something went wrong, Failed reauthenticate in Login due to : " + message);
            view.showToast(context.getString(R.string.msg_auth_fail_login));
        }
    }

    @Override
    public void onUserLoaded(User user, String password, boolean verificationPending) {
        assert view != null;
        this.user = user;
        this.password = password;
        view.showProgress();
        emailVerificationPending = verificationPending;
        fetchProviders(user.getEmail());
    }

    @Override
    public void setAuthTitle(AppConstants.UserType userType) {
        if (userType == AppConstants.UserType.NEW) {
            assert view != null;
            view.setServerSignInText(context.getString(R.string.sign_up));
        } else {
            assert view != null;
            view.setServerSignInText(context.getString(R.string.sign_in));
        }
    }

    @Override
    public void onTrueCallerProfile(TrueProfile trueProfile) {
        assert view != null;

        // Without an e-mail the user has to key in the details
        String name = trueProfile.firstName + " " + trueProfile.lastName;
        String id = BriefcaseUtils.toBriefcaseId(trueProfile.phoneNumber);
        final User user = new User(name, trueProfile.email, trueProfile.phoneNumber, "", trueProfile.zipcode, id);

        AppPreferences.setUserSelectedLoginType(loginType);

        if (!TextUtils.isEmpty(user.getEmail())) {
            this.user = user;
            fetchProviders(trueProfile.email);
        } else {
            view.setUser(user);
            view.navigateToMyDetails();
            view.hideProgress();
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, normally the main thread. The runnable fires after 1000 ms.
     */
    public void scheduleDelayedLogin(String email, String password) {
        Handler handler = new Handler();
        handler.postDelayed(new DelayedLoginRunnable(LoginPresenter.this, email, password), 1000);
    }

    /**
     * Acts as a polling loop: a failed task, no current user, or an unverified email schedules
     * another try 1 second later. Once verified it sets the user on the view and dismisses every
     * VerifyEmailDialog. dismissAllowingStateLoss avoids an exception if the activity state was
     * already saved. This branch does not call handleUser.
     */
    void onEmailVerificationCheck(String email, String password, Task task) {
        if (task.isSuccessful()) {
            FirebaseUser fUser = FirebaseAuth.getInstance().getCurrentUser();
            if (fUser == null || !fUser.isEmailVerified())
                this.scheduleDelayedLogin(email, password);
            else {
                User mUser = new User(fUser.getDisplayName(), email, fUser.getPhoneNumber(), "",
                        "", fUser.getUid());
                AppPreferences.setUserSelectedLoginType(loginType);
                view.setUser(mUser);
                List<Fragment> fragmentList = ((LoginActivity) context).getSupportFragmentManager().getFragments();
                if (fragmentList != null && fragmentList.size() > 0) {
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof VerifyEmailDialog) {
                            ((VerifyEmailDialog) fragment).dismissAllowingStateLoss();
                        }
                    }
                }
            }
        } else
            this.scheduleDelayedLogin(email, password);
    }

    /**
     * If neither Facebook nor Firebase gives an email, the Firebase account just created is
     * deleted, with the result going to AuthTaskListener; if delete throws, the no-email toast is
     * shown. Otherwise the array slot is filled from Firebase when empty, and the flow continues
     * like the other providers through handleUser. An email with no Firebase user does nothing.
     */
    void onCredentialResult(String email, String[] emailAddress, Task task) {
        if (task.isSuccessful()) {
            FirebaseUser firebaseUser = view.getFirebaseAuth().getCurrentUser();
            if (TextUtils.isEmpty(email) && (firebaseUser == null || TextUtils.isEmpty(firebaseUser.getEmail()))) {
                if (firebaseUser == null)
                    return;
                try {
                    firebaseUser.delete().addOnCompleteListener(new AuthTaskListener(LoginPresenter.this));
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    view.hideProgress();
                    view.showToast(context.getString(R.string.no_email_associated_with_account));
                }
            } else if (firebaseUser != null) {
                if (TextUtils.isEmpty(emailAddress[0]))
                    emailAddress[0] = firebaseUser.getEmail();
                User mUser = new User(firebaseUser.getDisplayName(), emailAddress[0], firebaseUser.getPhoneNumber(), "",
                        "", firebaseUser.getUid());
                AppPreferences.setUserSelectedLoginType(loginType);
                view.setUser(mUser);
                handleUser(mUser);
            }
        } else {
            view.hideProgress();
            view.showToast(context.getString(R.string.msg_auth_fail));
        }
    }

    /**
     * Package-level entry that passes a sign-up response on to onSignUpSuccess.
     */
    void forwardSignUpSuccess(BaseResponse rspObject) {
        this.onSignUpSuccess(rspObject);
    }

    /**
     * Same Firebase email sign-in as signInWithEmail, but the result goes to
     * CredentialTaskListener and progress is not shown again.
     */
    void signInWithEmailCredentials(String email, String password) {
        assert view != null;
        FirebaseAuth mAuth = view.getFirebaseAuth();
        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener((Activity) context, new CredentialTaskListener(LoginPresenter.this, email, password));
    }

    /**
     * A failed account creation falls back to signing in with the shared default password,
     * carrying the typed password on to SignUpTaskListener. If creation succeeded and the email is
     * already verified, the flow continues through handleUser. Otherwise a verify dialog is shown
     * and a verification mail is sent, where a throw is only logged. EXISTING users also start the
     * 1-second polling.
     */
    void onEmailSignUpResult(String email, String password, Task task) {
        if (!task.isSuccessful()) {
            FirebaseAuth mAuth = view.getFirebaseAuth();
            mAuth.signInWithEmailAndPassword(email, BriefcaseUtils.getDefaultPassword()).addOnCompleteListener((Activity) context, new SignUpTaskListener(LoginPresenter.this, email, password));
        } else {
            FirebaseUser fUser = FirebaseAuth.getInstance().getCurrentUser();
            if (fUser != null && fUser.isEmailVerified()) {
                User mUser = new User(fUser.getDisplayName(), email, fUser.getPhoneNumber(), "",
                        "", fUser.getUid());
                AppPreferences.setUserSelectedLoginType(loginType);
                view.setUser(mUser);
                handleUser(mUser);
            } else {
                view.hideProgress();
                VerifyEmailDialog verifyEmailDialog = VerifyEmailDialog.newInstance(email);
                verifyEmailDialog.showDialog(((LoginActivity) context).getSupportFragmentManager());

                // The unverified branch also covers a null Firebase user; the assert does not stop
                // that when assertions are disabled.
                assert fUser != null;
                try {
                    fUser.sendEmailVerification();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                if (AppPreferences.getUserType() == AppConstants.UserType.EXISTING)
                    this.scheduleDelayedLogin(email, password);
            }
        }
    }

    /**
     * Package-level entry that passes a providers failure on to onProvidersError.
     */
    void forwardProvidersError(Throwable error) {
        this.onProvidersError(error);
    }

    @Override
    public void initGoogleApiClient() {
        assert view != null;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage((LoginActivity) context, new ConnectionFailedListener(LoginPresenter.this))
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnectionSuspended(int cause) {
                    }

                    @Override
                    public void onConnected(Bundle bundle) {
                    }
                })
                .build();
        view.setGoogleApiClient(googleApiClient);
    }

    /**
     * Package-level entry that passes a providers response on to onProvidersSuccess.
     */
    void forwardProvidersSuccess(BaseResponse baseResponse) {
        this.onProvidersSuccess(baseResponse);
    }

    // Result of signing in with the default password: on success the account is reauthenticated
    // and given the user's password, otherwise the Firebase error decides the message
    void onDefaultPasswordSignInResult(String email, String password, Task task) {
        // Success means the account still has the default password. It is reauthenticated with
        // that same credential, and the typed password goes along to FirebaseUserTaskListener.
        if (task.isSuccessful()) {
            FirebaseUser fUser = FirebaseAuth.getInstance().getCurrentUser();
            AuthCredential credential = EmailAuthProvider.getCredential(email, BriefcaseUtils.getDefaultPassword());
            assert fUser != null;
            fUser.reauthenticate(credential).addOnCompleteListener(new FirebaseUserTaskListener(LoginPresenter.this, fUser, email, password));
            return;
        }
        // The task exception is rethrown only so the catch can read its message. A null exception
        // makes the throw raise a NullPointerException with no message, which ends in the generic
        // login_fail toast.
        view.hideProgress();
        try {
            throw task.getException();
        } catch (Exception e) {
            // Messages are compared in lowercase against exact Firebase texts; any other wording
            // falls through to the generic branches below.
            if (!TextUtils.isEmpty(e.getLocalizedMessage()) && TextUtils.equals(e.getLocalizedMessage().toLowerCase(),
                    "the password is invalid or the user does not have a password.")) {
                view.showToast(context.getString(R.string.auth_failed));
            } else if (AppPreferences.getUserType() == AppConstants.UserType.NEW
                    && !TextUtils.isEmpty(e.getLocalizedMessage()) && TextUtils.equals(e.getLocalizedMessage().toLowerCase(),
                    "there is no user record corresponding to this identifier. the user may have been deleted.")) {
                // Only a user marked NEW whose email has no Firebase record gets an account
                // created with the typed password.
                signInOrSignUp(email, password, true);
            } else if (!TextUtils.isEmpty(e.getLocalizedMessage()) && TextUtils.equals(e.getLocalizedMessage().toLowerCase(),
                    "we have blocked all requests from this device due to unusual activity. try again later.")) {
                // The device-blocked message is shown to the user as Firebase wrote it.
                view.showToast(e.getLocalizedMessage());
            } else if (!TextUtils.isEmpty(e.getLocalizedMessage())
                    && e.getLocalizedMessage().toLowerCase().contains("network error")) {
                // Network errors are retried for 30 seconds after the sign in was started
                if (BriefcaseUtils.getNowMillis() < lastAttemptTime + 30000L) {
                    signInWithEmail(email, password);
                } else {
                    view.showToast(context.getString(R.string.no_internet_connection));
                }
            } else {
                view.showToast(context.getString(R.string.login_fail));
            }
        }
    }

    /**
     * Package-level entry that passes a login failure on to onLoginError.
     */
    void forwardLoginError(Throwable error) {
        this.onLoginError(error);
    }

    @Override
    public void onFacebookLogin() {
        com.facebook.FacebookSdk.sdkInitialize(com.facebook.FacebookSdk.getApplicationContext());

        assert view != null;
        view.showProgress();
        LoginManager.getInstance()
                .registerCallback(view.getCallbackManager(), new FacebookLoginCallback());
    }

    /**
     * Answer of the Facebook login: on success the profile is asked from the Graph "me" request.
     */
    final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        /**
         * The user closed the Facebook dialog: progress stops and a cancel message is shown.
         */
        @Override
        public void onCancel() {
            view.hideProgress();
            view.showToast(context.getString(R.string.msg_login_user_cancelled));
        }

        /**
         * Shows the SDK's own error message to the user.
         */
        @Override
        public void onError(FacebookException error) {
            view.hideProgress();
            view.showToast(error.getMessage());
        }

        /**
         * Login alone gives no email, so a Graph "me" request is made for the profile fields. The
         * answer goes to FacebookGraphCallback together with this callback and the login result.
         */
        @Override
        public void onSuccess(final LoginResult loginResult) {
            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new FacebookGraphCallback(this, loginResult));
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id, first_name, last_name, email," +
                    "gender, birthday, location");
            request.setParameters(parameters);
            request.executeAsync();
        }

        /**
         * A null profile or a JSON failure ends with the auth-fail toast. Otherwise the email,
         * which may be null when Facebook withheld it, is passed to signInWithFacebook;
         * onCredentialResult deals with the missing case.
         */
        void onFacebookGraphResult(LoginResult loginResult, JSONObject object, GraphResponse response) {
            Bundle facebookData = object == null ? null : LoginPresenter.this.extractEmailBundle(object);
            if (facebookData == null) {
                view.hideProgress();
                view.showToast(context.getString(R.string.msg_auth_fail));
                return;
            }
            String email = facebookData.getString("email");
            signInWithFacebook(loginResult.getAccessToken(), email);
        }
    }

    /**
     * Package-level entry that passes a login response on to onLoginSuccess.
     */
    void forwardLoginSuccess(BaseResponse baseResponse) {
        this.onLoginSuccess(baseResponse);
    }

    /**
     * On success it signs in with the same email and password. On failure the message is logged
     * and a Truecaller-specific toast is shown.
     */
    void onTrueCallerAuthResult(String email, String password, Task task) {
        if (task.isSuccessful())
            signInWithEmail(email, password);
        else {
            view.hideProgress();
            String message = "";
            try {
                if (task.getException() != null)
                    message = task.getException().getMessage();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            BriefcaseUtils.logMessage("Login", "Something went wrong, Failed TrueCaller Login due to : " + message);
            view.showToast(context.getString(R.string.msg_true_caller_auth_fail));
        }
    }

    /**
     * Package-level entry that passes a sign-up failure on to onSignUpError.
     */
    void forwardSignUpError(Throwable error) {
        this.onSignUpError(error);
    }

    @Override
    public void onGoogleSignIn() {
        assert view != null;
        view.showProgress();
        loginType = AppConstants.LoginType.GOOGLE;
        Intent signInIntent = Auth
                .GoogleSignInApi.getSignInIntent(view.getGoogleApiClient());
        ((Activity) context).startActivityForResult(signInIntent, view.getGoogleSignInRequestCode());
    }

    /**
     * Progress is hidden before either branch. A collision (email already in use) shows Firebase's
     * message; other failures show the not-registered toast. On success it sends the verification
     * mail, where a throw is only logged, and stores last known details with empty name and
     * password. It then shows the verify dialog, marks verification pending, and for EXISTING
     * users starts the 1-second polling.
     */
    void onSignUpTaskResult(String email, String password, Task task) {
        view.hideProgress();
        if (!task.isSuccessful()) {
            try {
                throw task.getException();
            } catch (FirebaseAuthUserCollisionException collisionException) {
                view.showToast(collisionException.getLocalizedMessage());
            } catch (Exception e) {
                view.showToast(context.getString(R.string.msg_user_not_register));
            }
        } else {
            FirebaseUser fUser = FirebaseAuth.getInstance().getCurrentUser();
            assert fUser != null;
            try {
                fUser.sendEmailVerification();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            User mUser = new User(fUser.getDisplayName(), email, fUser.getPhoneNumber(), "",
                    "", fUser.getUid());
            AppPreferences.setUserSelectedLoginType(loginType);
            view.setUser(mUser);
            LastKnownLoginDetails lastKnownLoginDetails;
            if (loginType == AppConstants.LoginType.EMAIL) {
                lastKnownLoginDetails = new LastKnownLoginDetails(loginType.name(), "", email, "");
            } else {
                lastKnownLoginDetails = new LastKnownLoginDetails(loginType.name(), "");
            }

            try {
                Gson gson = new Gson();
                AppPreferences.setLastKnownUserDetails(gson.toJson(lastKnownLoginDetails));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            VerifyEmailDialog verifyEmailDialog = VerifyEmailDialog.newInstance(email);
            verifyEmailDialog.showDialog(((LoginActivity) context).getSupportFragmentManager());
            emailVerificationPending = true;
            if (AppPreferences.getUserType() == AppConstants.UserType.EXISTING)
                this.scheduleDelayedLogin(email, password);
        }
    }

    @Override
    public void onFacebookSignIn() {
        loginType = AppConstants.LoginType.FACEBOOK;
        assert view != null;
        view.showProgress();
        LoginManager.getInstance().logInWithReadPermissions((LoginActivity) context, Arrays.asList(AppConstants.facebookPermissions));
    }

    @Override
    public void onTrueCallerSignIn() {
        loginType = AppConstants.LoginType.TRUECALLER;
        if (view == null || view.getTrueClient() == null) {
            BriefcaseUtils.logMessage("Login", "Unable to get Truecaller client");
            view.showToast(context.getString(R.string.msg_unable_to_get_true_caller_client));
        } else {
            view.showProgress();
            view.getTrueClient().getTruecallerUserProfile((LoginActivity) context);
        }
    }

    @Override
    public void toggleAccountMode() {
        assert view != null;
        AppConstants.UserType userType;
        if (view.getUserType() == AppConstants.UserType.EXISTING) {
            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.CLICKED,
                    AnalyticsTracker.NEW_USER_SIGN_UP,
                    AnalyticsTracker.SIGN_IN_ACTION);
            userType = AppConstants.UserType.NEW;
        } else {
            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.CLICKED,
                    AnalyticsTracker.EXISTING_USER_SIGN_IN,
                    AnalyticsTracker.SIGN_UP_ACTION);
            userType = AppConstants.UserType.EXISTING;
        }
        AppPreferences.setUserType(userType.name());
        view.recreateLogin();
    }

    @Override
    public void onForgotPassword() {
        assert view != null;
        view.showForgotPassword();
    }

    @Override
    public void handleBackPress() {
        assert view != null;
        view.goBack();
    }
}
