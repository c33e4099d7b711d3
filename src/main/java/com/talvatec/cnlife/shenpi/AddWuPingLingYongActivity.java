/*
 * Collects an item-requisition approval request (title, purpose, details, approvers, up to six
 * photos and file attachments) and posts it to the server as one multipart request. Photos are
 * kept in the shared static list Constans.publish_pics, which this screen, the album picker and
 * the camera result all write to, so it outlives the activity until it is cleared on back or on
 * successful submit. Approvers are read from AddCurrentIds under type 4, the same type passed to
 * AddShenPiRenActivity, and onResume rebuilds both grids so choices made there appear on return.
 * Submitting disables the button, validates in addData and posts with request id 1; JsonData then
 * handles the reply and opens the audit detail on success.
 */
package com.talvatec.cnlife.shenpi;

import com.torlelio.view.audit.ui.AuditDetailActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.member.model.BuMenListBean;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.MyPopWindowManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.file.ui.ChooseFileActivity;
import com.torlelio.view.file.model.FileBean;
import com.talvatec.cnlife.workergroup.PicFloderList_Activity;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWuPingLingYongActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {

    private EditText et_wuping;//用途
    private EditText et_mingxi;//领用详情
    private ComputeHeightGridView gv_person;//审批人
    private ComputeHeightGridView gv_pic;//附图
    private ShenPi_PersonAdatper personAdapter;
    private ShenPi_PicAdatper picAdapter;
    /**
     * Set in fromCamera just before the camera starts and read back in onActivityResult for
     * request 104, because the camera writes to this file and returns no path of its own.
     */
    private String paths;//照相路径
    /**
     * Both flags are reset to false in onResume; addPic and toAddRenACT also clear their own flag,
     * so delete mode never survives leaving the screen.
     */
    private boolean isDelModel, isDelModel_Person;//控制删除图标的显示
    private InputMethodManager imm;//隐藏软键盘使用
    /**
     * Appended to from each ChooseFileActivity result; only the file names are sent, joined into
     * the fileNms parameter.
     */
    private ArrayList<FileBean> fileList = new ArrayList<>();//附件
    private FuJianAdapter fuJianAdapter;
    private EditText edit_title;//标题
    private TextView tv_top_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wu_ping_ling_yong);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.comm_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comm_title)).setText("我的物品领用");
        tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        tv_top_right.setText("提交");
        tv_top_right.setOnClickListener(this);
        et_wuping = (EditText) findViewById(R.id.et_wuping);
        et_mingxi = (EditText) findViewById(R.id.et_mingxi);
        edit_title = (EditText) findViewById(R.id.edit_title);
        initPersonAndPic();
        findViewById(R.id.img_fujian).setOnClickListener(this);
        ComputeHeightListView listview_fujian = (ComputeHeightListView) findViewById(R.id.listview_fujian);
        fuJianAdapter = new FuJianAdapter(AddWuPingLingYongActivity.this, fileList, true);
        listview_fujian.setAdapter(fuJianAdapter);
    }

    //初始化审批人和图片
    private void initPersonAndPic() {
        imm = CloudLifeApplication.getImm();
        findViewById(R.id.rl_addpic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same six-picture cap as in the grid's add cell, so both ways of adding stop at
                // six.
                if (Constans.publish_pics.size() >= 6) {
                    ToastUtils.showCustomToast("最多只能添加6张图片");
                } else {
                    addPic(v);
                }
            }
        });
        gv_pic = (ComputeHeightGridView) findViewById(R.id.gv_pic);
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // Grid cells are read as pictures at 0..size-1, the add cell at size and the
                // delete toggle at size+1. Example with 3 pictures: position 3 adds, position 4
                // switches delete mode, and 0–2 remove a picture in delete mode or open the viewer
                // otherwise.
                final int size = Constans.publish_pics.size();
                if (isDelModel) {//在删除模式中
                    if (size > 0) {
                        if (position == size) {
                            if (size >= 6) {
                                ToastUtils.showCustomToast("最多只能添加6张图片");
                            } else {
                                addPic(view);
                            }
                        } else if (position == size + 1) {
                            isDelModel = false;
                        } else {
                            // The position can be used directly as the list index because the
                            // picture cells come first in the grid.
                            Constans.publish_pics.remove(position);
                        }
                    } else {
                        addPic(view);
                    }
                    // Runs after every delete-mode branch so that a removal, a mode exit or the
                    // add path all redraw the grid.
                    refreshAdapter(isDelModel);
                } else {//非删除模式
                    if (size <= 0) {
                        addPic(view);
                    } else {
                        if (size == position) {
                            if (size >= 6) {
                                ToastUtils.showCustomToast("最多只能添加6张图片");
                            } else {
                                addPic(view);
                            }
                        } else {
                            if (size + 1 == position) {
                                isDelModel = true;
                                refreshAdapter(isDelModel);
                            } else {
                                String[] urls = new String[size];
                                for (int i = 0; i < size; i++) {
                                    urls[i] = "file://" + Constans.publish_pics.get(i);
                                }
                                Intent intent = new Intent(AddWuPingLingYongActivity.this, ImagePagerActivity.class);
                                intent.putExtra("image_urls", urls);
                                intent.putExtra("image_index", position);
                                startActivity(intent);
                            }
                        }
                    }
                }

            }
        });
        //初始化图片适配器
        refreshAdapter(false);
        /**
         * 需要审批人
         */
        gv_person = (ComputeHeightGridView) findViewById(R.id.gv_person);
        gv_person.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // With three or more cells the last two are taken as the add cell (count-2) and
                // the delete toggle (count-1). Example: count 4 gives approvers at 0–1, add at 2,
                // toggle at 3. With fewer than three cells, any tap opens the approver picker.
                int count = arg0.getAdapter().getCount();
                if (isDelModel_Person) {//在删除模式中
                    if (count >= 3) {
                        if (position == count - 2) {//新增
                            toAddRenACT();
                        } else if (position == count - 1) {//取消删除
                            isDelModel_Person = false;
                            refreshPersonAdapter(isDelModel_Person);
                        } else {//删除人
                            // Removal is left to the adapter; no refreshPersonAdapter call follows
                            // here.
                            personAdapter.removeItem(position);
                        }
                    } else {//没有删除，新增
                        toAddRenACT();
                    }
                } else {//非删除模式
                    if (count >= 3) {
                        if (position == count - 1) {//删除按钮
                            isDelModel_Person = true;
                            refreshPersonAdapter(isDelModel_Person);
                        } else {
                            // Outside delete mode, tapping an approver cell opens the picker too,
                            // not just the add cell.
                            toAddRenACT();
                        }
                    } else {
                        toAddRenACT();
                    }
                }
            }
        });
        refreshPersonAdapter(false);
    }

    //跳转到选择审批人Activity
    private void toAddRenACT() {
        // Leaves delete mode before opening the picker; onResume rebuilds the grid from
        // AddCurrentIds when this screen returns.
        isDelModel_Person = false;
        Intent intent = new Intent(this, AddShenPiRenActivity.class);
        // Type 4 is the key this screen uses with AddCurrentIds, so approvers chosen there are the
        // ones read back in getIds and addData.
        intent.putExtra("type", 4);
        intent.putExtra("title", "选择审批人");
        startActivity(intent);
    }

    //添加图片
    private void addPic(View view) {
        // Drops delete mode and hides the keyboard before the album/camera popup appears.
        isDelModel = false;
        refreshAdapter(isDelModel);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Shared state is set before the popup opens: pic_tag is 2, and current is refilled from
        // publish_pics so it matches the pictures already on this form.
        Constans.pic_tag = 2;
        Constans.current.clear();
        if (Constans.publish_pics.size() > 0) {
            Constans.current.addAll(Constans.publish_pics);
        }
        MyPopWindowManager.getI().show(AddWuPingLingYongActivity.this, myImageBack, "", "");
    }

    //相册和拍照选择回调
    private MyPopWindowManager.OnImageBack myImageBack = new MyPopWindowManager.OnImageBack() {
        @Override
        public void fromPhotoAlbum() {
            // The result for 105 only triggers a redraw in onActivityResult; this screen never
            // adds the album choice to publish_pics itself.
            Constans.pic_tag = 2;
            Intent intent = new Intent(AddWuPingLingYongActivity.this, PicFloderList_Activity.class);
            startActivityForResult(intent, 105);
        }

        @Override
        public void fromCamera() {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file is named with the current time in milliseconds, so each shot gets its own
            // name in Constans.DIR_IMAGE.
            File fileFromc = new File(Constans.DIR_IMAGE, String.valueOf(System.currentTimeMillis()) + ".jpg");
            paths = fileFromc.getPath();
            Uri imageUri = Uri.fromFile(fileFromc);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, 104);
        }
    };

    //结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The path is added only when the camera reports RESULT_OK and a path was prepared; a
        // cancelled shot leaves publish_pics unchanged.
        if (requestCode == 104 && !TextUtils.isEmpty(paths)) {
            if (resultCode == RESULT_OK) {
                Constans.publish_pics.add(paths);
                refreshAdapter(false);
            }
        }
        // Album results are redrawn whatever the resultCode is, since the list shown comes from
        // shared state.
        if (requestCode == 105) {
            refreshAdapter(false);
        }

        if (data != null) {
            switch (requestCode) {
                case 122:
                    ArrayList<FileBean> fileBeans = data.getParcelableArrayListExtra("fileBean");
                    // New attachments are appended, so repeated picks add up; duplicates are not
                    // filtered.
                    fileList.addAll(fileBeans);
                    fuJianAdapter.notifyDataSetChanged();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //重新加载图片适配器
    private void refreshAdapter(boolean isDelModel) {
        // On the first call the adapter is only created and attached, and the isDelModel argument
        // is not used; later calls pass the flag to the existing adapter.
        if (picAdapter == null) {
            picAdapter = new ShenPi_PicAdatper(AddWuPingLingYongActivity.this);
            gv_pic.setAdapter(picAdapter);
        } else {
            picAdapter.refreshAdapter(isDelModel);
        }
    }

    //重新加载审批人适配器
    private void refreshPersonAdapter(boolean isDelModel) {
        if (personAdapter == null) {
            personAdapter = new ShenPi_PersonAdatper(this, AddCurrentIds.getI().getChoiseIds(4, true));
            gv_person.setAdapter(personAdapter);
        } else {
            personAdapter.refreshAdapter(isDelModel);
        }
    }

    //页面激活
    @Override
    protected void onResume() {
        // Returning from any picker resets both grids to normal mode and reloads them, which picks
        // up approvers changed in AddShenPiRenActivity.
        isDelModel = false;
        refreshAdapter(isDelModel);
        isDelModel_Person = false;
        refreshPersonAdapter(isDelModel_Person);
        super.onResume();
    }


    /**
     * 获取所选成员id，以逗号分隔
     *
     * @return
     */
    private String getIds() {
        // Every id is followed by a comma, including the last: ids 7 and 9 give "7,9,".
        StringBuffer sb = new StringBuffer();
        List<BuMenListBean.MemberBean> choiseIds = AddCurrentIds.getI().getChoiseIds(4, false);
        for (int i = 0; i < choiseIds.size(); i++) {
            sb.append(choiseIds.get(i).getMemberId()).append(",");
        }
        return sb.toString();
    }

    /**
     * Checks run in order: title, purpose, details, approvers. The first failure shows a toast and
     * re-enables the submit button at once, without waiting for the 3-second timer.
     */
    private void addData() {
        String title = edit_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showCustomToast("请填写物品领用标题");
            tv_top_right.setEnabled(true);
        } else {
            String type = et_wuping.getText().toString().trim();
            if (TextUtils.isEmpty(type)) {
                ToastUtils.showCustomToast("请填写物品用途");
                tv_top_right.setEnabled(true);
            } else {
                String mingxi = et_mingxi.getText().toString().trim();
                if (TextUtils.isEmpty(mingxi)) {
                    ToastUtils.showCustomToast("请填写领用详情");
                    tv_top_right.setEnabled(true);
                } else {
                    if (AddCurrentIds.getI().getChoiseIds(4, false).size() > 0) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("token", SPUtils.getTK());
                        params.put("dsc", mingxi);
                        params.put("auditTp", "4");
                        params.put("memIds", getIds());
                        params.put("tp", type);
                        params.put("title", title);
                        // checkNm is the name of the first approver in the chosen list.
                        params.put("checkNm", AddCurrentIds.getI().getChoiseIds(4, false).get(0).getMemberNm());
                        //附件
                        if (fileList != null && fileList.size() > 0) {
                            StringBuffer sb = new StringBuffer();
                            // Names are joined with commas and no trailing comma: ["a.pdf",
                            // "b.doc"] gives "a.pdf,b.doc", and a single file is sent as its bare
                            // name.
                            if (fileList.size() == 1) {
                                FileBean fileBean = fileList.get(0);
                                sb.append(fileBean.getFileNm());
                            } else {
                                for (int i = 0; i < fileList.size(); i++) {
                                    FileBean fileBean = fileList.get(i);
                                    String fileNm = fileBean.getFileNm();
                                    if (i == fileList.size() - 1) {
                                        sb.append(fileNm);
                                    } else {
                                        sb.append(fileNm + ",");
                                    }
                                }
                            }
                            params.put("fileNms", sb.toString().trim());
                        }

                        // 添加图片
                        Map<String, File> files = new HashMap<String, File>();
                        int size = Constans.publish_pics.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                File file = MyUtils.getImageFileFromPath(Constans.publish_pics.get(i));// 转为File
                                if (file != null) {
                                    files.put("file" + i, file);
                                }
                            }
                        }
                        // id(1) comes back as the id in MyJsonCallback and is the only request
                        // code that JsonData handles.
                        OkHttpUtils.post().files(files).params(params).url("http://api.example:8081/cnlife/web/addAudit").id(1).build().execute(new MyJsonCallback(), AddWuPingLingYongActivity.this);
                    } else {
                        ToastUtils.showCustomToast("请选择审批人");
                        tv_top_right.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_back:
                // Clearing the shared picture lists on back stops this form's photos from
                // appearing in the next form that uses them.
                Constans.current.clear();
                Constans.publish_pics.clear();
                finish();
                break;
            case R.id.img_fujian:
                Intent intent = new Intent(AddWuPingLingYongActivity.this, ChooseFileActivity.class);
                intent.putExtra("isSingle", false);
                // Request code 122 matches the attachment branch in onActivityResult; isSingle
                // false asks the chooser for several files.
                startActivityForResult(intent, 122);
                break;
            case R.id.tv_top_right:
                // The button stays disabled while addData runs and for 3 seconds after, whether or
                // not the request succeeds, because the background thread re-enables it through
                // handler_enable. This blocks double taps within that time.
                tv_top_right.setEnabled(false);
                addData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                            handler_enable.sendEmptyMessage(0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                break;

        }
    }

    //使“提交”按钮重新可点击
    private Handler handler_enable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_top_right.setEnabled(true);
        }
    };

    @Override
    public void returnJsonResult(String jsonString, int requestCode) {
        if (!MyUtils.isEmptyString(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                final boolean state = jsonObject.getBoolean("state");
                if (state) {
                    // Selected approvers are saved only after the server reports success.
                    AddCurrentIds.getI().saveToDB(4);
                    String auditNo = jsonObject.getString("auditNo");
                    ToastUtils.showCustomToast("提交成功");
                    Intent intent = new Intent(AddWuPingLingYongActivity.this, AuditDetailActivity.class);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyUtils.clearPhoto();
    }

    /**
     * 返回json处理
     */
    public class MyJsonCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }

        /**
         * A network failure shows a toast only; the submit button comes back through the 3-second
         * timer.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            ToastUtils.showShort(AddWuPingLingYongActivity.this, "网络不给力哦！");
        }

        @Override
        public void onResponse(String response, int id) {
            // Passes the raw body and the request id set with id(1) to JsonData.
            JsonData(response, id);
        }


    }

    private void JsonData(String jsonString, int requestCode) {
        // Empty bodies and bodies that do not start with "{" are ignored without any message.
        if (!MyUtils.isEmptyString(jsonString) && jsonString.startsWith("{")) {
            switch (requestCode) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        final boolean state = jsonObject.getBoolean("state");
                        if (state) {
                            AddCurrentIds.getI().saveToDB(4);
                            String auditNo = jsonObject.getString("auditNo");
                            ToastUtils.showCustomToast("提交成功");
                            Intent intent = new Intent(AddWuPingLingYongActivity.this, AuditDetailActivity.class);
                            intent.putExtra("needCheck", 2);
                            intent.putExtra("id", auditNo);
                            startActivity(intent);
                            // Shared pictures are cleared only on success, so after a failed
                            // submit the user can retry with the same photos.
                            Constans.publish_pics.clear();
                            finish();
                        } else {
                            ToastUtils.showCustomToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Also reached when "state", "auditNo" or "msg" is missing from the reply.
                        ToastUtils.showCustomToast("操作失败！请重试");
                    }
                    break;
            }
        }
    }
}
