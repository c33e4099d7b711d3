/*
 * Plain holder for one album folder: its name, a count and its ImageItem list.
 */
package com.talvatec.cnlife.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的一个文件夹
 */
public class ImageBucket {
	public String bucketName;
	public int count;
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
