/*
 * One row of an equip panel list, whose PanelSection type tells which kind of row it is. Each
 * public constructor fills only the fields that its kind of row uses and leaves the others null or
 * false. The whole row, including the enum type, can be written to and restored from a Parcel.
 */
package com.th.briefcase.ui.article.dto.equip;

import android.os.Parcel;
import android.os.Parcelable;

import com.th.briefcase.utils.AppConstants;

public class EquipListModal implements Parcelable {

    private String header, question, imageUrl, shareLink, photoCredits;
    private AppConstants.PanelSection type;
    private boolean selected;

    public static final Creator<EquipListModal> CREATOR = new Creator<EquipListModal>() {
        @Override
        public EquipListModal createFromParcel(Parcel in) {
            return new EquipListModal(in);
        }

        @Override
        public EquipListModal[] newArray(int size) {
            return new EquipListModal[size];
        }
    };

    /**
     * Type-only row. All strings stay null and selected stays false.
     */
    public EquipListModal(AppConstants.PanelSection type) {
        this.type = type;
    }

    public EquipListModal(String header, AppConstants.PanelSection type) {
        this.header = header;
        this.type = type;
    }

    /**
     * The question argument is stored in header, not in question, so getQuestion returns null for
     * rows built here. This overload is told apart from the next one only by its third parameter
     * being a String rather than a boolean.
     */
    public EquipListModal(String question, String link, String photoCredits, AppConstants.PanelSection type) {
        this.header = question;
        this.shareLink = link;
        this.photoCredits = photoCredits;
        this.type = type;
    }

    /**
     * Fills question, imageUrl and selected. Header, shareLink and photoCredits stay null.
     */
    public EquipListModal(String question, String imageUrl, boolean selected, AppConstants.PanelSection type) {
        this.question = question;
        this.imageUrl = imageUrl;
        this.selected = selected;
        this.type = type;
    }

    public String getHeader() {
        return header;
    }

    public String getQuestion() {
        return question;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public AppConstants.PanelSection getType() {
        return type;
    }

    public String getPhotoCredits() {
        return photoCredits;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(question);
        dest.writeString(imageUrl);
        dest.writeString(shareLink);
        dest.writeString(photoCredits);
        // The boolean is stored as byte 1 or 0, and the constructor restores it with != 0, so any
        // non-zero byte reads as true.
        dest.writeByte((byte) (selected ? 1 : 0));
        // The enum travels as a Serializable and is cast back to PanelSection on read. A null type
        // round-trips as null.
        dest.writeSerializable(type);
    }

    /**
     * Reads the five strings, then the byte, then the enum, in the same order writeToParcel wrote
     * them.
     */
    private EquipListModal(Parcel in) {
        header = in.readString();
        question = in.readString();
        imageUrl = in.readString();
        shareLink = in.readString();
        photoCredits = in.readString();
        selected = in.readByte() != 0;
        type = (AppConstants.PanelSection) in.readSerializable();
    }

}
