/*
 * Holds one archive date as a long. It is stored in the ActiveAndroid table column named date, and
 * it is passed between Android components as a Parcel carrying only that long.
 */
package com.th.briefcase.ui.settings.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ViewArchiveModal")
public class ViewArchiveModal extends Model implements Parcelable {
    public static final Creator<ViewArchiveModal> CREATOR = new Creator<ViewArchiveModal>() {
        @Override
        public ViewArchiveModal createFromParcel(Parcel in) {
            return new ViewArchiveModal(in);
        }

        @Override
        public ViewArchiveModal[] newArray(int size) {
            return new ViewArchiveModal[size];
        }
    };

    @Column(name = "date")
    private long archiveDate;

    public ViewArchiveModal() {
    }

    public ViewArchiveModal(long archiveDate) {
        this.archiveDate = archiveDate;
    }

    /**
     * Reads exactly the one long that writeToParcel writes, so any added field must be written and
     * read in the same order in both methods.
     */
    private ViewArchiveModal(Parcel in) {
        archiveDate = in.readLong();
    }

    public long getArchiveDate() {
        return archiveDate;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only a primitive long and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(archiveDate);
    }
}
