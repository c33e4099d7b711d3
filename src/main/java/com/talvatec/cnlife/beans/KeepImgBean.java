/*
 * Two public image links for one saved post, both set once by the constructor, thumbnail first.
 */
package com.talvatec.cnlife.beans;

/**
 * 收藏的帖子的一张图：picMini 缩略图，pic 原图
 */
public class KeepImgBean {
	public String picMini;
	public String pic;

	public KeepImgBean(String picMini, String pic) {
		this.picMini = picMini;
		this.pic = pic;
	}
}
