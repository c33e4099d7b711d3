/*
 * Reads the default car-sales storage id and name as two independent string values through
 * SPUtils.getSValues under ConstantUtils.Sp keys.
 */
package com.torlelio.view.car.util;

import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.SPUtils;

/**
 * 车销默认仓库读取
 */
public class CarUtil {


    public static String getNormalStkId(){
        return SPUtils.getSValues(ConstantUtils.Sp.CAR_DEFAULT_STORAGE);
    }

    public static String getNormalStkName(){
        return SPUtils.getSValues(ConstantUtils.Sp.CAR_DEFAULT_STORAGE_NAME);
    }
}
