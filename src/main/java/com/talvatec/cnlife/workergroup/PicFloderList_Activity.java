/*
 * Shows the device's image folders, obtained from AlbumHelper, in a grid. Tapping a folder opens
 * Addpic_Activity with that folder's image list as the "images" extra. onResume reloads the folder
 * list and hands it to the adapter, so folders changed elsewhere show up on return. onCreate also
 * registers the screen with the application's picture-activity list.
 */
package com.talvatec.cnlife.workergroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.AlbumHelper;
import com.talvatec.cnlife.utils.ImageBucket;
import com.talvatec.qiweibao.R;

import java.io.Serializable;
import java.util.List;

/**
 * 文件夹列表
 * 
 */
public class PicFloderList_Activity extends BaseNoTitleActivity implements
		OnClickListener {
	private GridView gv_xc;
	private List<ImageBucket> floderList;
	private ImageBucketAdapter adapter;
	private AlbumHelper picHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choicepic);
		CloudLifeApplication.getI().addPicActivity(this);
		picHelper = AlbumHelper.getHelper();
		picHelper.init(getApplicationContext());
		// onResume, which runs right after onCreate, loads the list again.
		floderList = picHelper.getImagesBucketList(true);
		findViewById(R.id.comm_back).setOnClickListener(this);
		((TextView) findViewById(R.id.comm_title)).setText("手机相册");
		gv_xc = (GridView) findViewById(R.id.gv_xc);
		refreshAdapter();
		// position indexes the current floderList, the same list last passed to the adapter by
		// refreshAdapter.
		gv_xc.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(PicFloderList_Activity.this,
						Addpic_Activity.class);
				// The image list is cast to Serializable so it can travel as an Intent extra.
				intent.putExtra("images", (Serializable) floderList.get(position).imageList);
				startActivity(intent);
			}
		});
	}

	private void refreshAdapter() {
		// The adapter is created once; later calls give the reloaded list to the existing adapter
		// through refreshAD.
		if (adapter == null) {
			adapter = new ImageBucketAdapter(this, floderList);
			gv_xc.setAdapter(adapter);
		} else {
			adapter.refreshAD(floderList);
		}
	}

	@Override
	protected void onResume() {
		floderList = picHelper.getImagesBucketList(true);
		refreshAdapter();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		default:
			break;
		}
	}
}
