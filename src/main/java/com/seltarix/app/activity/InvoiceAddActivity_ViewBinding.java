/*
 * Connects InvoiceAddActivity to its layout. The constructor finds each required view by ID,
 * stores it in the activity's package-visible field, and routes clicks on top_back and
 * invoice_save to onViewClicked. unbind reverses this, clearing the fields and listeners, and may
 * be called only once per binding.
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

public class InvoiceAddActivity_ViewBinding<T extends InvoiceAddActivity> implements Unbinder {
  protected T target;

  private View topBackView;

  private View invoiceSaveView;

  public InvoiceAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with the quoted description if the layout lacks the ID or the view has a
    // different type.
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.valueAddedInvoice = finder.findRequiredViewAsType(source, R.id.value_added_invoice, "field 'valueAddedInvoice'", LinearLayout.class);
    target.invoiceCompany = finder.findRequiredViewAsType(source, R.id.invoice_company, "field 'invoiceCompany'", EditText.class);
    target.paragraph = finder.findRequiredViewAsType(source, R.id.paragraph, "field 'paragraph'", EditText.class);
    target.companyAddress = finder.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", EditText.class);
    target.companyTel = finder.findRequiredViewAsType(source, R.id.company_tel, "field 'companyTel'", EditText.class);
    target.cardBank = finder.findRequiredViewAsType(source, R.id.card_bank, "field 'cardBank'", EditText.class);
    target.cardNumber = finder.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", EditText.class);
    topBackView = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap on save sends one request.
    topBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    invoiceSaveView = finder.findRequiredView(source, R.id.invoice_save, "method 'onViewClicked'");
    invoiceSaveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.valueAddedInvoice = null;
    target.invoiceCompany = null;
    target.paragraph = null;
    target.companyAddress = null;
    target.companyTel = null;
    target.cardBank = null;
    target.cardNumber = null;

    // The views are kept only so their listeners can be detached, which drops each listener's
    // reference to the activity.
    topBackView.setOnClickListener(null);
    topBackView = null;
    invoiceSaveView.setOnClickListener(null);
    invoiceSaveView = null;

    this.target = null;
  }
}
