/*
 * Maps each upload category to a numeric type code and a relative storage path, so a stored code
 * can be turned back into the folder its files go under. getByType is the only lookup, and it
 * throws rather than returning null when no code matches.
 */
package com.torlelio.common;

/**
 * 文件路径字段
 *
 */
public enum PicPathEnum {

    PIC_CUSTOMER_STORE(0, "customer/store", "客户店铺图片"),
    PIC_ORDER(1, "order", "下单附件"),
    FILE_AUDIT(2, "audit", "审批附件"),

    /**
     * Type codes are not in declaration order (4, 3, 8, 5 and so on). Lookups scan by value, so
     * the order does not matter, but each code must stay unique.
     */
    VISIT_STEP_SIGN_IN(4, "visit/step/sign_in", "拜访步骤-拜访签到拍照"),
    VISIT_STEP_VIVID(3, "visit/step/vivid", "拜访步骤-生动化检查"),
    VISIT_STEP_STORAGE(8, "visit/step/storage", "拜访步骤-库存检查"),
    VISIT_STEP_SIGN_OUT(5, "visit/step/sign_out", "拜访步骤-拜访签退"),
    VISIT_STEP_SIGN_OUT_VOICE(6, "visit/step/sign_out_voice", "拜访步骤-拜访签退语音"),
    PIC_DELIVERY(7, "delivery", "物流司机收货拍照附件"),
    PIC_CUSTOMER_AGREEMENT(9, "customer/agreement", "客户合作协议"),
    PIC_CUSTOMER_ATTACH(10, "customer/pic", "客户附件"),
    PIC_WARE(11, "ware", "商品图片"),
    PIC_COMPANY(12, "company", "企业图片");

    private final Integer type;
    /**
     * 路径
     */
    private final String path;
    /**
     * 类型描述
     */
    private final String desc;

     private PicPathEnum(Integer type, String path, String desc) {
        this.type = type;
        this.path = path;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }


    /**
     * 根据值取得枚举值
     * @param type
     * @return
     */
    public static PicPathEnum getByType(Integer type){
        // Linear scan comparing each constant's int with the argument, which is unboxed for the
        // compare. A null argument throws NullPointerException, and an unmatched code such as 13
        // falls through to the throw below.
        for(PicPathEnum item : PicPathEnum.values()){
            if(item.getType() == type){
                return item;
            }
        }
        throw new IllegalArgumentException("unknown type:"+type);
    }
}
