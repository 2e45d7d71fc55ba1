package com.seltarix.app.model;

/**
 * Answer of Billing/GetBillingTable.
 */
public class BillingTableModel {
}
