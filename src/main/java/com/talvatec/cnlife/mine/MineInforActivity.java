/*
 * Shows and edits the signed-in member's profile. On creation it binds the rows and requests the
 * profile with tag 1. `returnJsonResult` routes replies by tag: tag 1 fills the views and caches a
 * few fields in SPUtils, and tag 2 (avatar upload) refetches the profile on success. A new avatar
 * comes from the camera (request 104) or the album (request 105), goes through the crop screen
 * (request 120), and the cropped bitmap is written to a file and uploaded. Field edits open child
 * screens with request 0, and a child result code of 115 triggers a refetch.
 */
package com.talvatec.cnlife.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.UserInforBean;
import com.talvatec.cnlife.chat.MenuPopWindow;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.cnlife.cutimage.CutImageActivity;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.torlelio.utils.MyPopWindowManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.workergroup.PicFloderList_Activity;
import com.talvatec.qiweibao.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, as the image-source callback for the avatar popup, and as the
 * receiver of both network replies.
 */
public class MineInforActivity extends BaseNoTitleActivity implements
		View.OnClickListener, MyPopWindowManager.OnImageBack, MyPostUtil.OnJsonResultListener {
	private TextView tv_name, tv_sex;
	private CircleImageView iv_infor_head;
	private TextView tv_username;
	private TextView tv_phone;
	private TextView tv_eml;
	private TextView tv_dizhi, tv_qianming;
	private TextView tv_company;
	private TextView tv_bumen;
	private TextView tv_zhiwei;
	private TextView tv_blacklist;
	private TextView tv_actnum;

	private ImageLoader imageLoder;
	private DisplayImageOptions options;
	/**
	 * File name of the avatar relative to the upload directory. It is set by setData and reused
	 * when the full-size viewer is opened.
	 */
	private String memberHead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_infor);
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsRound();
		this.initPopMenu();
		initUI();
	}

	/**
	 * Registers the inherited menu popup with MenuColorManager and shows it when fl_menu is
	 * tapped.
	 */
	private final void initPopMenu() {

		// 获取实例对象
		MenuPopWindow popInstance = this.popInstance;
		final PopupWindow mMenuPopupWindow =popInstance.getInstance();
		// 获取菜单按钮，并加入统一管理
		View v = findViewById(R.id.menu_button);
		// The popup object is stored as the menu button's tag so the manager can reach it from the
		// view.
		v.setTag(popInstance);// 菜单弹出对象放到TAG中
		MenuColorManager.getInstance().addMenu(v);
		findViewById(R.id.fl_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int[] location = new int[2];//控件在屏幕中的坐标
				v.getLocationOnScreen(location);
				// The popup opens above and to the left of the tapped view: x is its left edge
				// minus a quarter of the screen width, and y is its top minus the popup height.
				// For example, with a screen width of 1080 and a view at x 900, x becomes 900 -
				// 270 = 630.
				mMenuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]-(int)(CloudLifeApplication.getScreenWidth()*0.25), location[1]-mMenuPopupWindow.getHeight());
			}
		});

	}
	/**
	 * 裁剪图片方法实现
	 * 
	 * @param path
	 */
	public void startPhotoZoom(String path) {

		// Uses request code 120. The crop screen returns its result as a byte array under
		// "bitmap", which onActivityResult decodes.
		Intent intent = new Intent(MineInforActivity.this,
				CutImageActivity.class);
		intent.putExtra("path", path);
		startActivityForResult(intent, 120);
	}

	/**
	 * Output path of the camera photo. fromCamera sets it before launching, and the 104 branch
	 * reads it.
	 */
	private String paths;
	private File currentFile;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The photo is located through `paths` rather than the returned Intent, so cropping starts
		// only when a path was prepared and the camera reported RESULT_OK.
		if (requestCode == 104) {// 相机返回的数据
			if (!TextUtils.isEmpty(paths)) {
				if (resultCode == RESULT_OK) {
					if (!MyUtils.isEmptyString(paths)) {
						startPhotoZoom(paths);
					}

				}
			}

		}
		// Crop result: the bytes are decoded, saved as a time-named jpg and uploaded. If the
		// Intent, the bytes or the decoded bitmap is null, nothing happens.
		if (requestCode == 120) {
			if (data != null) {
				byte[] bis = data.getByteArrayExtra("bitmap");
				if (bis != null) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0,
							bis.length);
					if (bitmap != null) {
						File file = MyUtils.getImageFileFromBitmap(bitmap,
								MyUtils.getTimeAsName() + ".jpg");
						upMyHead(file);
					}
				}
			}

		}
		// 判断照片是否为空
		if (requestCode == 105) {
			// The album branch does not check resultCode. It proceeds only when Constans.headUrl
			// is non-empty, and fromPhotoAlbum clears that value first, so an earlier choice is
			// not reused.
			if (!MyUtils.isEmptyString(Constans.headUrl)) {
				currentFile = MyUtils
						.getImageFileFromPath(Constans.headUrl);
				
				if (currentFile != null) {

					// 判断建立图片是否成功
					startPhotoZoom(Constans.headUrl);
				} else {
					ToastUtils
							.showCustomToast("读取文件错误");
				}

			}
		}
		
		// This tests resultCode rather than requestCode, so any child screen that finishes with
		// 115 causes the profile to be reloaded.
		if (resultCode == 115) {
			getInfor();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 上传头像
	 * 
	 * @param file
	 */
	private void upMyHead(File file) {

		// Sends a multipart post with the token, the member id and the file. Tag 2 routes the
		// reply to the upload branch of returnJsonResult.
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("memberId", SPUtils.getSValues("memId"));
		creat.pF("file", file);
		creat.post("http://www.service-host.example:8081/cnlife/web/updateHead", MineInforActivity.this, 2, this, true);
	}

	/**
	 * getInfor is called last because setData writes into the text views bound above.
	 */
	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		findViewById(R.id.rl_chage_head).setOnClickListener(this);
		findViewById(R.id.rl_name).setOnClickListener(this);
		findViewById(R.id.rl_username).setOnClickListener(this);
		findViewById(R.id.rl_phone).setOnClickListener(this);
		findViewById(R.id.rl_dizhi).setOnClickListener(this);
		findViewById(R.id.rl_company).setOnClickListener(this);
		findViewById(R.id.rl_bumen).setOnClickListener(this);
		findViewById(R.id.rl_eml).setOnClickListener(this);
		findViewById(R.id.rl_zhiwei).setOnClickListener(this);
		findViewById(R.id.rl_qianming).setOnClickListener(this);
		findViewById(R.id.rl_sex).setOnClickListener(this);
		findViewById(R.id.rl_black).setOnClickListener(this);

		((TextView) findViewById(R.id.comm_title)).setText("个人信息");
		iv_infor_head = (CircleImageView) findViewById(R.id.iv_infor_head);
		iv_infor_head.setOnClickListener(this);
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_eml = (TextView) findViewById(R.id.tv_eml);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);

		tv_company = (TextView) findViewById(R.id.tv_company);
		tv_bumen = (TextView) findViewById(R.id.tv_bumen);
		tv_zhiwei = (TextView) findViewById(R.id.tv_zhiwei);
		tv_qianming = (TextView) findViewById(R.id.tv_qianming);
		tv_blacklist = (TextView) findViewById(R.id.tv_blacklist);
		tv_actnum = (TextView) findViewById(R.id.tv_actnum);

		getInfor();
	}

	// 获取用户的基本信息
	private void getInfor() {
		// Tag 1 routes the reply to setData.
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("memberId", SPUtils.getSValues("memId"));
		creat.post("http://www.service-host.example:8081/cnlife/web/userinfo", MineInforActivity.this, 1, this, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		case R.id.rl_name:
			// Each editable row passes its server field key and the trimmed text currently shown,
			// so the editor opens prefilled.
			toUpActivity("memberNm", tv_name.getText().toString().trim(), "姓名");
			break;
		case R.id.rl_chage_head:
			// The popup receives this activity as the OnImageBack callback and calls back into
			// fromCamera or fromPhotoAlbum.
			Constans.pic_tag = 1;
			MyPopWindowManager.getI().show(this, this, "", "");
			break;
		case R.id.iv_infor_head:// 查看大图
			// The viewer receives a one-element URL array and starts at index 0.
			String[] urls = new String[] { "http://www.service-host.example:8081/cnlife/upload/" + memberHead };
			Intent imageIntent = new Intent(this, ImagePagerActivity.class);
			imageIntent.putExtra("image_urls", urls);
			imageIntent.putExtra("image_index", 0);
			startActivity(imageIntent);
			break;
		case R.id.rl_black:
			startActivity(new Intent(this, BlackListActivity.class));
			break;
		case R.id.rl_username:
			toUpActivity("memberName", tv_username.getText().toString().trim(),
					"账号");
			break;
		case R.id.rl_phone:
			// Phone and sex use their own screens. Like the other editors they use request 0, so a
			// refresh depends only on result code 115.
			Intent intent_upmobile = new Intent(this, UpMobileActivity.class);
			intent_upmobile.putExtra("oldmobile", tv_phone.getText().toString()
					.trim());
			startActivityForResult(intent_upmobile, 0);
			break;

		case R.id.rl_eml:
			toUpActivity("email", tv_eml.getText().toString().trim(), "邮箱");
			break;
		case R.id.rl_sex:
			Intent intent = new Intent(this, UpSexActivity.class);
			intent.putExtra("sex", tv_sex.getText().toString().trim());
			startActivityForResult(intent, 0);
			break;

		case R.id.rl_dizhi:
			toUpActivity("memberHometown", tv_dizhi.getText().toString().trim(),
					"地址");
			break;
		case R.id.rl_zhiwei:
			toUpActivity("memberJob", tv_zhiwei.getText().toString().trim(),
					"职位");
			break;
		case R.id.rl_qianming:
			toUpActivity("memberDesc", tv_qianming.getText().toString().trim(),
					"个性签名");
			break;

		default:
			break;
		}
	}

	/**
	 * 打开修改信息页面
	 * 
	 * @param key
	 * @param value
	 * @param title
	 */
	private void toUpActivity(String key, String value, String title) {
		// key names the server field, value prefills the editor and title labels the screen.
		Intent intent_upname = new Intent(this, UpInforActivity.class);
		intent_upname.putExtra("key", key);
		intent_upname.putExtra("value", value);
		intent_upname.putExtra("title", title);
		startActivityForResult(intent_upname, 0);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// Empty replies are ignored for both tags.
		if (!MyUtils.isEmptyString(json)) {
			switch (tag) {
			case 1:

				setData(json);

				break;

			case 2:
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(json);
					// On a true state the profile is fetched again so the new avatar shows. A
					// false state shows the server's msg, and unparsable JSON or a missing key
					// shows a generic failure toast.
					if (jsonObject.getBoolean("state")) {
						getInfor();
					} else {
						ToastUtils.showCustomToast(""
								+ jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("修改失败！");
				}

				break;
			default:
				break;
			}
		}
	}

	private void setData(String json) {
		// If state is false, only the server message is shown and the views keep their previous
		// content.
		UserInforBean parseObject = JSON.parseObject(json, UserInforBean.class);
		if (parseObject.isState()) {
			UserInforBean.InforBean sysMember = parseObject.getSysMember();
			// The "username" key is written again further down with memberNm, so after this method
			// it holds the display name, not the account name.
			SPUtils.setValues("username", sysMember.getMemberName());
			tv_username.setText(sysMember.getMemberName());

			tv_phone.setText(sysMember.getMemberMobile());
			SPUtils.setValues("memberMobile", sysMember.getMemberMobile());

			tv_dizhi.setText(sysMember.getMemberHometown());

			tv_company.setText(sysMember.getMemberCompany());
			tv_zhiwei.setText(sysMember.getMemberJob());
			tv_qianming.setText(sysMember.getMemberDesc());
			tv_eml.setText(sysMember.getEmail());
			tv_name.setText(sysMember.getMemberNm());
			tv_blacklist.setText("(" + sysMember.getMemberBlacklist() + ")");
			tv_actnum.setText("(" + sysMember.getMemberAttentions() + ")");
			String sex = sysMember.getSex();
			// Only "1" (male) and "2" (female) change the text. Any other value leaves the
			// previous text in place.
			if ("1".equals(sex)) {
				tv_sex.setText("男");
			}
			if ("2".equals(sex)) {
				tv_sex.setText("女");
			}

			tv_bumen.setText(sysMember.getBranchName());
			SPUtils.setValues("username", sysMember.getMemberNm());
			memberHead = sysMember.getMemberHead();
			SPUtils.setValues("memberHead", memberHead);
			// The avatar is loaded from the upload directory plus the file name cached in
			// memberHead, using the options set in onCreate.
			imageLoder.displayImage("http://www.service-host.example:8081/cnlife/upload/" + memberHead,
					iv_infor_head, options);
		} else {
			ToastUtils.showCustomToast(parseObject.getMsg());
		}
	}

	@Override
	public void fromCamera() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name is the current time in milliseconds, so each capture gets a new file in
		// DIR_IMAGE.
		currentFile = new File(Constans.DIR_IMAGE,

		String.valueOf(System.currentTimeMillis()) + ".jpg");
		// Stored before launching because the 104 branch finds the photo through this path.
		paths = currentFile.getPath();
		Uri imageUri = Uri.fromFile(currentFile);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, 104);

	}

	@Override
	public void fromPhotoAlbum() {
		// Cleared so the 105 branch sees a value only if the album screen sets one.
		Constans.headUrl = "";
		Intent intent = new Intent(MineInforActivity.this,
				PicFloderList_Activity.class);

		startActivityForResult(intent, 105);
	}
}
