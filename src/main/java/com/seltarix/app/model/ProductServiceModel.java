/*
 * Carries one extra service offered with a product: its own id, the id of the product it belongs
 * to, a name and a price, each read and replaced through a plain getter and setter.
 */
package com.seltarix.app.model;

/**
 * 商品服务
 */
public class ProductServiceModel {
	/**
	 * 商品其它服务ID
	 */
	private int productOtherServiceID;
	/**
	 * 商品ID
	 */
	private int productOtherServiceProductID;
	/**
	 * 商品其它服务名字
	 */
	private String productOtherServiceName;
	/**
	 * 商品其它服务价格
	 */
	private double productOtherServicePrice;
	
	public int getProductOtherServiceID() {
		return productOtherServiceID;
	}
	
	public void setProductOtherServiceID(int productOtherServiceID) {
		this.productOtherServiceID = productOtherServiceID;
	}
	
	/**
	 * The product id is a bare int; nothing here checks that such a product exists, and it reads 0
	 * until set.
	 */
	public int getProductOtherServiceProductID() {
		return productOtherServiceProductID;
	}
	
	public void setProductOtherServiceProductID(int productOtherServiceProductID) {
		this.productOtherServiceProductID = productOtherServiceProductID;
	}
	
	public String getProductOtherServiceName() {
		return productOtherServiceName;
	}
	
	public void setProductOtherServiceName(String productOtherServiceName) {
		this.productOtherServiceName = productOtherServiceName;
	}
	
	/**
	 * The price is a double, so decimal sums can drift, for example 0.1 plus 0.2 gives
	 * 0.30000000000000004, and should be rounded before display.
	 */
	public double getProductOtherServicePrice() {
		return productOtherServicePrice;
	}
	
	public void setProductOtherServicePrice(double productOtherServicePrice) {
		this.productOtherServicePrice = productOtherServicePrice;
	}
	
}
