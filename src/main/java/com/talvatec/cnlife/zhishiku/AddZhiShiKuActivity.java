/*
 * Lets the user add a web address, with optional text, to one category of a group's knowledge
 * store. onCreate reads the group id from the launching intent, builds the views and requests the
 * group's category list. The reply (tag 1) fills typeList, and MyAdapter shows each category with
 * a checkbox. Tapping a checkbox stores that category's sortId in currentTypeId and redraws, so
 * only the matching row appears checked. The commit button validates the address and the category,
 * then posts the entry (tag 2); a successful reply closes the screen.
 */
package com.talvatec.cnlife.zhishiku;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.chat.group.model.ZhiShiKuTypeListBean;
import com.torlelio.view.chat.group.model.ZhiShiKuTypeListBean.TypeItemBean;
import com.talvatec.cnlife.chosefile.ChoseFileActivity;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddZhiShiKuActivity extends BaseNoTitleActivity implements
		OnClickListener, OnJsonResultListener {
	/**
	 * Read from the "groupid" intent extra and sent as groupId when the category list is
	 * requested.
	 */
	private String groupid;
	/**
	 * Backs MyAdapter, and its contents are replaced as a whole by each successful category reply.
	 */
	private List<TypeItemBean> typeList = new ArrayList<ZhiShiKuTypeListBean.TypeItemBean>();
	private EditText et_url;
	private EditText et_conent;
	private MyAdapter myAdapter;
	/**
	 * Zero, the field's default, is what the commit check reads as no category chosen.
	 */
	private int currentTypeId;// 当前被选中的类别

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_zhi_shi_ku);
		groupid = getIntent().getStringExtra("groupid");
		initUI();

	}

	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		findViewById(R.id.bt_commit).setOnClickListener(this);
		et_conent = (EditText) findViewById(R.id.et_conent);
		et_url = (EditText) findViewById(R.id.et_url);
		et_url.setOnFocusChangeListener(new EditTextCleanHintListener());
		et_conent.setOnFocusChangeListener(new EditTextCleanHintListener());
		((TextView) findViewById(R.id.comm_title)).setText("添加内容");
		findViewById(R.id.tv_files).setOnClickListener(this);
		// Assigned before the request is sent because refreshAdapter does nothing while lv_type is
		// null.
		lv_type = (ListView) findViewById(R.id.lv_type);
		getZhiShiList();
	}

	/**
	 * Sends the token and group id; passing this activity and tag 1 routes the reply to the
	 * category branch of returnJsonResult.
	 */
	private void getZhiShiList() {
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("groupId", this.groupid);
		myPostUtil.post("http://www.app.example:8081/cnlife/web/sortList", this,
				1, this, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		case R.id.bt_commit:
			// The checks run in order: empty address, then bad address format, then missing
			// category; each failure shows a toast and returns without posting.
			String url = et_url.getText().toString().trim();
			if(TextUtils.isEmpty(url)){
				ToastUtils.showCustomToast("请先输入网址");
				return;
			}else if(!MyUtils.isURL(url)){
				ToastUtils.showCustomToast("网址格式错误，请修改。");
				return;
			}
			if (currentTypeId==0) {
				ToastUtils.showCustomToast("请先选择类别");
				return;
			}
			commitKnowledge(url);
			break;
		case R.id.tv_files:
			// The file chooser opens only while external storage reports MEDIA_MOUNTED; otherwise
			// a toast is shown.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){ 
			Intent intent = new Intent(this, ChoseFileActivity.class);
			startActivity(intent);
			}else{
				ToastUtils.showCustomToast("sd卡不可用！");
			}
		default:
			break;
		}
	}

	/**
	 * Posts the address under sortId currentTypeId with tp fixed to 2, the value the list screen
	 * treats as a web address; topiContent is left out when the text field is blank. The reply
	 * arrives as tag 2.
	 */
	private void commitKnowledge(String url) {
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("url", url);
		String trim = et_conent.getText().toString().trim();
		if (!MyUtils.isEmptyString(trim)) {
			myPostUtil.pS("topiContent", trim);
		}
		myPostUtil.pS("tp", String.valueOf(2));
		myPostUtil.pS("sortId", String.valueOf(currentTypeId));

		myPostUtil.post("http://www.app.example:8081/cnlife/web/addKnowledge", this, 2,
				this, true);
	}

	/**
	 * Shared by every row; it reads the category that getView stored on the checkbox tag, so a
	 * second tap on a checked box keeps it checked after the redraw.
	 */
	private View.OnClickListener myTypeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TypeItemBean typeItemBean = (TypeItemBean) v.getTag();
			currentTypeId = typeItemBean.getSortId();
			refreshAdapter();
		}
	};
	private ListView lv_type;

	private void refreshAdapter() {
		if (lv_type != null) {
			if (myAdapter == null) {
				myAdapter = new MyAdapter();
				lv_type.setAdapter(myAdapter);
			} else {
				myAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Empty replies are ignored. Tag 1 is parsed with fastjson, and the list is replaced only when
	 * state is true and sortList is present. Tag 2 is parsed with org.json: true state toasts and
	 * finishes, false shows the server's msg, and a missing key raises JSONException, which ends
	 * in a generic failure toast.
	 */
	@Override
	public void returnJsonResult(String jsonStr, int tag) {
		if (!MyUtils.isEmptyString(jsonStr)) {
			switch (tag) {
			case 1:// 类别列表
				ZhiShiKuTypeListBean back = JSON.parseObject(jsonStr,
						ZhiShiKuTypeListBean.class);
				if (back != null && back.isState()) {
					List<TypeItemBean> sortList = back.getSortList();
					if (sortList != null) {
						typeList.clear();
						typeList.addAll(sortList);
						refreshAdapter();
					}
				}
				break;
			case 2:// 添加
				try {
					JSONObject back2 = new JSONObject(jsonStr);
					if (back2.getBoolean("state")) {
						ToastUtils.showCustomToast("添加成功！");
						finish();
					} else {
						ToastUtils.showCustomToast(back2.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Rows are read from typeList by position, and getItem and getItemId are not used for that.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return typeList.size();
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
				convertView = getLayoutInflater().inflate(
						R.layout.activity_zhishiku_type_item_add, null);
			}
			TypeItemBean typeItemBean = typeList.get(position);
			TextView tv_groupname = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_groupname);
			CheckBox cb_aszhishi = (CheckBox) MyUtils.getViewFromVH(
					convertView, R.id.cb_aszhishi);

			tv_groupname.setText(typeItemBean.getSortNm());
			// The checked state is set in both branches because a recycled row would otherwise
			// keep the check from the row it showed before.
			if (currentTypeId == typeItemBean.getSortId()) {
				cb_aszhishi.setChecked(true);
			} else {
				cb_aszhishi.setChecked(false);
			}
			cb_aszhishi.setTag(typeItemBean);
			cb_aszhishi.setOnClickListener(myTypeClickListener);
			return convertView;
		}
	}
}
