/*
 * Wires AddressAddActivity's views to its fields and sends clicks on the save button, the back
 * button and the city row to the activity's onViewClicked. The constructor looks up each view by
 * id in the source. It stores eight of them as target fields and keeps the three clickable ones in
 * this object's own fields, so unbind can detach their listeners. unbind reverses the work: it
 * nulls every bound field, removes the three click listeners and drops the target, after which
 * this object cannot be reused.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class AddressAddActivity_ViewBinding<T extends AddressAddActivity> implements Unbinder {
  protected T target;

  private View addressSaveView;

  private View topBackView;

  private View addressCityRlView;

  public AddressAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that names the quoted field when the id is missing
    // from the layout or has the wrong type, so the layout and the field must change together.
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.addressCity = finder.findRequiredViewAsType(source, R.id.address_city, "field 'addressCity'", TextView.class);
    target.addressStreet = finder.findRequiredViewAsType(source, R.id.address_street, "field 'addressStreet'", EditText.class);
    target.addressName = finder.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", EditText.class);
    target.addressTel = finder.findRequiredViewAsType(source, R.id.address_tel, "field 'addressTel'", EditText.class);
    target.defaultCb = finder.findRequiredViewAsType(source, R.id.default_cb, "field 'defaultCb'", CheckBox.class);
    // The save button is both a field and a click source, so its view is found once, cast for the
    // field and kept for unbind.
    view = finder.findRequiredView(source, R.id.address_save, "field 'addressSave' and method 'onViewClicked'");
    target.addressSave = finder.castView(view, R.id.address_save, "field 'addressSave'", Button.class);
    addressSaveView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a fast double tap on save is delivered once.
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
    view = finder.findRequiredView(source, R.id.address_city_rl, "method 'onViewClicked'");
    addressCityRlView = view;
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
    // A second unbind call throws here instead of touching the listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.addressCity = null;
    target.addressStreet = null;
    target.addressName = null;
    target.addressTel = null;
    target.defaultCb = null;
    target.addressSave = null;

    addressSaveView.setOnClickListener(null);
    addressSaveView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    addressCityRlView.setOnClickListener(null);
    addressCityRlView = null;

    this.target = null;
  }
}
