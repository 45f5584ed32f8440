/*
 * Shows a poll's vote counts as an animated pie chart, with a banner ad and an interstitial ad.
 * onCreate reads the poll that startGraph put into the intent, binds the chart, starts both ad
 * loads and then adds one slice per option. When Back is pressed and the interstitial is ready,
 * the ad is shown, and closing it reloads the ad and finishes the screen. If the ad is not ready,
 * Back behaves normally.
 */
package com.solviza.fingercricket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solviza.fingercricket.models.Poll;
import com.solviza.fingercricket.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

public class GraphActivity extends AppCompatActivity {

    @BindView(R.id.pc_graph)
    PieChart mPieChart;
    /**
     * Filled from the "poll" intent extra, which startGraph sets.
     */
    Poll poll;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        poll = getIntent().getParcelableExtra("poll");
        // Binding must come before the loop below, which uses mPieChart.
        ButterKnife.bind(this);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        // Closing the ad reloads it and then ends the activity, so the ad takes the place of the
        // normal Back navigation.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                finish();
            }
        });
        // Loaded up front, so that Back can show it.
        requestNewInterstitial();
        // Each option becomes a slice labelled with its option text and sized by its vote count,
        // and the colours repeat every four options; for example, i = 5 gives 5 % 4 = 1 and
        // therefore green.
        for (int i = 0; i < poll.getOptions().size(); i++) {
            switch (i % 4) {
                case 0:
                    mPieChart.addPieSlice(new PieModel(poll.getOptions().get(i).getOption(), poll.getOptions().get(i).getVote(), getResources().getColor(R.color.colorPrimary)));
                    break;
                case 1:
                    mPieChart.addPieSlice(new PieModel(poll.getOptions().get(i).getOption(), poll.getOptions().get(i).getVote(), getResources().getColor(R.color.green)));
                    break;
                case 2:
                    mPieChart.addPieSlice(new PieModel(poll.getOptions().get(i).getOption(), poll.getOptions().get(i).getVote(), getResources().getColor(R.color.black)));
                    break;
                case 3:
                    mPieChart.addPieSlice(new PieModel(poll.getOptions().get(i).getOption(), poll.getOptions().get(i).getVote(), getResources().getColor(R.color.md_material_blue_600)));
                    break;
            }
        }
        // Start the animation last
        mPieChart.startAnimation();
    }

    /**
     * Opens the chart for a poll, passing it under the same "poll" key that onCreate reads.
     */
    public static void startGraph(Context context, Poll poll) {
        Intent intent = new Intent(context, GraphActivity.class);
        intent.putExtra("poll", poll);
        context.startActivity(intent);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // The ad may still be loading, so Back falls through to the default behaviour until it is
        // ready.
        if (interstitialAd.isLoaded()) {
            Utils.showInterstitialAd(interstitialAd);
        } else {
            super.onBackPressed();
        }
    }
}
