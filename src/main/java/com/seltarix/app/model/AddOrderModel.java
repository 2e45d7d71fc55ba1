/*
 * Gathers the inputs of an order submission in public mutable fields with no methods or checks, so
 * callers fill it field by field; it implements Serializable so an instance can go through Java
 * serialization.
 */
package com.seltarix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单提交Model
 */

public class AddOrderModel implements Serializable{
    public int addressid;
    public String invoicetitle;
    public String needinvoice;//是否需要发票
    public String invoicetype;//发票种类  1：普通 2：增值税
    public String isautovoice;//是否自动开票
    public String vatinvoiceprice;//增值税金额
    public String vatinvoicecontent;
    public String putonginvoiceprice;//普通发票金额
    public String putonginvoicecontent;
    public String useaccount;//是否使用余额  1：使用 0：不使用
    public String paypassword;
    public String usepoint;
    public String ordernote;
    public String order1psmethod;//送货方式
    public String order1bwpsmethodvalue;
    public String order1bwpspeplovalue;

    public int paymethod;
    /**
     * carid is a list of strings and stays null until a caller assigns one.
     */
    public List<String> carid;
    public String order1timevalue;
    public String order1znsnmobilevalue;
    public String order1znsnaddressvalue;
    public String order1bwpstypevalue;
    public String order1bwpsmobilevalue;
    /**
     * The order1bwps province, city and area values are ints that read 0 when unset, unlike the
     * string fields around them.
     */
    public int order1bwpsprovalue;
    public int order1bwpscityvalue;
    public int order1bwpsareavalue;
    public String order1bwpsdetailvalue;
    public String order1kckcvalue;
    public String order1kdvalue;
    //专用发票信息
    public String VInvoiceVATBankAccount,VInvoiceVATCode,VInvoiceVATBank,VInvoiceVATRegTel,VInvoiceVATRegAddr;
}
