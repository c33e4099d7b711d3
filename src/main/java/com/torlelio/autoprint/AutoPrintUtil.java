package com.torlelio.autoprint;

import android.app.Activity;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.torlelio.application.MyApp;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.torlelio.db.DAutoPrintBean;
import com.torlelio.event.AutoPrintEvent;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyServiceUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.print.util.MyPrintUtil;
import com.torlelio.view.shop.model.ShopNoPrintBean;
import com.torlelio.view.shop.model.ShopNoPrintResult;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderDetailResult;
import com.torlelio.view.tab.model.MsgBean;
import com.torlelio.view.tab.ui.XTabActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 自动打印
 */
public class AutoPrintUtil {

    /**
     * Matched against a message's belongMsg to pick out messages that should be auto-printed.
     */
    public static final String AUTO_PRINT="autoPrint";
    /**
     * Created lazily on the first getInstance call; the creation is not synchronized.
     */
    private static AutoPrintUtil instance;
    /**
     * Static and shared by all callers: set true when unread messages are handled, false when shop
     * orders are queued.
     */
    public static boolean isAutoPrint = true;
    /**
     * Unread auto-print messages from the latest doPutAutoPrintBean(list) call; the supplementary
     * pass uses it to skip orders already queued from messages.
     */
    public List<MsgBean.MsgItemBean> mUnReadList=new ArrayList<>();

    public static AutoPrintUtil getInstance() {
        if (instance == null) {
            instance = new AutoPrintUtil();
        }
        return instance;
    }

    /**
     * Starts the auto-print service, then blocks the calling thread for 200 ms before the caller
     * queues records; an interruption is only logged.
     */
    public void startService(boolean isToOrder) {
        //启动服务
        MyServiceUtil.startServiceByAutoPrint(MyApp.getI(),isToOrder);
        try {
            Thread.sleep(200);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e,false);
        }
    }

    //===============================未读消息=获取需要打印的单据,放入数据库
    public void doPutAutoPrintBean(List<MsgBean.MsgItemBean> list) {
        // Keeps only messages of type "100" whose belongMsg is autoPrint; a null or empty list
        // matches nothing but still clears mUnReadList below.
        List<MsgBean.MsgItemBean> unReadList=new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (MsgBean.MsgItemBean itemBean : list) {
                if (MyStringUtil.eq("100", itemBean.getTp()) && MyStringUtil.eq(AUTO_PRINT,itemBean.getBelongMsg())) {
                    unReadList.add(itemBean);
                }
            }
        }
        // Cleared even when nothing matched, so later duplicate checks compare against the current
        // batch only.
        mUnReadList.clear();
        if(MyCollectionUtil.isNotEmpty(unReadList)){
            mUnReadList.addAll(unReadList);
            XLog.e("AutoPrintUtil","getBleTipStr:"+AutoPrintUtil.getInstance().getBleTipStr());
            isAutoPrint=true;
            XLog.e("isAutoPrint-未读消息",""+isAutoPrint);
            //===============================未读消息=打印
            if(MyPrintUtil.getInstance().isCollect(null,null)){
                //启动服务
                startService(false);
                //消息-添加数据库自动打印
                for (MsgBean.MsgItemBean itemBean : unReadList) {
                    // One queue record per message, keyed by the message's belongId plus the
                    // current user and company.
                    DAutoPrintBean dao=new DAutoPrintBean();
                    dao.setOrderId(String.valueOf(itemBean.getBelongId()));
                    dao.setUserId(SPUtils.getID());
                    dao.setCompanyId(SPUtils.getCompanyId());
                    AutoPrintService.put(dao);
                }
            }else {//断开
                // When the printer is not connected, only the "是" setting shows the connect prompt
                // with the pending messages; otherwise nothing is queued for them this round.
                if(MyStringUtil.eq("是",getBleTipStr())){
                    //============================可以连接蓝牙,但是未连接
                    MyPrintUtil.getInstance().isCollect(XTabActivity.getInstance(),unReadList);
                }
            }
        }
    }

    //===========================非未读消息=补打印获取需要打印的单据,放入数据库
    public void doPutAutoPrintBeanByNoPrint(List<ShopNoPrintBean> list) {
        // A null or empty list queues nothing.
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (ShopNoPrintBean shopNoPrintBean : list) {
                DAutoPrintBean dao=new DAutoPrintBean();
                dao.setOrderId(String.valueOf(shopNoPrintBean.getId()));
                dao.setUserId(SPUtils.getID());
                dao.setCompanyId(SPUtils.getCompanyId());
                // Skips an order whose id equals the belongId of a current unread message, so an
                // order is not queued from both paths.
                boolean putFlag=true;
                if(MyCollectionUtil.isNotEmpty(mUnReadList)){
                    for (MsgBean.MsgItemBean msgItemBean : mUnReadList) {
                        if(MyStringUtil.eq(dao.getOrderId(),msgItemBean.getBelongId())){
                            putFlag=false;
                            break;
                        }
                    }
                }
                if(putFlag){
                    AutoPrintService.put(dao);
                }
            }
        }
    }

    //==============================商城下单=获取需要打印的单据,放入数据库
    public void doPutAutoPrintBean(Activity activity,Map<String, Boolean> map) {
        // An empty or null map leaves isAutoPrint unchanged and queues nothing.
        if (MyCollectionUtil.isNotEmpty(map)) {
            isAutoPrint=false;
            XLog.e("isAutoPrint-商城未打印订单",""+isAutoPrint);
            if(MyPrintUtil.getInstance().isCollect(activity,null)){
                //启动服务
                startService(false);

                // Only the map keys are used as order ids; the Boolean values are ignored.
                for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                    DAutoPrintBean dao=new DAutoPrintBean();
                    dao.setOrderId(String.valueOf(entry.getKey()));
                    dao.setUserId(SPUtils.getID());
                    dao.setCompanyId(SPUtils.getCompanyId());
                    AutoPrintService.put(dao);
                }
            }
        }
    }

    //==============================成功自通知
    public void doAutoPrintSuccess(String orderId) {
        // Reports the printed order to the server so its print count goes up; the reply and any
        // error are ignored.
        updateDataOrderPrintCount(orderId);
    }

    //=========================单据详情
    public void queryDataOrderDetail(DAutoPrintBean dao) {
        Map<String, String> submitData = new HashMap<>();
        submitData.put("token", SPUtils.getTK());
        submitData.put("orderId", String.valueOf(dao.getOrderId()));

        String requestUrl = Constans.shopOrderById;
        // On success prints the order as a shop order with a QR code of its order number; on
        // failure nothing is printed and no error is reported.
        OkHttpUtils
                .post()
                .params(submitData)
                .url(requestUrl)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        OrderDetailResult result = JSON.parseObject(response, OrderDetailResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            OrderBean orderBean = result.getData();
                            //打印机断开了的，不算打印了
                            if (MyPrintUtil.getInstance().isCollect(null, null)) {
                                MyPrintUtil.getInstance().print(null, orderBean, OrderTypeEnum.ORDER_SC, null, true, MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.ORDER_NO, orderBean.getOrderNo()));
                                //打印了：更新打印次数
                                doAutoPrintSuccess(String.valueOf(dao.getOrderId()));
                            }
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 单据打印成功--更新打印次数
     */
    public void updateDataOrderPrintCount(String orderId) {
        Map<String, String> submitData = new HashMap<>();
        submitData.put("token", SPUtils.getTK());
        submitData.put("orderId", String.valueOf(orderId));
        String requestUrl = Constans.printSuccess;
        OkHttpUtils
                .post()
                .params(submitData)
                .url(requestUrl)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void myOnResponse(String response, int id) {
                        //未打印的订单列表里去掉这个订单
                        BusProvider.getBus().post(new AutoPrintEvent(orderId));
                    }
                });
    }

    /**
     * 列表查询
     */
    public void queryDataShopNoPrintOrderList() {
        Map<String, String> submitData = new HashMap<>();
        // Asks only for page 1 with up to 100 orders whose print count is 0; orders past the first
        // 100 are not fetched by this call.
        submitData.put("page", String.valueOf(1));
        submitData.put("pageSize", String.valueOf(100));
        submitData.put("printCount", String.valueOf(0));
        submitData.put("auditOrOfflinePay", "true");

        String requestUrl = Constans.shop_order_list;
        OkHttpUtils
                .post()
                .params(submitData)
                .url(requestUrl)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        ShopNoPrintResult result = JSON.parseObject(response, ShopNoPrintResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<ShopNoPrintBean> rows = result.getData().getRows();
                            // These rows still pass the duplicate check against mUnReadList before
                            // being queued.
                            doPutAutoPrintBeanByNoPrint(rows);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    public void setBleTip(boolean check) {
        SPUtils.setBoolean(ConstantUtils.Sp.SHOP_AUTO_PRINT_BLE, check);
    }

    public String getBleTipStr() {
        boolean check= SPUtils.getBoolean_true(ConstantUtils.Sp.SHOP_AUTO_PRINT_BLE);
        // doPutAutoPrintBean compares this result against "是" to decide whether to prompt for a
        // connection.
        return check? "是":"否";
    }

    public void setNoPrintOrder(boolean check) {
        SPUtils.setBoolean(ConstantUtils.Sp.SHOP_AUTO_PRINT_ORDER, check);
    }

    public String getNoPrintOrderStr() {
        boolean check= SPUtils.getBoolean(ConstantUtils.Sp.SHOP_AUTO_PRINT_ORDER);
        return check? "是":"否";
    }

}
