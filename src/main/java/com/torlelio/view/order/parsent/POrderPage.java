/*
 * Runs the order list screen's requests and forwards each result to OrderPageActivity. Time range,
 * audit model, paging and audit go through MyParsentUtil listeners; cancel and payment post
 * directly with OkHttp and parse a BaseBean reply. Every result reaches the view through getV(),
 * so the presenter must still be attached when the reply arrives. For cancel and payment, a reply
 * that MyRequestUtil does not count as a success is shown with ToastUtils.showToastByRequest, and
 * the view is not called.
 */
package com.torlelio.view.order.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.common.OrderStatusEnum;
import com.torlelio.common.inter.OnAuditModelListener;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.inter.OnOrderListListener;
import com.torlelio.common.inter.OnTimeListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.model.TimeBean;
import com.torlelio.view.order.ui.OrderPageActivity;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 订单列表（订货下单、退货下单、汇总）：分页查询、作废、审核、收款
 */
public class POrderPage extends XPresent<OrderPageActivity> {

    /**
     * 查询当前时间一个月前的时间，作为列表默认的时间段
     */
    public void getOffsetOneMonth() {
        MyParsentUtil.getInstance().getOffsetOneMonth().setOnTimeListener(new OnTimeListener() {
            @Override
            public void onTimeListener(TimeBean timeBean) {
                getV().doQueryTimeSuccess(timeBean);
            }
        });
    }

    /**
     * 特价单审核流程配置
     */
    public void queryAuditModelByTj() {
        // null fills MyParsentUtil's first argument; the AuditModelBean that comes back goes to
        // doAuditModelByTj unchanged.
        MyParsentUtil.getInstance().queryAuditModelByTj(null).setOnAuditModelListener(new OnAuditModelListener() {
            @Override
            public void onAuditModelListener(AuditModelBean bean) {
                getV().doAuditModelByTj(bean);
            }
        });
    }

    /**
     * 分页查询订单：isRetreat 查退货单；orderPageEnum 为 ALL 时查汇总
     */
    public void queryOrderPage(Activity activity, int pageNo, String customerId, SearchResult searchResult, final boolean isRetreat, final OrderPageEnum orderPageEnum) {
        // null fills the fourth argument; isRetreat and orderPageEnum are final so the listener
        // can hand them back with the rows, letting the view tell which list they belong to. The
        // rows are view.step.model.OrderBean, not the OrderBean in this package.
        MyParsentUtil.getInstance().queryOrderPage(activity, pageNo, customerId, null, searchResult, isRetreat, orderPageEnum).setOnOrderListListener(new OnOrderListListener() {
            @Override
            public void onOrderListListener(List<OrderBean> list, int totalPages) {
                getV().refreshAdapterOrder(list, isRetreat, orderPageEnum);
            }
        });
    }

    /**
     * 作废
     */
    public void cancelOrder(Activity activity, int id) {
        // The order id goes as its decimal text, e.g. 42 is sent as "42".
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        OkHttpUtils.post().params(params).url(Constans.cancelOrder).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // The callback's own id parameter shadows the method's id; parsing uses only the
                // reply text.
                parseJsonByOrderStatus(response, OrderStatusEnum.CANCEL);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                // On a request error this method only closes the refresh indicator and shows no
                // toast of its own.
                getV().closeRefresh();
            }
        });
    }

    /**
     * 审核
     */
    public void auditOrder(Activity activity, int id) {
        // Unlike cancelOrder, the reply is parsed inside MyParsentUtil; this listener shows the
        // success toast and reports AUDIT through the same doCanCelOrderSuccess that cancel uses.
        MyParsentUtil.getInstance().auditOrder(activity, id).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean isSuccess) {
                ToastUtils.success("操作成功");
                getV().doCanCelOrderSuccess(OrderStatusEnum.AUDIT);
            }
        });
    }

    /**
     * 收款
     *
     * @param amtWay  收款方式（暂存或审核）
     * @param orderId 订单id
     * @param accType 账户类型
     * @param recAmt  实收金额
     * @param uuid    同一笔收款重复提交时不变
     */
    public void addCollectionOrder(Activity activity, int amtWay, int orderId, Integer accType, String recAmt, String uuid) {
        // All five values go as form fields; amtWay is sent under the key status.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("status", String.valueOf(amtWay));
        params.put("accType", String.valueOf(accType));
        params.put("recAmt", String.valueOf(recAmt));
        params.put("uuid", String.valueOf(uuid));
        OkHttpUtils.post().params(params).url(Constans.stkCarRecMast_drageRec).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // The reply is parsed as BaseBean only to test success; no payload is read.
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (!MyRequestUtil.isSuccess(bean)) {
                    ToastUtils.showToastByRequest(bean);
                    return;
                }
                ToastUtils.success("收款成功");
                // Reached only after a successful reply; a failed one returns right after its
                // toast.
                getV().addSuccessByCollection();
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Shared reply handling for cancel: parse the BaseBean, toast and stop on failure, otherwise
     * toast success and pass the given status to doCanCelOrderSuccess so the view knows which
     * action finished.
     */
    private void parseJsonByOrderStatus(String response, OrderStatusEnum orderStatusEnum) {
        BaseBean bean = JSON.parseObject(response, BaseBean.class);
        if (!MyRequestUtil.isSuccess(bean)) {
            ToastUtils.showToastByRequest(bean);
            return;
        }
        ToastUtils.success("操作成功");
        getV().doCanCelOrderSuccess(orderStatusEnum);
    }
}
