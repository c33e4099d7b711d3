/*
 * Fills a grid of local images and keeps a picture selection in shared static fields of Constans.
 * Constans.pic_tag picks the mode: 2 allows up to six images, 3 allows any number, and any other
 * value selects a single image into Constans.headUrl. In the multi modes Constans.pic_type picks
 * which of current, current2 or current3 holds the chosen paths. getView restores each cell's
 * checked state from those fields, and a tap on the image updates both the cell and the fields. In
 * single mode currentCheck and currentShadow remember the visible selected cell so the previous
 * choice can be cleared.
 */
package com.talvatec.cnlife.workergroup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.ImageItem;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 图片网格选择的适配器
 *
 */
public class ImageGridAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();
	Activity act;
	List<ImageItem> dataList;
	private DisplayImageOptions options;
	private ImageLoader imageLoder;
	/**
	 * Only used in single mode, to uncheck the earlier cell when another image is picked.
	 */
	private CheckBox	currentCheck;
	private View		currentShadow;
	
	public ImageGridAdapter(Activity act, List<ImageItem> list) {
		this.act = act;
		dataList = list;
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsSquere();
		
	}
	
	@Override
	public int getCount() {
		// A null list gives an empty grid instead of failing.
		return  dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id because getItem returns no object.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reused cells are rebound below, so every state set here must be reset for the other
		// branch too.
		if(convertView==null)
			convertView		=	View.inflate(act, R.layout.item_image_grid, null);
		final ImageView image		=	(ImageView) MyUtils.getViewFromVH(convertView, R.id.image);
		final CheckBox cb_addpic	=	(CheckBox) MyUtils.getViewFromVH(convertView, R.id.cb_addpic);
		final View shadow	=	MyUtils.getViewFromVH(convertView, R.id.rl_shadow);
		
		ImageItem imageItem = dataList.get(position);
		final String imagePath = imageItem.imagePath;
		String thumbPath = imageItem.thumbnailPath;
		
		if(!MyUtils.isEmptyString(thumbPath))
			imageLoder.displayImage("file://"+thumbPath, image,options);
		else
			imageLoder.displayImage("file://"+imagePath, image,options);
		
		// The checkbox cannot take taps itself; only the image listener changes its state, keeping
		// it in step with the Constans lists.
		cb_addpic.setClickable(false);
		
		if(Constans.pic_tag != 2 && Constans.pic_tag != 3){
			if(imagePath != null && imagePath.equals(Constans.headUrl)){
				cb_addpic.setChecked(true);
				shadow.setBackgroundResource(R.color.half_transparency);
				currentCheck = cb_addpic;
				currentShadow = shadow;
			}else{
				cb_addpic.setChecked(false);
				shadow.setBackgroundResource(R.color.transparency);
				// When a reused cell was the remembered selection but now shows another image, the
				// reference is dropped so a later tap will not uncheck the wrong image.
				if(cb_addpic.equals(currentCheck)){
					currentCheck = null;
					currentShadow = null;
				}
			}
		}else{
		// In multi mode, checked means the path is in the list chosen by pic_type; other pic_type
		// values leave the cell as it was.
		switch (Constans.pic_type) {
		case 0:
			if(Constans.current.contains(imagePath)){
				cb_addpic.setChecked(true);
				shadow.setBackgroundResource(R.color.half_transparency);
			}else{
				cb_addpic.setChecked(false);
				shadow.setBackgroundResource(R.color.transparency);
			}
			break;
			
		case 1:
			if(Constans.current2.contains(imagePath)){
				cb_addpic.setChecked(true);
				shadow.setBackgroundResource(R.color.half_transparency);
			}else{
				cb_addpic.setChecked(false);
				shadow.setBackgroundResource(R.color.transparency);
			}
			break;
			
		case 2:
			if(Constans.current3.contains(imagePath)){
				cb_addpic.setChecked(true);
				shadow.setBackgroundResource(R.color.half_transparency);
			}else{
				cb_addpic.setChecked(false);
				shadow.setBackgroundResource(R.color.transparency);
			}
			break;
		}
		}
		
		
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// size is read from the active list so the six-image limit applies per pic_type.
				if(Constans.pic_tag == 2){//多选 最多6张
					int size =0;
					switch (Constans.pic_type) {
					case 0:
						size = Constans.current.size();
						break;
					case 1:
						size = Constans.current2.size();
						break;
					case 2:
						size = Constans.current3.size();
						break;
					}
					// With 5 paths chosen, this tap adds the sixth; the next tap on an unchecked
					// image sees size 6 and only shows the warning.
					if(!cb_addpic.isChecked() && size<6){
						cb_addpic.setChecked(true);
						shadow.setBackgroundResource(R.color.half_transparency);
						switch (Constans.pic_type) {
						case 0:
							Constans.current.add(imagePath);
							break;
						case 1:
							Constans.current2.add(imagePath);
							break;
						case 2:
							Constans.current3.add(imagePath);
							break;
						}
					}else if(!cb_addpic.isChecked() && size>=6){
						ToastUtils.showShort(act, "最多只能选择6张图片");
					}else{
						// Tapping a checked image always unchecks it and removes its path, even at
						// the limit.
						cb_addpic.setChecked(false);
						shadow.setBackgroundResource(R.color.transparency);
						switch (Constans.pic_type) {
						case 0:
							Constans.current.remove(imagePath);
							break;
						case 1:
							Constans.current2.remove(imagePath);
							break;
						case 2:
							Constans.current3.remove(imagePath);
							break;
						}
					}
				}else if(Constans.pic_tag == 3){//多选 不限数量
					// Unlimited mode toggles the image without any size check.
					if(!cb_addpic.isChecked()){
						cb_addpic.setChecked(true);
						shadow.setBackgroundResource(R.color.half_transparency);
						switch (Constans.pic_type) {
						case 0:
							Constans.current.add(imagePath);
							break;
						case 1:
							Constans.current2.add(imagePath);
							break;
						case 2:
							Constans.current3.add(imagePath);
							break;
						}
					}else {
						cb_addpic.setChecked(false);
						shadow.setBackgroundResource(R.color.transparency);
						switch (Constans.pic_type) {
						case 0:
							Constans.current.remove(imagePath);
							break;
						case 1:
							Constans.current2.remove(imagePath);
							break;
						case 2:
							Constans.current3.remove(imagePath);
							break;
						}
					}
					
				}else{//单选 ---头像
					// Clears the earlier single choice on screen before this cell becomes the
					// remembered one.
					if(currentCheck!=null && !currentCheck.equals(cb_addpic)){
						currentCheck.setChecked(false);
						currentShadow.setBackgroundResource(R.color.transparency);
					}
					currentCheck = cb_addpic;
					currentShadow = shadow;
					
					// A second tap on the chosen image deselects it and clears headUrl; otherwise
					// headUrl becomes this image's path.
					if(cb_addpic.isChecked()){
						cb_addpic.setChecked(false);
						shadow.setBackgroundResource(R.color.transparency);
						Constans.headUrl = "";
					}else {
						cb_addpic.setChecked(true);
						shadow.setBackgroundResource(R.color.half_transparency);
						Constans.headUrl = imagePath;
					}
				}
			}
		});
		
		return convertView;
	}
}
