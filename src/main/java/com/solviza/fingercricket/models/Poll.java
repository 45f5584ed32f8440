/*
 * Holds a poll's id, question, options and total vote count, and flattens them into a Parcel so a
 * Poll can travel in an Intent extra. writeToParcel and CREATOR must keep the same field order:
 * id, question, options, then totalVote. The options are written and rebuilt through PollOption's
 * own Parcelable code.
 */
package com.solviza.fingercricket.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A poll as stored under poll/<id> in the realtime database.
 */
public class Poll implements Parcelable {

    private int id;
    private String question;
    private List<PollOption> options;
    private int totalVote;

    public Poll(int id, String question, List<PollOption> options, int totalVote) {
        this.id = id;
        this.question = question;
        this.options = options;
        this.totalVote = totalVote;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<PollOption> getOptions() {
        return options;
    }

    public void setTotalVote(int totalVote) {
        this.totalVote = totalVote;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
        // writeTypedList writes a null list as -1, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(options);
        dest.writeInt(totalVote);
    }

    public static final Creator<Poll> CREATOR = new Creator<Poll>() {
        @Override
        public Poll createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in the write order, and
            // options come back as an ArrayList.
            return new Poll(in.readInt(), in.readString(), in.createTypedArrayList(PollOption.CREATOR), in.readInt());
        }

        @Override
        public Poll[] newArray(int size) {
            return new Poll[size];
        }
    };
}
