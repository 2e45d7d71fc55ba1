/*
 * Bean for one invoice: an id, name, amount, type and tax amount, plus seven VAT strings and an
 * isTax flag, each behind a plain getter and setter. It implements Serializable, and since every
 * field is a primitive or a string, an instance can be written out with Java serialization as is.
 */
package com.seltarix.app.model;

import java.io.Serializable;

public class InvoiceModel implements Serializable {
    private int invoiceID;
    private String invoiceName;
    /**
     * invoicePrice and taxPrice are doubles, so amounts default to 0.0 and carry floating-point
     * rounding, for example 0.1 plus 0.2 sums to 0.30000000000000004.
     */
    private double invoicePrice;
    /**
     * Stored as an int, whereas AddOrderModel.invoicetype is a string, so a caller copying one
     * into the other has to convert between them.
     */
    private int invoiceType;
    /**
     * The seven invoiceVAT strings start null and are not checked here; AddOrderModel's
     * VInvoiceVAT fields carry five of them (bank account, code, bank, registered tel and
     * address), without a company name.
     */
    private String invoiceVATCompanyName;
    private String invoiceVATCode;
    private String invoiceVATRegAddr;
    private String invoiceVATRegTel;
    private String invoiceVATBank;
    private String invoiceVATBankAccount;
    private String invoiceVATContent;
    private double taxPrice;

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Declared after the type accessors but part of the same state; starts false, is read by isTax
     * and set by setTax, and is independent of taxPrice.
     */
    private boolean isTax=false;

    public String getInvoiceVATCompanyName() {
        return invoiceVATCompanyName;
    }

    public void setInvoiceVATCompanyName(String invoiceVATCompanyName) {
        this.invoiceVATCompanyName = invoiceVATCompanyName;
    }

    public String getInvoiceVATCode() {
        return invoiceVATCode;
    }

    public void setInvoiceVATCode(String invoiceVATCode) {
        this.invoiceVATCode = invoiceVATCode;
    }

    public String getInvoiceVATRegAddr() {
        return invoiceVATRegAddr;
    }

    public void setInvoiceVATRegAddr(String invoiceVATRegAddr) {
        this.invoiceVATRegAddr = invoiceVATRegAddr;
    }

    public String getInvoiceVATRegTel() {
        return invoiceVATRegTel;
    }

    public void setInvoiceVATRegTel(String invoiceVATRegTel) {
        this.invoiceVATRegTel = invoiceVATRegTel;
    }

    public String getInvoiceVATBank() {
        return invoiceVATBank;
    }

    public void setInvoiceVATBank(String invoiceVATBank) {
        this.invoiceVATBank = invoiceVATBank;
    }

    public String getInvoiceVATBankAccount() {
        return invoiceVATBankAccount;
    }

    public void setInvoiceVATBankAccount(String invoiceVATBankAccount) {
        this.invoiceVATBankAccount = invoiceVATBankAccount;
    }

    public String getInvoiceVATContent() {
        return invoiceVATContent;
    }

    public void setInvoiceVATContent(String invoiceVATContent) {
        this.invoiceVATContent = invoiceVATContent;
    }

    public double getInvoicePrice() {
        return invoicePrice;
    }

    public void setInvoicePrice(double invoicePrice) {
        this.invoicePrice = invoicePrice;
    }

    public boolean isTax() {
        return isTax;
    }

    public void setTax(boolean tax) {
        isTax = tax;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public int getInvoiceID() {
        return invoiceID;
    }

    public void setInvoiceID(int invoiceID) {
        this.invoiceID = invoiceID;
    }

    /**
     * Returns taxPrice as set; nothing here derives it from invoicePrice or isTax.
     */
    public double getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(double taxPrice) {
        this.taxPrice = taxPrice;
    }
}
