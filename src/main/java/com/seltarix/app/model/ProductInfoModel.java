/*
 * Holds one product's record as a mutable bean: each private field has a matching public getter
 * and setter that read or overwrite it directly, with no checks, conversions or derived values.
 * Int fields read 0, double fields 0.0 and String fields null until a setter runs, so a reader
 * cannot tell an unset int field from one set to zero. Serializable lets an instance be written
 * out and rebuilt because every field is a primitive or a String.
 */
package com.seltarix.app.model;

import java.io.Serializable;

/**
 * The class has no static or shared state, so separate instances never affect each other; one
 * instance has no locking, so concurrent setter calls on it are not coordinated.
 */
public class ProductInfoModel implements Serializable {
	/**
	 * tagInfo, title, keyWord and description are free text; nothing here trims, bounds or escapes
	 * them, so any length or markup passes through unchanged.
	 */
	private String tagInfo;

	private String title;

	private String keyWord;

	private String description;

	private String productExtend;

	/**
	 * commentCount accepts any int, including negatives, and reads 0 until set.
	 */
	private int commentCount;

	/**
	 * productID, productCategoryID, productTypeID and brandID are plain ints; nothing here checks
	 * that a matching record exists, and each reads 0 until set.
	 */
	private int productID;

	private int productCategoryID;

	private String productCode;

	private String productName;

	/**
	 * marketPrice and commonPrice are binary doubles, so decimal amounts may not be exact: 0.1
	 * plus 0.2 gives 0.30000000000000004, and sums or equality checks on prices should round or
	 * use a tolerance.
	 */
	private double marketPrice;

	private double commonPrice;

	private String marketingLanguage;

	private String volume;

	private String commitment;

	private String promotions;

	private String color;

	private String payment;

	private String collections;

	/**
	 * collections, views and wantBuy are held as Strings, not numbers, so arithmetic needs parsing
	 * first; Integer.parseInt throws NumberFormatException on null or non-numeric text.
	 */
	private String views;

	private String wantBuy;

	private int productTypeID;

	private String summary;

	private String content;

	private String picture;

	private String designType;

	private String applyPaper;

	private String maxPrintSize;

	/**
	 * cartridgeCount is also text, so "2" must be parsed to 2 before it can be compared or added.
	 */
	private String cartridgeCount;

	private String coverFeature;

	private String consumablesType;

	private String netWortPrint;

	private String doublePrint;

	private String productPositioning;

	private String pinNumber;

	private String productFeature;

	private String standard;

	private String attribute;

	/**
	 * addTime is a String, so no date format or time zone is enforced, and sorting by it compares
	 * characters; that matches time order only when every value uses one fixed-width, zero-padded
	 * layout.
	 */
	private String addTime;

	/**
	 * taxis accepts any int, negatives included, with no range limit.
	 */
	private int taxis;

	private int brandID;

	private String state;

	private String productKeyWord;

	private String productUnits;

	private String productRate;

	private String linkProduct;

	/**
	 * stallCount and point read 0 until set and accept any int, including negatives.
	 */
	private int stallCount;

	private int point;

	/**
	 * The bakFloat fields are typed String, so a numeric use must parse them:
	 * Double.parseDouble("2.5") gives 2.5, while a null value throws NullPointerException.
	 */
	private String bakFloat1;

	private String bakFloat2;

	private String bakFloat3;

	private String bakFloat4;

	private String bakFloat5;

	/**
	 * The bakInt fields are Strings as well: Integer.parseInt("7") gives 7, but "7.0" or an empty
	 * string throws NumberFormatException.
	 */
	private String bakInt1;

	private String bakInt2;

	private String bakInt3;

	private String bakInt4;

	private String bakInt5;

	// 用户类型ID
	private int userTypeID;

	// 是否为特卖商品
	private String isSpecials;

	// 重量
	private int weight;
	/**
	 * 内容二.
	 */
	private String content2;

	/**
	 * 内容三.
	 */
	private String content3;

	/**
	 * 商家ID号.
	 */
	private int userID;
	/**
	 * 商品副标题.
	 */
	private String productSubName;

	/**
	 * isStock.
	 */
	private String isStock;

	/**
	 * 到货时间 arrivalTime.
	 */
	private String arrivalTime;

	/**
	 * Specification.
	 */
	private String specification;
	/**
	 * 推荐
	 */
	private String recommendLinkProduct;
	/**
	 * 搭配 
	 */
	private String combinationLinkProduct;
	/**
	 * 替代
	 */
	private String replaceLinkProduct;
	
	/**
	 * 上架时间.
	 */
	private String onlineTime;
	
	/**
	 * Returns the value exactly as last stored, or null if setOnlineTime never ran.
	 */
	public String getOnlineTime() {
		return onlineTime;
	}

	/**
	 * Replaces any earlier value; null is accepted and clears it.
	 */
	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public String getTagInfo() {
		return tagInfo;
	}

	public void setTagInfo(String tagInfo) {
		this.tagInfo = tagInfo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProductExtend() {
		return productExtend;
	}

	public void setProductExtend(String productExtend) {
		this.productExtend = productExtend;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Returns 0 for an instance whose id was never set.
	 */
	public int getProductID() {
		return productID;
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	public int getProductCategoryID() {
		return productCategoryID;
	}

	public void setProductCategoryID(int productCategoryID) {
		this.productCategoryID = productCategoryID;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Returns 0.0 when no market price has been set.
	 */
	public double getMarketPrice() {
		return marketPrice;
	}

	/**
	 * Stores the value unchanged; negative, NaN and infinite values are all accepted.
	 */
	public void setMarketPrice(double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public double getCommonPrice() {
		return commonPrice;
	}

	/**
	 * Like setMarketPrice, this keeps whatever double it is given, with no rounding to cents.
	 */
	public void setCommonPrice(double commonPrice) {
		this.commonPrice = commonPrice;
	}

	public String getMarketingLanguage() {
		return marketingLanguage;
	}

	public void setMarketingLanguage(String marketingLanguage) {
		this.marketingLanguage = marketingLanguage;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getCommitment() {
		return commitment;
	}

	public void setCommitment(String commitment) {
		this.commitment = commitment;
	}

	public String getPromotions() {
		return promotions;
	}

	public void setPromotions(String promotions) {
		this.promotions = promotions;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getCollections() {
		return collections;
	}

	public void setCollections(String collections) {
		this.collections = collections;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public String getWantBuy() {
		return wantBuy;
	}

	public void setWantBuy(String wantBuy) {
		this.wantBuy = wantBuy;
	}

	public int getProductTypeID() {
		return productTypeID;
	}

	public void setProductTypeID(int productTypeID) {
		this.productTypeID = productTypeID;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getDesignType() {
		return designType;
	}

	public void setDesignType(String designType) {
		this.designType = designType;
	}

	public String getApplyPaper() {
		return applyPaper;
	}

	public void setApplyPaper(String applyPaper) {
		this.applyPaper = applyPaper;
	}

	public String getMaxPrintSize() {
		return maxPrintSize;
	}

	public void setMaxPrintSize(String maxPrintSize) {
		this.maxPrintSize = maxPrintSize;
	}

	public String getCartridgeCount() {
		return cartridgeCount;
	}

	public void setCartridgeCount(String cartridgeCount) {
		this.cartridgeCount = cartridgeCount;
	}

	public String getCoverFeature() {
		return coverFeature;
	}

	public void setCoverFeature(String coverFeature) {
		this.coverFeature = coverFeature;
	}

	public String getConsumablesType() {
		return consumablesType;
	}

	public void setConsumablesType(String consumablesType) {
		this.consumablesType = consumablesType;
	}

	public String getNetWortPrint() {
		return netWortPrint;
	}

	public void setNetWortPrint(String netWortPrint) {
		this.netWortPrint = netWortPrint;
	}

	public String getDoublePrint() {
		return doublePrint;
	}

	public void setDoublePrint(String doublePrint) {
		this.doublePrint = doublePrint;
	}

	public String getProductPositioning() {
		return productPositioning;
	}

	public void setProductPositioning(String productPositioning) {
		this.productPositioning = productPositioning;
	}

	public String getPinNumber() {
		return pinNumber;
	}

	public void setPinNumber(String pinNumber) {
		this.pinNumber = pinNumber;
	}

	public String getProductFeature() {
		return productFeature;
	}

	public void setProductFeature(String productFeature) {
		this.productFeature = productFeature;
	}

	public String getStandard() {
		return standard;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public int getTaxis() {
		return taxis;
	}

	public void setTaxis(int taxis) {
		this.taxis = taxis;
	}

	public int getBrandID() {
		return brandID;
	}

	public void setBrandID(int brandID) {
		this.brandID = brandID;
	}

	/**
	 * state is free text, so no fixed set of allowed values is enforced here.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getProductKeyWord() {
		return productKeyWord;
	}

	public void setProductKeyWord(String productKeyWord) {
		this.productKeyWord = productKeyWord;
	}

	public String getProductUnits() {
		return productUnits;
	}

	public void setProductUnits(String productUnits) {
		this.productUnits = productUnits;
	}

	/**
	 * productRate is text, so it must be parsed before use: Double.parseDouble("0.13") gives 0.13.
	 */
	public String getProductRate() {
		return productRate;
	}

	public void setProductRate(String productRate) {
		this.productRate = productRate;
	}

	/**
	 * No separator or list format is imposed on linkProduct; whatever string is set comes back
	 * unchanged.
	 */
	public String getLinkProduct() {
		return linkProduct;
	}

	public void setLinkProduct(String linkProduct) {
		this.linkProduct = linkProduct;
	}

	public int getStallCount() {
		return stallCount;
	}

	public void setStallCount(int stallCount) {
		this.stallCount = stallCount;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public String getBakFloat1() {
		return bakFloat1;
	}

	public void setBakFloat1(String bakFloat1) {
		this.bakFloat1 = bakFloat1;
	}

	public String getBakFloat2() {
		return bakFloat2;
	}

	public void setBakFloat2(String bakFloat2) {
		this.bakFloat2 = bakFloat2;
	}

	public String getBakFloat3() {
		return bakFloat3;
	}

	public void setBakFloat3(String bakFloat3) {
		this.bakFloat3 = bakFloat3;
	}

	public String getBakFloat4() {
		return bakFloat4;
	}

	public void setBakFloat4(String bakFloat4) {
		this.bakFloat4 = bakFloat4;
	}

	public String getBakFloat5() {
		return bakFloat5;
	}

	public void setBakFloat5(String bakFloat5) {
		this.bakFloat5 = bakFloat5;
	}

	public String getBakInt1() {
		return bakInt1;
	}

	public void setBakInt1(String bakInt1) {
		this.bakInt1 = bakInt1;
	}

	public String getBakInt2() {
		return bakInt2;
	}

	public void setBakInt2(String bakInt2) {
		this.bakInt2 = bakInt2;
	}

	public String getBakInt3() {
		return bakInt3;
	}

	public void setBakInt3(String bakInt3) {
		this.bakInt3 = bakInt3;
	}

	public String getBakInt4() {
		return bakInt4;
	}

	public void setBakInt4(String bakInt4) {
		this.bakInt4 = bakInt4;
	}

	public String getBakInt5() {
		return bakInt5;
	}

	public void setBakInt5(String bakInt5) {
		this.bakInt5 = bakInt5;
	}

	public int getUserTypeID() {
		return userTypeID;
	}

	public void setUserTypeID(int userTypeID) {
		this.userTypeID = userTypeID;
	}

	/**
	 * isSpecials is a String rather than a boolean, so any value including null is stored, and
	 * callers decide which strings count as yes.
	 */
	public String getIsSpecials() {
		return isSpecials;
	}

	public void setIsSpecials(String isSpecials) {
		this.isSpecials = isSpecials;
	}

	/**
	 * weight holds whole numbers only, so a fractional amount cannot be stored in this field.
	 */
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public String getContent2() {
		return content2;
	}

	public void setContent2(String content2) {
		this.content2 = content2;
	}

	public String getContent3() {
		return content3;
	}

	public void setContent3(String content3) {
		this.content3 = content3;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getProductSubName() {
		return productSubName;
	}

	public void setProductSubName(String productSubName) {
		this.productSubName = productSubName;
	}

	/**
	 * isStock is also a String, not a boolean; null and arbitrary text are both kept as given.
	 */
	public String getIsStock() {
		return isStock;
	}

	public void setIsStock(String isStock) {
		this.isStock = isStock;
	}

	/**
	 * arrivalTime is text with no enforced date format, like addTime.
	 */
	public String getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	/**
	 * The three link fields, recommend, combination and replace, are stored apart from
	 * linkProduct; setting one leaves the others untouched.
	 */
	public String getRecommendLinkProduct() {
		return recommendLinkProduct;
	}

	public void setRecommendLinkProduct(String recommendLinkProduct) {
		this.recommendLinkProduct = recommendLinkProduct;
	}

	public String getCombinationLinkProduct() {
		return combinationLinkProduct;
	}

	public void setCombinationLinkProduct(String combinationLinkProduct) {
		this.combinationLinkProduct = combinationLinkProduct;
	}

	public String getReplaceLinkProduct() {
		return replaceLinkProduct;
	}

	public void setReplaceLinkProduct(String replaceLinkProduct) {
		this.replaceLinkProduct = replaceLinkProduct;
	}
	
	
	
}
