/*
 * Groups the login screen's interfaces. Presenter supplies the entered email and password, access
 * token, user type, back target, plan and pending intent, plus the Firebase, Facebook, Truecaller
 * and Google clients and a Google sign-in request code. It also drives screen changes such as
 * my-details, forgot-password, recreating login and the email-change dialog. View2 receives
 * clicks, provider sign-in results, loaded users and back presses. ViewMarker adds no methods to
 * BaseContract.UserStore and serves as the type LoginActivity2 implements.
 */
package com.th.briefcase.ui.login.contract;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.login.dto.PaidUsersOnDevice;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.utils.AppConstants;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueProfile;

import java.util.ArrayList;

public class LoginContract extends BaseContract {
    /**
     * Mixes getters, which expose input and SDK clients, with calls that change what the screen
     * shows.
     */
    public interface Presenter extends BaseContract.BaseView {
        String getEmail();

        void setGoogleApiClient(GoogleApiClient googleApiClient);

        void setUser(User user);

        void setServerSignInText(String text);

        /**
         * Receives the stored PaidUsersOnDevice list together with the user, the typed email and
         * password, and two flags that are passed through unchanged.
         */
        void showEmailChangeDialog(ArrayList<PaidUsersOnDevice> paidUsersOnDevices, User user,
                               String email, String password, boolean isEmailLogin,
                               boolean useSubscriptionFlow);

        String getPassword();

        void setAccessToken(String accessToken);

        AppConstants.UserType getUserType();

        FirebaseAuth getFirebaseAuth();

        CallbackManager getCallbackManager();

        TrueClient getTrueClient();

        GoogleApiClient getGoogleApiClient();

        int getGoogleSignInRequestCode();

        void navigateToMyDetails();

        String getAccessToken();

        void recreateLogin();

        void showForgotPassword();

        AppConstants.BackTarget getBackTarget();

        UserPlan getUserPlan();

        GetAccessPendingIntent getAccessPendingIntent();
    }

    /**
     * Receives user actions (sign-in, provider buttons, account-mode toggle, forgot password,
     * back) and provider results such as a Google account or a Truecaller profile.
     */
    public interface View2 extends BaseContract.Sendable {
        void onSignInClicked();

        void onGoogleAccountReceived(GoogleSignInAccount account);

        void onUserLoaded(User user, String password, boolean verificationPending);

        void setAuthTitle(AppConstants.UserType userType);

        void onTrueCallerProfile(TrueProfile trueProfile);

        void initGoogleApiClient();

        void onFacebookLogin();

        void onGoogleSignIn();

        void onFacebookSignIn();

        void onTrueCallerSignIn();

        void toggleAccountMode();

        void onForgotPassword();

        void handleBackPress();
    }

    /**
     * Declares nothing of its own and only narrows BaseContract.UserStore to a login-specific
     * type.
     */
    public interface ViewMarker extends BaseContract.UserStore {

    }
}
