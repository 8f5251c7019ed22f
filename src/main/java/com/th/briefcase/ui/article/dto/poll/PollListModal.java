package com.th.briefcase.ui.article.dto.poll;

import com.th.briefcase.utils.AppConstants;

/**
 * One row of the poll list. The constructor used decides the row kind and which fields are set;
 * the rest stay null.
 */
public class PollListModal {

    private String question, optionText, shareUrl, photoCredit, isAnonymous;
    private int selectedOption;
    private AppConstants.DialogSection itemType;

    public PollListModal(AppConstants.DialogSection itemType) {
        this.itemType = itemType;
    }

    public PollListModal(String question, AppConstants.DialogSection itemType) {
        this.question = question;
        this.itemType = itemType;
    }

    public PollListModal(String optionText) {
        this.optionText = optionText;
        this.itemType = AppConstants.DialogSection.OPTION;
    }

    /**
     * isAnonymous is the poll's has_user_answered text; it is sent back with the answer.
     */
    public PollListModal(String question, String shareUrl, String photoCredit, String isAnonymous,
                         int selectedOption, AppConstants.DialogSection itemType) {
        this.question = question;
        this.shareUrl = shareUrl;
        this.photoCredit = photoCredit;
        this.isAnonymous = isAnonymous;
        this.selectedOption = selectedOption;
        this.itemType = itemType;
    }

    public AppConstants.DialogSection getItemType() {
        return itemType;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPhotoCredit() {
        return photoCredit;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }
}
