/*
 * Looks up every view the exchange details activity needs from the given source, stores each into
 * the activity's fields, and hooks three clickable views to the activity's shared click handler.
 * The constructor does all binding in one pass; unbind reverses it by nulling the activity's view
 * fields, detaching the three click listeners and dropping the target. The binding is one-shot: a
 * second unbind throws. The three private view fields exist so unbind can still reach the
 * clickable views after the activity's own fields are cleared.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class ProductExchangDetailsActivity_ViewBinding<T extends ProductExchangDetailsActivity>
    implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeat unbind is detected.
   */
  protected T target;

  /**
   * Kept copy of the white button view so unbind can remove its listener; each of the three
   * private view fields is paired with a listener set in the constructor.
   */
  private View view2131230797;

  /**
   * Same role as the field above, for the red button view.
   */
  private View view2131230796;

  /**
   * Same role, for the top back view, which gets a listener but has no activity field.
   */
  private View view2131231750;

  /**
   * Every lookup is required: if an id is absent from source or the view has the wrong class,
   * ButterKnife throws, and the quoted description names the field in the error message. The
   * target is final so the anonymous listeners can call back into it.
   */
  public ProductExchangDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.applyPayInfoLl = finder.findRequiredViewAsType(source, R.id.apply_payInfo_ll, "field 'applyPayInfoLl'", LinearLayout.class);
    target.takeoverInfoLl = finder.findRequiredViewAsType(source, R.id.takeover_info_ll, "field 'takeoverInfoLl'", LinearLayout.class);
    target.deliveryLl = finder.findRequiredViewAsType(source, R.id.delivery_ll, "field 'deliveryLl'", LinearLayout.class);
    target.applyDelistLl = finder.findRequiredViewAsType(source, R.id.apply_delist_ll, "field 'applyDelistLl'", LinearLayout.class);
    target.infoLl = finder.findRequiredViewAsType(source, R.id.exchange_info_ll, "field 'infoLl'", ScrollView.class);
    target.apply_id = finder.findRequiredViewAsType(source, R.id.apply_id, "field 'apply_id'", TextView.class);
    target.apply_id_top = finder.findRequiredViewAsType(source, R.id.apply_id_top, "field 'apply_id_top'", TextView.class);
    target.apply_type_top = finder.findRequiredViewAsType(source, R.id.apply_type_top, "field 'apply_type_top'", TextView.class);
    target.apply_do_top = finder.findRequiredViewAsType(source, R.id.apply_do_top, "field 'apply_do_top'", TextView.class);
    target.aftersale_info = finder.findRequiredViewAsType(source, R.id.aftersale_info, "field 'aftersale_info'", TextView.class);
    target.order_id = finder.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.apply_time = finder.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
    target.goods_title = finder.findRequiredViewAsType(source, R.id.goods_title, "field 'goods_title'", TextView.class);
    target.goods_image = finder.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", ImageView.class);
    target.apply_do = finder.findRequiredViewAsType(source, R.id.apply_do, "field 'apply_do'", TextView.class);
    target.apply_num = finder.findRequiredViewAsType(source, R.id.apply_num, "field 'apply_num'", TextView.class);
    target.apply_type = finder.findRequiredViewAsType(source, R.id.apply_type, "field 'apply_type'", TextView.class);
    target.bottom_state_ll = finder.findRequiredViewAsType(source, R.id.bottom_state_ll, "field 'bottom_state_ll'", LinearLayout.class);
    // Clickable views are fetched untyped first so the same View can be cast for the field, kept
    // for unbind and given a listener; the description mentions both the field and the method
    // because a failed lookup affects both.
    view = finder.findRequiredView(source, R.id.apply_bt_white, "field 'apply_bt_white' and method 'onViewClicked'");
    target.apply_bt_white = finder.castView(view, R.id.apply_bt_white, "field 'apply_bt_white'", TextView.class);
    view2131230797 = view;
    // ButterKnife's debouncing listener drops further clicks until its re-enable runnable runs on
    // the main thread, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded, so the single onViewClicked handler must tell the white,
        // red and back views apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_bt_red, "field 'apply_bt_red' and method 'onViewClicked'");
    target.apply_bt_red = finder.castView(view, R.id.apply_bt_red, "field 'apply_bt_red'", TextView.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.take_over_nume = finder.findRequiredViewAsType(source, R.id.take_over_nume, "field 'take_over_nume'", TextView.class);
    target.take_over_tel = finder.findRequiredViewAsType(source, R.id.take_over_tel, "field 'take_over_tel'", TextView.class);
    target.take_over_address = finder.findRequiredViewAsType(source, R.id.take_over_address, "field 'take_over_address'", TextView.class);
    target.deliveryTypeTv = finder.findRequiredViewAsType(source, R.id.delivery_type_tv, "field 'deliveryTypeTv'", TextView.class);
    target.kcAndkdType = finder.findRequiredViewAsType(source, R.id.kcAndkd_type, "field 'kcAndkdType'", TextView.class);
    target.kcAndkdTypeContent = finder.findRequiredViewAsType(source, R.id.kcAndkd_type_content, "field 'kcAndkdTypeContent'", TextView.class);
    target.kcAndkd = finder.findRequiredViewAsType(source, R.id.kcAndkd, "field 'kcAndkd'", RelativeLayout.class);
    target.znsnContent = finder.findRequiredViewAsType(source, R.id.znsn_content, "field 'znsnContent'", TextView.class);
    target.znsnTel = finder.findRequiredViewAsType(source, R.id.znsn_tel, "field 'znsnTel'", TextView.class);
    target.znsnRl = finder.findRequiredViewAsType(source, R.id.znsn_rl, "field 'znsnRl'", RelativeLayout.class);
    target.bwpsType = finder.findRequiredViewAsType(source, R.id.bwps_type, "field 'bwpsType'", TextView.class);
    target.bwpsServiceType = finder.findRequiredViewAsType(source, R.id.bwps_service_type, "field 'bwpsServiceType'", TextView.class);
    target.bwpsProvice = finder.findRequiredViewAsType(source, R.id.bwps_provice, "field 'bwpsProvice'", TextView.class);
    target.bwpsName = finder.findRequiredViewAsType(source, R.id.bwps_name, "field 'bwpsName'", TextView.class);
    target.bwpsTel = finder.findRequiredViewAsType(source, R.id.bwps_tel, "field 'bwpsTel'", TextView.class);
    target.bwpsRl = finder.findRequiredViewAsType(source, R.id.bwps_rl, "field 'bwpsRl'", RelativeLayout.class);
    target.apply_return = finder.findRequiredViewAsType(source, R.id.apply_return, "field 'apply_return'", TextView.class);
    target.apply_payInfo = finder.findRequiredViewAsType(source, R.id.apply_payInfo, "field 'apply_payInfo'", TextView.class);
    // The back view is bound for its click only; no activity field stores it, so this private
    // field is the only reference unbind can use.
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set, so the activity no longer references its views and the
   * views' listeners no longer reference the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.applyPayInfoLl = null;
    target.takeoverInfoLl = null;
    target.deliveryLl = null;
    target.applyDelistLl = null;
    target.infoLl = null;
    target.apply_id = null;
    target.apply_id_top = null;
    target.apply_type_top = null;
    target.apply_do_top = null;
    target.aftersale_info = null;
    target.order_id = null;
    target.apply_time = null;
    target.goods_title = null;
    target.goods_image = null;
    target.apply_do = null;
    target.apply_num = null;
    target.apply_type = null;
    target.bottom_state_ll = null;
    target.apply_bt_white = null;
    target.apply_bt_red = null;
    target.take_over_nume = null;
    target.take_over_tel = null;
    target.take_over_address = null;
    target.deliveryTypeTv = null;
    target.kcAndkdType = null;
    target.kcAndkdTypeContent = null;
    target.kcAndkd = null;
    target.znsnContent = null;
    target.znsnTel = null;
    target.znsnRl = null;
    target.bwpsType = null;
    target.bwpsServiceType = null;
    target.bwpsProvice = null;
    target.bwpsName = null;
    target.bwpsTel = null;
    target.bwpsRl = null;
    target.apply_return = null;
    target.apply_payInfo = null;

    // Listeners are removed through the private copies, which is why those copies exist: the
    // activity's fields for the two buttons are already null at this point and the back view never
    // had one.
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131231750.setOnClickListener(null);
    view2131231750 = null;

    // Clearing target last both releases the activity and arms the already-cleared check above.
    this.target = null;
  }
}
