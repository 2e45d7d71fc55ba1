/*
 * Connects PlaceDeliveryActivity to its layout by storing fifteen views as typed fields on the
 * target and routing clicks from eleven views to its single onViewClicked(View). The constructor
 * walks the layout in one pass. Views that are both fields and click sources are looked up once
 * and cast, the four trailing TextViews are looked up as fields only, and top_back and
 * submit_delivery are registered for clicks only. unbind clears the fields, then detaches the
 * listeners, then drops the target, and may be called only once.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class PlaceDeliveryActivity_ViewBinding<T extends PlaceDeliveryActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a view whose listener this binding installed, giving unbind a
   * handle to remove it without another lookup.
   */
  private View customTimeTvClick;

  private View theFastestClick;

  private View customTimeClick;

  private View undeterminedClick;

  private View appointClick;

  private View passengerCarClick;

  private View distributionClick;

  private View goSinceClick;

  private View expressClick;

  private View topBackClick;

  private View submitDeliveryClick;

  public PlaceDeliveryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    // customTimeTv is a TextView that also takes clicks. findRequiredView throws if the id is
    // missing from source, and castView throws if the view is not a TextView; the quoted
    // description names the field and method in the error.
    view = finder.findRequiredView(source, R.id.custom_time_tv, "field 'customTimeTv' and method 'onViewClicked'");
    target.customTimeTv = finder.castView(view, R.id.custom_time_tv, "field 'customTimeTv'", TextView.class);
    customTimeTvClick = view;
    // The listener goes through the debouncing base, so rapid repeat taps are dropped before
    // doClick. The activity then decides what to do from the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // the_fastest and custom_time are bound as CheckBoxes, while the five options after them are
    // RadioButtons; the binding treats both kinds alike and only forwards the click.
    view = finder.findRequiredView(source, R.id.the_fastest, "field 'theFastest' and method 'onViewClicked'");
    target.theFastest = finder.castView(view, R.id.the_fastest, "field 'theFastest'", CheckBox.class);
    theFastestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_time, "field 'customTime' and method 'onViewClicked'");
    target.customTime = finder.castView(view, R.id.custom_time, "field 'customTime'", CheckBox.class);
    customTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.undetermined, "field 'undetermined' and method 'onViewClicked'");
    target.undetermined = finder.castView(view, R.id.undetermined, "field 'undetermined'", RadioButton.class);
    undeterminedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.appoint, "field 'appoint' and method 'onViewClicked'");
    target.appoint = finder.castView(view, R.id.appoint, "field 'appoint'", RadioButton.class);
    appointClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.passenger_car, "field 'passengerCar' and method 'onViewClicked'");
    target.passengerCar = finder.castView(view, R.id.passenger_car, "field 'passengerCar'", RadioButton.class);
    passengerCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.distribution, "field 'distribution' and method 'onViewClicked'");
    target.distribution = finder.castView(view, R.id.distribution, "field 'distribution'", RadioButton.class);
    distributionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_since, "field 'goSince' and method 'onViewClicked'");
    target.goSince = finder.castView(view, R.id.go_since, "field 'goSince'", RadioButton.class);
    goSinceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express, "field 'express' and method 'onViewClicked'");
    target.express = finder.castView(view, R.id.express, "field 'express'", RadioButton.class);
    expressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four TextViews receive no listener and are only held as fields.
    target.appointTv = finder.findRequiredViewAsType(source, R.id.appoint_tv, "field 'appointTv'", TextView.class);
    target.passengerTv = finder.findRequiredViewAsType(source, R.id.passenger_tv, "field 'passengerTv'", TextView.class);
    target.distributionTv = finder.findRequiredViewAsType(source, R.id.distribution_tv, "field 'distributionTv'", TextView.class);
    target.expressTv = finder.findRequiredViewAsType(source, R.id.express_tv, "field 'expressTv'", TextView.class);
    // top_back and submit_delivery are registered for clicks only, so the target gets no field for
    // either.
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_delivery, "method 'onViewClicked'");
    submitDeliveryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is null the binding is spent, so a repeated unbind throws here instead of
    // failing on the already-null click fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields leaves the activity holding no view references from this binding.
    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.customTimeTv = null;
    target.theFastest = null;
    target.customTime = null;
    target.undetermined = null;
    target.appoint = null;
    target.passengerCar = null;
    target.distribution = null;
    target.goSince = null;
    target.express = null;
    target.appointTv = null;
    target.passengerTv = null;
    target.distributionTv = null;
    target.expressTv = null;

    // Every listener captured target when it was created, so each must be detached. Setting the
    // click fields to null afterwards releases the views themselves.
    customTimeTvClick.setOnClickListener(null);
    customTimeTvClick = null;
    theFastestClick.setOnClickListener(null);
    theFastestClick = null;
    customTimeClick.setOnClickListener(null);
    customTimeClick = null;
    undeterminedClick.setOnClickListener(null);
    undeterminedClick = null;
    appointClick.setOnClickListener(null);
    appointClick = null;
    passengerCarClick.setOnClickListener(null);
    passengerCarClick = null;
    distributionClick.setOnClickListener(null);
    distributionClick = null;
    goSinceClick.setOnClickListener(null);
    goSinceClick = null;
    expressClick.setOnClickListener(null);
    expressClick = null;
    topBackClick.setOnClickListener(null);
    topBackClick = null;
    submitDeliveryClick.setOnClickListener(null);
    submitDeliveryClick = null;

    // Clearing target comes last and is the marker that the check at the top relies on.
    this.target = null;
  }
}
