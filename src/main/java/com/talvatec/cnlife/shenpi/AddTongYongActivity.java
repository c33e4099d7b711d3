/*
 * Lets the user fill in and submit a general approval request (audit type 5) with a subject,
 * details, up to six photos, one or more approvers and any number of file attachments. Photos live
 * in the shared static list Constans.publish_pics, approvers in the AddCurrentIds selection for
 * type 5, and attachments in fileList, which is filled from ChooseFileActivity results. Grid taps,
 * camera and album results and onResume all go through refreshAdapter and refreshPersonAdapter to
 * redraw the two grids. Submitting builds a multipart POST whose reply reaches JsonData through
 * MyJsonCallback. On success that reply saves the approver choice, opens the audit detail screen
 * and finishes.
 */
package com.talvatec.cnlife.shenpi;

import com.torlelio.view.audit.ui.AuditDetailActivity;
import android.app.Activity;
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

public class AddTongYongActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {

    private InputMethodManager imm;
    private EditText et_tongyong;
    private EditText et_mingxi;

    //发布旧图片及添加图片
    private ComputeHeightGridView gv_pic;
    private ShenPi_PicAdatper picAdapter;
    /**
     * True while the photo grid shows delete marks, so that tapping a photo removes it instead of
     * previewing it.
     */
    private boolean isDelModel;
    /**
     * Path of the file the camera was asked to write; onActivityResult adds it to the photo list
     * only when the request returns RESULT_OK.
     */
    private String paths;    //点击照相机的照片地址
    private ComputeHeightGridView gv_person;
    private ShenPi_PersonAdatper personAdapter;
    /**
     * Delete-mode flag for the approver grid, kept apart from the photo grid's flag so each grid
     * toggles on its own.
     */
    private boolean isDelModel_Person;
    private TextView tv_top_right;
    /**
     * Attachments picked so far; each result from the file chooser is appended, so picking twice
     * keeps both batches.
     */
    private ArrayList<FileBean> fileList = new ArrayList<>();
    private FuJianAdapter fuJianAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tong_yong);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.comm_back).setOnClickListener(this);
        TextView tv_top_left = (TextView) findViewById(R.id.comm_title);
        tv_top_left.setText("我的通用审批");
        tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        tv_top_right.setText("提交");
        tv_top_right.setOnClickListener(this);
        et_tongyong = (EditText) findViewById(R.id.et_tongyong);
        et_mingxi = (EditText) findViewById(R.id.et_mingxi);

        initPersonAndPic();
        findViewById(R.id.img_fujian).setOnClickListener(this);
        ComputeHeightListView listview_fujian = (ComputeHeightListView)findViewById(R.id.listview_fujian);
        fuJianAdapter = new FuJianAdapter(this,fileList,true);
        listview_fujian.setAdapter(fuJianAdapter);

    }
    private void initPersonAndPic(){
        imm = CloudLifeApplication.getImm();
        findViewById(R.id.rl_addpic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Six is the photo cap, checked here and again on the grid's add tile.
                if (Constans.publish_pics.size() >= 6) {
                    ToastUtils.showCustomToast("最多只能添加6张图片");
                } else {
                    addPic(arg0);
                }
            }
        });
        gv_pic = (ComputeHeightGridView) findViewById(R.id.gv_pic);
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The grid shows the photos at positions 0 to size-1, the add tile at size and the
                // delete toggle at size+1; with 3 photos, position 3 adds, 4 toggles and 0 to 2
                // are photos.
                int size = Constans.publish_pics.size();
                if (isDelModel) {
                    // 删除模式,点击关闭
                    if (size > 0) {// 有图片
                        if (position == size) {
                            // 添加按钮
                            if (size >= 6) {
                                ToastUtils.showCustomToast("最多只能添加6张图片");
                            } else {
                                addPic(view);
                            }
                        } else if (position == (size + 1)) {
                            // 关闭按钮
                            isDelModel = false;
                        } else {
                            // 删除
                            Constans.publish_pics.remove(position);
                        }
                    } else {
                        addPic(view);// 没有图片时，点击加号添加图片
                    }
                    // Runs after every delete-mode branch, so a removal or a closed toggle is
                    // redrawn at once.
                    refreshAdapter(isDelModel);
                } else {
                    if (size <= 0) {
                        addPic(view);
                    } else {
                        if (size == position) {
                            if (size >= 6) {
                                ToastUtils.showCustomToast("最多只能添加6张图片");
                            } else {
                                addPic(view);
                            }
                        } else if (size + 1 == position) {
                            isDelModel = true;
                            refreshAdapter(isDelModel);
                        } else {
                            String[] urls = new String[size];
                            for (int i = 0; i < size; i++) {
                                urls[i] = "file://" + Constans.publish_pics.get(i);
                            }
                            Intent intent = new Intent(AddTongYongActivity.this,
                                    ImagePagerActivity.class);
                            intent.putExtra("image_urls", urls);
                            intent.putExtra("image_index", position);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        refreshAdapter(false);

        //点击.删除.移除审批人
        //点击.添加.进入添加审批人界面
        gv_person = (ComputeHeightGridView) findViewById(R.id.gv_person);
        gv_person.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Reads the count from the adapter rather than from the selection, so the trailing
                // add and toggle tiles are included.
                int count = ((Adapter) parent.getAdapter()).getCount();

                if (isDelModel_Person) {
                    // 删除模式
                    if (count >= 3) {
                        if (position == count - 2) {
                            // 添加按钮
                            toAddRenACT();
                        } else if (position == count - 1) {
                            // 关闭按钮
                            isDelModel_Person = false;
                            refreshPersonAdapter(isDelModel_Person);
                        } else {
                            //删除
                            personAdapter.removeItem(position);
                        }
                    } else {
                        //添加按钮
                        toAddRenACT();
                    }
                } else {
                    // Outside delete mode only the last tile switches modes; tapping an approver
                    // or the add tile both open the approver picker.
                    if (count >= 3) {
                        if (position == count - 1) {
                            //进入删除模式
                            isDelModel_Person = true;
                            refreshPersonAdapter(isDelModel_Person);
                        } else {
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


    //添加审批人
    private void toAddRenACT() {
        // Leaves delete mode before leaving the screen; onResume also resets it when the picker
        // returns.
        isDelModel_Person = false;
        Intent intent = new Intent(AddTongYongActivity.this, AddShenPiRenActivity.class);
        // Type 5 matches the key used with AddCurrentIds in this screen, so the picker edits the
        // same selection that is submitted.
        intent.putExtra("type", 5);
        intent.putExtra("title", "选择审批人");
        startActivity(intent);
    }
    //添加图片
    private void addPic(View view) {
        isDelModel = false;
        refreshAdapter(isDelModel);
        // Hides the keyboard so the picture source popup is not covered by it.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Constans.pic_tag = 2;
        // Refills Constans.current from publish_pics so the picker starts with the photos already
        // chosen.
        Constans.current.clear();
        if (Constans.publish_pics.size() > 0) {
            Constans.current.addAll(Constans.publish_pics);
        }
        MyPopWindowManager.getI().show(AddTongYongActivity.this,
                myImageBack, "", "");
    }
    private MyPopWindowManager.OnImageBack myImageBack = new MyPopWindowManager.OnImageBack() {

        @Override
        public void fromPhotoAlbum() {
            Constans.pic_tag = 2;
            Intent intent = new Intent(AddTongYongActivity.this, PicFloderList_Activity.class);
            // Request code 105 is handled in onActivityResult only by redrawing the grid, whatever
            // the result code.
            startActivityForResult(intent, 105);
        }

        @Override
        public void fromCamera() {
            // 跳转到系统照相机
            Intent openCameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // A timestamped name gives each capture its own file in Constans.DIR_IMAGE.
            File fileFromc = new File(Constans.DIR_IMAGE,
                    String.valueOf(System.currentTimeMillis()) + ".jpg");
            paths = fileFromc.getPath();
            Uri imageUri = Uri.fromFile(fileFromc);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, 104);

        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requires a stored path, so a camera result that arrives before any capture path is set
        // is ignored.
        if (requestCode == 104 && !TextUtils.isEmpty(paths)) {// 相机拍到的
            if (resultCode == Activity.RESULT_OK) {
                Constans.publish_pics.add(paths);
                refreshAdapter(false);
            }
        }
        if (requestCode == 105) {
            refreshAdapter(false);
        }else if (data != null && 122==requestCode){
            ArrayList<FileBean> fileBeans = data.getParcelableArrayListExtra("fileBean");
            fileList.addAll(fileBeans);
            fuJianAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 图片列表 刷新适配器
     **/
    private void refreshAdapter(boolean isDelModel) {
        // The first call only creates and attaches the adapter and does not pass the flag; later
        // calls forward the delete-mode flag.
        if (picAdapter == null) {
            picAdapter = new ShenPi_PicAdatper(this);
            gv_pic.setAdapter(picAdapter);
        } else {
            picAdapter.refreshAdapter(isDelModel);
        }
    }

    /**
     * 审批人列表 刷新适配器
     **/
    private void refreshPersonAdapter(boolean isDelModel) {
        if (personAdapter == null) {
            // The adapter is built over the type 5 selection list, the same list the approver
            // grid's deletes act on.
            personAdapter = new ShenPi_PersonAdatper(this,
                    AddCurrentIds.getI().getChoiseIds(5, true));
            gv_person.setAdapter(personAdapter);
        } else {
            personAdapter.refreshAdapter(isDelModel);
        }
    }

    @Override
    protected void onResume() {
        // 初始化阶段
        isDelModel = false;
        // Resetting both grids here makes them reflect changes made while away, such as approvers
        // added in the picker.
        refreshAdapter(false);
        isDelModel_Person = false;
        refreshPersonAdapter(false);
        super.onResume();
    }



    //拼接审批人id
    private String getIds() {
        // Every id is followed by a comma, including the last; ids 12 and 34 give "12,34,".
        StringBuffer sb = new StringBuffer();
        List<BuMenListBean.MemberBean> choiseIds = AddCurrentIds.getI().getChoiseIds(5, false);
        for (int i = 0; i < choiseIds.size(); i++) {
            sb.append(choiseIds.get(i).getMemberId());
            sb.append(",");
        }
        return sb.toString();
    }
    //提交信息
    private void addData() {
        String type = et_tongyong.getText().toString().trim();
        // onClick disabled the submit button before calling here, so each early return re-enables
        // it.
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showCustomToast("请填申请内容");
            tv_top_right.setEnabled(true);
            return;
        }
        String mingxi = et_mingxi.getText().toString().trim();
        if (TextUtils.isEmpty(mingxi)) {
            ToastUtils.showCustomToast("请填写审批详情");
            tv_top_right.setEnabled(true);
            return;
        }
        int size = AddCurrentIds.getI().getChoiseIds(5, false).size();
        if (size <= 0) {
            ToastUtils.showCustomToast("请选择审批人");
            tv_top_right.setEnabled(true);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("dsc", mingxi);// 备注
        params.put("auditTp", 5 + "");// 类型
        params.put("memIds", getIds());// 审批人id(多个)
        params.put("tp", type);// 申请事项
        // Only the first selected approver's name is sent; the size check above ensures the list
        // is not empty here.
        params.put("checkNm", AddCurrentIds.getI().getChoiseIds(5, false).get(0).getMemberNm()); // 审批人

        if (fileList != null && fileList.size() > 0) {// 文件名称（多个用逗号分隔）
            StringBuffer sb = new StringBuffer();
            // Names are joined with commas and no trailing comma; files a.doc and b.pdf give
            // "a.doc,b.pdf".
            if (fileList.size() == 1) {
                String fileNm = fileList.get(0).getFileNm();
                sb.append(fileNm);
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
        Map<String, File> files = new HashMap<>();
        int picSize = Constans.publish_pics.size();
        if (picSize > 0) {
            for (int i = 0; i < picSize; i++) {
                String s = Constans.publish_pics.get(i);
                File file = MyUtils.getImageFileFromPath(s);
                if (file != null) {
                    // Keys use the photo's list index, so a photo whose file cannot be loaded
                    // leaves a gap, for example file0 and file2.
                    files.put("file" + i, file);
                }
            }
        }
        // Set before sending so the 5-second timer in onClick does not re-enable the button while
        // the request is in flight.
        isSubmitting = true;
        // Request id 1 is what routes the reply to the case 1 branch of JsonData.
        OkHttpUtils.post().files(files).params(params).url("http://cnlife.example:8081/cnlife/web/addAudit").id(1).build().execute(new MyJsonCallback(),this);
    }
    public class MyJsonCallback extends StringCallback{

        @Override
        public void onBefore(Request request, int id) {
        }
        @Override
        public void onAfter(int id) {
            // Runs after success or error, clearing the flag and re-enabling submit whatever the
            // outcome.
            isSubmitting = false;
            tv_top_right.setEnabled(true);
        }
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            // Network errors only show a toast; the form and selections are kept for a retry.
            ToastUtils.showShort(AddTongYongActivity.this,"网络不给力哦！");
        }
        @Override
        public void inProgress(float progress, long total, int id) {
        }
        @Override
        public void onResponse(String response, int id) {
            JsonData(response,id);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.comm_back:
                // Clearing the shared static photo lists here keeps stale photos from showing up
                // the next time a form uses them.
                Constans.current.clear();
                Constans.publish_pics.clear();
                finish();
                break;
            case R.id.img_fujian:
                Intent intent = new Intent(this, ChooseFileActivity.class);
                intent.putExtra("isSingle",false);
                startActivityForResult(intent,122);
                break;
            case R.id.tv_top_right:
                // Disabled first so repeated taps cannot send duplicate requests.
                tv_top_right.setEnabled(false);
                addData();
                // 5秒后恢复提交按钮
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
                break;

        }
    }
    private boolean isSubmitting;
    private Handler handler_enable = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When a request is in flight, the button is left disabled and onAfter re-enables it
            // instead.
            if (!isSubmitting) {
                tv_top_right.setEnabled(true);
            }
        }
    };
    @Override
    public void returnJsonResult(String json, int tag) {
        // Handles the same success and failure replies as JsonData; unlike JsonData, its success
        // path does not clear publish_pics.
        if (!MyUtils.isEmptyString(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                boolean state = jsonObject.getBoolean("state");
                if (state) {
                    // Saves the type 5 approver choice only after the server accepts the request.
                    AddCurrentIds.getI().saveToDB(5);
                    String auditNo = jsonObject.getString("auditNo");
                    ToastUtils.showCustomToast("提交成功");
                    Intent intent = new Intent(AddTongYongActivity.this, AuditDetailActivity.class);
                    intent.putExtra("needCheck",2);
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
        // MyUtils.clearPhoto is called after super.onDestroy on every destroy, whether the screen
        // closed by back, success or otherwise.
        MyUtils.clearPhoto();
    }

    private void JsonData(String json, int id) {
        // Empty replies and replies not starting with "{" are ignored with no message, and the
        // submit button is re-enabled by onAfter.
        if (!MyUtils.isEmptyString(json)){
            if (json.startsWith("{")){
                // Only id 1, the submit request, is handled; replies with any other id are
                // ignored.
                switch (id) {
                    case 1:{
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            boolean state = jsonObject.getBoolean("state");
                            if (state) {
                                AddCurrentIds.getI().saveToDB(5);
                                String auditNo = jsonObject.getString("auditNo");
                                ToastUtils.showCustomToast("提交成功");
                                Intent intent = new Intent(AddTongYongActivity.this, AuditDetailActivity.class);
                                intent.putExtra("needCheck",2);
                                intent.putExtra("id", auditNo);
                                startActivity(intent);
                                // Clears the shared photo list before finishing so the submitted
                                // photos do not carry over to the next form.
                                Constans.publish_pics.clear();
                                finish();
                            } else {
                                ToastUtils.showCustomToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply missing state, auditNo or msg, or one that is malformed
                            // JSON, ends here with the generic retry toast.
                            ToastUtils.showCustomToast("操作失败！请重试");
                        }
                        break;
                    }
                }
            }
        }
    }
}
