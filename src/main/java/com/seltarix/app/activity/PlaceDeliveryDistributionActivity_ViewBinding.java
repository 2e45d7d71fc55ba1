/*
 * Attaches PlaceDeliveryDistributionActivity's layout views to its fields and forwards clicks from
 * five views to its onViewClicked(View). The distribution, distribution_service and address_city
 * TextViews serve as both fields and click sources. The three address EditTexts are fields only,
 * and top_back and address_save are click-only. Each clickable view is also kept in a private
 * field, because unbind, which runs once, must remove the listeners this binding added.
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

public class PlaceDeliveryDistributionActivity_ViewBinding<T extends PlaceDeliveryDistributionActivity> implements Unbinder {
  protected T target;

  private View distributionClick;

  private View distributionServiceClick;

  private View addressCityClick;

  private View topBackClick;

  private View addressSaveClick;

  public PlaceDeliveryDistributionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    // findRequiredView locates distribution for both uses, and castView checks that it is a
    // TextView; either step throws with the quoted description if the layout does not match.
    view = finder.findRequiredView(source, R.id.distribution, "field 'distribution' and method 'onViewClicked'");
    target.distribution = finder.castView(view, R.id.distribution, "field 'distribution'", TextView.class);
    distributionClick = view;
    // Like the other four, this listener calls the shared onViewClicked after the debouncing base
    // has dropped rapid repeats, so the activity has to separate the clicks by the view it is
    // given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.distribution_service, "field 'distributionService' and method 'onViewClicked'");
    target.distributionService = finder.castView(view, R.id.distribution_service, "field 'distributionService'", TextView.class);
    distributionServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_city, "field 'addressCity' and method 'onViewClicked'");
    target.addressCity = finder.castView(view, R.id.address_city, "field 'addressCity'", TextView.class);
    addressCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addressAddStreet, addressAddName and addressAddTel are bound only as fields, with no
    // listener.
    target.addressAddStreet = finder.findRequiredViewAsType(source, R.id.address_add_street, "field 'addressAddStreet'", EditText.class);
    target.addressAddName = finder.findRequiredViewAsType(source, R.id.address_add_name, "field 'addressAddName'", EditText.class);
    target.addressAddTel = finder.findRequiredViewAsType(source, R.id.address_add_tel, "field 'addressAddTel'", EditText.class);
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
    // After a first unbind target is null, so a second call stops here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.distribution = null;
    target.distributionService = null;
    target.addressCity = null;
    target.addressAddStreet = null;
    target.addressAddName = null;
    target.addressAddTel = null;

    // Removing each listener breaks the link from its view back to the captured target. The click
    // fields are then nulled, so the binding holds no views.
    distributionClick.setOnClickListener(null);
    distributionClick = null;
    distributionServiceClick.setOnClickListener(null);
    distributionServiceClick = null;
    addressCityClick.setOnClickListener(null);
    addressCityClick = null;
    topBackClick.setOnClickListener(null);
    topBackClick = null;
    addressSaveClick.setOnClickListener(null);
    addressSaveClick = null;

    // Nulling target last leaves the binding unusable and arms the check at the top.
    this.target = null;
  }
}
