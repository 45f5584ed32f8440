/*
 * Lets the user vote in one poll and then moves to the chart screen. onCreate adds one radio
 * button per option and records the choice. Submit starts two Firebase transactions: one adds a
 * vote to the chosen option and the other adds one to the poll's total. Each successful write
 * stores its new count in the local poll and reports to dismissDialogIfNecessary, which acts only
 * on the second report. That call shows the interstitial if it is loaded, otherwise it opens the
 * graph directly, and closing the ad also opens the graph. A failed write dismisses the progress
 * dialog and shows a toast.
 */
package com.solviza.fingercricket;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solviza.fingercricket.models.Poll;
import com.solviza.fingercricket.utils.FirebaseUtil;
import com.solviza.fingercricket.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

public class PollDetailActivity extends AppCompatActivity {

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.rg_options)
    RadioGroup rgOptionList;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    Poll poll;
    /**
     * One-based index of the chosen option, where 0 means nothing is chosen; a checkedId of 2 is
     * stored as 3, and the writes use 3 - 1 = 2.
     */
    int selectedPosition;
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    /**
     * Set by the first successful write, so the second successful write is the one that moves on.
     */
    boolean isFirstFieldUpdated;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_detail);
        progressDialog = new ProgressDialog(this);
        ButterKnife.bind(this);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                // Opens the chart only after the ad is closed, passing the poll that already holds
                // the updated counts.
                GraphActivity.startGraph(PollDetailActivity.this, poll);
                PollDetailActivity.this.finish();
                progressDialog.dismiss();
            }
        });
        requestNewInterstitial();
        poll = getIntent().getParcelableExtra("poll");
        tvQuestion.setText(poll.getQuestion());
        for (int i = 0; i < poll.getOptions().size(); i++) {
            final AppCompatRadioButton radioButton = new AppCompatRadioButton(this);
            radioButton.setText(poll.getOptions().get(i).getOption());
            // The button id equals the option's list index, so checkedId maps directly to a
            // position in poll.getOptions().
            radioButton.setId(i);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            rgOptionList.addView(radioButton, layoutParams);
        }
        rgOptionList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Adding one keeps 0 free for "no choice"; a cleared group reports -1, which also
                // becomes 0.
                selectedPosition = checkedId + 1;
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks submitting until an option has been picked.
                if (selectedPosition == 0) {
                    Toast.makeText(PollDetailActivity.this, "Please choose an option", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.setMessage("Please wait ...");
                    progressDialog.setTitle("Submitting your vote");
                    progressDialog.setCancelable(false);
                    // Not cancellable; the dialog closes only after both writes have completed and
                    // the flow moves on, or when a write fails.
                    progressDialog.show();
                    // Both writes start together and may complete in either order, which is why
                    // their completions meet in dismissDialogIfNecessary.
                    updateVote();
                    updateTotalVote();
                }
            }
        });
    }

    private void updateTotalVote() {
        // Writes to poll/<id>/totalVote.
        FirebaseUtil.getDatabaseRefWithName("poll").child("" + poll.getId()).
                child("totalVote")
                .runTransaction(new Transaction.Handler() {
                    @Override
                    public Transaction.Result doTransaction(@NonNull MutableData mutableData) {
                        // Adds one in a single step, so votes cast at once all count. A first run
                        // may see no cached count; the server then runs it again on the stored one.
                        Integer totalVote = mutableData.getValue(Integer.class);
                        mutableData.setValue(totalVote == null ? 1 : totalVote + 1);
                        return Transaction.success(mutableData);
                    }

                    @Override
                    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                        if (databaseError != null) {
                            progressDialog.dismiss();
                            Toast.makeText(PollDetailActivity.this, "Could not submit your vote", Toast.LENGTH_SHORT).show();
                        } else {
                            // Copies the value the transaction ended with into the local poll, so
                            // the chart shows the new total.
                            poll.setTotalVote(dataSnapshot.getValue(Integer.class));
                            dismissDialogIfNecessary();
                        }
                    }
                });
    }

    /**
     * Only the second successful completion navigates; the first one just sets the flag. If one
     * write fails, its handler dismisses the dialog and shows a toast. The other write's success
     * then either only sets the flag or, if it finished first, has already set it, so no
     * navigation follows.
     */
    private void dismissDialogIfNecessary() {
        if (isFirstFieldUpdated) {
            // When the ad is shown, onAdClosed opens the graph and dismisses the dialog instead.
            if (interstitialAd.isLoaded()) {
                Utils.showInterstitialAd(interstitialAd);
            } else {
                GraphActivity.startGraph(PollDetailActivity.this, poll);
                PollDetailActivity.this.finish();
                progressDialog.dismiss();
            }
        } else {
            isFirstFieldUpdated = true;
        }

    }

    private void updateVote() {
        // Writes to poll/<id>/options/<index>/vote; for example, a selectedPosition of 1 targets
        // option "0".
        FirebaseUtil.getDatabaseRefWithName("poll").child("" + poll.getId()).
                child("options").child("" + (selectedPosition - 1)).child("vote")
                .runTransaction(new Transaction.Handler() {
                    @Override
                    public Transaction.Result doTransaction(@NonNull MutableData mutableData) {
                        Integer vote = mutableData.getValue(Integer.class);
                        // A missing value is counted as zero, so the first vote stores 1.
                        mutableData.setValue(vote == null ? 1 : vote + 1);
                        return Transaction.success(mutableData);
                    }

                    @Override
                    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                        if (databaseError != null) {
                            progressDialog.dismiss();
                            Toast.makeText(PollDetailActivity.this, "Could not submit your vote", Toast.LENGTH_SHORT).show();
                        } else {
                            // Updates the same option index that the transaction wrote, so the
                            // local poll matches the stored count.
                            poll.getOptions().get(selectedPosition - 1).setVote(dataSnapshot.getValue(Integer.class));
                            dismissDialogIfNecessary();
                        }
                    }
                });
    }

    /**
     * Opens the vote screen, passing the poll under the "poll" key that onCreate reads.
     */
    public static void startPollDetail(Context context, Poll poll) {
        Intent intent = new Intent(context, PollDetailActivity.class);
        intent.putExtra("poll", poll);
        context.startActivity(intent);
    }

    /**
     * Builds a fresh request for each load; this runs once in onCreate and again after each ad is
     * closed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
