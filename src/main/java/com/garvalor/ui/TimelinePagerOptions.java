package com.garvalor.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a timeline pager is laid out; it travels in the pager fragment's arguments.
 */
public class TimelinePagerOptions implements Parcelable {

    /**
     * Both flags start false.
     */
    private boolean shouldUseInlineCaptions;
    private boolean cleanLayout;

    public TimelinePagerOptions() {
    }

    /**
     * The fields are read in the order writeToParcel writes them. A new field has to take the same
     * place in both.
     */
    private TimelinePagerOptions(Parcel in) {
        shouldUseInlineCaptions = in.readInt() != 0;
        cleanLayout = in.readInt() != 0;
    }

    public boolean shouldUseInlineCaptions() {
        return shouldUseInlineCaptions;
    }

    public void setShouldUseInlineCaptions(boolean shouldUseInlineCaptions) {
        this.shouldUseInlineCaptions = shouldUseInlineCaptions;
    }

    public boolean isCleanLayout() {
        return cleanLayout;
    }

    public void setCleanLayout(boolean cleanLayout) {
        this.cleanLayout = cleanLayout;
    }

    @Override
    public int describeContents() {
        // Nothing inside needs special handling, so this is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as an int, 1 for true and 0 for false.
        dest.writeInt(shouldUseInlineCaptions ? 1 : 0);
        dest.writeInt(cleanLayout ? 1 : 0);
    }

    public static final Creator<TimelinePagerOptions> CREATOR = new Creator<TimelinePagerOptions>() {
        @Override
        public TimelinePagerOptions createFromParcel(Parcel source) {
            return new TimelinePagerOptions(source);
        }

        @Override
        public TimelinePagerOptions[] newArray(int size) {
            return new TimelinePagerOptions[size];
        }
    };
}
