/*
 * Presenter for the attendance screen that sends regular and field check-in and check-out requests
 * and handles their results. queryAddressUpload fetches work-time settings, caches them and
 * configures periodic location upload, then chains queryAttendanceTodayLast, whose data goes to
 * the view. addData and addOutData build a multipart form with location, a type code, a remark,
 * numbered picture files and, for regular check-ins only, WiFi details. Both post to the same
 * check-in URL and route the reply to parseJson1 or parseJson2. The field-work flag kept in shared
 * preferences is the state shared between calls: clickOutAttendance writes it and
 * initOutUploadStatus reads it back into the view.
 */
package com.torlelio.view.attendance.parsent;

import android.app.Activity;
import android.net.wifi.WifiInfo;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.db.LocationBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.OtherUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.attendance.model.AttendanceTodayLastResult;
import com.torlelio.view.attendance.ui.AttendanceActivity;
import com.torlelio.view.longconnection.MyAddressUploadUtil;
import com.torlelio.view.longconnection.MyTraceUtil;
import com.torlelio.view.longconnection.model.LocationLocalData;
import com.torlelio.view.mine.model.AddressUploadBean;
import com.torlelio.view.tab.model.WorkTimeResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.json.JSONObject;

public class PAttendance extends XPresent<AttendanceActivity> {

    /**
     * 查询今天最后一个考勤记录
     */
    public void queryAttendanceTodayLast() {
        // The map stays empty, so the GET is sent with no query parameters.
        Map<String, String> params = new HashMap<>();

        OkHttpUtils.get()
                .params(params)
                .url(Constans.queryAttendanceTodayLast)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        AttendanceTodayLastResult result = JSON.parseObject(response, AttendanceTodayLastResult.class);

                        if (MyRequestUtil.isSuccess(result)) {
                            // The view receives the data only on success. Otherwise the result's
                            // own message is shown as a toast.
                            getV().doAttendanceTodayLast(result.getData());
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 外勤按钮状态
     */
    public void initOutUploadStatus() {
        // clickOutAttendance stores 1 after a field check-in and 0 after a field check-out, and
        // this value drives the field button's state.
        int mark = SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS);
        getV().initOutStatus(mark);
    }


    /**
     * 查询位置信息设置
     */
    public void queryAddressUpload() {
        Map<String, String> params = new HashMap<>();

        // Despite the method name, this posts to the work-time list endpoint.
        OkHttpUtils.post()
                .params(params)
                .url(Constans.queryWorkTimeList)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        WorkTimeResult result = JSON.parseObject(response, WorkTimeResult.class);
                        // Runs as soon as the response parses, before the success check, so the
                        // today-last query follows every parsed reply, including failures.
                        queryAttendanceTodayLast();

                        if (MyRequestUtil.isSuccess(result)) {
                            // The cache is only overwritten when the list is non-empty, so an
                            // empty reply leaves the earlier work times in place.
                            if (MyCollectionUtil.isNotEmpty(result.getList())) {
                                MyDataUtils.getInstance().saveWorkTime(result.getList());
                            }
                            //设置定时上传
                            if (MyNullUtil.isNotNull(result.getMemId()) && MyNullUtil.isNotNull(result.getMin())) {
                                AddressUploadBean bean = new AddressUploadBean();
                                bean.setMemUpload(result.getMemUpload());
                                bean.setMemId(result.getMemId());
                                bean.setMin(result.getMin());
                                bean.setUpload(result.getUpload());

                                MyAddressUploadUtil.doAddressUpload(bean);
                            }
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 添加数据1
     */
    public void addData(final Activity activity, String remark, final String longitude,
                        final String latitude, final String address, final String locationFrom,
                        final boolean isNeedSignIn, List<String> pics) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("location", address);
        // Chooses the regular sign-in or sign-out code. The list adapter's "1-1" check relies on
        // the same value.
        if (isNeedSignIn) {
            params.put("tp", "1-1");//1-1：签到；1-2：签退
        } else {
            params.put("tp", "1-2");//1-1：签到；1-2：签退
        }
        params.put("remark", remark);
        params.put("sbType", MyAddressUploadUtil.getSbType());


        //WIFI信息
        if (MyNetWorkUtil.isWifiContected()) {
            WifiInfo wifInfo = MyNetWorkUtil.getWifInfo();
            // Android reports the SSID wrapped in double quotes, for example "\"Office\"", and
            // this strips them to Office.
            String ssid = wifInfo.getSSID().replace("\"", "");
            XLog.d("---wifi info : " + wifInfo.getSSID() + "//" + MyNetWorkUtil.getConnectedWifiMacAddress(activity));
            params.put("wifiName", ssid);//wifi名称
            params.put("macAddress", MyNetWorkUtil.getConnectedWifiMacAddress(activity));//mac地址
        }

        //文件信息
        Map<String, File> files = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.compareTo(b);
            }
        });
        // publishTp is "2" when at least one picture path is given and "1" for a null or empty
        // list.
        if (MyCollectionUtil.isNotEmpty(pics)) {
            params.put("publishTp", "2");//1文本2图片
            for (int i = 0; i < pics.size(); i++) {
                // Each path becomes a File without any existence check. Key i matches the index in
                // pics.
                File file = new File(pics.get(i));
                files.put("file" + i, file);
            }
        } else {
            params.put("publishTp", "1");//1文本2图片
        }

        OkHttpUtils.post()
                .files(files)
                .params(params)
                .url(Constans.addCheckInURL)
                .id(1)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // The latitude, longitude, address and source are passed on, so the
                        // success path can report the same point that was submitted.
                        parseJson1(response, activity, isNeedSignIn, latitude, longitude, address, locationFrom);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Treats state 1 as success. It then sends stored locations, resets the step status, and
     * reports the point with event 1 for sign-in or 2 for sign-out. Sign-out also closes the
     * trace. The activity closes only on success, and any other state shows the server's msg.
     * Malformed JSON or a missing field ends in MyExceptionUtil with no toast.
     */
    private void parseJson1(String json, Activity activity, boolean isNeedSignIn, String latitude, String longitude, String address, String locationFrom) {
        try {
            JSONObject jo = new JSONObject(json);
            int result = jo.getInt("state");
            if (result == 1) {//签到/退成功
                //签到/退成功后再次执行本地位置信息上传
                checkLocalLocation();
                //签到重置步数接口
                OtherUtils.resetStepStatus(activity);
                if (isNeedSignIn) {
                    ToastUtils.showCustomToast("签到成功");
                    // Marks the user as working after sign-in, and the sign-out branch clears it
                    // with false.
                    MyAddressUploadUtil.setWorkState(true, false);//这里是签到
                    MyMapUtil.getInstance().sendLocation(1, latitude, longitude, address, locationFrom);
                } else {
                    ToastUtils.showCustomToast("签退成功");
                    MyAddressUploadUtil.setWorkState(false, false);//这里是签退
                    //非外勤关闭轨迹上传
                    MyMapUtil.getInstance().sendLocation(2, latitude, longitude, address, locationFrom);
                    // The trace is closed only after the sign-out point has been handed to
                    // sendLocation.
                    MyTraceUtil.getInstance().close();
                }
                //关闭界面
                ActivityManager.getInstance().closeActivity(activity);
            } else {
                ToastUtils.showCustomToast(jo.getString("msg"));
            }

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * On state 1, clickOutAttendance runs before the toast, so the stored flag and the button are
     * updated even if the toast is never seen. outUpload 0 shows the field sign-in text and any
     * other value shows the field sign-out text.
     */
    private void parseJson2(String json, Activity activity, final int outUpload, String latitude, String longitude, String address, String locationFrom) {
        try {
            JSONObject jo = new JSONObject(json);
            int result = jo.getInt("state");
            if (result == 1) {//外勤签到/退成功

                clickOutAttendance(latitude, longitude, address, locationFrom, outUpload);

                if (outUpload == 0) {
                    ToastUtils.showCustomToast("外勤签到成功");
                } else {
                    ToastUtils.showCustomToast("外勤签退成功");
                }
            } else {
                ToastUtils.showCustomToast(jo.getString("msg"));
            }

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 添加数据2
     */
    public void addOutData(final Activity activity, String remark, final String longitude,
                           final String latitude, final String address, final String locationFrom,
                           final int outUpload, List<String> pics) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("location", address);
        // Only outUpload 1 gives "3". Every other value, such as 0, gives "2".
        params.put("tp", outUpload == 1 ? "3" : "2");//3外勤签退，2外勤签到

        params.put("remark", remark);
        params.put("sbType", MyAddressUploadUtil.getSbType());

        //图片信息
        Map<String, File> files = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.compareTo(b);
            }
        });
        if (MyCollectionUtil.isNotEmpty(pics)) {
            params.put("publishTp", "2");//1文本2图片
            for (int i = 0; i < pics.size(); i++) {
                File file = new File(pics.get(i));
                files.put("file" + i, file);
            }
        } else {
            params.put("publishTp", "1");//1文本2图片
        }

        OkHttpUtils.post()
                .files(files)
                .params(params)
                .url(Constans.addCheckInURL)
                .id(1)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson2(response, activity, outUpload, latitude, longitude, address, locationFrom);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 外勤
     */
    public void clickOutAttendance(String latitude, String longitude, String address, String locationFrom,
                                   int outUpload) {
        // Reports event 6 when outUpload is 0 and 7 for any other value.
        MyMapUtil.getInstance().sendLocation(outUpload == 0 ? 6 : 7, latitude, longitude, address, locationFrom);
        //记录标示
        if (outUpload == 1) {
            SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS, 0);
            getV().initOutStatus(0);
        } else {
            SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS, 1);
            getV().initOutStatus(1);
        }
    }

    /**
     * Copies every stored point field by field into a LocationBean and sends them all as one JSON
     * array in a single sendData call. Nothing is sent when the stored list is empty, and the list
     * must not be null because size() is called on it.
     */
    public void checkLocalLocation() {
        //本地保存的定位点
        List<LocationLocalData> localDataList = MyDataUtils.getInstance().getLocalLocation();
        XLog.d("上报保存的定位点 localDataList " + localDataList.size() + ", list=" + JSON.toJSONString(localDataList));
        if (localDataList.size() > 0) {
            List<LocationBean> list = new ArrayList<>();
            for (LocationLocalData data : localDataList) {
                XLog.d("上报保存的定位点 localDataList" + JSON.toJSONString(data));

                LocationBean bean = new LocationBean();
                bean.setLocation_from(data.getLocation_from());
                bean.setLatitude(data.getLatitude());
                bean.setLongitude(data.getLongitude());
                bean.setAddress(data.getAddress());
                bean.setLocation_time(data.getLocation_time());
                bean.setOs(data.getOs());
                bean.setWork_status(data.getWork_status());
                bean.setLocationDate(data.getLocationDate());
                bean.setUpload_time(data.getUpload_time());
                list.add(bean);
            }

            String locations = JSON.toJSONString(list);
            XLog.d("上报保存的定位点 " + list.size());
            MyMapUtil.getInstance().sendData(locations, null);
        }
    }
}
