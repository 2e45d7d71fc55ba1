/*
 * Bus event carrying an InvoiceModel, which stays null until setInvoice is called.
 */
package com.seltarix.app.listener;

import com.seltarix.app.model.InvoiceModel;

public class BusEveInvoice {
    public InvoiceModel invoice ;

    public InvoiceModel getInvoice() {
        return invoice;
    }
    public void setInvoice(InvoiceModel invoice) {
        this.invoice = invoice;
    }
}
