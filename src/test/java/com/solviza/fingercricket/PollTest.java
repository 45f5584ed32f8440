/*
 * Tests the poll screens against the in-memory database at poll/7. The first test checks that
 * Submit without a choice only shows a toast and writes nothing. It then has two screens vote for
 * the same option at once, requires both votes to count, and expects GraphActivity to open with
 * the updated poll while the detail screen finishes. The second test opens the graph for a
 * five-option poll and checks its slices, its loaded interstitial and that Back ends it. Stored
 * values are read back through read(), which runs a no-op transaction.
 */
package com.solviza.fingercricket;

import android.content.Intent;
import android.os.Looper;

import com.solviza.fingercricket.models.Poll;
import com.solviza.fingercricket.models.PollOption;
import com.solviza.fingercricket.utils.FirebaseUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import org.eazegraph.lib.models.PieModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PollTest {

    /**
     * Child 7 matches the id that poll() gives every Poll.
     */
    private final DatabaseReference stored = FirebaseUtil.getDatabaseRefWithName("poll").child("7");

    @Test
    public void votesForTheChosenOptionAndOpensTheResults() {
        PollDetailActivity detail = startPollDetail();
        // Each start reseeds the store, so the second screen leaves the same starting counts.
        PollDetailActivity other = startPollDetail();
        detail.tvSubmit.performClick();
        idle();
        assertEquals("Please choose an option", ShadowToast.getTextOfLatestToast());
        // totalVote is still the seeded 5, so the empty submit wrote nothing.
        assertEquals(5, read(stored.child("totalVote")));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Two votes for the same option at once
        detail.rgOptionList.getChildAt(1).performClick();
        other.rgOptionList.getChildAt(1).performClick();
        detail.tvSubmit.performClick();
        other.tvSubmit.performClick();
        idle();
        // Both votes count: option 1 goes from 3 to 5, totalVote from 5 to 7, and option 0 stays
        // at 2.
        assertEquals(2, read(stored.child("options").child("0").child("vote")));
        assertEquals(5, read(stored.child("options").child("1").child("vote")));
        assertEquals(7, read(stored.child("totalVote")));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GraphActivity.class.getName(), next.getComponent().getClassName());
        // The Poll passed on carries the stored count of 5, not the 3 it was built with.
        assertEquals(5, ((Poll) next.getParcelableExtra("poll")).getOptions().get(1).getVote());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void graphShowsASliceAnOptionAndBackEndsIt() {
        // poll(5) gives five options with 2 to 6 votes.
        GraphActivity.startGraph(RuntimeEnvironment.getApplication(), poll(5));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GraphActivity graph = Robolectric.buildActivity(GraphActivity.class, intent).setup().get();
        List<PieModel> slices = graph.mPieChart.getData();
        assertEquals(5, slices.size());
        assertEquals(graph.getResources().getColor(R.color.colorPrimary), slices.get(0).getColor());
        // The first and fifth slices share colorPrimary.
        assertEquals(slices.get(0).getColor(), slices.get(4).getColor());
        assertTrue(graph.interstitialAd.isLoaded());
        graph.onBackPressed();
        assertTrue(graph.isFinishing());
    }

    private PollDetailActivity startPollDetail() {
        // Seeds the store to match poll(2): a total of 5, with votes of 2 and 3.
        stored.child("totalVote").setValue(5);
        stored.child("options").child("0").child("vote").setValue(2);
        stored.child("options").child("1").child("vote").setValue(3);
        PollDetailActivity.startPollDetail(RuntimeEnvironment.getApplication(), poll(2));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PollDetailActivity.class, intent).setup().get();
    }

    private Poll poll(int options) {
        List<PollOption> list = new ArrayList<>();
        for (int i = 0; i < options; i++) {
            // Option i gets i + 2 votes; the fixed totalVote of 5 equals their sum only when there
            // are two options.
            list.add(new PollOption("Option " + i, i + 2));
        }
        return new Poll(7, "Who wins the toss?", list, 5);
    }

    private int read(DatabaseReference reference) {
        final int[] value = new int[1];
        // Reads through a transaction that leaves the value unchanged. onComplete is posted to the
        // main looper, so idle() must run before value[0] is filled in. An unset path gives null,
        // and unboxing it into value[0] throws.
        reference.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(Integer.class);
            }
        });
        idle();
        return value[0];
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
