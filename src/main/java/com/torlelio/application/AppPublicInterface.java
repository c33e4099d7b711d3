/*
 * Implements PublicInterface and is registered through the AppJoint @ServiceProvider annotation,
 * so other modules reach app-level services through that interface. Most methods forward straight
 * to SPUtils preferences, MyApp, MyLoginUtil or MyMapUtil, and the class keeps no state of its
 * own.
 */
package com.torlelio.application;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.location.BDLocation;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyLoginUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.longconnection.MyTraceUtil;
import com.xm.qwb.PublicInterface;

import io.github.prototypez.appjoint.core.ServiceProvider;

//切换BAse lib和APP 调用 都适用的接口

@ServiceProvider
public class AppPublicInterface implements PublicInterface {
    @Override
    public void  ToAppSpUtil(String spOrderIdKey){
        // Reads the stored ID only when the key is empty and discards the result; any other key
        // does nothing, and a null key throws NullPointerException.
        if (spOrderIdKey.equals("")){
            SPUtils.getID();
        }
    }
    @Override
    public String getSpIdFromApp(){
       return SPUtils.getID();
    }
    @Override
    public SQLiteDatabase getDb(){
        return MyApp.getDB();
    }

    @Override
    public String getTK(){
        return SPUtils.getTK();
    }

    @Override
    public String getCompanyId(){
        return SPUtils.getCompanyId();
    }



    @Override
    public Context getContext(){
        return MyApp.getI();
    }
    @Override
    public String getUserName(){
        return SPUtils.getUserName();
    }
    @Override
    public String getMobile(){
        return SPUtils.getMobile();
    }
    @Override
    public String getSValues(String key){
        return SPUtils.getSValues(key);
    }

    @Override
    public String getCarNormalStkName(){
        return SPUtils.getCarNormalStkName();
    }


    //公共调用程序放到这里

    @Override
    public String getCarNormalStkId(){
        return SPUtils.getCarNormalStkId();
    }

    @Override
    public Boolean getBoolean(String key){
        return SPUtils.getBoolean(key);
    }
    @Override
    public void setBoolean(String key,boolean flag){
        SPUtils.setBoolean(key,flag);
    }
    @Override
    public Boolean getMenuByApplyCode(String applyCode){
        return MyLoginUtil.getMenuByApplyCode(applyCode);
    }

    @Override
    public String getDataTp(boolean isPrompt,String dataTp,String applyCode){
        return MyLoginUtil.getDataTp( isPrompt, dataTp, applyCode);
    }

    @Override
    public String getDataTpMids(boolean isPrompt,String dataTp,String applyCode){
        return MyLoginUtil.getDataTpMids( isPrompt, dataTp, applyCode);
    }

    @Override
    public void quitLogin(){
        // Clears the login flag first, then stops location tracing, then opens the login screen
        // from the application context with argument 1.
        SPUtils.setLogin(false);
        MyTraceUtil.getInstance().close(); //关闭定位

        ActivityManager.getInstance().jumpToLoginActivity(MyApp.getI(),1);
    }

    @Override
    public void setSValues(String key,String value){
        SPUtils.setValues(key, value);
    }
    /**
     * Performs the same write as setSValues, both going through SPUtils.setValues, so the two are
     * interchangeable.
     */
    @Override
    public void setValues(String key,String value){
        SPUtils.setValues(key, value);
    }
    @Override
    public Boolean getBoolean_true(String key){
        return SPUtils.getBoolean_true(key);
    }

    @Override
    public Boolean hasAdmin(){
        return SPUtils.hasAdmin();
    }


    @Override
    public void setOnLocationListener(OnLocationListener mLocationListener){
        // Adapts the Baidu location callback to the interface's own listener: a BDLocation is
        // reduced to its latitude and longitude, so callers do not depend on Baidu SDK types.
        // Error and address events are passed through unchanged.
        MyMapUtil.getInstance().getLocationClient(MyApp.getI()).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation bdLocation) {

                mLocationListener.setOnSuccessListener(bdLocation.getLatitude(),bdLocation.getLongitude());
            }

            @Override
            public void setErrorListener() {
                mLocationListener.setErrorListener ();
            }

            @Override
            public void setAddressListener(String address) {
                mLocationListener.setAddressListener ( address );
            }


        });
    }

    @Override
    public void initHttp(){

    }



}
