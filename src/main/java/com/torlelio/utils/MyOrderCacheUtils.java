/*
 * Saves a sales order as a local draft, but only when the caller passes d1Select true and the tab
 * is NO_DELIVERY or STAY_CHECK. The order header and its ware list, serialized to JSON with
 * fastjson, go into a DSaleBean stamped with the current user, company and time. MyDataUtils then
 * stores that bean under the given check type. A shared instance comes from a double-checked lazy
 * getter.
 */
package com.torlelio.utils;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.db.DSaleBean;
import com.torlelio.view.sale.model.SaleWareBean;

import java.util.List;

public class MyOrderCacheUtils {
    //懒汉式+单例模式（双重校验锁）
    private static volatile MyOrderCacheUtils instance = null;

    /**
     * The field is volatile, so a thread that passes the unlocked check never sees a partly built
     * instance.
     */
    public static MyOrderCacheUtils getInstance() {

        //对象实例化时与否判断（不使用同步代码块，instance不等于null时，直接返回对象，提高运行效率）
        if (instance == null) {
            //同步代码块（对象未初始化时，使用同步代码块，保证多线程访问时对象在第一次创建后，不再重复被创建）
            synchronized (MyOrderCacheUtils.class) {
                //未初始化，则初始instance变量
                if (instance == null) {
                    instance = new MyOrderCacheUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Because this constructor is public, code can still create instances outside getInstance.
     */
    public MyOrderCacheUtils() {
    }

    //刷新时间
    private final  long DELAY_TIME = 1000L;

    /**
     * 保存销售单 本地缓存
     */
    public void saveSaleOrder(SaleTabEnum ste, CheckTypeEnum cte, boolean d1Select, List<SaleWareBean> list, String billNo, String shr, String shTime, String phone, String address, String pszd, String remarks, String zxDis, String zje, String cxzfTotal){
        try {
            if(!d1Select){
                return ;
            }
            if(SaleTabEnum.NO_DELIVERY==ste || SaleTabEnum.STAY_CHECK==ste){

            }else{
                return;
            }
            // A null or empty ware list saves nothing and billNo becomes the cache id. Any
            // exception, including one from a null cte, is reported through MyExceptionUtil
            // instead of being thrown.
            if(MyCollectionUtil.isNotEmpty(list)){
                DSaleBean dSaleBean=new DSaleBean();
                dSaleBean.setUserId(SPUtils.getID());
                dSaleBean.setCompanyId(SPUtils.getCompanyId());
                dSaleBean.setCheckType(cte.getType());

                dSaleBean.setCacheId(billNo);
                dSaleBean.setCacheTime(MyTimeUtils.getNowTimeYMDHMS());
                dSaleBean.setShr(shr);
                dSaleBean.setShTime(shTime);
                dSaleBean.setTel(phone);
                dSaleBean.setAddress(address);
                dSaleBean.setPszd(pszd);
                dSaleBean.setRemarks(remarks);
                dSaleBean.setDiscount(zxDis);
                dSaleBean.setTotalAmt(zje);
                dSaleBean.setDisAmt(cxzfTotal);
                dSaleBean.setJson(JSON.toJSONString(list));
                MyDataUtils.getInstance().saveSale(dSaleBean,cte);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }



}
