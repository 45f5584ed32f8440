/*
 * Binds a GameActivity's view fields to views found in a source hierarchy and routes clicks on the
 * done view to the activity's layerClicked method. The constructor looks up each view by id and
 * casts it to the field's type, then attaches a debouncing click listener to done. unbind reverses
 * all of this: it nulls every bound field, detaches that listener and clears target. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.solviza.fingercricket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solviza.fingercricket.customwidget.CNTextView;
import com.google.android.gms.ads.AdView;

/**
 * Generic over GameActivity subtypes, so one binding fills the fields declared on the base
 * activity for any subclass.
 */
public class GameActivity_ViewBinding<T extends GameActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept separately so unbind can detach the click listener even after target.done has been
   * nulled.
   */
  private View doneView;

  @UiThread
  public GameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // field name goes into that error message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.tvRuns = Utils.findRequiredViewAsType(source, R.id.tv_runs, "field 'tvRuns'", CNTextView.class);
    target.tvOpponent = Utils.findRequiredViewAsType(source, R.id.tv_opponent, "field 'tvOpponent'", CNTextView.class);
    target.tvYou = Utils.findRequiredViewAsType(source, R.id.tv_you, "field 'tvYou'", CNTextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", CNTextView.class);
    target.tvOvers = Utils.findRequiredViewAsType(source, R.id.overs, "field 'tvOvers'", CNTextView.class);
    target.cpuScore = Utils.findRequiredViewAsType(source, R.id.cpu_score, "field 'cpuScore'", ImageView.class);
    target.userScore = Utils.findRequiredViewAsType(source, R.id.user_score, "field 'userScore'", ImageView.class);
    target.cpuOut = Utils.findRequiredViewAsType(source, R.id.cpu_out, "field 'cpuOut'", ImageView.class);
    target.youOut = Utils.findRequiredViewAsType(source, R.id.you_out, "field 'youOut'", ImageView.class);
    target.layer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'layer'", LinearLayout.class);
    target.dialogTarget = Utils.findRequiredViewAsType(source, R.id.dialog_target, "field 'dialogTarget'", CNTextView.class);
    target.resultLineOne = Utils.findRequiredViewAsType(source, R.id.result_line_one, "field 'resultLineOne'", CNTextView.class);
    target.resultLineTwo = Utils.findRequiredViewAsType(source, R.id.result_line_two, "field 'resultLineTwo'", CNTextView.class);
    View view;
    // Fetched untyped first, so the same view serves both the typed done field and the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'layerClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", CNTextView.class);
    doneView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
    // triggers layerClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layerClicked();
      }
    });
    target.rlResultBox = Utils.findRequiredViewAsType(source, R.id.rl_result_box, "field 'rlResultBox'", RelativeLayout.class);
    target.rlTargetbox = Utils.findRequiredViewAsType(source, R.id.rl_target_box, "field 'rlTargetbox'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.adView = null;
    target.tvRuns = null;
    target.tvOpponent = null;
    target.tvYou = null;
    target.tvTarget = null;
    target.tvOvers = null;
    target.cpuScore = null;
    target.userScore = null;
    target.cpuOut = null;
    target.youOut = null;
    target.layer = null;
    target.dialogTarget = null;
    target.resultLineOne = null;
    target.resultLineTwo = null;
    target.done = null;
    target.rlResultBox = null;
    target.rlTargetbox = null;

    // Removing the listener drops the anonymous class, which captures target, so the view no
    // longer refers to the activity.
    doneView.setOnClickListener(null);
    doneView = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
