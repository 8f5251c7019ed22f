/*
 * Validates the My Details form and drives one of three flows from it: updating an existing
 * profile, signing up directly, or a Firebase path that signs in, creates the account if it is
 * missing, waits for email verification and then checks the sign-in providers. Each asynchronous
 * step reports back through small package-private Task listeners, a delayed Runnable or RxJava
 * consumers. These call the final on... methods here, which delegate to the private handlers.
 * State shared across steps is the view, the activity context and the inherited userStore. Each
 * success handler overwrites the session user with the server's user after putting the view's
 * password in its access token. Requests built here are observed on the Android main thread, so
 * view calls run there.
 */
package com.th.briefcase.ui.mydetails.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.io.input.SignUpInput;
import com.th.briefcase.io.input.UpdateDetailsInput;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.ui.login.dto.LastKnownLoginDetails;
import com.th.briefcase.ui.login.dto.ProvidersResponse;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.login.view2.VerifyEmailDialog;
import com.th.briefcase.ui.mydetails.contract.MyDetailsContract;
import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.InputValidator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.SocketTimeoutException;
import java.util.Locale;

import okio.ByteString;

public class MyDetailsPresenter extends BasePresenter implements MyDetailsContract.Presenter {

    private MyDetailsContract.View2 view;

    /**
     * Always the MyDetailsActivity given to the constructor; methods cast it to Activity or
     * MyDetailsActivity for Firebase listeners, the dialog's fragment manager and onBackPressed.
     */
    private Context context;


    /**
     * A view and screen listener need to be passed to have user session from other
     * activities or fragments
     *
     * @param view         inherited from {@link MyDetailsActivity}
     * @param userStore    inherited from {@link com.th.briefcase.ui.mydetails.screen.MyDetailsScreen}
     * @param context      activity or screen context
     */
    public MyDetailsPresenter(
            MyDetailsContract.View2 view,
            MyDetailsContract.ScreenListener userStore,
            MyDetailsActivity context) {
        super(view, userStore, context);
        this.view = view;
        // userStore is inherited; every flow below reads the session user from it or replaces that
        // user.
        this.userStore = userStore;
        this.context = context;
    }

    @Override
    public void submit() {
        // showServerErrors is false and validateMandatoryFields is true, so a valid form always
        // goes to the profile update request and never to sign-in or sign-up.
        validateAndSubmit(false, true);
    }

    @Override
    public <T> void handleResponse(BaseResponse<T> response) {
        super.handleResponse(response);

        view.hideProgress();

        if (response.getResponse() != null) {
            User user = (User) response.getResponse();

            if (user == null || TextUtils.isEmpty(user.getEmail())) {
                view.showToast(context.getString(R.string.msg_full_info_not_available));
                return;
            }

            /* Override password */
            user.setAccessToken(view.getPassword());
            userStore.setUser(user);

            AppConstants.LoginType loginType = view.getLoginType();
            LastKnownLoginDetails lastKnownLoginDetails;
            // Only EMAIL logins save the email and alternate phone; other login types save just
            // the type name and display name, all stored as JSON in preferences.
            if (loginType == AppConstants.LoginType.EMAIL) {
                lastKnownLoginDetails = new LastKnownLoginDetails(
                        loginType.name(),
                        user.getName(),
                        user.getEmail(),
                        view.getAlternatePhone()
                );
            } else {
                lastKnownLoginDetails = new LastKnownLoginDetails(
                        loginType.name(),
                        user.getName()
                );
            }
            AppPreferences.setLastKnownUserDetails(new Gson().toJson(lastKnownLoginDetails));

            AnalyticsTracker.getInstance().trackGaEvent(
                    AnalyticsTracker.RESPONSE,
                    AnalyticsTracker.DETAILS,
                    AnalyticsTracker.SUBMIT
            );

            AnalyticsTracker.getInstance().setUserIdentity(User.getCurrentUser());

            view.showToast(context.getString(R.string.msg_my_details_saved_successfully));

            BriefcaseUtils.startSubscriptionActivity(
                    context,
                    AppConstants.SubscriptionSource.SUBSCRIPTION_SOURCE_SIGNUP,
                    view.getAccessPendingIntent(),
                    AppConstants.AuthAction.SIGN_UP
            );

        } else {
            BriefcaseUtils.reportError("My Details", "Something " + "went wrong due to " +
                    "Signup response is null", response);
            view.showToast(context.getString(R.string.msg_unable_to_sign_up));
        }
    }

    @Override
    public void handleError(Throwable error) {
        super.handleError(error);

        BriefcaseUtils.signOut();

        view.hideProgress();

        if (!(error instanceof SocketTimeoutException)) {
            if (view.isConnected()) {
                BriefcaseUtils.reportError("My Details", "Something went wrong, Sign up " +
                        "error due to : " + error.getMessage(), error);
                view.showToast(context.getString(R.string.msg_unable_to_sign_up));
            } else {
                view.showToast(context.getString(R.string.problem_with_internet_desc));
            }
        } else {
            view.showToast(context.getString(R.string.problem_with_internet_desc));
        }
    }

    @Override
    public void validateAndSubmit(boolean showServerErrors, boolean validateMandatoryFields) {

        view.hideKeyboard();

        // Upper-casing with Locale.ROOT makes India, india and INDIA all match; getCountry must
        // not return null.
        boolean isIndia = TextUtils.equals(view.getCountry().toUpperCase(Locale.ROOT), "INDIA");

        Boolean nameFlag = !TextUtils.isEmpty(view.getName()) && InputValidator.isValidNameLength(view.getName());
        Boolean emailFlag = !TextUtils.isEmpty(view.getEmail()) && InputValidator.isValidEmail(view.getEmail());
        Boolean phoneFlag = TextUtils.isEmpty(view.getPhone()) || InputValidator.isValidPhone(view.getPhone(), isIndia);

        Boolean pinCodeDigitFlag = !TextUtils.isEmpty(view.getPinCode()) && InputValidator.isNumeric(view.getPinCode());
        Boolean pinCodeFlag = !TextUtils.isEmpty(view.getPinCode()) && InputValidator.isValidPincode(view.getPinCode());

        view.showNameError(
                !nameFlag ?
                        (TextUtils.isEmpty(view.getName()) ?
                                context.getString(R.string.msg_name_is_mandatory) :
                                context.getString(R.string.msg_invalid_name)) :
                        ""
        );
        view.showEmailError(
                !emailFlag ?
                        (TextUtils.isEmpty(view.getEmail()) ?
                                context.getString(R.string.msg_email_mandatory) :
                                context.getString(R.string.msg_invalid_email)) :
                        ""
        );
        view.showPhoneError(
                !phoneFlag ?
                        (TextUtils.isEmpty(view.getPhone()) ?
                                context.getString(R.string.msg_phone_mandatory) :
                                context.getString(R.string.msg_invalid_phone)) :
                        ""
        );
        // The pin code rule depends on the country. With country Germany, the pin 12AB fails
        // isNumeric and shows the invalid message. With India, the same pin fails isValidPincode
        // instead. An empty pin always shows the mandatory message.
        view.showPinCodeError(
                (isIndia && !pinCodeFlag) || (!isIndia && !pinCodeDigitFlag) ?
                        (TextUtils.isEmpty(view.getPinCode()) ?
                                context.getString(R.string.msg_pin_code_mandatory) :
                                context.getString(R.string.msg_invalid_pin_code)) :
                        ""
        );

        if (nameFlag && emailFlag && phoneFlag && ((isIndia && pinCodeFlag) || (!isIndia && pinCodeDigitFlag))) {
            if (validateMandatoryFields) {
                /* Update user profile */
                User user = userStore.getUser();
                // userStore.getUser() must be non-null here; base64 of email:accessToken is saved
                // as the second credential before the request is built.
                String token = view.getEmail() + ":" + user.getAccessToken();

                BriefcaseUtils.saveCredentials(null, ByteString.encodeUtf8(token).base64());

                RequestInterface service = ApiClient.getService();

                String phone = "";

                if (!TextUtils.isEmpty(view.getPhone())) {

                    // Strips - + . ^ : , and whitespace, then keeps the last ten characters: +91
                    // 98765-43210 becomes 919876543210, then 9876543210. The cleaned number needs
                    // at least ten characters here, since this path has no length check like
                    // signUp.
                    phone = view.getPhone().replaceAll("[\\-\\+\\.\\^:,]", "").replaceAll("\\s+", "");
                    /* extracting last 10 digit phone number */
                    phone = phone.substring(phone.length() - 10);
                }

                UpdateDetailsInput input = new UpdateDetailsInput(
                        view.getName(),
                        phone,
                        view.getPinCode(),
                        view.getCountry()
                );

                view.showProgress();
                view.setUserId(user.getAccessToken());
                // The result arrives on the main thread, through UserUpdateSuccessHandler and
                // UserUpdateErrorHandler, at onUpdateSuccess or onUpdateError.
                view.getDisposables().add(service.updateDetails(input).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(((App) context.getApplicationContext()).getScheduler()).
                        subscribe(new UserUpdateSuccessHandler(this),
                        new UserUpdateErrorHandler(this)));
            } else {
                if (showServerErrors) {
                    // Firebase route with the app's default password; the outcome reaches
                    // onEmailVerifyComplete through EmailVerifyListener.
                    signInWithEmail(view.getEmail(), BriefcaseUtils.getDefaultPassword());
                } else {
                    signUp();
                }
            }
        } else {
            view.showToast(context.getString(R.string.msg_please_check_data));
        }
    }

    /**
     * Entry point from ProvidersSuccessHandler; parsing decides between loading the existing user
     * and signing up.
     */
    final void onProvidersLoaded(BaseResponse response) {
        parseProvidersResponse(response);
    }

    /**
     * Sign in to Firebase with email and password
     *
     * @param email    email of user
     * @param password password of user
     */
    private void signInWithEmail(final String email, final String password) {

        assert view != null;

        view.showProgress();
        // Binding the listener to the activity means Firebase removes it when that activity stops,
        // so no callback reaches a stopped screen.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).
                addOnCompleteListener((Activity) context, new EmailVerifyListener(this, email, password));
    }

    /**
     * Result of the first Firebase sign-in. Invalid credentials fall through to the providers
     * check. An unknown user leads to account creation, and any other failure shows a sign-up
     * error. On success, an unverified email gets a verification mail and the flow stops; a
     * verified one goes on to the providers check.
     */
    final void onEmailVerifyComplete(
            final String email,
            final String password,
            Task task
    ) {

        view.hideProgress();

        if (!task.isSuccessful()) {
            try {
                // Rethrowing lets the catch clauses choose the branch by Firebase exception type.
                throw task.getException();
            } catch (FirebaseAuthInvalidCredentialsException collision) {
                collision.printStackTrace();
            } catch (FirebaseAuthInvalidUserException e) {
                e.printStackTrace();
                /* Sign up due to email user not exists */
                createUser(email, password);
                return;
            } catch (final Exception e) {
                e.printStackTrace();
                view.showToast(context.getString(R.string.msg_unable_to_sign_up));
                return;
            }
        } else {

            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

            /* Email is not verified */
            if (firebaseUser == null || !firebaseUser.isEmailVerified()) {
                assert firebaseUser != null;
                firebaseUser.sendEmailVerification();
                view.showToast(context.getString(R.string.msg_email_not_verified));
                return;
            }
        }

        /* Load the sign-in providers of the email */
        fetchProviders(email);
    }

    final void onProvidersFailed(Throwable t) {
        handleProvidersError(t);
    }

    final void onUpdateSuccess(BaseResponse response) {
        handleUpdateSuccess(response);
    }

    final void onUpdateError(Throwable throwable) {
        handleUpdateError(throwable);
    }

    /**
     * Sign up with server by collecting data from device and form input fields
     */
    private void signUp() {
        // Prefers the user held by the view and falls back to the session user; one of them must
        // be non-null, because its access token forms the credential.
        User user = view.getDetailsUser();

        if (user == null) {
            user = userStore.getUser();
        }

        String token = view.getEmail() + ":" + user.getAccessToken();
        // Unlike the update and load paths, the encoded email:accessToken is saved as the first
        // credential argument here.
        BriefcaseUtils.saveCredentials(ByteString.encodeUtf8(token).base64(), "dGpzmYhoBIM6KtQdXZYrIKMdBPRlVOm=");

        RequestInterface service = ApiClient.getService();

        String phone = view.getPhone().replaceAll("[\\-\\+\\.\\^:,]", "").replaceAll("\\s+", "");

        // Numbers shorter than ten characters are kept as they are. For example, 98765 stays
        // 98765, while 0 98765 43210 becomes 09876543210 and then 9876543210.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 10) {
            phone = phone.substring(phone.length() - 10);
        }

        // The login type comes from the saved preference, not from the view; the device is
        // identified by its Android id.
        SignUpInput input = new SignUpInput(
                view.getName(),
                AppPreferences.getUserSelectedLoginType().name(),
                BriefcaseUtils.getAndroidId(context),
                "Android",
                phone,
                view.getPinCode(),
                view.getCountry()
        );

        view.showProgress();
        view.setUserId(user.getAccessToken());
        subscribe(service.signUp(input));
    }

    /**
     * On success it sends the verification mail, shows the dialog for this email and starts the
     * one-second sign-in retries that continue until the address is verified. A collision means
     * the email already has an account; any other failure shows the not-registered message.
     */
    final void onCreateUserComplete(
            final String email,
            final String password,
            final Task task
    ) {

        view.hideProgress();

        if (task.isSuccessful()) {
            final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

            assert firebaseUser != null;

            firebaseUser.sendEmailVerification();

            VerifyEmailDialog verifyEmailDialog = VerifyEmailDialog.newInstance(email);
            verifyEmailDialog.showDialog(((MyDetailsActivity) context).getSupportFragmentManager());

            scheduleLogin(email, password);
        } else {
            /* Catch existing user but not registered with email */
            try {
                throw task.getException();
            } catch (FirebaseAuthUserCollisionException ignored) {
                view.showToast(context.getString(R.string.msg_user_exist));
            } catch (final Exception e) {
                view.showToast(context.getString(R.string.msg_user_not_register));
            }
        }
    }

    final void onSubscriptionSuccess(BaseResponse response) {
        handleSubscriptionSuccess(response);
    }

    final void onSubscriptionError(Throwable throwable) {
        handleSubscriptionError(throwable);
    }

    /**
     * Schedule login with email and password  (Rescheduling)
     *
     * @param email    email of user
     * @param password password of user
     */
    private void scheduleLogin(final String email, final String password) {
        // The no-argument Handler uses the calling thread's looper; each call posts exactly one
        // retry 1000 ms later.
        new Handler().postDelayed(new DelayedLoginRunnable(this, email, password), 1000);
    }

    /**
     * Signs in without showing progress; each result reaches onLoginComplete through
     * LoginCompleteListener.
     */
    final void signInWithEmailSilently(final String email, final String password) {

        assert view != null;

        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).
                addOnCompleteListener((Activity) context, new LoginCompleteListener(this, email, password));
    }

    /**
     * Retrying stops only when sign-in succeeds and the current Firebase user has a verified
     * email; then the flow moves on to the providers check. A failed sign-in and an unverified
     * email both schedule another attempt.
     */
    final void onLoginComplete(
            final String email,
            final String password,
            Task task
    ) {

        view.hideProgress();

        if (task.isSuccessful()) {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().
                    getCurrentUser();

            if (firebaseUser != null && firebaseUser.isEmailVerified()) {
                fetchProviders(email);
                return;
            }
        }

        scheduleLogin(email, password);
    }

    /**
     * Method to create a user in Firebase with email and password
     *
     * @param email    email of user
     * @param password password of user
     */
    private void createUser(final String email, final String password) {

        assert view != null;

        view.showProgress();

        assert view != null;

        FirebaseAuth.getInstance().
                createUserWithEmailAndPassword(email, password).
                addOnCompleteListener((MyDetailsActivity) context, new CreateUserListener(this, email, password));
    }

    /**
     * Resets the session token before asking the server which sign-in providers the email has. The
     * answer comes back on the main thread through ProvidersSuccessHandler or
     * ProvidersErrorHandler.
     */
    private void fetchProviders(final String email) {

        final RequestInterface service = ApiClient.getService();

        BriefcaseUtils.resetSessionToken();

        assert view != null;

        view.getDisposables().add(service.getProviders(email).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(((App) context.getApplicationContext()).getScheduler()).
                subscribe(new ProvidersSuccessHandler(this), new ProvidersErrorHandler(this)));
    }

    /**
     * An existing user whose providers include the login type name checked here has their account
     * loaded with the form email and password. Every other case, including a user that does not
     * exist, signs up.
     */
    private <T> void parseProvidersResponse(final BaseResponse<T> response) {
        ProvidersResponse providersResponse = (ProvidersResponse) response.getResponse();

        if (providersResponse.getDoesUserExist() &&
                BriefcaseUtils
                        .containsString(providersResponse.getProviders(),
                                AppConstants.LoginType.TRUECALLER.name())) {
            loadUserDetails(view.getEmail(), view.getPassword());
        } else {
            signUp();
        }
    }

    /**
     * Saves base64 of email:password as the second credential, passes the password to setUserId
     * and fetches the user. The result reaches onUpdateDetailsSuccess or onUpdateDetailsError.
     */
    private void loadUserDetails(
            String email,
            String password
    ) {

        RequestInterface service = ApiClient.getService();

        String token = email + ":" + password;
        BriefcaseUtils.saveCredentials(null, ByteString.encodeUtf8(token).base64());

        assert view != null;
        view.setUserId(password);

        view.getDisposables().add(service.getUser(true).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(((App) context.getApplicationContext()).getScheduler()).
                subscribe(new UpdateDetailsSuccessHandler(this), new UpdateDetailsErrorHandler(this)));
    }

    final void onUpdateDetailsSuccess(BaseResponse response) {
        handleUpdateDetailsSuccess(response);
    }

    final void onUpdateDetailsError(Throwable throwable) {
        handleUpdateDetailsError(throwable);
    }

    /**
     * Calls super.handleResponse rather than this class's override, so the sign-up handling does
     * not run for a profile update. The returned user replaces the session user, and the screen
     * closes through onBackPressed.
     */
    private <T> void handleUpdateSuccess(final BaseResponse<T> response) {
        super.handleResponse(response);

        view.hideProgress();

        User globalUser = (User) response.getResponse();

        /* Override password */
        globalUser.setAccessToken(view.getPassword());

        userStore.setUser(globalUser);

        view.showToast(context.getString(R.string.msg_user_updated));

        ((Activity) context).onBackPressed();
    }

    /**
     * Splits timeouts and connectivity the same way as handleError, but does not sign out and
     * shows the server-error or no-connection messages instead.
     */
    private void handleUpdateError(Throwable error) {
        super.handleError(error);

        view.hideProgress();

        if (!(error instanceof SocketTimeoutException)) {
            if (view.isConnected()) {
                BriefcaseUtils.reportError("My Details", "Something went wrong, Update user " +
                        "fails due to : " + error.getMessage(), error);
                view.showToast(context.getString(R.string.msg_server_error));
            } else {
                view.showToast(context.getString(R.string.no_internet_connection));
            }
        } else {
            view.showToast(context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Only the base error handling runs, so no toast is shown and the progress indicator is not
     * changed here.
     */
    private void handleProvidersError(Throwable error) {
        super.handleError(error);
    }

    /**
     * Only status 200 goes on. It stores the fetched user and saves the last-known login details
     * as handleResponse does. It then sends the form values as an update whose result reaches the
     * Subscription handlers, which hide the progress shown here. Here the phone is sent as typed,
     * without the stripping used in the other paths. Any other status signs out and shows a
     * parsing error.
     */
    private <T> void handleUpdateDetailsSuccess(BaseResponse<T> response) {
        super.handleResponse(response);

        if (response.getStatusCode() == 200) {
            view.showProgress();

            User globalUser = (User) response.getResponse();

            globalUser.setAccessToken(view.getPassword());

            RequestInterface service = ApiClient.getService();
            assert view != null;

            userStore.setUser(globalUser);

            AppConstants.LoginType loginType = view.getLoginType();
            LastKnownLoginDetails lastKnownLoginDetails;
            if (loginType == AppConstants.LoginType.EMAIL) {
                lastKnownLoginDetails = new LastKnownLoginDetails(
                        loginType.name(),
                        globalUser.getName(),
                        globalUser.getEmail(),
                        view.getAlternatePhone()
                );
            } else {
                lastKnownLoginDetails = new LastKnownLoginDetails(
                        loginType.name(),
                        globalUser.getName()
                );
            }
            AppPreferences.setLastKnownUserDetails(new Gson().toJson(lastKnownLoginDetails));

            UpdateDetailsInput input = new UpdateDetailsInput(
                    view.getName(),
                    view.getPhone(),
                    view.getPinCode(),
                    view.getCountry()
            );

            view.getDisposables().add(service.updateDetails(input).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(((App) context.getApplicationContext()).getScheduler()).
                    subscribe(new SubscriptionSuccessHandler(this), new SubscriptionErrorHandler(this)));

        } else {
            BriefcaseUtils.signOut();
            view.showToast(context.getString(R.string.msg_parsing_error));
        }
    }

    /**
     * A failed fetch of the existing user signs the user out.
     */
    private void handleUpdateDetailsError(Throwable error) {
        super.handleError(error);
        BriefcaseUtils.signOut();
        super.handleError(error);
    }

    /**
     * Stores the updated user and continues to home or subscription with the SIGNIN source.
     */
    private <T> void handleSubscriptionSuccess(BaseResponse<T> response) {
        super.handleResponse(response);

        view.hideProgress();

        User globalUser = (User) response.getResponse();

        globalUser.setAccessToken(view.getPassword());

        userStore.setUser(globalUser);

        BriefcaseUtils.startHomeOrSubscription(
                context,
                AppConstants.SubscriptionSource.SUBSCRIPTION_SOURCE_SIGNIN,
                view.getAccessPendingIntent(),
                AppConstants.AuthAction.SIGN_UP
        );
    }

    /**
     * Even a failed update goes on to home or subscription, so the sign-in still completes.
     */
    private void handleSubscriptionError(Throwable error) {
        super.handleError(error);

        view.hideProgress();

        BriefcaseUtils.startHomeOrSubscription(
                context,
                AppConstants.SubscriptionSource.SUBSCRIPTION_SOURCE_SIGNIN,
                view.getAccessPendingIntent(),
                AppConstants.AuthAction.SIGN_UP
        );
    }
}
