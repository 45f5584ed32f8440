/*
 * Runs one hand-cricket match. Each tap on a grid number from 1 to 6 is the user's throw, and
 * play() draws the phone's throw from random. Equal throws are out and score nothing; otherwise
 * the batter's throw is scored for whichever side is batting. An innings ends on a wicket, after
 * OVERS * 6 balls, or once the chase reaches the target. endInnings then shows the overlay with
 * the target or the result, and layerClicked either switches to the phone's chase or closes the
 * screen. All match state lives in fields shared by these three methods, so a first innings, a
 * Done, a chase and a second Done must come in that order.
 */
package com.solviza.fingercricket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solviza.fingercricket.customwidget.CNTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Hand cricket against the phone: you bat first, then the phone chases. An innings has one wicket.
 */
public class GameActivity extends AppCompatActivity {

    /**
     * Overs per innings, so an innings lasts at most OVERS * 6 = 12 balls; the over display and
     * the innings end both count from balls.
     */
    static final int OVERS = 2;
    /**
     * Indexed by throw minus one, so throw 1 shows FINGERS[0] and throw 6 shows FINGERS[5].
     */
    static final int[] FINGERS = {R.drawable.finger_1, R.drawable.finger_2, R.drawable.finger_3,
            R.drawable.finger_4, R.drawable.finger_5, R.drawable.finger_6};

    GridView gridView;
    AdView adView;
    CNTextView tvRuns;
    CNTextView tvOpponent;
    CNTextView tvYou;
    CNTextView tvTarget;
    CNTextView tvOvers;
    ImageView cpuScore;
    ImageView userScore;
    ImageView cpuOut;
    ImageView youOut;
    LinearLayout layer;
    CNTextView dialogTarget;
    CNTextView resultLineOne;
    CNTextView resultLineTwo;
    CNTextView done;
    RelativeLayout rlResultBox;
    RelativeLayout rlTargetbox;

    /**
     * Not final, so tests can replace it to fix the phone's throws.
     */
    Random random = new Random();
    /**
     * True during the first innings; layerClicked sets it false for the chase, and nothing here
     * sets it back.
     */
    boolean userBatting = true;
    int userTotal;
    int cpuTotal;
    /**
     * Balls in the current innings; layerClicked resets it to 0 for the chase.
     */
    int balls;
    /**
     * Stays 0 until the first innings ends; the chase check in play reads it only once userBatting
     * is false.
     */
    int target;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // Must run before the next lines, which use the bound adView and gridView fields.
        ButterKnife.bind(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        gridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new Integer[]{1, 2, 3, 4, 5, 6}));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Grid positions 0..5 hold the labels 1..6, so tapping position 2 plays a throw of
                // 3.
                play(position + 1);
            }
        });
    }

    private void play(int userThrow) {
        // nextInt(6) gives 0..5, and adding one gives the same 1..6 range as the user's throws.
        int cpuThrow = random.nextInt(6) + 1;
        userScore.setImageResource(FINGERS[userThrow - 1]);
        cpuScore.setImageResource(FINGERS[cpuThrow - 1]);
        balls++;
        // Shows whole overs, then balls into the over: 8 balls show 1.2, and 12 balls show 2.0.
        tvOvers.setText(balls / 6 + "." + balls % 6);
        boolean out = userThrow == cpuThrow;
        // An out scores 0; otherwise the batter's own throw counts. For example, you 4 and phone 2
        // gives 4 when you bat and 2 when the phone bats.
        int runs = out ? 0 : userBatting ? userThrow : cpuThrow;
        tvRuns.setText("" + runs);
        if (userBatting) {
            userTotal += runs;
            tvYou.setText("" + userTotal);
        } else {
            cpuTotal += runs;
            tvOpponent.setText("" + cpuTotal);
        }
        if (out) {
            (userBatting ? youOut : cpuOut).setVisibility(View.VISIBLE);
        }
        // Ends the innings on a wicket, on the 12th ball, or when the phone's total reaches
        // target; the target check never fires in the first innings because userBatting is still
        // true.
        if (out || balls == OVERS * 6 || (!userBatting && cpuTotal >= target)) {
            endInnings();
        }
    }

    private void endInnings() {
        layer.setVisibility(View.VISIBLE);
        if (userBatting) {
            // The phone must pass your total, so a total of 42 sets a target of 43.
            target = userTotal + 1;
            dialogTarget.setText("Target: " + target);
            rlTargetbox.setVisibility(View.VISIBLE);
        } else {
            rlTargetbox.setVisibility(View.GONE);
            rlResultBox.setVisibility(View.VISIBLE);
            // Reaching the target is a loss for you; otherwise equal totals tie, e.g. 42 against
            // 42 with a target of 43, and anything lower is a win.
            resultLineOne.setText(cpuTotal >= target ? "You lost" : cpuTotal == userTotal ? "Match tied" : "You won");
            resultLineTwo.setText("You " + userTotal + ", Phone " + cpuTotal);
        }
    }

    /**
     * Done on the target starts the phone's chase; Done on the result closes the screen.
     */
    void layerClicked() {
        // A second Done, after the result, closes the screen.
        if (!userBatting) {
            finish();
            return;
        }
        userBatting = false;
        // Only the ball count, the last-ball text and the out marks reset; the totals, the target
        // and tvYou keep their first-innings values.
        balls = 0;
        layer.setVisibility(View.GONE);
        tvTarget.setText("Target: " + target);
        tvRuns.setText("");
        tvOvers.setText("0.0");
        youOut.setVisibility(View.INVISIBLE);
        cpuOut.setVisibility(View.INVISIBLE);
    }
}
