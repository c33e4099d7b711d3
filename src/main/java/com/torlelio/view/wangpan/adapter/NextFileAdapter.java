/*
 * Binds file rows for a list whose items may still need uploading. Each row shows the file's name
 * and a type icon or image preview, and a row with a local path starts an upload once a token is
 * set. The constructor runs initUploadManager, which prepares one UploadManager with a resume
 * recorder in the temp directory, and convert then sends each new item through it. Progress
 * callbacks drive the row's RoundProgressBar and mark the item done with setWanCheng. Completion
 * callbacks count successes in sum and show a toast once every item in the list has succeeded. The
 * token, the set of started items and the success counter are shared by all rows.
 */
package com.torlelio.view.wangpan.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.UrlSafeBase64;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.file.model.FileBean;
import com.torlelio.widget.RoundProgressBar;
import com.talvatec.qiweibao.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class NextFileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    /**
     * Created once in the constructor and shared by every upload this adapter starts.
     */
    private UploadManager uploadManager = null;
    /**
     * Upload token. While it is null or empty, convert starts no uploads, so setToken must come
     * before the rows are bound, or the rows must be rebound afterwards.
     */
    private String token;

    /**
     * Count of successful uploads. Failures do not add to it, so with three items and one failure
     * it stops at two and the finish toast never shows.
     */
    private int sum = 0;
    /**
     * Items whose upload has already started. add returns false for an item the set already holds,
     * so rebinding the same row while scrolling does not start a second upload.
     */
    private final Set<FileBean> startedUploads = new HashSet<FileBean>();

    public NextFileAdapter() {
        super(R.layout.x_adapter_yunpan);
        initUploadManager();
    }

    @Override
    protected void convert(BaseViewHolder helper, final FileBean item) {
        helper.addOnClickListener(R.id.ll_bg);
        helper.addOnClickListener(R.id.img_more);

        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        TextView tv = helper.getView(R.id.tv_title);
        ImageView img = helper.getView(R.id.file_ico);
        ImageView img_more = helper.getView(R.id.img_more);
        final RoundProgressBar roundProgressBar = helper.getView(R.id.roundProgressBar);
        // The tag ties this recycled progress view to the current item; the progress callback
        // compares it later to tell whether the view still shows this item.
        roundProgressBar.setTag(item);
        // Every bind resets the row to its idle look, because a recycled view may still carry
        // another item's progress state.
        roundProgressBar.setVisibility(View.GONE);
        img_more.setVisibility(View.VISIBLE);

        String path = item.getPath();
        final String fileNm = item.getFileNm();
        String fileType = item.getTp1();

        // Takes the text after the first "￥": "a￥report.pdf" gives "report.pdf", and with no "￥"
        // indexOf returns -1, so the whole name is kept.
        String titleNm = fileNm.substring(fileNm.indexOf("￥") + 1, fileNm.length());
        // Type 1 shows the stored name as it is and type 2 shows the trimmed name; any other value
        // sets no text.
        if (1 == item.getTp3()) {
            tv.setText(fileNm);
        } else if (2 == item.getTp3()) {
            tv.setText(titleNm);
        }

        //文件类型
        displayImageview(img, fileType);

        // Image files get a thumbnail in place of the type icon. The comparison is case-sensitive,
        // so "PNG" keeps only the icon.
        if ("png".equals(fileType) || "jpg".equals(fileType) || "bmp".equals(fileType) || "jpeg".equals(fileType) || "gif".equals(fileType)) {
            // Image type "2" loads the file from the device by its local path; any other value
            // appends the name to the server image root.
            if ("2".equals(item.getImageType())) {
                MyGlideUtil.getInstance().displayImageSquere("file://" + path, img);
            } else {
                MyGlideUtil.getInstance().displayImageSquere(Constans.ROOT_imgUrl + fileNm, img);
            }
        }

        if (getData().contains(item)) {
            // An upload needs both a local path and a token and starts at most once per item; the
            // file name is used as the storage key.
            if (MyStringUtil.isNotEmpty(path) && MyStringUtil.isNotEmpty(token) && startedUploads.add(item)) {
                uploadManager.put(path, fileNm, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            sum++;
                            // The finish toast fires only when the success count equals the list
                            // size at that moment, so adding or removing items during an upload
                            // changes when it appears.
                            if (sum == getData().size()) {
                                ToastUtils.showCustomToast("完成上传");
                                if (getData().size() > 1) {
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i = 0; i < getData().size(); i++) {
                                        FileBean fileBean = getData().get(i);
                                        if (i == getData().size() - 1) {
                                            stringBuffer.append(fileBean.getFileNm());
                                        } else {
                                            stringBuffer.append(fileBean.getFileNm() + ",");
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showCustomToast("上传失败");
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        // After recycling, this view may show another item. In that case the
                        // callback only records completion on the item and leaves the views alone.
                        if (roundProgressBar.getTag() != item) {
                            // percent runs from 0 to 1 and is truncated, so 0.999 gives 99 and
                            // only a full 1.0 counts as done.
                            if ((int) (percent * 100) == 100) {
                                item.setWanCheng(true);
                            }
                            return;
                        }
                        // While the upload runs, the progress ring takes the place of the more
                        // button.
                        roundProgressBar.setVisibility(View.VISIBLE);
                        img_more.setVisibility(View.GONE);

                        int progress = (int) (percent * 100);
                        roundProgressBar.setProgress(progress);
                        // At 100 the row returns to its idle look and the item is flagged as
                        // finished.
                        if (progress == 100) {
                            roundProgressBar.setVisibility(View.GONE);
                            img_more.setVisibility(View.VISIBLE);
                            item.setWanCheng(true);
                        }
                    }
                }, null));
            }
        } else {
            img_more.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 文件类型
     */
    private void displayImageview(ImageView imgFile, String str) {
        if (MyUtils.isEmptyString(str)) {
            imgFile.setImageResource(R.drawable.file_other);
        } else {
            str = str.toLowerCase();
            if ("xls".equals(str) || "xlsx".equals(str)) {
                imgFile.setImageResource(R.drawable.file_excel);
            } else if ("docx".equals(str) || "doc".equals(str)) {
                imgFile.setImageResource(R.drawable.file_word);
            } else if ("pdf".equals(str)) {
                imgFile.setImageResource(R.drawable.file_pdf);
            } else if ("ppt".equals(str)) {
                imgFile.setImageResource(R.drawable.file_ppt);
            } else if ("txt".equals(str)) {
                imgFile.setImageResource(R.drawable.file_txt);
            } else {
                imgFile.setImageResource(R.drawable.file_other);
            }
        }
    }

    /**
     * 七牛云上传 配置
     */
    private void initUploadManager() {
        // FileRecorder stores upload progress records so an interrupted upload can resume. If
        // setting it up fails, the recorder stays null and dirPath stays empty.
        FileRecorder fileRecorder = null;
        String dirPath = "";
        try {
            // A temp file is created only to learn the path of the temp directory.
            dirPath = File.createTempFile("qiniu_xxxx", ".tmp").getParent();
            Log.e("dirPath----000", dirPath);
            fileRecorder = new FileRecorder(dirPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A final copy of the directory path, so the anonymous KeyGenerator can read it.
        final String dirPath1 = dirPath;
        KeyGenerator keyGen = new KeyGenerator() {

            public String gen(String key, File file) {
                // The record key joins the upload key and the reversed absolute path with "_._";
                // for key "k" and path "/a/b" it is "k_._b/a/".
                String path = key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                Log.d("qiniu", path);
                // The record file is named by the URL-safe Base64 of that key inside the recorder
                // directory. If the file exists its lines are logged; if it is missing, only a
                // stack trace is printed.
                File f = new File(dirPath1, UrlSafeBase64.encodeToString(path));

                try {
                    BufferedReader reader = new BufferedReader(new FileReader(f));
                    try {
                        String line;
                        int i = 1;
                        while ((line = reader.readLine()) != null) {
                            Log.e("qiniu", "line " + i++ + ": " + line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // The recorder receives the plain joined string as its key, not the encoded file
                // name.
                return path;
            }
        };
        Configuration config = new Configuration.Builder()
                .recorder(fileRecorder, keyGen)
                .build();
        uploadManager = new UploadManager(config);
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
