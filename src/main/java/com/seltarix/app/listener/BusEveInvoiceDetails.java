package com.seltarix.app.listener;

import com.seltarix.app.model.InvoiceModel;

/**
 * The invoice picked in the invoice list.
 */
public class BusEveInvoiceDetails {
    private InvoiceModel invoice;

    public BusEveInvoiceDetails(InvoiceModel invoice) {
        this.invoice = invoice;
    }

    public InvoiceModel getInvoice() {
        return invoice;
    }
}
