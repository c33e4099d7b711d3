/*
 * Declares the services the rest of the code obtains through one object: context and HTTP setup,
 * user and company identifiers, a database handle, logout, menu and admin checks, string and
 * boolean key-value storage, data strings built from two codes, and two car lookups. Location
 * results come back through the nested OnLocationListener passed to setOnLocationListener.
 */
package com.xm.qwb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface PublicInterface {
    Context getContext();
    void initHttp();

    String getMobile();
    String getUserName();
    void ToAppSpUtil(String key);
    SQLiteDatabase getDb();
    void quitLogin();
    String getCompanyId();
    String getSpIdFromApp();
    Boolean getMenuByApplyCode(String code);
    Boolean hasAdmin();
    String getTK();
    Boolean getBoolean(String key);
    void setBoolean(String key, boolean value);
    void setValues(String key, String value);
    String getSValues(String key);

    void setSValues(String key, String value);

    Boolean getBoolean_true(String key);
    String getDataTpMids(boolean canRead, String code1, String code2);
    String getDataTp(boolean midPermission, String code1, String code2);

    String getCarNormalStkName();
    String getCarNormalStkId();

    void setOnLocationListener(OnLocationListener listener);
    public interface OnLocationListener{
        void setOnSuccessListener(Double latitude,Double longitude);//定位成功后获得经纬度
        void setAddressListener(String bdAddress);//获得逆地理编码出来的地址
        void setErrorListener();//失败

    }

}
