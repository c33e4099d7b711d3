/*
 * Lists work-report entries (RizhiList) in the listitem_rizhi_baobiao layout. Each row shows
 * member name, publish time, gzNr, gzZj, gzJh and gzBz, and the text "未汇报" stands in for any of
 * them that is empty. The report type given at construction decides, the same way for every row,
 * whether the gzBz block is shown.
 */
package com.talvatec.cnlife.work.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.model.RizhiListBean;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 
 * @Description: 日志 日报Adapter
 */
public class RizhiBaobiaoAdapter extends BaseAdapter {
	
	private Activity mActivity;
	private List<RizhiListBean.RizhiList> mList;
	/**
	 * Read only in getView's switch: 1 hides the gzBz row, while 2 and 3 show it.
	 */
	private int mTp;//1表示日志  2 日报  3 周报
	
	public RizhiBaobiaoAdapter(Activity activity, List<RizhiListBean.RizhiList> list, int tp){
		mActivity = activity;
		mList = list;
		mTp = tp;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.listitem_rizhi_baobiao, null);
		}
		
		TextView tv_memberNm = MyUtils.getViewFromVH(convertView, R.id.tv_memberNm);
		TextView tv_time = MyUtils.getViewFromVH(convertView, R.id.tv_time);
		TextView tv_gzNr = MyUtils.getViewFromVH(convertView, R.id.tv_gzNr);
		TextView tv_gzZj = MyUtils.getViewFromVH(convertView, R.id.tv_gzZj);
		TextView tv_gzJh = MyUtils.getViewFromVH(convertView, R.id.tv_gzJh);
		TextView tv_gzBz = MyUtils.getViewFromVH(convertView, R.id.tv_gzBz);
		
		RelativeLayout rl_gzBz = MyUtils.getViewFromVH(convertView, R.id.rl_gzBz);
		
		// A null entry skips all binding, including the visibility switch.
		RizhiListBean.RizhiList r = mList.get(position);
		if(r != null) {
			
			String memberNm = r.getMemberNm();
			String fbTime = r.getFbTime();
			String gzNr = r.getGzNr();
			String gzZj = r.getGzZj();
			String gzJh = r.getGzJh();
			String gzBz = r.getGzBz();
			
			// Each field has its own check, so one row can mix real values with "未汇报". Both
			// branches set text, so recycled rows never keep old content.
			if(MyUtils.isEmptyString(memberNm)) {
				tv_memberNm.setText("未汇报");
			} else {
				tv_memberNm.setText(memberNm);
			}
			if(MyUtils.isEmptyString(fbTime)) {
				tv_time.setText("未汇报");
			} else {
				tv_time.setText(fbTime);
			}
			if(MyUtils.isEmptyString(gzNr)) {
				tv_gzNr.setText("未汇报");
			} else {
				tv_gzNr.setText(gzNr);
			}
			if(MyUtils.isEmptyString(gzZj)) {
				tv_gzZj.setText("未汇报");
			} else {
				tv_gzZj.setText(gzZj);
			}
			if(MyUtils.isEmptyString(gzJh)) {
				tv_gzJh.setText("未汇报");
			} else {
				tv_gzJh.setText(gzJh);
			}
			if(MyUtils.isEmptyString(gzBz)) {
				tv_gzBz.setText("未汇报");
			} else {
				tv_gzBz.setText(gzBz);
			}
			
			// A value other than 1, 2 or 3 matches no case, so rl_gzBz keeps the visibility it had
			// from the layout or from its last setting.
			switch(mTp) {
				//日志
			case 1:
				rl_gzBz.setVisibility(View.GONE);
				break;
			//日报
			case 2:
				rl_gzBz.setVisibility(View.VISIBLE);
				break;
			//周报	
			case 3:
				rl_gzBz.setVisibility(View.VISIBLE);
				break;
			}
			
			
		}
		
		return convertView;
		
	}

}
