/*
 * Assigns MainActivity's seven bound view fields from their layout ids and sets them back to null
 * on unbind.
 */
package com.seltarix.app.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.NoScrollViewPager;

/**
 * Holds the activity from construction until unbind, which nulls it to mark the bindings cleared.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is missing or the view is not
   * of the named class, and the string names the field in that error.
   */
  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vpContent = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
    target.bottomHome = finder.findRequiredViewAsType(source, R.id.bottom_home, "field 'bottomHome'", RadioButton.class);
    target.feeGroup = finder.findRequiredViewAsType(source, R.id.feeGroup, "field 'feeGroup'", RadioGroup.class);
    target.indexactivityBottom = finder.findRequiredViewAsType(source, R.id.indexactivity_layout_bottom, "field 'indexactivityBottom'", RelativeLayout.class);
    target.bottomCategory = finder.findRequiredViewAsType(source, R.id.bottom_category, "field 'bottomCategory'", RadioButton.class);
    target.bottomShop = finder.findRequiredViewAsType(source, R.id.bottom_shop, "field 'bottomShop'", RadioButton.class);
    target.bottomPersonal = finder.findRequiredViewAsType(source, R.id.bottom_personal, "field 'bottomPersonal'", RadioButton.class);
  }

  /**
   * Nulls every bound field so the views are no longer held; a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpContent = null;
    target.bottomHome = null;
    target.feeGroup = null;
    target.indexactivityBottom = null;
    target.bottomCategory = null;
    target.bottomShop = null;
    target.bottomPersonal = null;

    this.target = null;
  }
}
