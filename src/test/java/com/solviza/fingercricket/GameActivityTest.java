/*
 * Drives GameActivity under Robolectric. start() launches it from the package's launch intent, and
 * match() plays both innings through grid taps via innings(), checking each ball's throws, runs,
 * overs and out marks against the screen before checking the target and result boxes. One test
 * plays with the real random and then closes the screen with Done, one swaps in a fixed random to
 * force a tie, and one checks the generated binding's click handling and unbind. Every click is
 * followed by idle(), so work queued on the main looper runs before the asserts.
 */
package com.solviza.fingercricket;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void playsAMatchFromTheLaunchIntent() {
        GameActivity game = start();
        match(game);
        // This Done is the second one, on the result box, so it finishes the activity.
        game.done.performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void equalTotalsAfterAllOversTie() {
        GameActivity game = start();
        // The counter runs on into the chase and bound is ignored. In the first innings, ball 1
        // taps 2 and the phone throws 3, and ball 6 taps 6 and the phone throws 1. Over 12 balls
        // you score 2+3+4+5+6+1 twice, which is 42. The chase starts at count 13, a multiple of 6
        // past 1, so the phone throws the same 3,4,5,6,1,2 pattern for 42, stays below the target
        // of 43, and the innings ends on ball 12.
        game.random = new Random() {
            int ball;

            @Override
            public int nextInt(int bound) {
                // One more than the tap: nobody is out, and both innings make 42.
                return (++ball + 1) % 6;
            }
        };
        assertEquals("Match tied", match(game));
    }

    @Test
    public void bindingDebouncesDoneAndUnbindsOnce() {
        GameActivity game = start();
        final int[] clicks = {0};
        // Created with new and never started, so it only serves as a binding target whose
        // layerClicked counts calls.
        GameActivity counter = new GameActivity() {
            @Override
            void layerClicked() {
                clicks[0]++;
            }
        };
        // Binds counter to game's existing view tree, so both share the same views, as the
        // assertSame shows.
        Unbinder binding = new GameActivity_ViewBinding<>(counter, game.findViewById(android.R.id.content));
        assertSame(game.gridView, counter.gridView);
        // Two clicks before the looper runs are expected to reach layerClicked only once.
        counter.done.performClick();
        counter.done.performClick();
        idle();
        assertEquals(1, clicks[0]);
        // Unbinding clears the bound fields, and a second unbind must throw with the generated
        // message.
        binding.unbind();
        assertNull(counter.done);
        try {
            binding.unbind();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Bindings already cleared.", e.getMessage());
        }
    }

    private GameActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the launcher entry opens GameActivity.
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so ButterKnife has bound
        // the views.
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    /** Plays both innings and returns the first result line. */
    private String match(GameActivity game) {
        // With a target of Integer.MAX_VALUE, only a wicket or the 12th ball ends your innings.
        int you = innings(game, true, Integer.MAX_VALUE);
        assertEquals(View.VISIBLE, game.rlTargetbox.getVisibility());
        assertEquals("Target: " + (you + 1), game.dialogTarget.getText().toString());
        // The first Done, on the target box, starts the chase.
        game.done.performClick();
        idle();
        assertEquals(View.GONE, game.layer.getVisibility());
        assertEquals("Target: " + (you + 1), game.tvTarget.getText().toString());
        assertEquals("0.0", game.tvOvers.getText().toString());
        assertEquals(View.INVISIBLE, game.youOut.getVisibility());
        // Passing you + 1 gives the same target the activity uses for its chase check.
        int phone = innings(game, false, you + 1);
        assertEquals(View.VISIBLE, game.rlResultBox.getVisibility());
        // phone > you is the same test as phone >= you + 1, so this mirrors the activity's own
        // result rule.
        assertEquals(phone > you ? "You lost" : phone == you ? "Match tied" : "You won", game.resultLineOne.getText().toString());
        assertEquals("You " + you + ", Phone " + phone, game.resultLineTwo.getText().toString());
        return game.resultLineOne.getText().toString();
    }

    /** Taps until the innings ends, checking each ball against the throws shown. */
    private int innings(GameActivity game, boolean youBat, int target) {
        TextView total = youBat ? game.tvYou : game.tvOpponent;
        int runs = 0;
        // The overlay turns visible only when the innings ends, so its visibility drives the loop.
        for (int ball = 1; game.layer.getVisibility() != View.VISIBLE; ball++) {
            // Taps cycle through 2, 3, 4, 5, 6, 1, and position n - 1 plays throw n.
            int n = ball % 6 + 1;
            game.gridView.performItemClick(game.gridView.getChildAt(n - 1), n - 1, n - 1);
            assertEquals(n, shown(game.userScore));
            // Reads the phone's throw back from the image, because the real random decides it.
            int m = shown(game.cpuScore);
            boolean out = n == m;
            runs += out ? 0 : youBat ? n : m;
            assertEquals("" + (out ? 0 : youBat ? n : m), game.tvRuns.getText().toString());
            assertEquals("" + runs, total.getText().toString());
            // Ball 7 must show 1.1 and ball 12 must show 2.0.
            assertEquals(ball / 6 + "." + ball % 6, game.tvOvers.getText().toString());
            assertEquals(out, (youBat ? game.youOut : game.cpuOut).getVisibility() == View.VISIBLE);
            // 12 here is OVERS * 6 and must follow any change to OVERS.
            assertEquals(out || ball == 12 || runs >= target, game.layer.getVisibility() == View.VISIBLE);
        }
        return runs;
    }

    private int shown(ImageView finger) {
        // Maps the drawable back to its entry name, e.g. finger_4, and parses the digits after
        // "finger_".
        String name = finger.getResources().getResourceEntryName(shadowOf(finger.getDrawable()).getCreatedFromResId());
        return Integer.parseInt(name.substring("finger_".length()));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
