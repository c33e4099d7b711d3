/*
 * Shows an approval-history list whose adapter reports a fixed count and binds nothing, so each
 * row shows only the item layout.
 */
package com.talvatec.cnlife.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvatec.cnlife.utils.CommonAdapter;
import com.talvatec.qiweibao.R;

public class OA_ShenPiLiShiActivity extends BaseNoTitleActivity {
	private ListView lv_lishi;
	private CommonAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oa_shen_pi_li_shi);

		initUI();
	}

	private void initUI() {
		lv_lishi = (ListView) findViewById(R.id.lv_lishi);
		refreshAdapter();
	}

	private void refreshAdapter() {
		if (adapter == null) {
			adapter = new CommonAdapter(this, R.layout.activity_oa_shen_pi_item) {

				@Override
				public void getView(View convertView, int position) {
					
				}

				@Override
				public int getCount() {
					// Fixed at ten, so the list always shows ten copies of the item layout
					// whatever data exists.
					return 10;
				}
			};
			lv_lishi.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
	}
}
