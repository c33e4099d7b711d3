/*
 * Serializable holder for one picture's id, full path and thumbnail path.
 */
package com.talvatec.cnlife.utils;

import java.io.Serializable;

/**
 * 相册里的一张图：原图和缩略图的路径
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String imagePath;
	public String thumbnailPath;
}
