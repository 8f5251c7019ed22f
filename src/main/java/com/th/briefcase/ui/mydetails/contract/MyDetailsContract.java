package com.th.briefcase.ui.mydetails.contract;

import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.AppConstants;

/**
 * Contract between the My Details view, its presenter and its screen listener
 */
public class MyDetailsContract extends BaseContract {

    /**
     * Screen listener of the My Details screen.
     */
    public interface ScreenListener extends UserStore {
    }

    /**
     * Contract specific methods of the presenter.
     */
    public interface Presenter extends Sendable {
        /**
         * Method to submit the form data to update the details of the existing user
         */
        void submit();

        /**
         * Method to validate form fields with empty, invalid input types and submit them
         *
         * @param showServerErrors when no update is requested, sign in with email before signing up
         * @param hasMandatoryFields update the details of the existing user
         */
        void validateAndSubmit(boolean showServerErrors, boolean hasMandatoryFields);
    }

    /**
     * Contract specific methods of the view.
     */
    public interface View2 extends BaseView {

        /**
         * Get name from the form
         *
         * @return name of user
         */
        String getName();

        /**
         * Show name field error; an empty message clears it
         *
         * @param errorMessage error to be displayed under Name field
         */
        void showNameError(String errorMessage);

        /**
         * Get phone from the form
         *
         * @return phone of user
         */
        String getPhone();

        /**
         * Show phone field error; an empty message clears it
         *
         * @param errorMessage error to be displayed under Phone field
         */
        void showPhoneError(String errorMessage);

        /**
         * Get email from the form
         *
         * @return email of user
         */
        String getEmail();

        /**
         * Show email field error; an empty message clears it
         *
         * @param errorMessage error to be displayed under Email field
         */
        void showEmailError(String errorMessage);

        /**
         * Get country from the form
         *
         * @return country of user
         */
        String getCountry();

        /**
         * Get address pin code from the form
         *
         * @return pin code of address of user
         */
        String getPinCode();

        /**
         * Show address pin code field error; an empty message clears it
         *
         * @param errorMessage error to be displayed under pin code field
         */
        void showPinCodeError(String errorMessage);

        /**
         * Get user of the screen, may be null (named apart from Context.getUser(), which returns a
         * UserHandle on newer SDKs)
         *
         * @return user
         */
        User getDetailsUser();

        /**
         * Set user id / access token
         *
         * @param userId id / access token
         */
        void setUserId(String userId);

        /**
         * Get pending intent passed on to the subscription screen
         *
         * @return pending intent
         */
        GetAccessPendingIntent getAccessPendingIntent();

        /**
         * Get password of user
         *
         * @return password
         */
        String getPassword();

        /**
         * Get login type of user login
         *
         * @return login type
         */
        AppConstants.LoginType getLoginType();

        /**
         * Get alternate phone number of user
         *
         * @return alternate phone number
         */
        String getAlternatePhone();
    }
}
