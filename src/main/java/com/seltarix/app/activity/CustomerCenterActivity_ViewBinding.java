/*
 * Binds the customer service screen's title text, title bar, phone text and service entry onto
 * activity fields, and routes five clickable views, the service entry, message, returns, online
 * help rows and back, to one handler that receives the clicked view. Only the service entry is
 * both a field and a click source; the other views are stored just for cleanup. unbind clears
 * fields, detaches listeners and nulls target, and throws if called twice.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

/**
 * Binds the customer service screen. Its entries and the back button go to target.onViewClicked.
 */
public class CustomerCenterActivity_ViewBinding<T extends CustomerCenterActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind; null marks the binding as spent.
   */
  protected T target;

  /**
   * The same instance as target.serviceLl, held so unbind can still detach its listener after
   * clearing that field.
   */
  private View serviceLlView;

  private View myMessageRlView;

  private View returngoodsRlView;

  private View onlineCustomerRlView;

  private View topBackView;

  public CustomerCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    // Phone number text; bound for display only, with clicks coming from the service entry
    // container.
    target.serviceTel = finder.findRequiredViewAsType(source, R.id.service_tel, "field 'serviceTel'", TextView.class);
    // Looked up once as a View, then cast to LinearLayout for the field, so one instance serves
    // both uses.
    view = finder.findRequiredView(source, R.id.service_ll, "field 'serviceLl' and method 'onViewClicked'");
    target.serviceLl = finder.castView(view, R.id.service_ll, "field 'serviceLl'", LinearLayout.class);
    serviceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced listeners share one enabled flag, so a fast double tap on any row reaches
        // onViewClicked once; the passed view tells entries apart.
        target.onViewClicked(p0);
      }
    });
    // These rows get listeners but no activity field.
    view = finder.findRequiredView(source, R.id.my_message_rl, "method 'onViewClicked'");
    myMessageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.returngoods_rl, "method 'onViewClicked'");
    returngoodsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.online_customer_rl, "method 'onViewClicked'");
    onlineCustomerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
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
    // A repeat call throws, because the first call ends by nulling this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.serviceTel = null;
    target.serviceLl = null;

    // Detaching is needed because each listener captures the activity through the final target.
    serviceLlView.setOnClickListener(null);
    serviceLlView = null;
    myMessageRlView.setOnClickListener(null);
    myMessageRlView = null;
    returngoodsRlView.setOnClickListener(null);
    returngoodsRlView = null;
    onlineCustomerRlView.setOnClickListener(null);
    onlineCustomerRlView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;

    // Cleared last, after fields and listeners.
    this.target = null;
  }
}
