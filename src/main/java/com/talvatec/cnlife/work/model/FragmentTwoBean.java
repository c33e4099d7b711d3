/*
 * Home app entry whose fields are set in the constructor and are also public; url has no getter,
 * so it is read directly.
 */
package com.talvatec.cnlife.work.model;

/**
 * 主页的一个应用：序号、图标、应用代码和地址
 */
public class FragmentTwoBean {
	public int mId;
	public int imgRes;
	public String name;
	public String url;

	public FragmentTwoBean(int mId, int imgRes, String name, String url) {
		this.mId = mId;
		this.imgRes = imgRes;
		this.name = name;
		this.url = url;
	}

	public int getmId() {
		return mId;
	}

	public int getImgRes() {
		return imgRes;
	}

	public String getName() {
		return name;
	}
}
