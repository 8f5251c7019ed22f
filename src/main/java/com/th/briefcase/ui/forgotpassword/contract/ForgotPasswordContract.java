/*
 * Declares the password-reset interfaces. The presenter reacts to a reset request, and the view
 * supplies the typed email and the FirebaseAuth instance used to send the reset mail.
 */
package com.th.briefcase.ui.forgotpassword.contract;

import com.google.firebase.auth.FirebaseAuth;
import com.th.briefcase.ui.base.b.BaseContract;

public class ForgotPasswordContract extends BaseContract {

    public interface UserStore extends BaseContract.UserStore {


    }

    public interface Presenter extends BaseContract.Sendable {
        void onResetClicked();
    }

    public interface ResetView extends BaseContract.BaseView {

        String getEmail();

        FirebaseAuth getAuth();

    }
}
