/*
 * Holds four rate settings as doubles, each read and replaced through a plain getter and setter;
 * any rate not yet set reads 0.0.
 */
package com.seltarix.app.model;

import java.io.Serializable;

/**
 * 系统设置model.
 */
public class SystemSettingModel implements Serializable {
	// 商品赠送的积分比例
	private double pointBiLi;
	// 商城消费赠送的积分比例
	private double orderPointBiLi;
	//商品税率
	private double shuiLv; 
	//外部商品交易相关的税率
	private double externalShuiLv;
	public double getPointBiLi() {
		return pointBiLi;
	}
	public void setPointBiLi(double pointBiLi) {
		this.pointBiLi = pointBiLi;
	}
	public double getOrderPointBiLi() {
		return orderPointBiLi;
	}
	public void setOrderPointBiLi(double orderPointBiLi) {
		this.orderPointBiLi = orderPointBiLi;
	}
	public double getShuiLv() {
		return shuiLv;
	}
	/**
	 * Stores any double unchanged, so no range such as 0 to 1 is enforced on the rate.
	 */
	public void setShuiLv(double shuiLv) {
		this.shuiLv = shuiLv;
	}
	public double getExternalShuiLv() {
		return externalShuiLv;
	}
	public void setExternalShuiLv(double externalShuiLv) {
		this.externalShuiLv = externalShuiLv;
	}
	
}
