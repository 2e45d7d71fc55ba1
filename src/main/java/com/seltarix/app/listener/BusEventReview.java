/*
 * Bus event pairing a review entry from ServiceListModel with a position, both given at
 * construction.
 */
package com.seltarix.app.listener;

import com.seltarix.app.model.ServiceListModel;

public class BusEventReview {

    /**
     * Despite its name, this field holds a ReviewBean, not an InvoiceModel as in BusEveInvoice.
     */
    public ServiceListModel.ResultBean.ReviewBean invoice;//review 对象
    public int position;//位置

    public  int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ServiceListModel.ResultBean.ReviewBean getInvoice() {
        return invoice;
    }

    public void setInvoice(ServiceListModel.ResultBean.ReviewBean invoice) {
        this.invoice = invoice;
    }

    public BusEventReview(ServiceListModel.ResultBean.ReviewBean invoice,  int position) {
        this.invoice = invoice;
        this.position=position;
    }
}
