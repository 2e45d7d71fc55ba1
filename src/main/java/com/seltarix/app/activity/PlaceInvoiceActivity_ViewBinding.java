/*
 * Connects a PlaceInvoiceActivity to its layout. The constructor looks up each view by resource id
 * and stores it, cast to its type, in the matching field of the activity. For the is_tax,
 * top_back, save_invoice and check_invoice views it also adds a click listener that calls the
 * activity's onViewClicked. Each of those four views is kept in its own field, so unbind can
 * remove the listener again. unbind clears every field it set and then drops the target.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class PlaceInvoiceActivity_ViewBinding<T extends PlaceInvoiceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  protected T target;

  /**
   * These four fields hold the clickable views only so unbind can detach their listeners.
   */
  private View view2131231250;

  private View view2131231750;

  private View view2131231602;

  private View view2131230900;

  /**
   * Every lookup is "required", and the description string names the field or method for the error
   * raised when the id is missing from the layout.
   */
  public PlaceInvoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.invoiceRg = finder.findRequiredViewAsType(source, R.id.invoice_rg, "field 'invoiceRg'", RadioGroup.class);
    target.addressCardLl = finder.findRequiredViewAsType(source, R.id.address_card_ll, "field 'addressCardLl'", LinearLayout.class);
    target.invoiceContentRg = finder.findRequiredViewAsType(source, R.id.invoice_content_rg, "field 'invoiceContentRg'", RadioGroup.class);
    target.scrollViewChlidLayout = finder.findRequiredViewAsType(source, R.id.scrollView_chlid_layout, "field 'scrollViewChlidLayout'", RelativeLayout.class);
    // is_tax is found once as a plain View, then cast to CheckBox for the field and reused for the
    // click listener, because it is both a field and a click source.
    view = finder.findRequiredView(source, R.id.is_tax, "field 'isTax' and method 'onViewClicked'");
    target.isTax = finder.castView(view, R.id.is_tax, "field 'isTax'", CheckBox.class);
    view2131231250 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // then forwards v so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.invoiceMoney = finder.findRequiredViewAsType(source, R.id.invoice_money, "field 'invoiceMoney'", EditText.class);
    target.invoiceCompany = finder.findRequiredViewAsType(source, R.id.invoice_company, "field 'invoiceCompany'", EditText.class);
    target.paragraph = finder.findRequiredViewAsType(source, R.id.paragraph, "field 'paragraph'", EditText.class);
    target.companyAddress = finder.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", EditText.class);
    target.companyTel = finder.findRequiredViewAsType(source, R.id.company_tel, "field 'companyTel'", EditText.class);
    target.cardBank = finder.findRequiredViewAsType(source, R.id.card_bank, "field 'cardBank'", EditText.class);
    target.cardNumber = finder.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", EditText.class);
    target.invoiceContent = finder.findRequiredViewAsType(source, R.id.invoice_content, "field 'invoiceContent'", EditText.class);
    target.noInvoice = finder.findRequiredViewAsType(source, R.id.no_invoice, "field 'noInvoice'", RadioButton.class);
    target.generalInvoice = finder.findRequiredViewAsType(source, R.id.general_invoice, "field 'generalInvoice'", RadioButton.class);
    target.valueAddedTax = finder.findRequiredViewAsType(source, R.id.value_added_tax, "field 'valueAddedTax'", RadioButton.class);
    target.detailed = finder.findRequiredViewAsType(source, R.id.detailed, "field 'detailed'", RadioButton.class);
    target.liftingFittings = finder.findRequiredViewAsType(source, R.id.lifting_fittings, "field 'liftingFittings'", RadioButton.class);
    target.liftingRepair = finder.findRequiredViewAsType(source, R.id.lifting_repair, "field 'liftingRepair'", RadioButton.class);
    target.hardware = finder.findRequiredViewAsType(source, R.id.hardware, "field 'hardware'", RadioButton.class);
    target.taxTv = finder.findRequiredViewAsType(source, R.id.tax_tv, "field 'taxTv'", TextView.class);
    // top_back, save_invoice and check_invoice are bound for clicks only, so the activity has no
    // fields for them.
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.save_invoice, "method 'onViewClicked'");
    view2131231602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.check_invoice, "method 'onViewClicked'");
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor. It nulls every view field on the activity and detaches each
   * listener, so no view keeps a reference to the activity, and then releases the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.invoiceRg = null;
    target.addressCardLl = null;
    target.invoiceContentRg = null;
    target.scrollViewChlidLayout = null;
    target.isTax = null;
    target.invoiceMoney = null;
    target.invoiceCompany = null;
    target.paragraph = null;
    target.companyAddress = null;
    target.companyTel = null;
    target.cardBank = null;
    target.cardNumber = null;
    target.invoiceContent = null;
    target.noInvoice = null;
    target.generalInvoice = null;
    target.valueAddedTax = null;
    target.detailed = null;
    target.liftingFittings = null;
    target.liftingRepair = null;
    target.hardware = null;
    target.taxTv = null;

    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231602.setOnClickListener(null);
    view2131231602 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;

    // Cleared last, after all fields and listeners have been released.
    this.target = null;
  }
}
