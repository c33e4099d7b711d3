/*
 * Shows the details of one item passed in the launching Intent as a serializable DealGbInfoLtBean,
 * then requests its image list from the server and lists the images. onCreate fills the text views
 * and posts the request through MyPostUtil. The reply arrives in returnJsonResult with tag 0,
 * which builds or refills GbImg_Ad. Without the extra, nothing is shown or requested.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.beans.DealGbInfoLtBean;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详细信息展示界面
 */
public class GbMoreInfoAct extends BaseNoTitleActivity implements View.OnClickListener, MyPostUtil.OnJsonResultListener {

	private DealGbInfoLtBean gbInfodata;
	private ListView mgb_imglt;
	private GbImg_Ad adapter;
	private ImageLoader imageLoder;
	private DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gb_more_info);
		
		// When the extra is missing, the screen stays blank and imageLoder and options stay null.
		gbInfodata = (DealGbInfoLtBean) getIntent().getSerializableExtra("gbInfodata");
		if(gbInfodata!=null){
			initUI(gbInfodata.gname,gbInfodata.xprice,gbInfodata.yprice,gbInfodata.remark);
			getData(gbInfodata.id);
			imageLoder = ILUtil.getImageLoder();
			options = ILUtil.getOptionsSquere();
		}
		
	}

	private void getData(int id) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("Id", String.valueOf(id));
		// This activity is passed twice, and tag 0 is the value returnJsonResult switches on to
		// handle this reply.
		creat.post("http://www.app.example:8081/cnlife/web/groupgoodssjxq", this, 0, this, true);
	}

	private void initUI(String gname, double xprice, double yprice,String remark) {
		
		((TextView) findViewById(R.id.comm_title)).setText("够划算详情");
		mgb_imglt = (ListView) findViewById(R.id.gbin_gb_imglt);
		
		TextView mname = (TextView) findViewById(R.id.gbinfo_more_name);
		mname.setText(gname);
		TextView mnowprice = (TextView) findViewById(R.id.gbinfo_more_nowprice);
		// The current price gets a ￥ prefix, e.g. 19.9 shows ￥19.9; the original price below is
		// shown as the bare number.
		mnowprice.setText("￥"+String.valueOf(xprice));
		TextView mfristprice = (TextView) findViewById(R.id.gbinfo_more_fristprice);
		mfristprice.setText(String.valueOf(yprice));
		
		findViewById(R.id.gbinfo_more_name).setOnClickListener(this);
		findViewById(R.id.comm_back).setOnClickListener(this);
		findViewById(R.id.gbinfo_more_bntgobuy).setOnClickListener(this);
		
	}

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.comm_back:
			finish();
			break;
		case R.id.gbinfo_more_name:
			ToastUtils.showCustomToast("等待升级中...");
			break;
		// Opens the item's URL in whatever app handles ACTION_VIEW; any exception, such as no
		// handler or a null URL, is swallowed, so the tap does nothing.
		case R.id.gbinfo_more_bntgobuy:
			if(gbInfodata!=null){
				try {
					Uri uri = Uri.parse(gbInfodata.getUrl());
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// Empty responses are ignored, and only tag 0 is handled.
		if (!MyUtils.isEmptyString(json)) {
		      switch(tag) {  
		      case 0:  
		    	  try {
		 			JSONObject jsObj = new JSONObject(json);
		    		boolean state = jsObj.getBoolean("state");
		    		List<String>  allGbList = new ArrayList<String>();
		    		// When state is false the server's msg is shown; when it is true, each
		    		// details[i].pic is collected into a list of file names.
		    		if(state){
		 			JSONArray data = jsObj.getJSONArray("details");
		 			for(int i=0 ;i< data.length();i++){
		 				JSONObject json2 = data.getJSONObject(i);
		 				String pic  = json2.getString("pic");
		 				allGbList.add(pic);
		 			}
		    			if (mgb_imglt != null) {
		    				// The first reply creates the adapter; later replies append to its
		    				// existing list rather than replacing it.
		    				if (adapter == null) {
		    					adapter = new GbImg_Ad(allGbList);
		    					mgb_imglt.setAdapter(adapter);
		    				} else {
		    					adapter.RefreshData(allGbList);
		    				}
		    			}
		 			}else{
		 				ToastUtils.showCustomToast(jsObj.getString("msg"));
		 			}
		 		} catch (JSONException e1) {
		 			e1.printStackTrace();
		 			ToastUtils.showCustomToast("数据解析失败");
		 		}
		          break;  
		      }  
		}
	}
	class GbImg_Ad extends BaseAdapter {

		private List<String> allGbList;

		public GbImg_Ad(List<String> allGbList) {
			this.allGbList = allGbList;
		}

		public void RefreshData(List<String> allGbList2) {
			this.allGbList.addAll(allGbList2);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return allGbList.size();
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
			// A new row is inflated on each call, and convertView is not used.
			View layout = getLayoutInflater().inflate(R.layout.item_gbinfo_gballimg, null);
			ImageView mgbinfo_showimg = (ImageView) layout.findViewById(R.id.gbinfo_showimg);
			// Each image is a square three quarters of the screen width: on a 1080-pixel screen,
			// 1080 - 1080/4 = 810 for both sides.
			mgbinfo_showimg.getLayoutParams().width=CloudLifeApplication.getScreenWidth()-CloudLifeApplication.getScreenWidth()/4;
			mgbinfo_showimg.getLayoutParams().height=CloudLifeApplication.getScreenWidth()-CloudLifeApplication.getScreenWidth()/4;

			String string = allGbList.get(position);
			
			// Each pic value is a path appended to the server's upload base URL.
			imageLoder.displayImage("http://www.app.example:8081/cnlife/upload/" + string, mgbinfo_showimg, options);
			
			return layout;
		}
	}
}
