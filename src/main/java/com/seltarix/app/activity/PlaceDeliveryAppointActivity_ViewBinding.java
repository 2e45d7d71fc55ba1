/*
 * Binds PlaceDeliveryAppointActivity's two header views and its street EditText into its fields,
 * and sends clicks on top_back and address_save to its onViewClicked(View), which tells them apart
 * by the view passed in. unbind clears the three fields and both listeners and may be called only
 * once.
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

public class PlaceDeliveryAppointActivity_ViewBinding<T extends PlaceDeliveryAppointActivity> implements Unbinder {
  protected T target;

  private View topBackClick;

  private View addressSaveClick;

  public PlaceDeliveryAppointActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    // addressStreet is a plain field: the binding reads no text from it and adds no listener.
    target.addressStreet = finder.findRequiredViewAsType(source, R.id.address_street, "field 'addressStreet'", EditText.class);
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_save, "method 'onViewClicked'");
    addressSaveClick = view;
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
    // A null target means unbind already ran; throwing here keeps the second call from hitting the
    // cleared click fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.addressStreet = null;

    // Detaching the listeners releases the target they captured, so the views no longer keep the
    // activity alive.
    topBackClick.setOnClickListener(null);
    topBackClick = null;
    addressSaveClick.setOnClickListener(null);
    addressSaveClick = null;

    this.target = null;
  }
}
