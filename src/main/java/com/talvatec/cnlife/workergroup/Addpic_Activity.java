/*
 * Lists the images passed in by the caller in a grid and, on confirm, moves the current photo
 * selection into the publish lists held in Constans. Constans.pic_tag picks the flow: 1 only calls
 * closePicActivity, while 2 and 3 use Constans.pic_type to choose which current list feeds which
 * publish list and URI-to-path map. The activity registers itself with the application through
 * addPicActivity, and confirming calls closePicActivity on that same object.
 */
package com.talvatec.cnlife.workergroup;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.AlbumHelper;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.ImageItem;
import com.talvatec.qiweibao.R;

import java.util.List;

public class Addpic_Activity extends BaseNoTitleActivity implements View.OnClickListener{

	private List<ImageItem> images;
	private ImageGridAdapter adapter;
	private AlbumHelper picHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addpic_);
		CloudLifeApplication.getI().addPicActivity(this);
		picHelper = AlbumHelper.getHelper();
		picHelper.init(getApplicationContext());
		// Expects a serializable List of ImageItem under "images", which is handed straight to the
		// grid adapter.
		images = (List<ImageItem>) getIntent().getSerializableExtra("images");
		initUI();
	}

	private void initUI() {
		findViewById(R.id.tv_choice).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		GridView gv_add = (GridView) findViewById(R.id.gv_add);
		adapter = new ImageGridAdapter(this, images);
		gv_add.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		case R.id.iv_back:
			// Clearing headUrl means a caller that checks it after this screen, such as the
			// group-avatar flow, sees no new pick.
			Constans.headUrl="";
			finish();
			break;
		case R.id.tv_choice:
			switch (Constans.pic_tag) {
			case 1: //头像
				CloudLifeApplication.getI().closePicActivity();
				break;
			case 2:
			case 3:
				// 把选中的图片同步到对应的发布列表
				switch (Constans.pic_type) {
				case 0:
					Constans.publish_pics.clear();
					Constans.publish_pics.addAll(Constans.current);
					Constans.picmap.clear();
					Constans.publish_pics1.clear();
					for (int i = 0; i < Constans.current.size(); i++) {
						Constans.publish_pics1.add("file://"+Constans.current.get(i));
						Constans.picmap.put("file://"+Constans.current.get(i), Constans.current.get(i));
					}
					Constans.current.clear();
					break;
					
				case 1:
					Constans.picmap2.clear();
					Constans.publish_pics2.clear();
					for (int i = 0; i < Constans.current2.size(); i++) {
						Constans.publish_pics2.add("file://"+Constans.current2.get(i));
						Constans.picmap2.put("file://"+Constans.current2.get(i), Constans.current2.get(i));
					}
					Constans.current2.clear();
					break;
					
				case 2:
					Constans.picmap3.clear();
					Constans.publish_pics3.clear();
					for (int i = 0; i < Constans.current3.size(); i++) {
						Constans.publish_pics3.add("file://"+Constans.current3.get(i));
						Constans.picmap3.put("file://"+Constans.current3.get(i), Constans.current3.get(i));
					}
					Constans.current3.clear();
					break;

				default:
					break;
				}
				CloudLifeApplication.getI().closePicActivity();
				break;
				
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
}
