/*
 * Looks up the guide screen's pager, page indicator and start button in source and stores them on
 * the target activity. It then gives the button a debounced click handler that calls the
 * no-argument onViewClicked. unbind reverses this: it nulls the three target fields, detaches the
 * handler and drops the target, so a second call throws.
 */
package com.seltarix.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.Xcircleindicator;

/**
 * Binds the guide pager and its indicator. The start button calls target.onViewClicked().
 */
public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeat call.
   */
  protected T target;

  private View guideBtView;

  public GuideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Xcircleindicator.class);
    view = finder.findRequiredView(source, R.id.guide_bt, "field 'guideBt' and method 'onViewClicked'");
    target.guideBt = finder.castView(view, R.id.guide_bt, "field 'guideBt'", Button.class);
    // Kept so unbind can still remove the listener after target.guideBt has been nulled.
    guideBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.indicator = null;
    target.guideBt = null;

    guideBtView.setOnClickListener(null);
    guideBtView = null;

    this.target = null;
  }
}
