/*
 * Lets the user compose a group post from a required title, an optional body and up to six local
 * pictures, then uploads it as a multipart request. The chosen picture paths live in the shared
 * static list Constans.publish_pics, and the grid adapter reads that list directly, so each change
 * to it is followed by refreshAdapter. Pictures arrive through a popup that calls back fromCamera
 * or fromPhotoAlbum, and their results come back in onActivityResult. publish builds the request,
 * and returnJsonResult clears the list and closes the screen when the server reports success.
 */
package com.talvatec.cnlife.workergroup;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

public class PublishPostActivity extends BaseNoTitleActivity implements View.OnClickListener,
		MyPopWindowManager.OnImageBack, MyPostUtil.OnJsonResultListener {

	private GridView gv_publish_pics;
	private View iv_delpic;
	private EditText et_neirong;
	private EditText et_biaoti;
	private MyAdapter adapter;
	private DisplayImageOptions options;
	private ImageLoader imageLoder;
	/**
	 * When true, tapping a picture removes it and each cell shows its delete badge; iv_delpic
	 * toggles it, and the share, add and publish actions reset it.
	 */
	private boolean isDelModel;
	/**
	 * Target path of the photo being taken, set in fromCamera and read when result 104 comes back.
	 */
	private String paths;
	private String groupid;
	private String groupname;
	private InputMethodManager imm;
	/**
	 * Static handle to the live screen, returned by getInstance so other screens can reach it.
	 */
	private static PublishPostActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_post);
		instance = this;
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsSquere();
		imm = CloudLifeApplication.getImm();
		Intent intent = getIntent();
		groupid = intent.getStringExtra("groupid");
		groupname = intent.getStringExtra("groupname");
		initUI();
	}
	public static PublishPostActivity getInstance(){
		return instance;
	}

	@Override
	protected void onDestroy() {
		// Clears the handle only if it still points here, so destroying an older screen does not
		// wipe the reference to a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		findViewById(R.id.iv_addpic).setOnClickListener(this);
		iv_delpic = findViewById(R.id.iv_delpic);
		iv_delpic.setOnClickListener(this);
		findViewById(R.id.iv_share).setOnClickListener(this);
		TextView comm_title = (TextView) findViewById(R.id.comm_title);
		comm_title.setText(groupname);
		TextView tv_top_right = (TextView) findViewById(R.id.tv_top_right);
		tv_top_right.setOnClickListener(this);
		tv_top_right.setText("发布");

		et_biaoti = (EditText) findViewById(R.id.et_biaoti);
		et_biaoti.setOnFocusChangeListener(new EditTextCleanHintListener());
		et_neirong = (EditText) findViewById(R.id.et_neirong);
		et_neirong.setOnFocusChangeListener(new EditTextCleanHintListener());

		gv_publish_pics = (GridView) findViewById(R.id.gv_publish_pics);
		refreshAdapter();
		gv_publish_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if(!isDelModel){
							String[] urls = new String[Constans.publish_pics.size()];
							for(int i=0;i<Constans.publish_pics.size();i++){
								urls[i] = "file://"+Constans.publish_pics.get(i);
							}
							Intent intent = new Intent(PublishPostActivity.this, ImagePagerActivity.class);
							intent.putExtra("image_urls", urls);
							intent.putExtra("image_index", position);
							PublishPostActivity.this.startActivity(intent);
						}else{
							Constans.publish_pics.remove(position);
							refreshAdapter();
						}
					}
				});
	}

	private void refreshAdapter() {
		// The delete toggle is hidden while there is nothing to delete.
		if(Constans.publish_pics.size()<=0){
			iv_delpic.setVisibility(View.GONE);
		}else{
			iv_delpic.setVisibility(View.VISIBLE);
		}
		// The adapter is created once on the first call; later calls only notify it, because it
		// reads the shared list on every redraw.
		if (null == adapter) {
			adapter = new MyAdapter();
			gv_publish_pics.setAdapter(adapter);
		} else{
			adapter.notifyDataSetChanged();
		}
	}

	// 104: photo taken with the camera, 105: pictures picked from the album
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 104) {
			// Adds the photo only when the camera reported RESULT_OK and a target path was
			// recorded, so a cancelled capture adds nothing.
			if (!TextUtils.isEmpty(paths) && resultCode == Activity.RESULT_OK) {
				Constans.publish_pics.add(paths);
				refreshAdapter();
			}
		}

		// After the album picker, the grid is redrawn from the shared list whatever the
		// resultCode.
		if (requestCode == 105) {
			refreshAdapter();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Clearing both shared lists on exit makes the next compose screen start with no pictures.
		Constans.current.clear();
		Constans.publish_pics.clear();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			Constans.current.clear();
			Constans.publish_pics.clear();
			finish();
			break;
		case R.id.iv_share:
			isDelModel = false;
			refreshAdapter();
			Intent intent = new Intent(this, ShareUrlActivity.class);
			intent.putExtra("groupid", groupid);
			intent.putExtra("groupname", groupname);
			startActivity(intent);
			break;

		case R.id.iv_addpic:
			// Caps the post at six pictures: with six already chosen the picker is not opened.
			if (Constans.publish_pics.size() >= 6) {
				ToastUtils.showCustomToast("最多只能选6张图片！");
				return;
			}
			isDelModel = false;
			refreshAdapter();
			// Hides the soft keyboard so it does not cover the picker popup.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			Constans.pic_tag = 2;
			Constans.current.clear();
			// Seeds Constans.current with a copy of the pictures already chosen before the picker
			// opens.
			if (Constans.publish_pics.size() > 0) {
				Constans.current.addAll(Constans.publish_pics);
			}
			MyPopWindowManager.getI().show(this, this, "", "");
			break;
		case R.id.iv_delpic:
			if (isDelModel) {
				isDelModel = false;
			} else {
				isDelModel = true;
			}
			refreshAdapter();
			break;
		case R.id.tv_top_right:
			isDelModel = false;
			refreshAdapter();
			publish();
			break;

		default:
			break;
		}

	}

	/**
	 * Requires a title and sends the body only when it is non-empty. Each picture becomes a file
	 * part named "file" plus its index; two pictures give file0 and file1 with publishTp "2", and
	 * a post with no pictures uses publishTp "1". Tag 1 routes the reply to case 1 in
	 * returnJsonResult.
	 */
	private void publish() {
		String biaoti = et_biaoti.getText().toString();
		String neirong = et_neirong.getText().toString();
		if (TextUtils.isEmpty(biaoti)) {
			ToastUtils.showCustomToast("标题不能为空！");
			return;
		}
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("tpType", "0");
		creat.pS("tpId", groupid);
		creat.pS("topicTitle", biaoti);
		if (!TextUtils.isEmpty(neirong)) {
			creat.pS("topiContent", neirong);
		}
		if (Constans.publish_pics.size() > 0) {
			creat.pS("publishTp", "2");
			for (int i = 0; i < Constans.publish_pics.size(); i++) {
				File file = MyUtils.getImageFileFromPath(Constans.publish_pics
						.get(i));
				creat.pF("file" + i, file);
			}
		} else {
			creat.pS("publishTp", "1");
		}
		creat.post("http://www.app-server.example:8081/cnlife/web/addTopic", PublishPostActivity.this, 1, this, true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply is ignored with no message.
		if (MyUtils.isEmptyString(json))
			return;
		switch (tag) {
		case 1:
			try {
				JSONObject jsonObject = new JSONObject(json);
				// On success, the list is cleared and result 106 is set before finishing. A false
				// state shows the server's "msg", and a missing key or bad JSON falls to the catch
				// block's generic failure toast.
				if (jsonObject.getBoolean("state")) {
					ToastUtils.showCustomToast("发布成功！");
					Constans.publish_pics.clear();
					setResult(106);
					finish();
				}else{
					ToastUtils.showCustomToast("发布失败！"+jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("发布失败！");
			}
			
			break;

		default:
			break;
		}

	}

	/**
	 * Grid adapter backed by Constans.publish_pics; getItem and getItemId carry no data, and the
	 * clicked position is used to index the shared list.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return Constans.publish_pics.size();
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
			// Each cell shows its delete badge according to isDelModel and loads the local file
			// through the image loader, tagging the view with its source path.
			View inflate = getLayoutInflater().inflate(
					R.layout.simple_imageview, null);
			ImageView iv_simple = (ImageView) inflate
					.findViewById(R.id.iv_simple);
			ImageView iv_delpic = (ImageView) inflate
					.findViewById(R.id.iv_delpic);
			if (isDelModel) {
				iv_delpic.setVisibility(View.VISIBLE);
			} else {
				iv_delpic.setVisibility(View.GONE);
			}

			String sourcePath = Constans.publish_pics.get(position);
			iv_simple.setTag(sourcePath);
			imageLoder.displayImage("file://" + sourcePath, iv_simple,
					options);
			return inflate;
		}

	}

	@Override
	public void fromCamera() {
		// Saves the photo as a file named by the current time in milliseconds plus .jpg under
		// Constans.DIR_IMAGE; paths is stored before launch so onActivityResult can add it.
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		File fileFromc = new File(Constans.DIR_IMAGE, String.valueOf(System
				.currentTimeMillis()) + ".jpg");
		paths = fileFromc.getPath();
		Uri imageUri = Uri.fromFile(fileFromc);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, 104);
	}

	@Override
	public void fromPhotoAlbum() {
		// Clears Constans.headUrl before opening the album picker with request code 105.
		Constans.headUrl = "";
		Intent intent = new Intent(this, PicFloderList_Activity.class);
		startActivityForResult(intent, 105);
	}

}
