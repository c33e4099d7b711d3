/*
 * Feeds shop orders into AutoPrintService's queue and fetches and prints them. Orders come from
 * unread auto-print messages, from a server list of unprinted orders, or from a map of order ids.
 * Each source first checks the printer connection with MyPrintUtil.isCollect, then starts the
 * service and enqueues one DAutoPrintBean per order. The consumer thread calls
 * queryDataOrderDetail for each bean to load and print the order. The static isAutoPrint flag and
 * mUnReadList record which source ran last and which orders were already queued from messages.
 */
package com.zenmelio.cashier.util.autoprint;

import com.torlelio.db.DAutoPrintBean;
import com.torlelio.view.shop.model.ShopNoPrintBean;
import com.torlelio.view.shop.model.ShopNoPrintResult;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.PubInterManager;
import com.torlelio.view.step.model.OrderBean;
import com.zenmelio.cashier.data.OrderDetailResult;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.torlelio.view.tab.model.MsgBean;
import com.zenmelio.cashier.util.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.torlelio.view.print.util.MyPrintUtil;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.zenmelio.cashier.util.MyServiceUtil;
import com.torlelio.utils.MyStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 自动打印-工具
 */

public class AutoPrintUtil {

    /**
     * Value of belongMsg that marks a message as an auto-print message.
     */
    public static final String AUTO_PRINT = "autoPrint";


    private static AutoPrintUtil instance;

    /**
     * The instance is created lazily on the first call and reused afterwards, so mUnReadList
     * persists between calls.
     */
    public static AutoPrintUtil getInstance() {
        if (instance == null) {
            instance = new AutoPrintUtil();
        }
        return instance;
    }

    /**
     * Starts the service through MyServiceUtil and then pauses the calling thread for 200 ms. Any
     * exception during the pause goes to MyExceptionUtil.
     */
    public void startService(boolean isDestroy) {
        MyServiceUtil.startServiceByAutoPrint(PubInterManager.getInstance().getContext(), isDestroy);
        try {
            Thread.sleep(200);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e, false);
        }
    }

    /**
     * 是否自动打印：未读消息时置为true，商城未打印订单时置为false
     */
    public static boolean isAutoPrint = true;


    /**
     * Auto-print messages from the latest doPutAutoPrintBean(list) call.
     * doPutAutoPrintBeanByNoPrint reads this list to skip orders already queued.
     */
    public List<MsgBean.MsgItemBean> mUnReadList = new ArrayList<>();

    /**********************************************************************************************
     *
     * 自动打印-获取数据
     *
     **********************************************************************************************/

    /**
     * 初始化 - 自动打印对象，放入队列
     *
     * @param spList 消息中心未读消息
     */
    public void doPutAutoPrintBean(List<MsgBean.MsgItemBean> spList) {
        // Only messages with tp "100" and belongMsg AUTO_PRINT are kept. A null or empty list
        // still clears mUnReadList.
        List<MsgBean.MsgItemBean> shopPrintList = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(spList)) {
            for (MsgBean.MsgItemBean itemBean : spList) {
                String tp = itemBean.getTp();
                String belongMsg = itemBean.getBelongMsg();
                if (MyStringUtil.eq("100", tp) && MyStringUtil.eq(AUTO_PRINT, belongMsg)) {
                    shopPrintList.add(itemBean);
                }
            }
        }

        // 未读自动打印消息
        mUnReadList.clear();
        // With no printer connection the orders are not queued. isCollect is called again with the
        // activity only if the Bluetooth tip preference is "是".
        if (MyCollectionUtil.isNotEmpty(shopPrintList)) {
            mUnReadList.addAll(shopPrintList);

            XLog.e("AutoPrintUtil", "getBleTipStr:" + getInstance().getBleTipStr());
            isAutoPrint = true;
            XLog.e("isAutoPrint-未读消息", "" + isAutoPrint);

            if (MyPrintUtil.getInstance().isCollect(null, null)) {
                startService(false);

                for (MsgBean.MsgItemBean itemBean : shopPrintList) {
                    DAutoPrintBean itemPrintBean = new DAutoPrintBean();
                    itemPrintBean.setOrderId(String.valueOf(itemBean.getBelongId()));
                    itemPrintBean.setUserId(PubInterManager.getInstance().getAnInterface().getSpIdFromApp());
                    itemPrintBean.setCompanyId(PubInterManager.getInstance().getAnInterface().getCompanyId());
                    AutoPrintService.put(itemPrintBean);
                }
            } else {
                // 用户开启了蓝牙提示
                if (MyStringUtil.eq("是", getBleTipStr())) {
                    MyPrintUtil.getInstance().isCollect((Activity) PubInterManager.getInstance().getContext(), shopPrintList);
                }
            }
        }
    }

    /**
     * 初始化 - 自动打印对象，放入队列
     */
    public void doPutAutoPrintBeanByNoPrint(List<ShopNoPrintBean> data) {
        if (MyCollectionUtil.isNotEmpty(data)) {
            for (ShopNoPrintBean pBean : data) {
                DAutoPrintBean itemPrintBean = new DAutoPrintBean();
                itemPrintBean.setOrderId(String.valueOf(pBean.getId()));
                itemPrintBean.setUserId(PubInterManager.getInstance().getAnInterface().getSpIdFromApp());
                itemPrintBean.setCompanyId(PubInterManager.getInstance().getAnInterface().getCompanyId());

                // 如果消息中心，此单据自动打印，不要再去打印 -- 针对未读打印过的
                boolean isPutQueue = true;
                // Example: if mUnReadList holds belongIds 42, and the data holds ids 42 and 43,
                // only 43 is queued.
                if (MyCollectionUtil.isNotEmpty(mUnReadList)) {
                    for (MsgBean.MsgItemBean shopMsg : mUnReadList) {
                        if (MyStringUtil.eq(itemPrintBean.getOrderId(), shopMsg.getBelongId())) {
                            isPutQueue = false;
                            break;
                        }
                    }
                }

                if (isPutQueue) {
                    AutoPrintService.put(itemPrintBean);
                }
            }
        }
    }

    /**
     * 初始化 - 自动打印对象，放入队列
     */
    public void doPutAutoPrintBean(Activity act, Map<String, Boolean> map) {
        // Only the map keys are used as order ids; the Boolean values are not read. isAutoPrint
        // becomes false even when the printer is not connected.
        if (MyCollectionUtil.isNotEmpty(map)) {
            isAutoPrint = false;
            XLog.e("isAutoPrint-商城未打印订单", "" + isAutoPrint);

            if (MyPrintUtil.getInstance().isCollect(act, null)) {
                startService(false);

                Iterator<Map.Entry<String, Boolean>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Boolean> entry = iterator.next();
                    DAutoPrintBean itemPrintBean = new DAutoPrintBean();
                    itemPrintBean.setOrderId(String.valueOf(entry.getKey()));
                    itemPrintBean.setUserId(PubInterManager.getInstance().getAnInterface().getSpIdFromApp());
                    itemPrintBean.setCompanyId(PubInterManager.getInstance().getAnInterface().getCompanyId());
                    AutoPrintService.put(itemPrintBean);
                }
            }
        }
    }

    /**********************************************************************************************
     *
     * 自动打印-网络请求数据
     *
     **********************************************************************************************/

    /**
     * 自动打印-成功网络请求
     */
    public void doAutoPrintSuccess(String orderId) {
        // 更新打印次数
        updateDataOrderPrintCount(orderId);
    }

    /**
     * 查询商城订单详情
     */
    public void queryDataOrderDetail(final DAutoPrintBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("token", PubInterManager.getInstance().getAnInterface().getTK());
        params.put("orderId", String.valueOf(bean.getOrderId()));

        // This runs on the consumer thread, once per dequeued bean. Errors are ignored, so a
        // failed fetch prints nothing and the bean is not queued again.
        OkHttpUtils.post().params(params).url(Constans.shopOrderById).build().execute(new MyHttpCallback(null) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                OrderDetailResult result = JSON.parseObject(response, OrderDetailResult.class);
                // On success the order is printed together with a QR code built from its order
                // number.
                if (MyRequestUtil.isSuccess(result)) {
                    OrderBean orderBean = result.getData();
                    MyPrintUtil.getInstance().print(null, orderBean, OrderTypeEnum.ORDER_SC, null, true
                            , MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.ORDER_NO, orderBean.getOrderNo()));
                }
            }
        });
    }

    public void updateDataOrderPrintCount(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", PubInterManager.getInstance().getAnInterface().getTK());
        params.put("orderId", String.valueOf(orderId));

        // Posts only the order id and the token. Both callbacks are empty, so the result is not
        // checked.
        OkHttpUtils.post().params(params).url(Constans.printSuccess).build().execute(new MyHttpCallback(null) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
            }
        });
    }

    public void queryDataShopNoPrintOrderList() {
        Map<String, String> params = new HashMap<>();
        // Asks only for the first page of up to 100 orders with printCount 0. Its rows go to
        // doPutAutoPrintBeanByNoPrint, which skips orders already queued from unread messages.
        params.put("page", String.valueOf(1));
        params.put("pageSize", String.valueOf(100));
        params.put("printCount", "0");
        params.put("auditOrOfflinePay", "true");

        OkHttpUtils.post().params(params).url(Constans.shop_order_list).build().execute(new MyHttpCallback(null) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                ShopNoPrintResult result = JSON.parseObject(response, ShopNoPrintResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    List<ShopNoPrintBean> data = result.getData().getRows();
                    doPutAutoPrintBeanByNoPrint(data);
                }
            }
        });
    }

    /**
     * Turns the Bluetooth tip preference into "是" or "否". Callers compare these strings with
     * MyStringUtil.eq.
     */
    public String getBleTipStr() {
        return PubInterManager.getInstance().getAnInterface().getBoolean_true(ConstantUtils.Sp.SHOP_AUTO_PRINT_BLE)
                ? "是" : "否";
    }

    /**
     * Stores the preference that getNoPrintOrderStr reads and that AutoPrintService.onStartCommand
     * checks before fetching unprinted orders.
     */
    public void setNoPrintOrder(boolean isTrue) {
        PubInterManager.getInstance().getAnInterface().setBoolean(ConstantUtils.Sp.SHOP_AUTO_PRINT_ORDER, isTrue);
    }

    public String getNoPrintOrderStr() {
        return PubInterManager.getInstance().getAnInterface().getBoolean(ConstantUtils.Sp.SHOP_AUTO_PRINT_ORDER)
                ? "是" : "否";
    }
}
