/*
 * Shows the photo wall as a grid with the same title bar as PerPhotoInfoAct. Back closes the
 * screen, and the top-right icon opens PublishPostActivity for a result with code 109. The grid's
 * adapter reports a fixed four cells. Tapping any cell opens PerPhotoInfoAct.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelio.view.chat.group.ui.PublishPostActivity;
import com.talvatec.qiweibao.R;

/**
 * 员工墙
 */
public class PersonPhotoAct extends BaseNoTitleActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_poto);
		initUI();
	}

	private void initUI() {
		((TextView) findViewById(R.id.comm_title)).setText("员工墙");
		ImageView iv_top_right = (ImageView) findViewById(R.id.iv_top_right);
		iv_top_right.setImageResource(R.drawable.whitephpto);
		iv_top_right.setOnClickListener(this);
		findViewById(R.id.comm_back).setOnClickListener(this);

		GridView photoList = (GridView) findViewById(R.id.photoList);
		// Leaves one pixel between grid rows.
		photoList.setVerticalSpacing(1);
		photoList.setAdapter(new PhotoListAd());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			this.finish();
			break;
		case R.id.iv_top_right:
			startActivityForResult(new Intent(this, PublishPostActivity.class), 109);
			break;
		default:
			break;
		}
	}

	class PhotoListAd extends BaseAdapter {

		@Override
		public int getCount() {
			// Always four cells, each showing the item layout; no data source is read.
			return 4;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.person_potolist_items, null);
			}
			// The listener is set again on every bind, so a recycled cell still opens the detail
			// screen. Every cell opens the same screen, because no position is passed.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(PersonPhotoAct.this, PerPhotoInfoAct.class));
				}
			});

			return convertView;
		}

	}
}
