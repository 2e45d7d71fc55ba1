/*
 * Connects UnderLinePayActivity's layout to the activity. The constructor finds each required view
 * and stores it in the activity's fields. It also sends clicks on the back button, the bank row
 * and the save button to onViewClicked. unbind undoes all of this exactly once, clearing the
 * fields, the listeners and the target.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class UnderLinePayActivity_ViewBinding<T extends UnderLinePayActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131231750;

  private View view2131231821;

  private View view2131231825;

  public UnderLinePayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.underlineBank = finder.findRequiredViewAsType(source, R.id.underline_bank, "field 'underlineBank'", TextView.class);
    target.underlineMoney = finder.findRequiredViewAsType(source, R.id.underline_money, "field 'underlineMoney'", EditText.class);
    target.underlineDate = finder.findRequiredViewAsType(source, R.id.underline_date, "field 'underlineDate'", EditText.class);
    target.underlineNote = finder.findRequiredViewAsType(source, R.id.underline_note, "field 'underlineNote'", EditText.class);
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    view2131231750 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap on save does not start two request chains.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.underline_bank_rl, "method 'onViewClicked'");
    view2131231821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.underline_save, "method 'onViewClicked'");
    view2131231825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of acting on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.underlineBank = null;
    target.underlineMoney = null;
    target.underlineDate = null;
    target.underlineNote = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity.
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231821.setOnClickListener(null);
    view2131231821 = null;
    view2131231825.setOnClickListener(null);
    view2131231825 = null;

    this.target = null;
  }
}
