/*
 * Shows a login form, checks that both fields are filled, and posts the mobile number, an MD5 hex
 * of the password and a device id. The reply arrives in MyStringCallback with request id 1. On
 * success it stores session values in SPUtils, sets a push alias through mHandler, saves the
 * remember-password choice in the SQLite table "other" and merges the account into a saved account
 * list. It then sends a role request with id 2, whose reply decides whether to open MainActivity
 * and finish. returnJsonResult handles the same two tags for results delivered through
 * MyPostUtil's listener.
 */
package com.talvatec.cnlife.base;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.beans.zhanghaoglBean;
import com.talvatec.cnlife.customview.CommTopBarView;
import com.torlelio.utils.MD5;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.JueseBean;
import com.talvatec.cnlife.work.model.applyListBean;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseNoTitleActivity implements View.OnClickListener, MyPostUtil.OnJsonResultListener{


    /**
     * What code for the mHandler message that sets the push alias; mAliasCallback reuses it for
     * the delayed retry.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Clear buttons beside the two fields, shown only while the matching field has focus and holds
     * text.
     */
    private View iv_psw_clean;
    private View iv_name_clean;
    private EditText et_username;
    private EditText et_psw;
    /**
     * Read from the form in login(); psw is kept so the success handler can save it once the
     * network reply arrives.
     */
    private String username;
    private String psw;
    private CheckBox cb_rememberpsw;
    /**
     * Database from CloudLifeApplication plus a cursor slot shared by initUI and
     * isRememberPswToDB; each query closes its cursor before moving on.
     */
    private SQLiteDatabase db;
    private Cursor cursor;
    private String phone;

    /**
     * Set from the "zhanghao_add" extra; when true the form is prefilled with the passed phone and
     * the saved password is not restored.
     */
    private boolean isAdd_zhanghao;

    /**
     * A successful login saves the password and its remember flag only while this is empty.
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Extras are read before initUI because initUI uses isAdd_zhanghao and phone to choose
        // what to prefill.
        Intent intent = getIntent();
        if(intent!=null){
            isAdd_zhanghao = intent.getBooleanExtra("zhanghao_add",false);
            phone = intent.getStringExtra("phone");
        }
        initUI();
    }

    private void initUI(){
        new CommTopBarView(this);
        findViewById(R.id.bt_logint).setOnClickListener(this);
        findViewById(R.id.tv_regist).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_forget_psw).setOnClickListener(this);
        iv_psw_clean = findViewById(R.id.iv_psw_clean);
        iv_name_clean = findViewById(R.id.iv_name_clean);
        iv_name_clean.setOnClickListener(this);
        iv_psw_clean.setOnClickListener(this);
        cb_rememberpsw = (CheckBox) findViewById(R.id.cb_rememberpsw);
        et_username = (EditText) findViewById(R.id.et_username);
        //设置上次登录的用户名
        if(!isAdd_zhanghao){

            // Prefills the mobile number that the last successful login stored in SPUtils.
            et_username.setText(SPUtils.getSValues("memberMobile"));
        }else {

            // phone is null when the caller sent no "phone" extra, which leaves the field empty.
            et_username.setText(phone);
        }
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                // nameFocus starts false, so text set during initUI does not show the clear
                // button; only edits made while focused toggle it.
                if(nameFocus){
                    if (TextUtils.isEmpty(s)) {
                        iv_name_clean.setVisibility(View.INVISIBLE);
                    } else {
                        iv_name_clean.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText edit = (EditText) v;
                String str = edit.getText().toString().trim();
                // Gaining focus shows the button only if the trimmed text is non-empty; losing
                // focus always hides it. nameFocus is written last so the watcher follows the
                // current focus state.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(str)) {
                        iv_name_clean.setVisibility(View.VISIBLE);
                    }
                }else{
                    iv_name_clean.setVisibility(View.INVISIBLE);
                }
                nameFocus = hasFocus;
            }
        });

        /**
         * 密码
         */

        et_psw = (EditText) findViewById(R.id.et_psw);
        // Same focus and watcher pairing as the username field, driving iv_psw_clean through
        // pswFocus.
        et_psw.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText edit = (EditText) v;
                String str = edit.getText().toString().trim();
                if (hasFocus) {
                    if (!TextUtils.isEmpty(str)) {
                        iv_psw_clean.setVisibility(View.VISIBLE);
                    }
                }else{
                    iv_psw_clean.setVisibility(View.INVISIBLE);
                }
                pswFocus = hasFocus;
            }
        });
        et_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(pswFocus){
                    if (TextUtils.isEmpty(s)) {
                        iv_psw_clean.setVisibility(View.INVISIBLE);
                    } else {
                        iv_psw_clean.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //设置上次登录的密码
        String memberMobile = SPUtils.getSValues("memberMobile");
        // Restores the remember-password choice for the last logged-in mobile from table "other",
        // where the rememberpsw column holds the mobile and val holds "0" (remember) or "1" (do
        // not remember).
        db = CloudLifeApplication.getDB();
        if (!TextUtils.isEmpty(memberMobile)) {
            cursor = db.query("other", null, "rememberpsw=?",
                    new String[] { memberMobile }, null, null, null);
            if (cursor.moveToFirst()) {

                String values = MyUtils.getSFromCursor(cursor, "val");
                // A stored "1" leaves the box unchecked; for "0", "1".endsWith("0") is false, so
                // the box is checked and the saved password is restored.
                if ("1".endsWith(values)) {
                    cb_rememberpsw.setChecked(false);
                } else {
                    cb_rememberpsw.setChecked(true);
                    // This local psw hides the field of the same name; it reads the password saved
                    // in SPUtils, which is blank when remembering was off.
                    String psw = SPUtils.getSValues("psw");
                    if (!MyUtils.isEmptyString(psw)) {
                        // When adding an account the password field stays blank even if a password
                        // was saved.
                        if(!isAdd_zhanghao){

                            et_psw.setText(psw);
                        }else {
                            et_psw.setText("");
                        }
                    }
                }
            }
            // Closed inside the non-empty branch, which is the only place this cursor was opened.
            cursor.close();
        }
        View ll_hideimm = findViewById(R.id.ll_hideimm);
        // Touching the background hides the keyboard; returning false leaves the event unconsumed
        // so other touch handling still runs.
        ll_hideimm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyUtils.hideIMM(v);
                return false;
            }
        });
        TextView tv_banben = (TextView) findViewById(R.id.tv_banben);
        // Shows the app version string from MyUtils under the form.
        tv_banben.setText("当前版本："+ MyUtils.getAppVersion());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_name_clean:
                et_username.setText("");
                break;
            case R.id.iv_psw_clean:
                et_psw.setText("");
                break;
            case R.id.bt_logint:
                login();
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this,RegistActivity_2.class));
                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(this,Forget_psw_Activity.class));
                break;

        }
    }
    @Override
    public void onBackPressed() {
        //即使点了返回键，也进入主界面
        startActivity(new Intent(this,MainActivity.class));
        super.onBackPressed();
    }
    /**
     * Focus flags written by the two focus listeners and read by the two text watchers.
     */
    private boolean nameFocus;
    private boolean pswFocus;
    /**
     * 检验用户名和密码并登录
     */
    private void login(){
        // Trimmed text is used only for the empty checks; the untrimmed username and password are
        // what get sent. A value made only of spaces is rejected with a toast.
        username = et_username.getText().toString();
        if(TextUtils.isEmpty(username.trim())){
            ToastUtils.showCustomToast("用户名不能为空！");
        }else{
            psw = et_psw.getText().toString();
            if (TextUtils.isEmpty(psw.trim())) {
                ToastUtils.showCustomToast("密码不能为空！");
            }else{
                // The password goes out as its MD5 hex, unId carries the device id from
                // MyUtils.getImei, and id 1 routes the reply to the login branch of
                // MyStringCallback.onResponse.
                OkHttpUtils.post().url("http://api.example:8081/cnlife/web/login")
                        .addParams("mobile",username)
                        .addParams("pwd",MD5.hex_md5(psw))
                        .addParams("unId",MyUtils.getImei(LoginActivity.this))
                        .id(1)
                        .build()
                        .execute(new MyStringCallback(), LoginActivity.this);

            }
        }
    }
    /**
     * 验证角色申请
     */
    private void initData_juese(){

        // Sends the token that the login reply stored, so it must run after that token is saved;
        // id 2 routes the reply to the role branch.
        OkHttpUtils.post().url("http://api.example:8081/cnlife/web/queryApplyByMemberRole")
                .addParams("token",SPUtils.getTK())
                .id(2)
                .build().execute(new MyStringCallback(),null);


    }

    /**
     * Implements MyPostUtil.OnJsonResultListener: tag 1 is a login reply and tag 2 a role reply,
     * handled the same way as ids 1 and 2 in MyStringCallback.onResponse. An empty json string is
     * ignored.
     */
    @Override
    public void returnJsonResult(String json,int tag) {
        if(!MyUtils.isEmptyString(json)){
            switch (tag) {
                case 1://登录
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getBoolean and the later getString and getInt calls throw JSONException
                        // when a key is missing or of the wrong type, which lands in the catch
                        // below and marks the user logged out.
                        boolean state = jsonObject.getBoolean("state");
                        if(state){
                            // Any open MainActivity is finished first; a new one is started only
                            // from the role reply.
                            CloudLifeApplication.getI().finishActivity(MainActivity.getInstance());
                            //获取数据
                            SPUtils.setValues("token", jsonObject.getString("token"));
                            SPUtils.setValues("memId", jsonObject.getString("memId"));
                            // companyId and cid are read as ints and stored as strings, for
                            // example 12 becomes "12".
                            SPUtils.setValues("companyId", String.valueOf(jsonObject.getInt("companyId")));
                            // iscreat and isUnitmng both receive the isUnitmng value from the
                            // reply.
                            SPUtils.setValues("iscreat",
                                    jsonObject.getString("isUnitmng"));
                            SPUtils.setValues("msgmodel",
                                    jsonObject.getString("msgmodel"));
                            SPUtils.setValues("memberHead",
                                    jsonObject.getString("memberHead"));
                            SPUtils.setValues("username",
                                    jsonObject.getString("memberNm"));
                            SPUtils.setValues("memberMobile",
                                    jsonObject.getString("memberMobile"));
                            SPUtils.setValues("isUnitmng",
                                    jsonObject.getString("isUnitmng"));
                            SPUtils.setValues("tpNm",
                                    jsonObject.getString("tpNm"));
                            SPUtils.setValues("cid",
                                    jsonObject.getInt("cid")+"");
                            // Reached only after every read above succeeded, so islogin is true
                            // only when all session values were stored.
                            SPUtils.setBoolean("islogin", true);

                            String datasource = jsonObject.getString("datasource");
                            // A missing or empty datasource is stored as "".
                            if(MyUtils.isEmptyString(datasource)){
                                SPUtils.setValues("datasource","");
                            }else{
                                SPUtils.setValues("datasource",datasource);
                            }

                            // The push alias is the server's mobile number; it is set on
                            // mHandler's thread, and mAliasCallback retries it on timeout.
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, jsonObject.getString("memberMobile")));


                            // The password is stored only when the box is checked, otherwise "" is
                            // stored. isRememberPswToDB runs after memberMobile was written above,
                            // so its row is keyed by the server's mobile number rather than by the
                            // typed text.
                            if(MyUtils.isEmptyString(type)){
                                SPUtils.setValues("psw", cb_rememberpsw.isChecked() ? psw : "");
                                isRememberPswToDB();
                            }


                            // Must follow the token write above, since the role request reads that
                            // token.
                            initData_juese();//判断角色申请
                            String mid = jsonObject.getString("memId");
                            String name = jsonObject.getString("memberNm");
                            String memberHead = jsonObject.getString("memberHead");
                            String phone = jsonObject.getString("memberMobile");
                            // The account list in SPUtils key "zhanghaoguanli" is a JSON array of
                            // zhanghaoglBean. An entry with the same memId is replaced, otherwise
                            // the new bean is appended. Saved [A, B] becomes [A, B'] when logging
                            // in as B, and [A, B, C] when logging in as C.
                            ArrayList<zhanghaoglBean> zhglList = new ArrayList<>();
                            zhglList.clear();
                            zhanghaoglBean mBean = new zhanghaoglBean();
                            mBean.setMid(mid);
                            mBean.setName(name);
                            mBean.setPhone(phone);
                            // The stored account keeps the password only if remembering is on,
                            // matching what was written to "psw".
                            mBean.setPwd(cb_rememberpsw.isChecked() ? psw : "");
                            mBean.setMemberHead(memberHead);
                            String zhanghaoguanli = SPUtils.getSValues("zhanghaoguanli");
                            if(!MyUtils.isEmptyString(zhanghaoguanli)){
                                List<zhanghaoglBean> parseArray = JSON.parseArray(zhanghaoguanli,zhanghaoglBean.class);
                                if(parseArray!=null){
                                    zhglList.addAll(parseArray);
                                    boolean found = false;
                                    for (int i = 0; i < zhglList.size(); i++) {
                                        zhanghaoglBean zhanghaoglBean = zhglList.get(i);
                                        String mid2 = zhanghaoglBean.getMid();
                                        if(mid.equals(mid2)){
                                            zhglList.set(i,mBean);
                                            found = true;
                                            break;
                                        }
                                    }
                                    if(!found){
                                        zhglList.add(mBean);
                                    }
                                }
                            }else{
                                zhglList.add(mBean);
                            }
                            String jsonString = JSON.toJSONString(zhglList);
                            SPUtils.setValues("zhanghaoguanli",jsonString);

                        }else{
                            // state false: the server's msg is shown and the user stays on this
                            // screen.
                            SPUtils.setBoolean("islogin", false);
                            ToastUtils.showCustomToast(""+jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        SPUtils.setBoolean("islogin", false);
                        ToastUtils.showCustomToast("登录失败！");
                    }
                    break;
                case 2://判断角色
                    // Role reply parsed by fastjson into JueseBean; a null result is ignored.
                    JueseBean jueseBean = JSON.parseObject(json, JueseBean.class);
                    if(jueseBean!=null){
                        if(jueseBean.isState()){
                            SPUtils.setBoolean("isJueshe",false);
                            List<applyListBean> applyList = jueseBean.getApplyList();
                            List<applyListBean> qwbList = new ArrayList<applyListBean>();
                            List<applyListBean> qwfwList = new ArrayList<applyListBean>();
                            // Applications are split by menuNm. A list holding "qwb", "qwfw" and
                            // "other" entries yields one qwb item and one qwfw item, and the third
                            // is dropped.
                            for (int i = 0; i < applyList.size(); i++) {
                                applyListBean applyListBean = applyList.get(i);
                                String menuNm = applyListBean.getMenuNm();
                                if("qwb".equals(menuNm)){
                                    qwbList.add(applyListBean);
                                }else if("qwfw".equals(menuNm)){
                                    qwfwList.add(applyListBean);
                                }
                            }
                            // Both lists are stored under keys suffixed with SPUtils.getID(), so
                            // each value of that id keeps its own lists.
                            SPUtils.setValues("qwbList"+ SPUtils.getID(),JSON.toJSONString(qwbList));
                            SPUtils.setValues("qwfwList"+SPUtils.getID(),JSON.toJSONString(qwfwList));
                            Intent intent = new Intent();
                            intent.setClass(this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            // state false falls back to the qwb list cached by an earlier login. A
                            // non-empty array opens MainActivity, a missing or empty string shows
                            // the server msg, and an empty array "[]" does neither.
                            String qwbList = SPUtils.getSValues("qwbList" + SPUtils.getID());
                            if(MyUtils.isEmptyString(qwbList)){
                                ToastUtils.showLongCustomToast(jueseBean.getMsg());
                            }else{
                                JSONArray parseArray = JSON.parseArray(qwbList);
                                if(parseArray!=null&&parseArray.size()>0){
                                    Intent intent = new Intent();
                                    intent.setClass(this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }

                    }

                    break;

            }
        }
    }
	/* 把是否记住密码写入数据库*/
    private void isRememberPswToDB() {
        // Writes "0" when the box is checked and "1" otherwise into the row whose rememberpsw
        // equals the stored memberMobile. An existing row is updated, otherwise one is inserted,
        // and initUI reads it back on the next launch.
        if (cb_rememberpsw != null && cb_rememberpsw.isChecked()) {

            // The query only decides between UPDATE and INSERT, which keeps a single row per
            // mobile number.
            cursor = db.query("other", null, "rememberpsw=?",
                    new String[] { String.valueOf(SPUtils.getSValues("memberMobile")) }, null, null, null);
            if (cursor.moveToFirst()) {
                db.execSQL(
                        "UPDATE other SET val=?  WHERE rememberpsw=?",
                        new String[] { "0", SPUtils.getSValues("memberMobile") });
            } else {
                ContentValues values = new ContentValues();
                values.put("val", "0");
                values.put("rememberpsw", SPUtils.getSValues("memberMobile") );
                db.insert("other", null, values);
            }
            // Closed after the write so the shared cursor field is never left open.
            cursor.close();
        } else {
            // Same lookup as the checked branch, but it stores "1" so initUI leaves the box
            // unchecked next time.
            cursor = db.query("other", null, "rememberpsw=?",
                    new String[] { String.valueOf(SPUtils.getSValues("memberMobile")) }, null, null, null);
            if (cursor.moveToFirst()) {
                db.execSQL(
                        "UPDATE other SET val=?  WHERE rememberpsw=?",
                        new String[] { "1", SPUtils.getSValues("memberMobile") });
            } else {
                ContentValues values = new ContentValues();
                values.put("val", "1");
                values.put("rememberpsw", SPUtils.getSValues("memberMobile"));
                db.insert("other", null, values);
            }
            cursor.close();
        }

    }

    /**
     * Receives the replies to both requests this screen sends and routes them by request id: 1 for
     * login and 2 for the role check.
     */
    public class MyStringCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failure of either request is logged and toasted; islogin and the form are left
            // unchanged.
            e.printStackTrace();
            ToastUtils.showShort(LoginActivity.this, "网络不给力哦！");
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("response--", "id=" + id);
            // Ids other than 1 and 2 are ignored.
            switch (id) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean state = jsonObject.getBoolean("state");
                        if(state){
                            // From here on the login branch repeats returnJsonResult's tag 1
                            // handling, including its write order: token before the role request
                            // and memberMobile before isRememberPswToDB.
                            CloudLifeApplication.getI().finishActivity(MainActivity.getInstance());
                            //获取数据
                            SPUtils.setValues("token", jsonObject.getString("token"));
                            SPUtils.setValues("memId", jsonObject.getString("memId"));
                            SPUtils.setValues("companyId", String.valueOf(jsonObject.getInt("companyId")));
                            SPUtils.setValues("iscreat",
                                    jsonObject.getString("isUnitmng"));
                            SPUtils.setValues("msgmodel",
                                    jsonObject.getString("msgmodel"));
                            SPUtils.setValues("memberHead",
                                    jsonObject.getString("memberHead"));
                            SPUtils.setValues("username",
                                    jsonObject.getString("memberNm"));
                            SPUtils.setValues("memberMobile",
                                    jsonObject.getString("memberMobile"));
                            SPUtils.setValues("isUnitmng",
                                    jsonObject.getString("isUnitmng"));
                            SPUtils.setValues("tpNm",
                                    jsonObject.getString("tpNm"));
                            SPUtils.setValues("cid",
                                    jsonObject.getInt("cid")+"");
                            // Set only after every key above was read without throwing.
                            SPUtils.setBoolean("islogin", true);

                            String datasource = jsonObject.getString("datasource");
                            if(MyUtils.isEmptyString(datasource)){
                                SPUtils.setValues("datasource","");
                            }else{
                                SPUtils.setValues("datasource",datasource);
                            }

                            // Alias registration is queued on mHandler instead of calling JPush
                            // directly, so the timeout retry can reuse the same message code.
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, jsonObject.getString("memberMobile")));


                            // Saves the password and its DB flag only while type is empty.
                            if(MyUtils.isEmptyString(type)){
                                SPUtils.setValues("psw", cb_rememberpsw.isChecked() ? psw : "");
                                isRememberPswToDB();
                            }


                            // The role request sent here arrives back in this same callback as id
                            // 2.
                            initData_juese();//判断角色申请
                            String mid = jsonObject.getString("memId");
                            String name = jsonObject.getString("memberNm");
                            String memberHead = jsonObject.getString("memberHead");
                            String phone = jsonObject.getString("memberMobile");
                            ArrayList<zhanghaoglBean> zhglList = new ArrayList<>();
                            zhglList.clear();
                            zhanghaoglBean mBean = new zhanghaoglBean();
                            mBean.setMid(mid);
                            mBean.setName(name);
                            mBean.setPhone(phone);
                            mBean.setPwd(cb_rememberpsw.isChecked() ? psw : "");
                            mBean.setMemberHead(memberHead);
                            // Merges this login into the saved account list by memId: a match is
                            // replaced in place, otherwise the new bean is appended at the end.
                            String zhanghaoguanli = SPUtils.getSValues("zhanghaoguanli");
                            if(!MyUtils.isEmptyString(zhanghaoguanli)){
                                List<zhanghaoglBean> parseArray = JSON.parseArray(zhanghaoguanli,zhanghaoglBean.class);
                                if(parseArray!=null){
                                    zhglList.addAll(parseArray);
                                    boolean found = false;
                                    for (int i = 0; i < zhglList.size(); i++) {
                                        zhanghaoglBean zhanghaoglBean = zhglList.get(i);
                                        String mid2 = zhanghaoglBean.getMid();
                                        if(mid.equals(mid2)){
                                            zhglList.set(i,mBean);
                                            found = true;
                                            break;
                                        }
                                    }
                                    if(!found){
                                        zhglList.add(mBean);
                                    }
                                }
                            }else{
                                zhglList.add(mBean);
                            }
                            String jsonString = JSON.toJSONString(zhglList);
                            SPUtils.setValues("zhanghaoguanli",jsonString);

                        }else{
                            SPUtils.setBoolean("islogin", false);
                            ToastUtils.showCustomToast(""+jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A missing or mistyped key in the reply ends here; values stored before
                        // the failing read stay in SPUtils.
                        SPUtils.setBoolean("islogin", false);
                        ToastUtils.showCustomToast("登录失败！");
                    }
                    break;
                case 2:

                    // Role reply: state true refreshes the cached lists and opens MainActivity,
                    // state false relies on the cached qwb list.
                    JueseBean jueseBean = JSON.parseObject(response, JueseBean.class);
                    if(jueseBean!=null){
                        if(jueseBean.isState()){
                            SPUtils.setBoolean("isJueshe",false);
                            List<applyListBean> applyList = jueseBean.getApplyList();
                            List<applyListBean> qwbList = new ArrayList<applyListBean>();
                            List<applyListBean> qwfwList = new ArrayList<applyListBean>();
                            // Only menuNm values "qwb" and "qwfw" are kept; any other entry is
                            // skipped.
                            for (int i = 0; i < applyList.size(); i++) {
                                applyListBean applyListBean = applyList.get(i);
                                String menuNm = applyListBean.getMenuNm();
                                if("qwb".equals(menuNm)){
                                    qwbList.add(applyListBean);
                                }else if("qwfw".equals(menuNm)){
                                    qwfwList.add(applyListBean);
                                }
                            }
                            SPUtils.setValues("qwbList"+ SPUtils.getID(),JSON.toJSONString(qwbList));
                            SPUtils.setValues("qwfwList"+SPUtils.getID(),JSON.toJSONString(qwfwList));
                            Intent intent = new Intent();
                            intent.setClass(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            // Reads the qwb list cached under the current SPUtils.getID() suffix;
                            // only a non-empty array lets the user into MainActivity.
                            String qwbList = SPUtils.getSValues("qwbList" + SPUtils.getID());
                            if(MyUtils.isEmptyString(qwbList)){
                                ToastUtils.showLongCustomToast(jueseBean.getMsg());
                            }else{
                                JSONArray parseArray = JSON.parseArray(qwbList);
                                if(parseArray!=null&&parseArray.size()>0){
                                    Intent intent = new Intent();
                                    intent.setClass(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }

                    }

                    break;

            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }

    /**
     * Handler bound to the looper of the thread that builds the activity; it carries alias
     * requests, including delayed retries.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // msg.obj holds the alias string; tags are passed as null, and the result
                    // comes back to mAliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

            }
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                // Re-sends MSG_SET_ALIAS with the same alias after 1000 * 10 = 10000 ms; any other
                // code ends the attempt without a retry.
                case 6002:
                    // 设置别名超时，10秒后重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 10);

                    break;

            }
        }

    };
}
