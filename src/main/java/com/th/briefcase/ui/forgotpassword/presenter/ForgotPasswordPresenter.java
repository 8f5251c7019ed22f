/*
 * Validates the email from the view and asks Firebase Auth to send a reset mail. When the request
 * completes, it shows a confirmation dialog or a toast chosen by the failure type. Completion
 * comes back through ResetCompleteListener, which passes the email into onResetComplete. Progress
 * is shown just before the request and hidden first on completion. The context must be the
 * ForgotPasswordActivity, since completion casts it to reach the fragment manager and finish path.
 */
package com.th.briefcase.ui.forgotpassword.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.th.briefcase.R;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;
import com.th.briefcase.ui.forgotpassword.view.ForgotPasswordActivity;
import com.th.briefcase.ui.forgotpassword.view.ResetEmailPasswordDialog;
import com.th.briefcase.utils.BriefcaseUtils;

public class ForgotPasswordPresenter extends BasePresenter implements ForgotPasswordContract.Presenter {

    private ForgotPasswordContract.ResetView view;
    private Context context;

    public ForgotPasswordPresenter(ForgotPasswordContract.ResetView resetview, ForgotPasswordContract.UserStore userSessionStore, ForgotPasswordActivity forgotPasswordActivity) {
        super(resetview, userSessionStore, forgotPasswordActivity);
        this.view = resetview;
        this.userStore = userSessionStore;
        this.context = forgotPasswordActivity;
    }

    /**
     * Checks run in order: empty first, then format. Each failure toasts and returns before
     * showProgress, so those paths need no hideProgress. With the activity's trimming getEmail,
     * input of only spaces gets the email-required message.
     */
    @Override
    public void onResetClicked() {
        view.hideKeyboard();
        final String email = view.getEmail();
        if (TextUtils.isEmpty(email)) {
            view.showToast(context.getString(R.string.msg_email_required));
            return;
        }

        if (!BriefcaseUtils.isValidEmail(email)) {
            view.showToast(context.getString(R.string.msg_invalid_email));
            return;
        }

        view.showProgress();
        //Sending password reset link from firebase instance
        view.getAuth().sendPasswordResetEmail(email).addOnCompleteListener(new ResetCompleteListener(this, email));
    }

    /**
     * Runs once per request, from the listener. If building or showing the dialog throws here, the
     * activity is finished with the same result the dialog's close path sets.
     */
    final void onResetComplete(String email, Task task) {

        //hide progress dialog
        view.hideProgress();

        if (task.isSuccessful()) {
            try {

                ResetEmailPasswordDialog.newInstance(email).show(((ForgotPasswordActivity) context).getSupportFragmentManager());
            } catch (Exception ex) {
                ex.printStackTrace();
                ((ForgotPasswordActivity) context).getAccessPendingIntent();
            }

        } else {
            // Rethrow the task's failure to pick the message by its type
            try {
                throw task.getException();
            } catch (FirebaseAuthInvalidUserException ex) {
                // An invalid-user failure gets the not-registered message, and any other type gets
                // the generic one. If getException returns null, throw raises
                // NullPointerException, which also lands in the generic branch.
                view.showToast(context.getString(R.string.msg_user_not_registered));
            } catch (Exception ex) {
                view.showToast(context.getString(R.string.msg_fail_reset_password));
            }
        }
    }

}
