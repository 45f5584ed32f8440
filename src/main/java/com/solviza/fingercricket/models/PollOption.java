/*
 * One answer of a poll with its vote count. It is parcelled as option then vote, and
 * createFromParcel reads them back in that order; Poll nests these through PollOption.CREATOR.
 */
package com.solviza.fingercricket.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PollOption implements Parcelable {

    private String option;
    private int vote;

    public PollOption(String option, int vote) {
        this.option = option;
        this.vote = vote;
    }

    public String getOption() {
        return option;
    }

    public int getVote() {
        return vote;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(option);
        dest.writeInt(vote);
    }

    public static final Creator<PollOption> CREATOR = new Creator<PollOption>() {
        @Override
        public PollOption createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the string is read before the int,
            // matching writeToParcel.
            return new PollOption(in.readString(), in.readInt());
        }

        @Override
        public PollOption[] newArray(int size) {
            return new PollOption[size];
        }
    };
}
