/*
 * Collects and submits an approval request built from a ShenpiModel template passed in the
 * launching intent. The template's tp string decides which field rows are shown and checked, and
 * its member list supplies the approvers. Pictures are gathered into the shared static
 * Constans.publish_pics list from the camera or the album picker, and attachments come from
 * ChooseFileActivity. Tapping submit disables the button and calls addData, which validates the
 * input and posts a multipart request with id 1. MyJsonCallback passes the reply to JsonData,
 * which opens AuditDetailActivity on success, and the button is re-enabled either in onAfter or by
 * a five-second timer when nothing is in flight.
 */
package com.talvatec.cnlife.shenpi;

import com.torlelio.view.audit.ui.AuditDetailActivity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.member.model.BuMenListBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.cnlife.customview.MyDatePickerDialog;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyPopWindowManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.file.ui.ChooseFileActivity;
import com.torlelio.view.file.model.FileBean;
import com.talvatec.cnlife.work.model.ShenpiModel;
import com.talvatec.cnlife.workergroup.PicFloderList_Activity;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AddShenpiModelActivity extends BaseNoTitleActivity implements
		MyPostUtil.OnJsonResultListener {

	private TextView tv_head_title;
	private TextView tv_head_right;

	private RelativeLayout rl_type;
	private RelativeLayout rl_startTime;
	private RelativeLayout rl_endTime;
	private RelativeLayout rl_detail;
	private RelativeLayout rl_remo;
	private EditText edit_title;
	private EditText edit_type;
	private EditText edit_detail;
	private EditText edit_remo;

	private TextView tv_start_time;
	private TextView tv_end_time;

	private ComputeHeightGridView gv_person;

	private Date startDate;
	private Date endDate;

	private Context mContext;
	/**
	 * Template being filled in; initUI and addData dereference it, so the activity expects the
	 * shenpiModel extra to be present. It is replaced when the edit screen (request 222) returns a
	 * new one.
	 */
	private ShenpiModel mShenpiModel;

	private View btn_xiugai;

	/**
	 * True while the picture grid is in delete mode, where tapping a picture removes it instead of
	 * previewing it.
	 */
	private boolean isDelModel;

	/**
	 * Target path of the last camera capture, kept so the 104 result can add it to
	 * Constans.publish_pics.
	 */
	private String paths;

	private ShenPi_PicAdatper picAdapter;

	private ComputeHeightGridView gv_pic;

	private InputMethodManager imm;

	private ImageLoader imageLoder;
	private DisplayImageOptions options;

	/**
	 * Attachments picked so far; it only grows, through the 122 result, and it backs
	 * fuJianAdapter.
	 */
	private ArrayList<FileBean> fileList = new ArrayList<FileBean>();
	private FuJianAdapter fuJianAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_shenpi_model);
		mContext = this;
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsRound();
		Intent intent = getIntent();
		if (intent != null) {
			mShenpiModel = (ShenpiModel) intent
					.getSerializableExtra("shenpiModel");
		}
		initUI();
	}

	private void initHead() {
		ImageView img_head_back = (ImageView) findViewById(R.id.img_head_back);
		tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		tv_head_right = (TextView) findViewById(R.id.tv_head_right);
		ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);

		tv_head_right.setText("提交");
		img_head_right.setVisibility(View.GONE);

		img_head_back.setOnClickListener(this);
		tv_head_right.setOnClickListener(this);
	}

	private void addData() {

		String title = edit_title.getText().toString().trim();
		String type = edit_type.getText().toString();
		String startTime = tv_start_time.getText().toString();
		String end_time = tv_end_time.getText().toString();
		String detail = edit_detail.getText().toString().trim();
		String remo = edit_remo.getText().toString().trim();

		if (MyUtils.isEmptyString(title)) {
			ToastUtils.showCustomToast("请输入标题");
			return;
		} else {
			String tp = mShenpiModel.getTp();
			if (tp.indexOf("1") != -1) {
				if (TextUtils.isEmpty(type)) {
					ToastUtils.showCustomToast("请输入类型");
					return;
				}
			}
			if (tp.indexOf("2") != -1) {
				if (startTime.contains("必填")) {
					ToastUtils.showCustomToast("请输入开始时间");
					return;
				}
				if (end_time.contains("必填")) {
					ToastUtils.showCustomToast("请输入结束时间");
					return;
				}
			}
			if (tp.indexOf("3") != -1) {
				if (TextUtils.isEmpty(detail)) {
					ToastUtils.showCustomToast("请输入详情");
					return;
				}
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("token", SPUtils.getTK());
			params.put("dsc", detail);
			params.put("auditData", remo);
			params.put("memIds", getIds());
			params.put("title", title);
			// The tp parameter carries the typed type text, not the template's tp code.
			params.put("tp", type);
			params.put("zdyNm", mShenpiModel.getZdyNm());
			params.put("checkNm", mMemberList.get(0).getMemberNm());
			
			// isSy "1" maps to auditTp 6 and "2" maps to 7; any other value leaves auditTp out of
			// the request.
			String isSy = mShenpiModel.getIsSy();
			if("1".equals(isSy)){
				params.put("auditTp", "6");
			}else if("2".equals(isSy)){
				params.put("auditTp", "7");
			}
			

			if (startTime.contains("必填")) {
				params.put("stime", "");
			} else {
				params.put("stime", startTime);
			}
			if (end_time.contains("必填")) {
				params.put("etime", "");
			} else {
				params.put("etime", end_time);
			}
			
			// Attachment names are joined with commas, so names a, b and c become "a,b,c". A
			// single file skips the loop but yields the same result.
			if (fileList != null && fileList.size() > 0) {
				StringBuffer sb = new StringBuffer();
				if (fileList.size() == 1) {
					sb.append(fileList.get(0).getFileNm());
				} else {
					for (int i = 0; i < fileList.size(); i++) {
						String fileNm = fileList.get(i).getFileNm();
						if(i==fileList.size()-1){
							sb.append(fileNm);
						}else{
							sb.append(fileNm+",");
						}
					}
				}
				params.put("fileNms", sb.toString().trim());
			}

			Map<String, File> files = new HashMap<String, File>();
			// A path that MyUtils.getImageFileFromPath cannot turn into a file is skipped, so keys
			// may have gaps: with pics 0 to 2 and pic 1 missing, only file0 and file2 are sent.
			int size = Constans.publish_pics.size();
			if(size > 0){
				for (int i = 0; i < size; i++) {
					File file = MyUtils.getImageFileFromPath(Constans.publish_pics.get(i));
					if (file != null) {
						files.put("file" + i, file);
					}
				}
			}
			
			// Set before the post so the five-second timer does not re-enable submit mid-request.
			// Validation failures return before this line, which leaves the timer to restore the
			// button.
			isSubmitting = true;
			OkHttpUtils.post().files(files).params(params)
					.url("http://server.example:8081/cnlife/web/addAudit").id(1)
					.build().execute(new MyJsonCallback(), this);

		}

	}

	private String getIds() {
		// Joins approver ids with commas: ids 7, 9 and 12 give "7,9,12". A null or empty list
		// gives an empty string.
		StringBuffer sb = new StringBuffer();
		List<BuMenListBean.MemberBean> choiseIds = mMemberList;
		if (choiseIds != null) {
			if (choiseIds.size() == 1) {
				sb.append(choiseIds.get(0).getMemberId());
			} else {
				for (int i = 0; i < choiseIds.size(); i++) {
					if (i == choiseIds.size() - 1) {
						sb.append(choiseIds.get(i).getMemberId());
					} else {
						sb.append(choiseIds.get(i).getMemberId() + ",");
					}
				}
			}
		}
		return sb.toString();
	}

	private void initUI() {
		// Views must be bound before setData, which is called last and toggles their visibility.
		initHead();

		rl_type = (RelativeLayout) findViewById(R.id.rl_type);
		rl_startTime = (RelativeLayout) findViewById(R.id.rl_startTime);
		rl_endTime = (RelativeLayout) findViewById(R.id.rl_endTime);
		rl_detail = (RelativeLayout) findViewById(R.id.rl_detail);
		rl_remo = (RelativeLayout) findViewById(R.id.rl_remo);
		edit_title = (EditText) findViewById(R.id.edit_title);
		edit_type = (EditText) findViewById(R.id.edit_type);
		edit_detail = (EditText) findViewById(R.id.edit_detail);
		edit_remo = (EditText) findViewById(R.id.edit_remo);
		tv_start_time = (TextView) findViewById(R.id.tv_startTime);

		tv_end_time = (TextView) findViewById(R.id.tv_endTime);
		tv_start_time.setOnClickListener(this);
		tv_end_time.setOnClickListener(this);
		btn_xiugai = findViewById(R.id.btn_xiugai);
		findViewById(R.id.btn_xiugai).setOnClickListener(this);

		// The approver grid shows the template's own member list; request 222 swaps it later.
		mMemberList = mShenpiModel.getMlist();
		gv_person = (ComputeHeightGridView) findViewById(R.id.gv_person);
		mShenpiRenAdapter = new ShenpiRenAdapter();
		gv_person.setAdapter(mShenpiRenAdapter);

		initPic();
		findViewById(R.id.img_fujian).setOnClickListener(this);
		ComputeHeightListView listview_fujian = (ComputeHeightListView) findViewById(R.id.listview_fujian);
		fuJianAdapter = new FuJianAdapter(this, fileList, true);
		listview_fujian.setAdapter(fuJianAdapter);

		setData(mShenpiModel);

	}

	private void setData(ShenpiModel shenpiModel) {
		// Each tp digit found anywhere in the string shows its row, and a missing digit hides it.
		// Digit 2 controls both time rows together.
		if (shenpiModel != null) {
			tv_head_title.setText(shenpiModel.getZdyNm());
			String tp = shenpiModel.getTp();
			if (tp.indexOf("1") != -1) {
				rl_type.setVisibility(View.VISIBLE);
			} else {
				rl_type.setVisibility(View.GONE);
			}
			if (tp.indexOf("2") != -1) {
				rl_startTime.setVisibility(View.VISIBLE);
				rl_endTime.setVisibility(View.VISIBLE);
			} else {
				rl_startTime.setVisibility(View.GONE);
				rl_endTime.setVisibility(View.GONE);
			}
			if (tp.indexOf("3") != -1) {
				rl_detail.setVisibility(View.VISIBLE);
			} else {
				rl_detail.setVisibility(View.GONE);
			}
			if (tp.indexOf("4") != -1) {
				rl_remo.setVisibility(View.VISIBLE);
			} else {
				rl_remo.setVisibility(View.GONE);
			}

			String isUnitmng = SPUtils.getSValues("isUnitmng");
			// When isUnitmng is 1 or 2 the edit button keeps whatever visibility it already has.
			// Otherwise isSy 1 shows it, isSy 2 hides it, and any other value leaves it unchanged.
			if ("1".equals(isUnitmng) || "2".equals(isUnitmng)) {

			} else {
				String isSy = shenpiModel.getIsSy();
				if ("1".equals(isSy)) {
					btn_xiugai.setVisibility(View.VISIBLE);
				} else if ("2".equals(isSy)) {
					btn_xiugai.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Created as a field initializer, so it is bound to the main looper and its message runs on
	 * the UI thread.
	 */
	private handler_enable handler_enable = new handler_enable();

	private boolean isSubmitting;

	/**
	 * Delivered five seconds after a submit tap. It re-enables the button only when no request is
	 * pending, because onAfter does that once a request ends.
	 */
	private final class handler_enable extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!isSubmitting) {
				tv_head_right.setEnabled(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_startTime:
			showStarData();
			break;
		case R.id.tv_endTime:
			showEndData();
			break;
		// Opens the template editor in mode 2; its result comes back under request 222.
		case R.id.btn_xiugai:
			Intent intent2 = new Intent(mContext, ShenpiModelActivity.class);
			intent2.putExtra("type", 2);
			intent2.putExtra("shenpiModel", mShenpiModel);
			startActivityForResult(intent2, 222);
			break;
		case R.id.img_head_back:
			this.finish();
			break;
		case R.id.tv_head_right:
			// The button is disabled before addData so a second tap cannot start another post
			// while the first is being built.
			tv_head_right.setEnabled(false);
			// 5秒后重新启用提交按钮，防止重复提交
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(5000);
						handler_enable.sendEmptyMessage(0);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
			addData();
			break;
		case R.id.img_fujian:
			Intent intentff = new Intent(mContext, ChooseFileActivity.class);
			intentff.putExtra("isSingle", false);
			startActivityForResult(intentff,122);
			break;
		}
	}

	private void showStarData() {
		Calendar calendar = Calendar.getInstance();
		MyDatePickerDialog dialog = new MyDatePickerDialog(
				AddShenpiModelActivity.this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The previous start date is kept so that a start picked after the current
						// end date is rejected and the old value restored. The text view is then
						// left unchanged.
						Date lastStart = startDate;
						startDate = new Date(year, monthOfYear, dayOfMonth);
						if (endDate != null) {
							if (startDate != null) {
								if (startDate.after(endDate)) {
									// 说明开始时间大于结束时间
									ToastUtils.showCustomToast("结束时间不能比开始时间早");
									startDate = lastStart;
									return;
								}
							}
						}
						String startyue;
						// Month is zero-based, so one is added and the number padded to two
						// digits: monthOfYear 2 and dayOfMonth 5 give "-03-05".
						if ((monthOfYear + 1) < 10) {
							startyue = "0" + (monthOfYear + 1);
						} else {
							startyue = String.valueOf(monthOfYear + 1);
						}
						String startri;
						if (dayOfMonth < 10) {
							startri = "0" + dayOfMonth;
						} else {
							startri = String.valueOf(dayOfMonth);
						}
						String mDate = year + "-" + startyue + "-" + startri;
						if (!TextUtils.isEmpty(mDate)) {
							tv_start_time.setText(mDate);
						}
					}
				}, calendar.get(calendar.YEAR), calendar.get(calendar.MONTH),
				calendar.get(calendar.DAY_OF_MONTH));
		dialog.show();
		// The positive button is replaced after show, with the dialog itself as its listener.
		dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK", dialog);
	}

	private void showEndData() {
		Calendar calendar = Calendar.getInstance();
		MyDatePickerDialog dialog = new MyDatePickerDialog(
				AddShenpiModelActivity.this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// Mirrors the start picker: an end date earlier than the chosen start is
						// rejected, and the previous end date is restored.
						Date lastEnd = endDate;
						endDate = new Date(year, monthOfYear, dayOfMonth);
						if (endDate != null) {
							if (startDate != null) {
								if (startDate.after(endDate)) {
									// 说明开始时间大于结束时间
									ToastUtils.showCustomToast("结束时间不能比开始时间早");
									endDate = lastEnd;
									return;
								}
							}
						}
						String startyue;
						if ((monthOfYear + 1) < 10) {
							startyue = "0" + (monthOfYear + 1);
						} else {
							startyue = String.valueOf(monthOfYear + 1);
						}
						String startri;
						if (dayOfMonth < 10) {
							startri = "0" + dayOfMonth;
						} else {
							startri = String.valueOf(dayOfMonth);
						}
						String mDate = year + "-" + startyue + "-" + startri;
						if (!TextUtils.isEmpty(mDate)) {
							tv_end_time.setText(mDate);
						}
					}
				}, calendar.get(calendar.YEAR), calendar.get(calendar.MONTH),
				calendar.get(calendar.DAY_OF_MONTH));
		dialog.show();
		dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK", dialog);
	}

	private void initPic() {
		// The input method manager is needed by addPic to hide the keyboard before the picker pops
		// up.
		imm = CloudLifeApplication.getImm();

		findViewById(R.id.rl_addpic).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MyPopWindowManager.getI().show(
								AddShenpiModelActivity.this, myImageBack, "",
								"");

					}
				});
		gv_pic = (ComputeHeightGridView) findViewById(R.id.gv_pic);

		gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// The handler treats positions 0 to size-1 as pictures, size as the add cell and
				// size+1 as the delete-mode cell. With three pictures, tapping 3 adds, 4 toggles
				// delete mode, and 0 to 2 preview or remove.
				int size = Constans.publish_pics.size();
				if (isDelModel) {
					if (size > 0) {
						// In delete mode, tapping the toggle cell leaves delete mode, and tapping
						// a picture removes it from the shared list before the grid refreshes.
						if (position == size) {
							addPic(view);
						} else if (position == size + 1) {
							isDelModel = false;
						} else {
							Constans.publish_pics.remove(position);
						}

					} else {
						addPic(view);
					}
					refreshAdapter(isDelModel);

				} else {
					if (size > 0) {
						if (size == position) {
							// Adding stops at six pictures; the add cell only shows a toast once
							// that many are chosen.
							if (size >= 6) {
								ToastUtils.showCustomToast("最多只能添加6张图片");
							} else {
								addPic(view);
							}
						} else if ((size + 1) == position) {
							isDelModel = true;
							refreshAdapter(isDelModel);
						} else {
							String[] urls = new String[size];
							for (int i = 0; i < size; i++) {
								urls[i] = "file://"
										+ Constans.publish_pics.get(i);
							}
							Intent intent = new Intent(
									AddShenpiModelActivity.this,
									ImagePagerActivity.class);
							intent.putExtra("image_urls",
									urls);
							intent.putExtra("image_index",
									position);
							AddShenpiModelActivity.this.startActivity(intent);
						}
					} else {
						addPic(view);
					}
				}
			}

		});
		// The first call creates the adapter, so the grid needs this before any refresh can pass
		// isDelModel through.
		refreshAdapter(false);
	}

	private void addPic(View view) {
		// Leaves delete mode first so the grid shows the add cell again.
		isDelModel = false;
		refreshAdapter(isDelModel);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		Constans.pic_tag = 2;
		// Constans.current is reset and seeded with the pictures already chosen before the picker
		// is shown.
		Constans.current.clear();
		if (Constans.publish_pics.size() > 0) {
			Constans.current.addAll(Constans.publish_pics);
		}
		MyPopWindowManager.getI().show(this, myImageBack, "", "");
	}

	private ShenpiRenAdapter mShenpiRenAdapter;
	private List<BuMenListBean.MemberBean> mMemberList = new ArrayList<>();

	private final class ShenpiRenAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads mMemberList on every call, so after the list is swapped a notifyDataSetChanged
			// is enough.
			return mMemberList.size();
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
						R.layout.activity_group_member_list_itme, null);
			}
			convertView.findViewById(R.id.iv_delmodel);
			TextView tv_membername = (TextView) convertView
					.findViewById(R.id.tv_membername);
			// The name is hidden first so a recycled row never shows a stale name when its member
			// entry is null.
			tv_membername.setVisibility(View.INVISIBLE);
			CircleImageView iv_userhead = (CircleImageView) convertView
					.findViewById(R.id.iv_userhead);
			BuMenListBean.MemberBean memberBean = mMemberList.get(position);
			if (memberBean != null) {
				tv_membername.setVisibility(View.VISIBLE);
				tv_membername.setText(memberBean.getMemberNm());
				// The avatar URL is the server upload path followed by the member's head value.
				imageLoder.displayImage("http://server.example:8081/cnlife/upload/"
						+ memberBean.getMemberHead(), iv_userhead, options);
			}
			return convertView;
		}
	}

	private void refreshAdapter(boolean isDelModel) {
		// Creates the adapter on the first call and ignores the flag then; later calls pass the
		// flag into the existing adapter.
		if (picAdapter == null) {
			picAdapter = new ShenPi_PicAdatper(this);
			gv_pic.setAdapter(picAdapter);
		} else {
			picAdapter.refreshAdapter(isDelModel);
		}
	}

	private MyPopWindowManager.OnImageBack myImageBack = new MyPopWindowManager.OnImageBack() {

		@Override
		public void fromPhotoAlbum() {
			// Request 105 goes to the album picker; pic_tag 2 is set both here and in addPic.
			Constans.pic_tag = 2;
			Intent intent = new Intent(AddShenpiModelActivity.this,
					PicFloderList_Activity.class);
			AddShenpiModelActivity.this.startActivityForResult(intent, 105);
		}

		@Override
		public void fromCamera() {
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The photo gets a timestamp name under Constans.DIR_IMAGE, and its path is stored
			// before launch because the camera result carries no path back.
			File fileFromc = new File(Constans.DIR_IMAGE,
					String.valueOf(System.currentTimeMillis()) + ".jpg");
			paths = fileFromc.getPath();
			Uri imageUri = Uri.fromFile(fileFromc);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			AddShenpiModelActivity.this.startActivityForResult(openCameraIntent,
					104);
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera results only count when a capture path exists and the result is RESULT_OK. This
		// check runs on its own, separate from the chain below.
		if (requestCode == 104) {
			if (!TextUtils.isEmpty(paths)) {
				if (resultCode == RESULT_OK) {
					Constans.publish_pics.add(paths);
					refreshAdapter(false);

				}
			}
		}
		// 照片回调回来了
		if (requestCode == 105) {
			// Album results need no data; the grid is rebuilt from Constans.publish_pics.
			refreshAdapter(false);

		} else if (data != null && 122 == requestCode) {
			// Picked attachments are appended, so choosing again adds to the earlier list.
			ArrayList<FileBean> fileBeans = data
					.getParcelableArrayListExtra("fileBean");
			fileList.addAll(fileBeans);
			fuJianAdapter.notifyDataSetChanged();
		}else if(data != null && requestCode ==222){
			ShenpiModel shenpiModel = (ShenpiModel) data.getSerializableExtra("mShenpiModel_chuan");
			if(shenpiModel != null){
				// setData runs before the member list is swapped, and the approver grid is then
				// told to redraw.
				mShenpiModel = shenpiModel;
				setData(mShenpiModel);
				mMemberList = mShenpiModel.getMlist();
				mShenpiRenAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onResume() {
		// Each return to the screen leaves delete mode and rebuilds the picture grid from the
		// shared list.
		isDelModel = false;
		refreshAdapter(false);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyUtils.clearPhoto();
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply shows a network toast. A reply missing state, auditNo or msg ends in the
		// JSON failure toast.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
		} else {
			try {
				JSONObject jsonObject = new JSONObject(json);
				boolean state = jsonObject.getBoolean("state");
				if (state) {
					String auditNo = jsonObject.getString("auditNo");
					ToastUtils.showCustomToast("提交成功");
					// Success opens the created audit by its auditNo with needCheck 2 and closes
					// this screen. Unlike JsonData, this path leaves Constans.publish_pics
					// untouched.
					Intent intent = new Intent(this, AuditDetailActivity.class);
					intent.putExtra("needCheck", 2);
					intent.putExtra("id", auditNo);
					startActivity(intent);
					finish();
				} else {
					ToastUtils.showCustomToast(jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("操作失败！请重试");
			}
		}
	}

	private void JsonData(String json, int id) {
		// Replies that are empty or do not start with "{" are dropped silently; only request id 1
		// is handled.
		if (MyUtils.isEmptyString(json) || !json.startsWith("{")) {
			return;
		}

		switch (id) {
		case 1:
			try {
				JSONObject jsonObject = new JSONObject(json);
				boolean state = jsonObject.getBoolean("state");
				if (state) {
					String auditNo = jsonObject.getString("auditNo");
					ToastUtils.showCustomToast("提交成功");
					Intent intent = new Intent(this, AuditDetailActivity.class);
					intent.putExtra("needCheck", 2);
					intent.putExtra("id", auditNo);
					startActivity(intent);
					// The shared picture list is cleared only after a successful submission, so a
					// failed one keeps the chosen pictures.
					Constans.publish_pics.clear();
					finish();
				} else {
					ToastUtils.showCustomToast(jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("操作失败！请重试");
			}
			break;
		}
	}

	public class MyJsonCallback extends StringCallback {

		@Override
		public void onBefore(Request request, int id) {
		}

		@Override
		public void onAfter(int id) {
			// Runs after both success and error, clearing the pending flag and re-enabling submit
			// however the request ended.
			isSubmitting = false;
			tv_head_right.setEnabled(true);
		}

		@Override
		public void inProgress(float progress, long total, int id) {
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			// Errors only toast; the form keeps its input so the user can submit again.
			ToastUtils.showShort(AddShenpiModelActivity.this, "网络不给力哦！");
		}

		@Override
		public void onResponse(String response, int id) {
			JsonData(response, id);
		}
	}
}
