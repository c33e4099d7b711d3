/*
 * Uploads a file under the path "voice", saves a call record, and loads and saves customer tags
 * for the McCallRecordsActivity view. getMcCustomerHttpToken makes sure the view has a token and a
 * URL, logging in through MicroserviceUtil when either is missing, then calls postUpload.
 * postUpload reports the result through uploadSuccess, together with the URL it used. postRecords
 * submits a record built from a McAddRecordRequest. Both tag methods hand their work to the
 * MyParsentUtil singleton and pass its results to the view.
 */
package com.torlelio.view.customer.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.MicroserviceTypeEnum;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.inter.OnMcTagListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.McTokenData;
import com.torlelio.db.mc.MCFileUploadResult;
import com.torlelio.db.mc.McAddRecordRequest;
import com.torlelio.db.mc.McCustomerTagBean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MicroserviceUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.OtherUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.customer.ui.McCallRecordsActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

public class PMcRecords extends XPresent<McCallRecordsActivity> {

    //拿token回调
    public void getMcCustomerHttpToken(final Activity context, String url, File voiceFileDir ,long secondLong) {
        // Both mcTokenData and mcUrl must be non-empty to skip login; the login success handler
        // fills both, so later calls go straight to postUpload.
        if (MyStringUtil.isNotEmpty(getV().mcTokenData) && MyStringUtil.isNotEmpty(getV().mcUrl)){
            postUpload(context,url,voiceFileDir ,secondLong);
        }else {
            //创建回调
            MicroserviceUtil.setMcHttpResultListenner(new MicroserviceUtil.OnMcLoginSuccessListener() {
                @Override
                public void onSuccess(McTokenData mcTokenData) {
                    getV().mcTokenData = mcTokenData.getToken();
                    getV().mcUrl = mcTokenData.getStatus().getUrl();
                    postUpload(context,mcTokenData.getStatus().getUrl(),voiceFileDir ,secondLong);
                }

                @Override
                public void onError(String errMsg) {
                    // On login failure nothing is uploaded and uploadSuccess is not called.
                    ToastUtils.error("微服务登录失败，请重新登录");
                }
            });

            MicroserviceUtil.startMcLogin(context,null,null, MicroserviceTypeEnum.FUN_TOKEN.getType());
        }

    }


    public void postUpload(final Activity context, String url, File upfile, long secondLong) {


        // A null file skips the network entirely: the view at once receives a new, unfilled
        // McUploadBean and the url.
        if (upfile == null){
            MCFileUploadResult.McUploadBean mcUploadBean = new MCFileUploadResult.McUploadBean();
            getV().uploadSuccess(mcUploadBean,url);

        }else{

            Map<String, String> params = new HashMap<>();
            // The TreeMap orders part names with String.compareTo; with the single key "files",
            // the order does not change the request.
            TreeMap<String, File> files = new TreeMap<String, File>(new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });

            // The file goes under the part name "files", next to the form field path=voice, in a
            // POST to url plus Constans.postMCUpload.
            files.put("files", upfile);
            params.put("path", "voice");

            OkHttpUtils.post()
                    .files(files)
                    .params(params)
                    .addHeader("Authorization","Bearer "+ SPUtils.getMicroTK())
                    .url(url + Constans.postMCUpload)
                    .build()

                    .execute(new MyHttpCallback(context) {

                        // A network failure shows an error message, and uploadSuccess is not
                        // called.
                        @Override
                        public void myOnError(Call call, Exception e, int id) {
                            ToastUtils.error("上传失败，请检查网络");
                        }

                        @Override
                        public void myOnResponse(String response, int id) {

                            MCFileUploadResult fileUploadResult = JSON.parseObject(response, MCFileUploadResult.class);

                            if (MyRequestUtil.isSuccess(fileUploadResult)) {

                                // Only the first entry of the returned data list is passed on,
                                // along with the url used for the upload.
                                getV().uploadSuccess(fileUploadResult.getData().get(0),url);

                            }else {
                                // A non-success result is shown through showToastByRequest, and
                                // uploadSuccess is not called.
                                ToastUtils.showToastByRequest(fileUploadResult);
                            }

                        }
                    });
        }

    }
    public void postRecords(final Activity context, McAddRecordRequest mcAddRecordRequest, String url) {
        // OtherUtils.pojoToMap turns the request object into the form parameters. No login check
        // runs here: the caller supplies url, and the Bearer token comes from SPUtils.
        Map<String, String> params = OtherUtils.pojoToMap(mcAddRecordRequest);

        OkHttpUtils.post()
                .params(params)
                .addHeader("Authorization", "Bearer "+  SPUtils.getMicroTK())
                .url(url + Constans.postMCRecord)
                .build()
                .execute(new MyHttpCallback(context) {

                    // A network failure shows an error message, and postRecordSuccess is not
                    // called.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        ToastUtils.error("保存失败，请检查网络");
                    }

                    @Override
                    public void myOnResponse(String response, int id) {

                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(baseBean)) {

                            // On success the whole parsed BaseBean goes to the view; otherwise
                            // showToastByRequest reports it.
                            getV().postRecordSuccess(baseBean);
                        }else {
                            ToastUtils.showToastByRequest(baseBean);

                        }


                    }
                });
    }

    //获取日志标签
    public void getTagsList(Activity activity, int type) {

        // Hands the query to the MyParsentUtil singleton and registers a listener on the object it
        // returns; the view receives the list together with the type that the listener reports.
        MyParsentUtil.getInstance().queryMcCustomerTagList(activity,type).setOnMcTagListener(new OnMcTagListener() {
            @Override
            public void onMcTagListener(List<McCustomerTagBean>  list,int type) {
                getV().getTagsListSuccess(list,type);
            }
        });

    }

    //设置标签
    public void saveTags(Activity activity, Map<Integer, Integer> checkDic, String id, Integer pid) {

        // Passes a fixed 0 together with pid and id to saveMcCustomerTagList, and forwards the
        // resulting Boolean unchanged to saveSuccess.
        MyParsentUtil.getInstance().saveMcCustomerTagList(activity,0,pid,id).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener( Boolean aBoolean) {
                getV().saveSuccess(aBoolean);
            }
        });
    }
}
