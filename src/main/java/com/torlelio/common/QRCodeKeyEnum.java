/*
 * Names the kinds of key a QR code can carry, order number or bill number, each with an Integer
 * key. Lookups by Integer, by string and by name scan the constants and return null on no match.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 二维码key枚举
 *
 */
public enum QRCodeKeyEnum {
    /**
     * 订单单号
     */
    ORDER_NO(1, "订单单号"),
    /**
     * 发票单号
     */
    BILL_NO(2, "发票单号");


    private final Integer key;
    /**
     * 名称
     */
    private final String name;


    private QRCodeKeyEnum(Integer key,  String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * Unboxes the stored Integer. Keys are set only by the constructor from non-null literals, so
     * this never throws.
     */
    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }


    public static QRCodeKeyEnum getByType(Integer key){
        for(QRCodeKeyEnum item : QRCodeKeyEnum.values()){
            // The int from getKey forces the argument to unbox, so the values are compared as
            // numbers rather than as references, and a null key throws NullPointerException.
            if(item.getKey() == key){
                return item;
            }
        }
        return null;
    }
    public static QRCodeKeyEnum getByType(String key){
        for(QRCodeKeyEnum item : QRCodeKeyEnum.values()){
            // The string form, for example "2", is compared with the int key through
            // MyStringUtil.eq.
            if(MyStringUtil.eq(key ,item.getKey())){
                return item;
            }
        }
        return null;
    }
    public static QRCodeKeyEnum getByName(String name){
        for(QRCodeKeyEnum item : QRCodeKeyEnum.values()){
            if(MyStringUtil.eq(name,item.getName())){
                return item;
            }
        }
        return null;
    }

}
