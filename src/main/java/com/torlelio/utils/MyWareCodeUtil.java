/*
 * Extracts the real barcode from a custom ware code whose fields are joined by "@@". For example,
 * "a@@b@@c" splits into three parts and gives "c", while "a@@b" has only two parts and is returned
 * unchanged.
 */
package com.torlelio.utils;

/**
 * 条形码生成规则处理
 */
public class MyWareCodeUtil {

    public final static String SPACER = "@@";

    /**
     * 获取实际的条形码
     *
     * @param wareCode 自定义条形码
     * @return 实际的条形码
     */
    public static String getBarcodeByWareCode(String wareCode){
        String res = wareCode;

        if (MyStringUtil.isNotEmpty(wareCode)){
            if (MyStringUtil.isContains(wareCode, SPACER)){
                String[] arr = wareCode.split(SPACER);
                if (arr.length > 2){
                    res = arr[2];
                }
            }
        }
        return res;
    }

}
