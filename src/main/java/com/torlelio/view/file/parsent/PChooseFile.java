/*
 * Loads one page of a cloud-disk folder for ChooseFileActivity. queryData posts the folder id, the
 * page number and a fixed page size to the company or the personal list endpoint. A successful
 * reply goes to refreshAdapter, while a failed reply or a request error ends the refresh through
 * closeRefresh.
 */
package com.torlelio.view.file.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.file.model.FileListResult;
import com.torlelio.view.file.ui.ChooseFileActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 网盘文件: a page of the company's shared files or of the user's own, in a folder (pid 0 the
 * root).
 */
public class PChooseFile extends XPresent<ChooseFileActivity> {

    public void queryData(Activity activity, boolean isCompany, int pid, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(pid));
        params.put("pageNo", String.valueOf(pageNo));
        // Twenty rows per page; the screen stops paging only when a page comes back empty.
        params.put("pageSize", "20");
        String url = isCompany ? Constans.ROOTHOST + "queryCompanyFileList" : Constans.ROOTHOST + "queryMyFileList";
        OkHttpUtils.post().params(params).url(url).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        FileListResult result = JSON.parseObject(response, FileListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().refreshAdapter(result.getRows());
                        } else {
                            // A parsed reply that is not successful is shown as a toast before the
                            // indicators are closed.
                            ToastUtils.showToastByRequest(result);
                            getV().closeRefresh();
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // A network error gets no toast from this method; only the indicators are
                        // closed.
                        getV().closeRefresh();
                    }
                });
    }
}
