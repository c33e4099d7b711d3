/*
 * Process-wide singleton that groups the device's images from MediaStore into buckets by folder
 * display name. init must be called with a context before the first list request, because the
 * query uses the stored ContentResolver. The result is cached in bucketMap and rebuilt only on
 * refresh or on the first request. Callers get a new list that holds the same bucket objects.
 */
package com.talvatec.cnlife.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机相册：按文件夹读出所有图片
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private ContentResolver resolver;
	/**
	 * LinkedHashMap keeps buckets in first-seen order. The query is sorted newest first, so the
	 * folder with the most recent image comes first.
	 */
	private final Map<String, ImageBucket> bucketMap = new LinkedHashMap<String, ImageBucket>();
	private boolean hasBuilt;

	public static synchronized AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the first context's resolver is kept; later init calls do nothing.
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	/**
	 * @param refresh 重新读相册
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuilt) {
			buildImagesBucketList();
		}
		// The list is new on each call, but the ImageBucket objects inside it are shared with the
		// cache.
		return new ArrayList<ImageBucket>(bucketMap.values());
	}

	private void buildImagesBucketList() {
		bucketMap.clear();
		String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
				MediaStore.Images.Media.DATE_ADDED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column indexes follow the projection order: 0 is the id, 1 the path and 2 the
				// folder name.
				String bucketName = cursor.getString(2);
				ImageBucket bucket = bucketMap.get(bucketName);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = bucketName;
					bucketMap.put(bucketName, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(1);
				// No separate thumbnail is looked up; the full image path is also used as the
				// thumbnail.
				item.thumbnailPath = item.imagePath;
				bucket.imageList.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		// Set even when the query returns null, so an empty result stays cached until a refresh.
		hasBuilt = true;
	}
}
