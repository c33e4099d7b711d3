/*
 * Shows the user's profile screen: it fills the avatar, name and account number from stored
 * preferences, draws a QR code image off the main thread, and sends taps on each row to other
 * screens. On creation it posts a version request, and returnJsonResult compares the server's
 * dotted version with the installed one. Only when the server's version is higher does it make the
 * update row clickable and show its marker. The server reply also replaces versionUrl,
 * versionContent and isQz, which the update row passes to DownloadDialog. A separate path
 * downloads the package with DownAPKTask, whose progress flows through the shared mFilelenth field
 * into one reused notification.
 */
package com.talvatec.cnlife.mine;

import com.torlelio.view.mine.ui.FeedbackActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.gengxin.DownloadDialog;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.QRCodeUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.KhLayoutplanActivity;
import com.torlelio.view.chat.group.ui.WorkerGroupActivity;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is both the click listener for every row and the callback for the version request,
 * so all taps and the server reply arrive here.
 */
public class MineActivity extends BaseNoTitleActivity implements View.OnClickListener,MyPostUtil.OnJsonResultListener{
	private View rl_upverson;//版本更新
	private TextView tv_currentverson;
	private View iv_verson_up;
	
	
	private Notification mNotification;
	private NotificationManager mPm;
    /**
     * A fixed id, so each notify call for the download replaces the same notification instead of
     * adding a new one.
     */
    private final static int NOTIFY_ID = 123;//startID可以自定义
    /**
     * Default package address; a successful version reply replaces it with the server's
     * versionUrl, and both the update dialog and the download task read it.
     */
    private String versionUrl="http://download.appserver.example:8081/cnlife/upload/app/cnlife/CnlifeApp.apk";//版本更新 URL
    //**图片相关/
    private ImageLoader imageLoader;
    private DisplayImageOptions  options;
    private CircleImageView iv_mine_head;
    private TextView tv_mine_name;
    private TextView tv_phonenum;
	
    private ImageView iv_code;
    /**
     * Holds the most recently decoded QR image; each creatCode run overwrites it, so once the big
     * dialog is built it holds the larger image.
     */
    private Bitmap codeBitmap;
    private Dialog warmDialog;
    
    /**
     * Screen scale from the application, multiplied into the QR sizes so that 100 and 200 become
     * pixel sizes fitted to the device.
     */
    private float biLi;

    private Dialog versonUpDL;
    
    /**
     * Forced-update flag passed to DownloadDialog; it keeps "2" until a successful version reply
     * overwrites it.
     */
    private String isQz="2";
    private String versionContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		// Must be read before initUI, which uses it to size the QR image.
		biLi = CloudLifeApplication.getI().getBiLi();
		initUI();
	}
	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		tv_headTitle.setText("我");
		tv_headRight.setVisibility(View.GONE);
	}
	private void initUI() {
		initHead();
		findViewById(R.id.rl_sysset).setOnClickListener(this);
		findViewById(R.id.rl_questioncomm).setOnClickListener(this);
		findViewById(R.id.rl_workergroup).setOnClickListener(this);
		findViewById(R.id.rl_caozuozhinan).setOnClickListener(this);
		
		rl_upverson = findViewById(R.id.rl_upverson);
		iv_code = (ImageView) findViewById(R.id.iv_code);
		iv_code.setOnClickListener(this);
		iv_verson_up = findViewById(R.id.iv_verson_up);
		rl_upverson.setOnClickListener(this);
		// Stays unclickable until a version reply reports a newer build.
		rl_upverson.setClickable(false);
		
		findViewById(R.id.rl_myinfor).setOnClickListener(this);
		findViewById(R.id.rl_myhp).setOnClickListener(this);
		tv_currentverson = (TextView) findViewById(R.id.tv_currentverson);
		tv_currentverson.setText("当前版本 "+getAppVersion());
		
		//**图片相关/
		 imageLoader = ILUtil.getImageLoder();
		 options = ILUtil.getOptionsRound();
		 iv_mine_head = (CircleImageView) findViewById(R.id.iv_mine_head);
		 imageLoader.displayImage("http://www.cnlife.example:8081/cnlife/upload/" + SPUtils.getSValues("memberHead"), iv_mine_head, options);
		 tv_mine_name = (TextView) findViewById(R.id.tv_mine_name);
		 tv_mine_name.setText(SPUtils.getSValues("username"));
		 tv_phonenum = (TextView) findViewById(R.id.tv_phonenum);
		 tv_phonenum.setText("账号："+SPUtils.getSValues("memberMobile"));

		 // Starts a background QR generation at 100 scaled pixels for the small view.
		 creatCode(iv_code, (int) (100 * biLi));
		 
		 // Sends the version request; the reply arrives in returnJsonResult with tag 1.
		 getAppVerson();
	}
	/**
	 * Uses the app-specific external files directory when storage is mounted and that directory is
	 * available, otherwise the internal files directory, so a path is always returned.
	 */
	private String getFileRoot(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	        File external = context.getExternalFilesDir(null);
	        if (external != null) {
	            return external.getAbsolutePath();
	        }
		}
		return context.getFilesDir().getAbsolutePath();
	}

	private void showCodeDialog() {
		// The dialog is built only once; later taps reuse it together with its image.
		if(warmDialog==null){
			warmDialog = new Dialog(MineActivity.this, R.style.Translucent_NoTitle);
			warmDialog.setContentView(R.layout.dialog_code);
			ImageView iv_big_code = (ImageView) warmDialog.findViewById(R.id.iv_big_code);
			// Shows the small image already decoded, or nothing if generation has not finished,
			// until the larger one generated below replaces it.
			iv_big_code.setImageBitmap(codeBitmap);
			creatCode(iv_big_code, (int) (200 * biLi));
		}
		warmDialog.show();
	}
	private void creatCode(final ImageView code,final int size) {
		final String fileRoot = getFileRoot(this);
        // The timestamp in the name gives each generation its own temporary file.
        final String filePath = fileRoot + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
    	new Thread(new Runnable() {
			@Override
			public void run() {
				// 在后台线程生成二维码图片并保存，成功后回到主线程显示
				boolean success = QRCodeUtil.createQRImage("https://www.pgyer.com/05W5", size, size, null, filePath);
				// On failure nothing runs on the UI thread and the view keeps its previous image.
				if (success) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// The file only carries the image from the background thread; it is
							// deleted as soon as it has been decoded into memory.
							codeBitmap = BitmapFactory.decodeFile(filePath);
							new File(filePath).delete();
							code.setImageBitmap(codeBitmap);
						}
					});
				}
			
			}
		}).start();
	}
	
	private void getAppVerson(){
		  MyPostUtil mpu = MyUtils.creat();
		  mpu.pS("token", SPUtils.getTK());
		  mpu.pS("verSion", "0");
		  mpu.post("http://www.cnlife.example:8081/cnlife/web/updateVerSion", this,1, this, false);
	}
	@Override
	protected void onResume() {
		// Refreshes the profile fields each time the screen returns, so edits made in other
		// screens show up; unlike initUI, an empty username falls back to the mobile number.
		if(iv_mine_head!=null){
			imageLoader.displayImage("http://www.cnlife.example:8081/cnlife/upload/" + SPUtils.getSValues("memberHead"), iv_mine_head, options);
		}
		if (tv_mine_name!=null) {
			String username = SPUtils.getSValues("username");
			if(TextUtils.isEmpty(username)){
				tv_mine_name.setText(SPUtils.getSValues("memberMobile"));
			}else{
				tv_mine_name.setText(username);
			}
		}
		if (tv_phonenum!=null) {
			tv_phonenum.setText("账号："+SPUtils.getSValues("memberMobile"));
		}
		super.onResume();
	}
	
    /**
     * Checks the active network first: with none it shows a toast, otherwise a confirm dialog
     * whose message differs for Wi-Fi and other networks, while both confirm buttons start the
     * same download.
     */
    private void upVerson() {
    	ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if(info==null){
			ToastUtils.showCustomToast("网络没连接！");
		}else{
			if(info.getType()==ConnectivityManager.TYPE_WIFI){
				AlertDialog build = new AlertDialog.Builder(MineActivity.this).setTitle("提示！")
		    			.setMessage("确定更新？")
		    			.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(!TextUtils.isEmpty(versionUrl)){
							new DownAPKTask().execute(versionUrl);
							// Marks a download as in progress in preferences; finishNotify clears
							// the flag.
							SPUtils.setBoolean("isloding",true);
							ToastUtils.showCustomToast("开始下载新版本！");
						}
					}
				})
				.setNegativeButton("取消", null)
				.create();
				build.show();
			}else{
				AlertDialog build = new AlertDialog.Builder(MineActivity.this).setTitle("提示！")
		    			.setMessage("当前网络不是WIFI！")
		    			.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(!TextUtils.isEmpty(versionUrl)){
							new DownAPKTask().execute(versionUrl);
							SPUtils.setBoolean("isloding",true);
							ToastUtils.showCustomToast("开始下载新版本！");
						}
					}
				})
				.setNegativeButton("取消", null)
				.create();
				build.show();
			}
		}
	}
    
    private void showNotify(){
        // The notification and manager are created lazily once and reused by the progress and
        // finish updates, so showNotify must run before either.
        if(mNotification==null){
            mPm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);    
            mNotification = new Notification(R.drawable.logo,"开始更新！",System.currentTimeMillis());
        	mNotification.contentView=new RemoteViews(getPackageName(),R.layout.custom_notify); 
    		Intent intent = new Intent();
    		PendingIntent ci = PendingIntent.getActivity(this, 0, intent, 0);
    		mNotification.contentIntent=ci;
        }
	    mPm.notify(NOTIFY_ID, mNotification);
	}
    private void updateNotifyprogress(Integer value){
    	mNotification.contentView.setProgressBar(R.id.pb_notify, mFilelenth, value, false);
    	// The cast to long before multiplying keeps large byte counts from overflowing int: with
    	// value 30,000,000 and mFilelenth 50,000,000 the product is 3,000,000,000, above the int
    	// range, and the result is 60%.
    	mNotification.contentView.setTextViewText(R.id.tv_title_notify, "已下载:"+(long)value*100/mFilelenth+"%");
		mPm.notify(NOTIFY_ID, mNotification);
    }
    private void finishNotify(){
    	// Clears the in-progress flag, swaps the progress bar for completion text, and opens the
    	// installer for Constans.APKPATH right away.
    	SPUtils.setBoolean("isloding",false);
    	ToastUtils.showCustomToast("下载完成了，请点击安装");
    	mNotification.contentView.setViewVisibility(R.id.pb_notify, View.INVISIBLE);
    	mNotification.contentView.setTextViewText(R.id.tv_title_notify, "已下载完成，请点击安装");
    	Intent intent = new Intent();
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	intent.setAction(Intent.ACTION_VIEW);
    	intent.setDataAndType(Uri.fromFile(new File(Constans.APKPATH)),  
    			"application/vnd.android.package-archive");
    	startActivity(intent);
    	
    	Intent intent2 = new Intent(Intent.ACTION_VIEW);
    	intent2.setDataAndType(Uri.fromFile(new File(Constans.APKPATH)), "application/vnd.android.package-archive");
    	PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
    	mNotification.contentIntent=pendingIntent;
		mPm.notify(NOTIFY_ID, mNotification);
    }

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_head_back:
			this.finish();
			break;
		case R.id.rl_myinfor://我的信息
			startActivity(new Intent(this,MineInforActivity.class));
			break;
			
		case R.id.rl_myhp://个人主页
			Intent i7 = new Intent(new Intent(this,UserHomePagerActivity.class));
			// Passes the stored memId as memberId so the home page shows the current user.
			i7.putExtra("memberId", SPUtils.getSValues("memId"));
			startActivity(i7);
			break;
		case R.id.rl_workergroup://工友
			// The worker group opens only once a datasource value is stored; otherwise a toast
			// asks the user to join a company first.
			if(!MyUtils.isEmptyString(SPUtils.getSValues("datasource"))){
				startActivity(new Intent(this,WorkerGroupActivity.class));
			}else{
				ToastUtils.showCustomToast("请先加入公司！");
			}
			
			break;
		case R.id.rl_questioncomm:
			startActivity(new Intent(this,FeedbackActivity.class));
			break;
		case R.id.rl_upverson://检查版本
			// Uses the url, content and forced flag from the latest version reply; the row is only
			// clickable after such a reply has marked an update.
			DownloadDialog downloadDialog = new DownloadDialog(this, versionUrl, versionContent, isQz);
			downloadDialog.setCanceledOnTouchOutside(false);
			downloadDialog.setCancelable(false);
			downloadDialog.show();
			break;
		case R.id.rl_caozuozhinan://操作指南
			Intent i = new Intent(this,KhLayoutplanActivity.class);
			i.putExtra("url", "http://v1.rabbitpre.com/m/BAIvybqiK#0-tsina-1-96489-397232819ff9a47a7b7e80a40613cfe1");
			i.putExtra("type", "2");
			startActivity(i);
			break;
		case R.id.rl_sysset:
			startActivity(new Intent(this,SetActivity.class));
			break;
		case R.id.iv_code:
			showCodeDialog();
			break;
		default:
			break;
		}
	}
	/**
	 * Downloads the package to Constans.APKPATH in the background, showing the notification before
	 * it starts, updating it with progress, and finishing it afterwards.
	 */
	class DownAPKTask extends AsyncTask<String, Integer, String>{
		@Override
		protected void onPreExecute() {
			MineActivity.this.showNotify();
		}
		@Override
		protected String doInBackground(String... params) {
			SPUtils.setBoolean("isloding",true);
            FileOutputStream fos = null;
            InputStream is = null;
            // Without mounted external storage the download is skipped and null is returned.
            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {// 判断sd卡是否存在
                try {
                	File apkFile = new File(Constans.APKPATH);
                	// Parent directories are created only when the file does not exist yet; an
                	// existing file is overwritten by the stream below.
                	if (!apkFile.exists()) {
						apkFile.getParentFile().mkdirs(); // 创建文件所在的目录
					}
                	fos = new FileOutputStream(Constans.APKPATH); 
                    URL url = new URL(params[0]);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setConnectTimeout(15 * 1000);
                    conn.setReadTimeout(15 * 1000);
                    // Only a 200 response is read; for any other status the file, already opened
                    // for writing, stays empty.
                    if(conn.getResponseCode()==200){
                		is = conn.getInputStream();
                		byte[] buffer = new byte[1024];// 缓冲数组
                		int len = 0;
                		int loadlenth = 0;
                		int times = 1;
                		// Stored on the activity so updateNotifyprogress, which runs on the UI
                		// thread, can compute percentages.
                		MineActivity.this.mFilelenth = conn.getContentLength();
                		while (-1 != (len = is.read(buffer))){
                			loadlenth += len;
                			fos.write(buffer, 0, len);
                			// Publishes once each time progress passes the next multiple of 7
                			// percent: with 1,000 bytes, reaching 80 bytes (8%) exceeds 7,
                			// publishes and moves the next threshold to 14%; at most one publish
                			// happens per read.
                			if(((long)loadlenth*100/MineActivity.this.mFilelenth)>times*7){
        	        			times++;
        	        			publishProgress(loadlenth);
        	        		}
                		}
                		fos.flush();
                		
                	}
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                	// Each stream is closed in its own try, so a failure while closing one still
                	// lets the other close.
                	if(is!=null){
                		try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
                	}
                	if(fos!=null){
                		try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
                	}
                }

            }

            return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			MineActivity.this.updateNotifyprogress(values[0]);
		}
		@Override
		protected void onPostExecute(String result) {
			MineActivity.this.finishNotify();
		}
	}
	
	/**
	 * 返回当前程序版本名
	 */
	private String getAppVersion() {
		// Stays empty if the package lookup fails.
		String versionName = "";
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
	/**
	 * Total size in bytes reported by the server for the current download; DownAPKTask writes it
	 * and updateNotifyprogress reads it.
	 */
	private int mFilelenth;
	@Override
	public void returnJsonResult(String json, int tag) {
		boolean state;
		try {
			// Empty replies are ignored, and malformed JSON is caught below; both leave the update
			// row unchanged.
			if(MyUtils.isEmptyString(json)){
				return;
			}
			JSONObject jObject = new JSONObject(json);
			if(jObject!=null){
				state = jObject.getBoolean("state");
				if(state){
					//当前版本号

					String appVersion = getAppVersion();
					// Dots become commas before the split, and parts are compared as numbers, so
					// 1.2.10 counts as newer than 1.2.9; missing parts count as 0, so 1.2 equals
					// 1.2.0.
					String replace_appVersion = appVersion.replace(".", ",");
					String[] split_appVersion = replace_appVersion.split(",");
					double appVersion_1  = Double.valueOf(split_appVersion[0]);
					//缺少的部分按 0 算
					double appVersion_2  = split_appVersion.length > 1 ? Double.valueOf(split_appVersion[1]) : 0;
					double appVersion_3  = split_appVersion.length > 2 ? Double.valueOf(split_appVersion[2]) : 0;
					//服务器版本号
					JSONObject version = jObject.getJSONObject("version");;
					String serviceVersion = version.getString("versionName");
					String replace_serviceVersion = serviceVersion.replace(".", ",");
					String[] split_serviceVersion = replace_serviceVersion.split(",");
					double serviceVersion_1  = Double.valueOf(split_serviceVersion[0]);
					double serviceVersion_2  = split_serviceVersion.length > 1 ? Double.valueOf(split_serviceVersion[1]) : 0;
					double serviceVersion_3  = split_serviceVersion.length > 2 ? Double.valueOf(split_serviceVersion[2]) : 0;
					// These three values are stored for the update row whether or not the server
					// version is newer.
					isQz = version.getString("isQz");//是否强制修改
					versionUrl = version.getString("versionUrl");//下载地址
					this.versionContent = version.getString("versionContent");//版本信息

					// Compares major, then minor, then patch; only a strictly higher server
					// version enables the update row, and an equal version disables it.
					if(serviceVersion_1>appVersion_1){
						this.ISVersionUPdate(true);
					}else if(serviceVersion_1==appVersion_1 && serviceVersion_2>appVersion_2){
						this.ISVersionUPdate(true);
					}else if(serviceVersion_1==appVersion_1 && serviceVersion_2==appVersion_2){
						if(serviceVersion_3>appVersion_3){
							this.ISVersionUPdate(true);
						}else{
							this.ISVersionUPdate(false);
						}
					}else{
						this.ISVersionUPdate(false);
					}


				}
			}
		} catch (JSONException e) {
		}

	}
	
	/**
	 * Sets both clickability and the marker, so the row responds only when an update exists.
	 */
	private void ISVersionUPdate(boolean b){
		if(b){
			this.rl_upverson.setClickable(true);
			iv_verson_up.setVisibility(View.VISIBLE);
		}else{
			this.rl_upverson.setClickable(false);
			iv_verson_up.setVisibility(View.GONE);
		}
	}
	
	private void showUpVersonDialog(String versonurl,String upmsg){
		// Built only once, so the message from the first call stays for later calls; both buttons
		// only dismiss the dialog.
		if(versonUpDL==null){
			versonUpDL = new Dialog(MineActivity.this,R.style.Translucent_NoTitle);
			versonUpDL.setContentView(R.layout.activity_verson_up_dialog);
			TextView tv_upinfor = (TextView) versonUpDL.findViewById(R.id.tv_upinfor);
			tv_upinfor.setText(upmsg);
			versonUpDL.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					versonUpDL.dismiss();
				}
			});
			versonUpDL.findViewById(R.id.bt_downapk).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					versonUpDL.dismiss();
				}
			});
		}
		versonUpDL.show();
	}
}
