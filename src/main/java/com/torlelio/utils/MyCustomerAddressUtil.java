/*
 * Asks the user whether to correct a customer's stored location to the current one and, if
 * confirmed, posts the new address and coordinates to the server. doUpdateCustomerAddress picks a
 * prompt from the old coordinates, the init flag and the distance, and opens the dialog only when
 * a prompt applies. showDialogCustomerAddress then passes the dialog's address on to
 * updateCustomerByAddress. A single instance is created lazily by getInstance and reused.
 */
package com.torlelio.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.widget.dialog.MyCustomerAddressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyCustomerAddressUtil {

    private static MyCustomerAddressUtil MANAGER;

    public static MyCustomerAddressUtil getInstance(){
        if(MANAGER==null){
            MANAGER =new MyCustomerAddressUtil();
        }
        return MANAGER;
    }

    public void doUpdateCustomerAddress(final Activity activity, final String id,String oldLatitude, String oldLongitude,String oldAddress, String initFlag, String latitude, String longitude, String address,String province, String city, String area) {
        String msg =null;
        // A missing or "0" old latitude or longitude takes priority over every other check.
        if(MyStringUtil.isEmpty(oldLatitude)||MyStringUtil.isEmpty(oldLongitude)||MyStringUtil.eq("0",oldLatitude)||MyStringUtil.eq("0",oldLongitude)){
            //老用户没有维护过经纬度
            msg="该客户没有经纬度，是否使用当前定位经纬度";
        }else{
            if(MyStringUtil.eq("0",initFlag)){
                msg="该客户为初始化导入客户，是否纠正该客户的经纬度为当前定位的经纬度";
            }else{
                // Old and current coordinates must parse as doubles here, or Double.valueOf throws
                // NumberFormatException.
                LatLng myLatLng = new LatLng(Double.valueOf(oldLatitude), Double.valueOf(oldLongitude));
                LatLng currentLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                // DistanceUtil returns meters, so old and new points 1500 m apart trigger the
                // prompt, while points 800 m apart leave msg null and no dialog is shown.
                double distance = DistanceUtil.getDistance(myLatLng, currentLatLng);
                if (distance > 1000) {
                    msg="该客户的经纬度与当前定位的经纬度超过1公里，是否纠正该客户的经纬度为当前定位的经纬度";
                }
            }
        }
        if(MyStringUtil.isNotEmpty(msg)){
            showDialogCustomerAddress(activity,msg, id,oldAddress,latitude,longitude,address,province, city,area);
        }
    }



    /**
     * 展示提示框
     */
    public void showDialogCustomerAddress(final Activity activity, String msg, final String id, final String oldAddress, final String latitude, final String longitude, final String address, final String province, final String city, final String area) {
        MyCustomerAddressDialog dialog=new MyCustomerAddressDialog(activity);
        dialog.showUI(msg,oldAddress,address);
        dialog.setOnOkListener(new MyCustomerAddressDialog.OnOkListener() {
            @Override
            public void onOkListener(String address) {
                // This uses the address handed back by the dialog, which shadows the outer
                // address, so the user's edit is the value sent. Longitude precedes latitude to
                // match updateCustomerByAddress's parameter order.
                updateCustomerByAddress(activity,id,address,longitude,latitude,province, city,area);
            }
        });
    }

    /**
     * 修改客户地址
     */
    public void updateCustomerByAddress(final Activity activity , String id, String address,
                                        String longitude, String latitude,String province, String city, String area) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null id, province, city or area into the text "null". Address,
        // longitude and latitude are put into the map unchanged.
        map.put("id", String.valueOf(id));
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("province", String.valueOf(province));
        map.put("city", String.valueOf(city));
        map.put("area", String.valueOf(area));

        OkHttpUtils.post().params(map).url(Constans.updateCustomerByAddress).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean ajson = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(ajson)) {
                            ToastUtils.showCustomToast("修改成功");
                        } else {
                            // On failure the server's message is shown; a network error reaches
                            // myOnError, which does nothing.
                            ToastUtils.showCustomToast(ajson.getMsg());
                        }
                    }
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
