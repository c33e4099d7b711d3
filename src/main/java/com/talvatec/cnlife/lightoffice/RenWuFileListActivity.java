/*
 * Shows a list of attached files and lets the user download, stop, restart and open each one. The
 * list comes from one of two places. If the intent's "fromk" extra is 1, it is fetched by a POST
 * whose JSON reply is parsed. Otherwise it is read from a serialized extra. Either way,
 * refreshAdapter binds it to the ListView. Each FileInfo row carries a mode (0 not downloaded, 1
 * downloading, 2 stopped, 3 done) and current and total byte counts. The row button changes the
 * mode, and MyThread tasks on a cached pool update the same objects, then message fileHandler so
 * the main thread redraws from that shared state.
 */
package com.talvatec.cnlife.lightoffice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.ZhiShiKuFileListBean;
import com.talvatec.cnlife.lightoffice.beans.RenWuXiangXiBean;
import com.talvatec.cnlife.lightoffice.beans.RenWuXiangXiBean.FileInfo;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 智慧库文件列表
 * 
 */
@SuppressLint("UseSparseArrays")
public class RenWuFileListActivity extends BaseNoTitleActivity implements
		OnClickListener, OnJsonResultListener {

	private ListView lv_files;
	/**
	 * Rows shown by MyAdapter; the same FileInfo objects are read by getView and written by
	 * download tasks, so their mode and byte counts are state shared across threads.
	 */
	private List<RenWuXiangXiBean.FileInfo> fileList;
	private String knowledgeId;
	private MyAdapter myAdapter;
	/**
	 * Runs one MyThread per started or restarted download; shut down in onDestroy.
	 */
	private ExecutorService poolThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_list);
		poolThread = Executors.newCachedThreadPool();
		initUI();
	}

	private void initUI() {
		lv_files = (ListView) findViewById(R.id.lv_files);
		findViewById(R.id.ima_back).setOnClickListener(this);
		Intent intent = getIntent();
		// Value 1 selects the network path keyed by knowledgeId; any other value, including an
		// absent extra (default 0), reads the list from the intent.
		int fromknowledge = intent.getIntExtra("fromk", 0);
		if (1 == fromknowledge) {
			knowledgeId = intent.getStringExtra("knowledgeId");
			findViewById(R.id.lay_yun).setBackgroundResource(R.drawable.h_bg);
			findViewById(R.id.relativeLayout1).setBackgroundColor(
					getResources().getColor(R.color.blue));
			getFileList();
		} else {
			// The extra is a list whose first element is itself the FileInfo list; a missing or
			// empty extra leaves fileList null, and refreshAdapter then does nothing.
			List list = (List) getIntent().getSerializableExtra("filelist");
			if (list != null && list.size() > 0) {
				fileList = (List<RenWuXiangXiBean.FileInfo>) list.get(0);
			}
			refreshAdapter();
		}
	}

	/**
	 * Posts the token and knowledgeId with this activity as the listener, so the reply is handled
	 * in returnJsonResult.
	 */
	private void getFileList() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("knowledgeId", knowledgeId);
		creat.post("http://www.office.example:8081/cnlife/web/knowdgeFile", this, 1, this, true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply is ignored; a reply whose state flag is false, or whose file list is
		// null, leaves the current list and adapter as they were.
		if (!MyUtils.isEmptyString(json)) {
			ZhiShiKuFileListBean parseObject = JSON.parseObject(json,
					ZhiShiKuFileListBean.class);
			if (parseObject.isState()) {
				fileList = parseObject.getFileList();
				if (fileList != null) {
					refreshAdapter();
				}
			}
		}
	}

	/**
	 * Creates and attaches the adapter on the first call and afterwards only notifies it, so
	 * getView re-reads every FileInfo; a null list leaves the ListView empty.
	 */
	private void refreshAdapter() {
		if (fileList == null) {
			return;
		}
		if (myAdapter == null) {
			myAdapter = new MyAdapter();
			lv_files.setAdapter(myAdapter);
		} else {
			myAdapter.notifyDataSetChanged();
		}
	}

	// 打开文件
	private void openFile(String fileurl, String fileType) {
		// The local path is rebuilt the way MyThread names the saved file: the text after the last
		// slash of the URL, inside Constans.DIR_FILES. The MIME type comes from the display name's
		// extension; an unlisted extension keeps the bare ACTION_VIEW intent with the URI from the
		// constructor. Any exception, such as no app handling the intent, shows a toast.
		try {
			int lastIndexOf = fileurl.lastIndexOf("/") + 1;
			String filename = fileurl.substring(lastIndexOf, fileurl.length());
			File file = new File(Constans.DIR_FILES, filename);
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			String type = fileType.toLowerCase();
			if ("xls".equals(type)) {
				intent.setDataAndType(uri, "application/vnd.ms-excel");
			} else if ("docx".equals(type) || "doc".equals(type)) {
				intent.setDataAndType(uri, "application/msword");
			} else if ("pdf".equals(type)) {
				intent.setDataAndType(uri, "application/pdf");
			} else if ("ppt".equals(type)) {
				intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
			} else if ("txt".equals(type)) {
				intent.setDataAndType(uri, "text/plain");
			} else if ("png".equals(type) || "jpg".equals(type)
					|| "bmp".equals(type) || "jpeg".equals(type)
					|| "gif".equals(type)) {
				intent.setDataAndType(uri, "image/*");
			}
			startActivity(intent);
		} catch (Exception e) {
			ToastUtils.showCustomToast("打开文件失败");
		}
	}

	/**
	 * Created with the activity on the main thread, so each message from a download task re-runs
	 * refreshAdapter there; the message content is ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler fileHandler = new Handler() {

		public void handleMessage(Message msg) {
			refreshAdapter();
		}
	};

	/**
	 * Binds one row per FileInfo; getItem and getItemId return null and 0.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return fileList.size();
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
				convertView = getLayoutInflater().inflate(R.layout.item_file,
						null);
			}
			final FileInfo file = fileList.get(position);
			String attacthPath = file.getAttacthPath();

			// Takes the text after the last slash, e.g. "a/b/report.doc" gives "report.doc"; a
			// path with no slash yields the whole string, since -1 plus 1 is 0.
			int lastIndexOf = attacthPath.lastIndexOf("/") + 1;
			String filename = attacthPath.substring(lastIndexOf,
					attacthPath.length());

			// The download URL ends with the same name, so MyThread saves under the name that is
			// checked on disk further down.
			final String fileurl = "http://www.office.example:8081/cnlife/upload/"
					+ file.getAttacthPath();
			final String attachName = file.getAttachName();

			// The type comes from the display name, not from the server path.
			final String fileType = getFileType(attachName);

			final Button bt_down = (Button) MyUtils.getViewFromVH(convertView,
					R.id.bt_down);
			final ProgressBar pb_file = (ProgressBar) MyUtils.getViewFromVH(
					convertView, R.id.pb_file);
			ImageView file_ico = (ImageView) MyUtils.getViewFromVH(convertView,
					R.id.file_ico);
			TextView tv_filename = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_filename);
			TextView tv_time = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_time);
			TextView tv_file_size = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_file_size);

			// 文件名
			tv_filename.setText(attachName);
			// 文件时间
			tv_time.setText(MyUtils.formatTime2(file.getAddTime()));
			// 文件图标
			displayImageview(file_ico, fileType);

			tv_file_size.setText(file.getFsize());
			// Nonzero current bytes means a download has progressed; e.g. 512000 of 2048000 bytes
			// shows "512kb/2MB".
			if (file.getFileCurrent() != 0) {
				Integer current = file.getFileCurrent();
				String curren = getFileSize(current);
				Integer filelength = file.getFileLength();
				String filelengt = getFileSize(filelength);
				tv_file_size.setText(curren + "/" + filelengt);
			} else {
				tv_file_size.setText(file.getFsize());
			}

			// The bar's maximum is set only once progress exists; a row with zero current bytes
			// shows an empty bar.
			if (file.getFileCurrent() != 0) {
				pb_file.setMax(file.getFileLength());
			}
			if (file.getFileCurrent() != 0) {
				pb_file.setProgress(file.getFileCurrent());
			} else {
				pb_file.setProgress(0);
			}
			// A nonzero mode was set by a click or by a task, so the row is drawn from it: 1
			// offers stop, 2 offers restart, 3 shows the size as finished with a view button.
			if (file.getModel() != 0) {// 下载模式
				switch (file.getModel()) {
				case 1:// 下载
					pb_file.setVisibility(View.VISIBLE);
					bt_down.setBackgroundResource(R.drawable.select_roundcorner_yellow);
					bt_down.setClickable(true);
					bt_down.setText("停止");

					break;
				case 2:// 重载
					pb_file.setVisibility(View.VISIBLE);
					bt_down.setBackgroundResource(R.drawable.select_roundcorner_blue);
					bt_down.setClickable(true);
					bt_down.setText("重载");

					break;
				case 3:// 已完成
					bt_down.setBackgroundResource(R.drawable.select_roundcorner_green);
					pb_file.setVisibility(View.GONE);
					tv_file_size
							.setText(file.getFsize() + "　" + "下载完成");
					bt_down.setClickable(true);
					bt_down.setText("查看");
					break;
				}
			} else {
				// 打开软件第一次打开文件
				File file3 = new File(Constans.DIR_FILES, filename);

				// A mode 0 row checks the disk: an existing file with the expected name is marked
				// done here, so its button opens it instead of downloading.
				if (file3.exists()) {
					file.setModel(3);
					bt_down.setBackgroundResource(R.drawable.select_roundcorner_green);
					pb_file.setVisibility(View.GONE);
					tv_file_size
							.setText(file.getFsize() + "　" + "下载完成");
					bt_down.setClickable(true);
					bt_down.setText("查看");
				} else {
					pb_file.setVisibility(View.GONE);
					bt_down.setBackgroundResource(R.drawable.select_roundcorner_blue);
					bt_down.setClickable(true);
					bt_down.setText("下载");
				}
			}

			// Acts on the mode at click time. Mode 0 starts a task. Mode 1 sets mode 2, which the
			// running task sees after its next chunk. Mode 2 starts a new task from the reset
			// offset. Mode 3 opens the file.
			bt_down.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (file.getModel()) {
					case 0:// 第一次下载
						if (!MyUtils.isEmptyString(fileurl)) {
							file.setModel(1);
							bt_down.setBackgroundResource(R.drawable.select_roundcorner_blue);
							poolThread.execute(new MyThread(fileurl, file));
						}
						break;
					case 1:// 下载
						if (!MyUtils.isEmptyString(fileurl)) {
							// Locked on the same FileInfo that the task locks around its
							// check-then-set of mode 1, so that check cannot overwrite this stop
							// request.
							synchronized (file) {
								file.setModel(2);
							}
							bt_down.setBackgroundResource(R.drawable.select_roundcorner_blue);
						}
						break;
					case 2:// 重载
						file.setModel(1);
						poolThread.execute(new MyThread(fileurl, file));
						refreshAdapter();
						return;

					case 3:// 下载完成，打开文件
						openFile(fileurl, fileType);
						refreshAdapter();
						return;

					}
					// Cases 2 and 3 refresh and return early; cases 0 and 1 reach this refresh
					// after the switch.
					refreshAdapter();
				}
			});
			return convertView;
		}
	}

	/**
	 * Returns the text after the last dot; a name with no dot returns the whole name, and a name
	 * rejected by isEmptyString gives the empty string.
	 */
	private String getFileType(String attachName) {
		String attachExt = "";
		if (!MyUtils.isEmptyString(attachName)) {
			int lastIndexOf = attachName.lastIndexOf(".");
			attachExt = attachName.substring(lastIndexOf + 1,
					attachName.length());
		}
		return attachExt;
	}

	/**
	 * Matches the extension case-insensitively; an empty or unknown type gets the generic icon.
	 */
	private void displayImageview(ImageView file_ico, String fileType) {
		if (MyUtils.isEmptyString(fileType)) {
			file_ico.setImageResource(R.drawable.file_other);
		} else {
			String type = fileType.toLowerCase();
			if ("xls".equals(type) || "xlsx".equals(type)) {
				file_ico.setImageResource(R.drawable.file_excel);
			} else if ("docx".equals(type) || "doc".equals(type)) {
				file_ico.setImageResource(R.drawable.file_word);
			} else if ("pdf".equals(type)) {
				file_ico.setImageResource(R.drawable.file_pdf);
			} else if ("ppt".equals(type)) {
				file_ico.setImageResource(R.drawable.file_ppt);
			} else if ("txt".equals(type)) {
				file_ico.setImageResource(R.drawable.file_txt);
			} else if ("png".equals(type) || "jpg".equals(type)
					|| "bmp".equals(type) || "jpeg".equals(type)
					|| "gif".equals(type)) {
				file_ico.setImageResource(R.drawable.file_pic);
			} else {
				file_ico.setImageResource(R.drawable.file_other);
			}
		}
	}

	// File size
	private String getFileSize(int filesize) {
		// Integer-divides by 1000 first, then, above 1000 units, divides by 1024 and keeps one
		// decimal. For example, 3500000 gives 3500/1024, shown as "3.4MB". 999999 gives "999kb",
		// and 1000500 gives "1000kb".
		String fsize;
		if (filesize / 1000 > 1000) {
			Double result1 = (double) (filesize / 1000);
			Double result2 = 1024.0;// mb的值
			Double result3 = result1 / result2;
			DecimalFormat df = new DecimalFormat("##.#");
			String format = df.format(result3);
			fsize = format + "MB";
		} else {
			fsize = filesize / 1000 + "kb";
		}

		return fsize;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ima_back:
			finish();
			break;

		default:
			break;
		}
	}

	// 下载文件
	private class MyThread implements Runnable {
		private String path;
		private FileInfo fileInfor;
		/**
		 * Total length from the first request; getContentLength gives -1 when the server sends no
		 * length.
		 */
		private int mFilelenth;

		/**
		 * Both the saved file name and the resume offset come from this URL and this FileInfo.
		 */
		public MyThread(String path, FileInfo fileInfor) {
			super();
			this.path = path;
			this.fileInfor = fileInfor;
		}

		@Override
		public void run() {
			InputStream is = null;
			RandomAccessFile raf = null;
			HttpURLConnection conn = null;
			try {
				// Without mounted external storage, the row goes back to mode 0 and is redrawn.
				if (!Environment.MEDIA_MOUNTED.equals(Environment
						.getExternalStorageState())) {
					fileInfor.setModel(0);
					fileHandler.sendEmptyMessage(0);
					return;
				}
				File apkFile = new File(Constans.DIR_FILES);
				if (!apkFile.exists()) {
					apkFile.mkdirs();
				}

				int lastIndexOf = path.lastIndexOf("/") + 1;
				String filename = path.substring(lastIndexOf, path.length());
				Log.e("path----", path + "");
				Log.e("lastIndexOf----", lastIndexOf + "");
				Log.e("filename----", filename + "");
				// 获取文件长度
				URL urlcurrent = new URL(path);
				// This first connection reads only the status and length; any status other than
				// 200 resets the row to mode 0 before anything is written.
				HttpURLConnection conncurrent = (HttpURLConnection) urlcurrent
						.openConnection();
				conncurrent.setConnectTimeout(15 * 1000);
				conncurrent.setReadTimeout(15 * 1000);
				if (conncurrent.getResponseCode() != 200) {
					conncurrent.disconnect();
					fileInfor.setModel(0);
					fileHandler.sendEmptyMessage(0);
					return;
				}
				mFilelenth = conncurrent.getContentLength();
				conncurrent.disconnect();

				// The second connection resumes at fileCurrent, the bytes already saved; e.g.
				// after 40960 bytes it asks for "bytes=40960-" followed by the total length.
				URL url = new URL(path);
				conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(15000);// 设置连接超时时间
				conn.setRequestMethod("GET");// 设置请求方式
				conn.setReadTimeout(15 * 1000);// 设置读取超时
				int fileCurrent = fileInfor.getFileCurrent();
				Log.e("fileCurrent----", fileCurrent + "");
				Log.e("mFilelenth----", mFilelenth + "");
				// 设置本地数据开始请求的位置与本地最后字节数据结束的位置mFilelenth
				conn.setRequestProperty("Range", "bytes=" + fileCurrent + "-"
						+ mFilelenth);
				// 请求部分资源返回的响应码是206
				is = conn.getInputStream();
				boolean b = true;
				File outfile = new File(Constans.DIR_FILES, filename);
				if (!outfile.exists()) {
					outfile.createNewFile();// 创建文件
				}
				// Seeking to fileCurrent makes new bytes follow those kept from an earlier run;
				// "rwd" writes content through to storage on each write.
				raf = new RandomAccessFile(outfile, "rwd");
				raf.seek(fileCurrent);// 从哪个位置开始写数据
				byte[] buffer = new byte[1024 * 5];
				int len = 0;
				int loadlenth = fileCurrent;
				// Counts 2% steps, so the row is redrawn about fifty times per download rather
				// than after every 5 KB chunk.
				int times = 1;
				fileInfor.setFileLength(mFilelenth);
				while (b) {
					len = is.read(buffer);
					// End of stream marks the row done and sets current to the total so the bar
					// reads full.
					if (-1 == len) {
						fileInfor.setModel(3);
						fileInfor.setFileCurrent(mFilelenth);
						fileHandler.sendEmptyMessage(0);
						return;
					}
					try {
						Thread.sleep(10L);
					} catch (InterruptedException e) {
						fileInfor.setModel(0);
						fileHandler.sendEmptyMessage(0);
					}
					loadlenth += len;
					raf.write(buffer, 0, len);
					// The long cast keeps loadlenth * 100 from overflowing int for files above
					// about 21 MB. For example, with a total of 1000000, the first update comes
					// once more than 20000 bytes (2%) are written, and the next past 4%.
					if (((long) loadlenth * 100 / mFilelenth) > times * 2) {
						times++;
						// Rewrites mode 1 only if the user has not set 2 in the meantime, under
						// the lock the stop button also takes.
						synchronized (fileInfor) {
							if (fileInfor.getModel() != 2) {
								fileInfor.setModel(1);
							}
						}
						fileInfor.setFileCurrent(loadlenth);
						fileHandler.sendEmptyMessage(0);
					}
					// On a stop request, the partial file is deleted and current reset to 0, so a
					// restart downloads from the beginning.
					if (fileInfor.getModel() == 2) {
						if (outfile.exists()) {
							outfile.delete();
						}
						fileInfor.setModel(2);
						fileInfor.setFileCurrent(0);
						fileHandler.sendEmptyMessage(0);
						return;
					}
					// 当界面销毁时删除下载文件
					if (RenWuFileListActivity.this.isFinishing()) {
						if (outfile.exists()) {
							outfile.delete();
						}
						return;
					}
				}

			} catch (MalformedURLException e) {
				// A malformed URL resets the row to mode 0 without touching the disk.
				fileInfor.setModel(0);
				fileHandler.sendEmptyMessage(0);
			} catch (IOException e) {
				// 下载中断：删除写了一半的文件，否则列表会把它当作已下载完成
				if (raf != null) {
					new File(Constans.DIR_FILES, path.substring(path.lastIndexOf("/") + 1)).delete();
					fileInfor.setFileCurrent(0);
				}
				fileInfor.setModel(0);
				fileHandler.sendEmptyMessage(0);
			} finally {
				// Runs on every exit from the try, including the early returns for storage, status
				// and end of stream.
				try {
					if (is != null)
						is.close();
				} catch (IOException e) {
					fileInfor.setModel(0);
					fileHandler.sendEmptyMessage(0);
				}
				try {
					if (raf != null)
						raf.close();
				} catch (IOException e) {
				}
				if (conn != null)
					conn.disconnect();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// shutdown refuses new tasks but does not interrupt running ones; each running task
		// deletes its partial file and returns once it sees isFinishing after a chunk.
		poolThread.shutdown();
		super.onDestroy();
	}

}
