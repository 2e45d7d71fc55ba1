/*
 * Attaches the province screen's list, title text and title bar to activity fields and routes the
 * back view's clicks to a no-argument onViewClicked. Binding happens entirely in the constructor;
 * unbind reverses it and throws if called a second time.
 */
package com.seltarix.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

/**
 * Binds the province list and its title bar in activity_generic_recyclerview_layout2. The back button
 * calls target.onViewClicked().
 */
public class AddressProvinceActivity_ViewBinding<T extends AddressProvinceActivity> implements Unbinder {
  protected T target;

  private View backView;

  public AddressProvinceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Any lookup here throws at bind time if the layout lacks the id or holds a different view
    // type.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Without a view argument the handler cannot distinguish sources; only back is wired to
        // it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.headTips = null;
    target.indexactivityToprlRl = null;

    // Clearing the listener releases the captured activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
