/*
 * Plain holder for one group-buy item. All nine fields are public and set by the constructor, and
 * getUrl is the only accessor.
 */
package com.talvatec.cnlife.beans;

import java.io.Serializable;

/**
 * 团购的一件商品：yprice 原价，xprice 现价，salesvolume 已售，url 购买页
 */
public class DealGbInfoLtBean implements Serializable {
	public int id;
	public int stock;
	public int salesvolume;
	public String gname;
	public String pic;
	public String remark;
	public double yprice;
	public double xprice;
	public String url;

	/**
	 * Argument order matters: yprice comes before xprice, and both are doubles, so swapping them
	 * still compiles.
	 */
	public DealGbInfoLtBean(int id, int stock, int salesvolume, String gname, String pic, String remark, double yprice, double xprice, String url) {
		this.id = id;
		this.stock = stock;
		this.salesvolume = salesvolume;
		this.gname = gname;
		this.pic = pic;
		this.remark = remark;
		this.yprice = yprice;
		this.xprice = xprice;
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
