/*
 * Builds the group-creation form (name, description, avatar, open flag, members, managers and
 * three switches), posts it, and closes with result 108 on success. Member and manager picks go
 * through SearchActivity and come back with result codes 116 and 119. The avatar comes from the
 * camera (request 104) or the album flow (105), which reports through Constans.headUrl. Each
 * selection is held twice, as an id-to-head-path map and as a list of its keys, and the grid
 * adapters read both by position.
 */
package com.talvatec.cnlife.workergroup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.chat.group.ui.SearchActivity;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyPopWindowManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatGroupActivity extends BaseNoTitleActivity implements View.OnClickListener, MyPopWindowManager.OnImageBack,MyPostUtil.OnJsonResultListener{
	
	private InputMethodManager imm;
	/**
	 * Maps a member id to its head image path, filled from SearchActivity's result; the values are
	 * appended to the upload base URL when drawn.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<String, String> memberheader =new HashMap<String, String>();
	
	private Map<String, String> managerheader =new HashMap<String, String>();
	private CircleImageView iv_choice_pic;
	private ComputeHeightGridView gv_member;
	private View rl_miandarao, rl_pingbi_guangli,ll_memebrs;
	private ComputeHeightGridView gv_manager;
	private DisplayImageOptions options;
	private ImageLoader imageLoder;
	private MyAdapter myAdapter;
	/**
	 * Holds the keys of memberheader in the map's iteration order; the adapter looks up heads by
	 * position in this list, and creatgroup joins it into "ids".
	 */
	private List<String> memberList =new ArrayList<String>();
	private List<String> managerList =new ArrayList<String>();
	private CheckBox cb_open,cb_zhiding;
	private CheckBox cb_miandarao,cb_vip;
	private MyManagerAdapter myManagerAdapter;
	/**
	 * Target file of the current camera capture, set in fromCamera and read back when request 104
	 * returns.
	 */
	private String paths;
	private EditText et_groupname, et_groupjieshao;
	/**
	 * Avatar file path chosen by camera or album; when it is empty, no groupHead part is sent.
	 */
	private String groupHeadPath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_group);
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsRound();
		imm = CloudLifeApplication.getImm();
		initUI();
	}

	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		 ((TextView) findViewById(R.id.comm_title)).setText("创建圈子");

		 TextView tv_top_right=((TextView) findViewById(R.id.tv_top_right));
		 tv_top_right.setText("创建");
		 ll_memebrs=findViewById(R.id.ll_memebrs);
		 rl_miandarao=findViewById(R.id.rl_miandarao);
		 rl_pingbi_guangli=findViewById(R.id.rl_pingbi_guangli);
		 View rl_isopen=findViewById(R.id.rl_isopen);
		 tv_top_right.setOnClickListener(this);
		 cb_zhiding=((CheckBox) findViewById(R.id.cb_zhiding));
		 cb_miandarao=((CheckBox) findViewById(R.id.cb_miandarao));
		 cb_vip=((CheckBox) findViewById(R.id.cb_vip));
		 rl_isopen.setVisibility(View.VISIBLE);
		 cb_open=((CheckBox) findViewById(R.id.cb_open));
		 // When the group is open, the ll_memebrs, rl_miandarao and rl_pingbi_guangli rows are
		 // hidden, and creatgroup then sends only manager ids.
		 cb_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ll_memebrs.setVisibility(View.GONE);
					rl_miandarao.setVisibility(View.GONE);
					rl_pingbi_guangli.setVisibility(View.GONE);
				}else {
					ll_memebrs.setVisibility(View.VISIBLE);
					rl_miandarao.setVisibility(View.VISIBLE);
					rl_pingbi_guangli.setVisibility(View.VISIBLE);
				}
			}
		});
		 
		 gv_manager = (ComputeHeightGridView) findViewById(R.id.gv_manager);
		 gv_manager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Opens SearchActivity in role "2" for managers, passing the member ids as
				// paichulist and the current manager map as duibilist; a result with code 119
				// refills the managers.
				Intent intent =new Intent(CreatGroupActivity.this, SearchActivity.class);
				intent.putExtra("role", "2");
				
				List<Object> paichulist = new ArrayList<Object>();
				paichulist.add(memberList);
				intent.putExtra("paichulist", (Serializable)paichulist);
				
				List<Map<String, String>> duibilist = new ArrayList<Map<String, String>>();
				duibilist.add(managerheader);
				intent.putExtra("duibilist", (Serializable)duibilist);
				
				startActivityForResult(intent, 0);
			}
		});
		 
		 gv_member = (ComputeHeightGridView) findViewById(R.id.gv_member);
		 gv_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Same launch in role "3" for members, with manager ids in paichulist and the
				// member map as duibilist; result code 116 refills the members.
				Intent intent =new Intent(CreatGroupActivity.this, SearchActivity.class);
				intent.putExtra("role", "3");
				
				List<Object> paichulist = new ArrayList<Object>();
				paichulist.add(managerList);
				intent.putExtra("paichulist", (Serializable)paichulist);
				
				List<Map<String, String>> duibilist = new ArrayList<Map<String, String>>();
				duibilist.add(memberheader);
				intent.putExtra("duibilist", (Serializable)duibilist);
				
				startActivityForResult(intent, 0);
			}
		});
		 
		 iv_choice_pic = (CircleImageView) findViewById(R.id.iv_choice_pic);
		 iv_choice_pic.setOnClickListener(this);
		 
		 et_groupname = (EditText) findViewById(R.id.et_groupname);
		 et_groupname.setOnFocusChangeListener(new EditTextCleanHintListener());
		 et_groupjieshao=(EditText) findViewById(R.id.et_groupjieshao);
		 et_groupjieshao.setOnFocusChangeListener(new EditTextCleanHintListener());
		 
		 // With both maps empty, each grid starts with a single add tile.
		 refreshHeadAdapter();
		 refreshManagerHeadAdapter();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Checks run in order: the album request (105) relies on Constans.headUrl instead of the
		// result code, and the camera request (104) needs RESULT_OK. Otherwise the result code
		// alone picks members (116) or managers (119), whatever the request code.
		if (requestCode == 105) { //相册返回
			if (!TextUtils.isEmpty(Constans.headUrl)) {
				groupHeadPath=Constans.headUrl;
				imageLoder.displayImage("file://"+Constans.headUrl, iv_choice_pic, options);
			}
		} else	if (requestCode == 104 && RESULT_OK == resultCode) { //相机返回
			groupHeadPath=paths;
			imageLoder.displayImage("file://"+paths, iv_choice_pic, options);
		}else if (resultCode==116) { 
			
			// Expects data with a "list" extra whose first element is the full new selection map;
			// it replaces the old selection, and memberList is rebuilt from its keys.
			List<Map<String, String>> memberlist =(List<Map<String, String>>) data.getSerializableExtra("list");
			Map<String, String> members = memberlist.get(0);
			if(members !=null){
				memberheader.clear();
				memberList.clear();
				memberheader.putAll(members);
				for (Map.Entry<String, String> entry : memberheader.entrySet()) {
				    String key = entry.getKey();
				    memberList.add(key);
				}
				refreshHeadAdapter();
			}
		}else if (resultCode ==119) {
			// Same replacement for managers when result code 119 comes back.
			List<Map<String, String>> memberlist =(List<Map<String, String>>) data.getSerializableExtra("list");
			Map<String, String> managers = memberlist.get(0);
			if(managers !=null){
				managerheader.clear();
				managerList.clear();
				managerheader.putAll(managers);
				for (Map.Entry<String, String> entry : managerheader.entrySet()) {
				    String key = entry.getKey();
				    managerList.add(key);
				}
				refreshManagerHeadAdapter();
			}
		}
	}

	/**
	 * Creates and attaches the adapter on the first call; later calls only notify it that the data
	 * changed.
	 */
	private void refreshManagerHeadAdapter() {
		if (myManagerAdapter ==null) {
			myManagerAdapter =new MyManagerAdapter();
			gv_manager.setAdapter(myManagerAdapter);
		}else {
			myManagerAdapter.notifyDataSetChanged();
		}
	}

	private void refreshHeadAdapter() {
		if (myAdapter ==null) {
			myAdapter =new MyAdapter();
			gv_member.setAdapter(myAdapter);
			
		}else {
			myAdapter.notifyDataSetChanged();
		}
	}

	class MyAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// Shows at most three heads plus a trailing add tile. For example, 5 members give 4
			// cells with the add tile at position 3, 2 members give 3 cells with it at position 2,
			// and no members give just the add tile.
			return memberheader.size()>=3 ? 4 : memberheader.size()+1;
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
			
			View view =getLayoutInflater().inflate(R.layout.activity_group_member_list_itme, null);
			CircleImageView iv_userhead=(CircleImageView)view.findViewById(R.id.iv_userhead);
			TextView tv_membername=(TextView)view.findViewById(R.id.tv_membername);
			
			tv_membername.setVisibility(View.GONE);

			// The add tile sits in the last cell; every other position reads a head path through
			// memberList, so memberList must match memberheader's keys.
			if (memberheader.size()>=3) {
				if (position==3) {
					iv_userhead.setImageResource(R.drawable.add_member);
				}else {
					imageLoder.displayImage("http://app.example:8081/cnlife/upload/"+memberheader.get(memberList.get(position)), iv_userhead, options);
				}
			}else {
				if (position==memberheader.size()) {
					iv_userhead.setImageResource(R.drawable.add_member);
				}else {
					imageLoder.displayImage("http://app.example:8081/cnlife/upload/"+memberheader.get(memberList.get(position)), iv_userhead, options);
				}
			}
			return view;
		}
		
	}
	
	class MyManagerAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// Same capping rule as the member grid, applied to managers.
			return managerheader.size()>=3 ? 4 : managerheader.size()+1;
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
			View view =getLayoutInflater().inflate(R.layout.activity_group_member_list_itme, null);
			CircleImageView iv_userhead=(CircleImageView)view.findViewById(R.id.iv_userhead);
			TextView tv_membername=(TextView)view.findViewById(R.id.tv_membername);
			
			tv_membername.setVisibility(View.GONE);
			if (managerheader.size()>=3) {
				if (position==3) {
					iv_userhead.setImageResource(R.drawable.add_member);
				}else {
					imageLoder.displayImage("http://app.example:8081/cnlife/upload/"+managerheader.get(managerList.get(position)), iv_userhead, options);
				}
			}else {
				if (position==managerheader.size()) {
					iv_userhead.setImageResource(R.drawable.add_member);
				}else {
					imageLoder.displayImage("http://app.example:8081/cnlife/upload/"+managerheader.get(managerList.get(position)), iv_userhead, options);
				}
			}
			return view;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back://返回
			finish();
			break;

		case R.id.tv_top_right://创建圈子
			
			creatgroup();
			break;
			
		case R.id.iv_choice_pic: //选择头像
			
			// Tag 1 makes the picture screens treat this pick as an avatar, so confirming there
			// closes them without touching the publish lists.
			Constans.pic_tag = 1;
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);  //隐藏软键盘
			}
			// The activity is passed as the OnImageBack listener, whose fromCamera and
			// fromPhotoAlbum methods it implements.
			MyPopWindowManager.getI().show(CreatGroupActivity.this, CreatGroupActivity.this,"","");
			
			
			break;
		default:
			break;
		}
		
	}

	private void creatgroup() {
		
		String groupname = et_groupname.getText().toString().trim();
		// An empty or blank name only shows a toast; no request is sent.
		if (TextUtils.isEmpty(groupname)) {
			ToastUtils.showCustomToast("群组名不能为空！");
		}else {
			String groupjieshao = et_groupjieshao.getText().toString().trim();
			MyPostUtil creat = MyUtils.creat();
			creat.pS("token", SPUtils.getTK());
			creat.pS("groupNm", groupname);
			
			if (!TextUtils.isEmpty(groupjieshao)) {
				creat.pS("groupDesc", groupjieshao);
			}
			if (!TextUtils.isEmpty(groupHeadPath)) {
				creat.pF("groupHead", MyUtils.getImageFileFromPath(groupHeadPath));
			}
			
			if (cb_open!=null) { 
				// An open group sends isOpen "1" with manager ids only; a closed one sends "2"
				// with both manager ids (mIds) and member ids (ids).
				if (cb_open.isChecked()) {
					// Ids are joined with commas and the trailing comma is dropped, so ["7","9"]
					// becomes "7,9," and then "7,9".
					if (managerList.size()>0) {
						StringBuffer sb=new StringBuffer();
						for (int i = 0; i < managerList.size(); i++) {
							String string = managerList.get(i);
							sb.append(string);
							sb.append(",");
						}
						String ids = sb.toString();
						String substring = ids.substring(0, ids.length()-1);
						creat.pS("mIds", substring);
					}
					creat.pS("isOpen", "1");
				}else {
					creat.pS("isOpen", "2");
					if (managerList.size()>0) {
						StringBuffer sb=new StringBuffer();
						for (int i = 0; i < managerList.size(); i++) {
							String string = managerList.get(i);
							sb.append(string);
							sb.append(",");
						}
						String ids = sb.toString();
						String substring = ids.substring(0, ids.length()-1);
						creat.pS("mIds", substring);
					}
					if (memberList.size()>0) {
						StringBuffer sb=new StringBuffer();
						for (int i = 0; i < memberList.size(); i++) {
							String string = memberList.get(i);
							sb.append(string);
							sb.append(",");
						}
						String ids = sb.toString();
						String substring = ids.substring(0, ids.length()-1);
						creat.pS("ids", substring);
					}
				}
			}else {
				creat.pS("isOpen", "2");
			}
			
			// Each switch maps checked to "1" and unchecked to "2", except isTop below, which is
			// reversed.
			if (cb_miandarao.isChecked()) {
				creat.pS("remindFlag", "1");
			}else {
				creat.pS("remindFlag", "2");
			}
			if (cb_vip.isChecked()) {
				creat.pS("leadShield", "1"); 
			}else {
				creat.pS("leadShield", "2");
			}
			
			if (cb_zhiding.isChecked()) {
				creat.pS("isTop", "2");
			}else {
				creat.pS("isTop", "1");
			}
			
			// Posts with tag 1 and this activity as the listener, so the reply arrives in
			// returnJsonResult.
			creat.post("http://app.example:8081/cnlife/web/addGroup", this, 1, CreatGroupActivity.this, true);
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply is ignored. A true "state" closes the screen with result 108, a false one
		// shows the server's "msg", and unparsable JSON or a missing key shows a generic failure
		// toast.
		if (!MyUtils.isEmptyString(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				
				if (jsonObject.getBoolean("state")) {
					ToastUtils.showCustomToast("创建成功！");
					setResult(108);
					finish();
				}else {
					ToastUtils.showCustomToast(jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("操作失败！");
			}
		}
	}
	
	@Override
	public void fromCamera() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file is named by the current time in milliseconds under Constans.DIR_IMAGE. Its path
		// is kept in paths because the camera writes there via EXTRA_OUTPUT and returns no path
		// itself.
		File fileFromc = new File(Constans.DIR_IMAGE, String.valueOf(System.currentTimeMillis()) + ".jpg");
		paths = fileFromc.getPath();
		Uri imageUri = Uri.fromFile(fileFromc);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, 104);
	}

	@Override
	public void fromPhotoAlbum() {
		// headUrl is cleared first so that, if the album flow is backed out of, the 105 result
		// finds it empty and keeps the current avatar.
		Constans.headUrl="";
		Intent intent=new Intent(this, PicFloderList_Activity.class);
		startActivityForResult(intent, 105);
	}
}
