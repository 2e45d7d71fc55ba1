/*
 * Binds the freight screen's views into a FreightActivity and routes six of them to its
 * onViewClicked(View) handler. The constructor looks up each view in `source` by resource id,
 * stores typed references in the target's fields, and attaches a debounced click listener to each
 * clickable view. Those views are also kept in the private fields below so that unbind() can
 * remove their listeners later. Call unbind() once, after construction: it clears the target's
 * fields and listeners, and a second call throws IllegalStateException.
 */
package com.seltarix.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class FreightActivity_ViewBinding<T extends FreightActivity> implements Unbinder {
  /**
   * The bound activity, held until unbind(); null means the bindings are already cleared, and
   * unbind() uses that as its guard.
   */
  protected T target;

  /**
   * Each private View field holds one view that was given a click listener; they are kept only so
   * unbind() can detach those listeners.
   */
  private View view2131230792;

  private View view2131230755;

  private View view2131231750;

  private View view2131231056;

  private View view2131231499;

  private View view2131231058;

  /**
   * The findRequired* calls fail with an exception if a view is missing from the layout or has the
   * wrong type, and the quoted description is used in that error message. A layout change that
   * drops one of these ids therefore breaks construction rather than leaving a field null.
   */
  public FreightActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.freightRg = finder.findRequiredViewAsType(source, R.id.freight_rg, "field 'freightRg'", RadioGroup.class);
    target.addressRg = finder.findRequiredViewAsType(source, R.id.address_rg, "field 'addressRg'", RadioGroup.class);
    // `address` is both a field and a click target, so it is found once and then cast. The same
    // instance is stored on the activity and given the listener.
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = finder.castView(view, R.id.address, "field 'address'", TextView.class);
    view2131230755 = view;
    // The debouncing listener suppresses rapid repeat clicks, then forwards the clicked view to
    // the activity, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weightEt = finder.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEt'", EditText.class);
    target.knownWeightLl = finder.findRequiredViewAsType(source, R.id.known_weight_ll, "field 'knownWeightLl'", LinearLayout.class);
    target.productNum = finder.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", EditText.class);
    target.unknownWeightLl = finder.findRequiredViewAsType(source, R.id.unknown_weight_ll, "field 'unknownWeightLl'", LinearLayout.class);
    target.freightTotal = finder.findRequiredViewAsType(source, R.id.freight_total, "field 'freightTotal'", TextView.class);
    target.parameterLl = finder.findRequiredViewAsType(source, R.id.parameter_ll, "field 'parameterLl'", LinearLayout.class);
    target.checkedProductLl = finder.findRequiredViewAsType(source, R.id.checked_product_ll, "field 'checkedProductLl'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.procuctWeight = finder.findRequiredViewAsType(source, R.id.procuct_total_weight, "field 'procuctWeight'", TextView.class);
    // allCheck follows the same find-then-cast pattern as address: it is stored as a CheckBox
    // field and also gets a click listener.
    view = finder.findRequiredView(source, R.id.all_check, "field 'allCheck' and method 'onViewClicked'");
    target.allCheck = finder.castView(view, R.id.all_check, "field 'allCheck'", CheckBox.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // top_back, freight_add, procuct_clear and freight_submit get only a listener; no field on the
    // activity holds them, so the private field is their only handle.
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.freight_add, "method 'onViewClicked'");
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.procuct_clear, "method 'onViewClicked'");
    view2131231499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.freight_submit, "method 'onViewClicked'");
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the activity stop holding views after unbinding.
    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.freightRg = null;
    target.addressRg = null;
    target.address = null;
    target.weightEt = null;
    target.knownWeightLl = null;
    target.productNum = null;
    target.unknownWeightLl = null;
    target.freightTotal = null;
    target.parameterLl = null;
    target.checkedProductLl = null;
    target.recyclerView = null;
    target.procuctWeight = null;
    target.allCheck = null;

    // Each listener is removed before its field is nulled, because the field is the only reference
    // to that view left in this binding.
    view2131230755.setOnClickListener(null);
    view2131230755 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231499.setOnClickListener(null);
    view2131231499 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;

    // Clearing target makes a later unbind() call fail the guard above instead of repeating the
    // work.
    this.target = null;
  }
}
