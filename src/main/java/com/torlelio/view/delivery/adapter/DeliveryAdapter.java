/*
 * Binds each DeliveryBean to one row of a delivery list, with the layout and available actions
 * chosen by the single DeliveryPsStateEnum given at construction. convert registers the row's
 * clickable views, then fills text through doUI and shows action buttons through doSb. doSb
 * decides by comparing the current user's ID from SPUtils with the item's driver and pick IDs.
 * Finally it syncs the checkbox with mCheckMap, which holds selection outside the views and is
 * exchanged with callers through getCheckMap and setCheckMap.
 */
package com.torlelio.view.delivery.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.CheckStatusEnum;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.utils.MyCbAllUtil;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.delivery.util.DeliveryUtil;
import com.talvatec.qiweibao.R;

import java.util.HashMap;
import java.util.Map;

public class DeliveryAdapter extends BaseQuickAdapter<DeliveryBean, BaseViewHolder> {
    /**
     * Keyed by String.valueOf(item.getId()); setCheckMap swaps in the caller's map reference
     * directly, so later changes to either are shared.
     */
    public Map<String, Boolean> mCheckMap = new HashMap<>();
    /**
     * Fixed for the adapter's lifetime, so every row follows the same state rules in doRight, doSb
     * and doUI.
     */
    private DeliveryPsStateEnum psStateEnum;

    public DeliveryAdapter(DeliveryPsStateEnum psStateEnum) {
        super(R.layout.x_adapter_delivery);
        this.psStateEnum = psStateEnum;
    }

    public Map<String, Boolean> getCheckMap() {
        return mCheckMap;
    }

    public void setCheckMap(Map<String, Boolean> checkMap) {
        mCheckMap = checkMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryBean item) {
        // Keeps this holder out of RecyclerView's reuse pool, so the many visibility and color
        // states set below never carry over to another item; the cost is a fresh view per bound
        // row.
        helper.setIsRecyclable(false);
        // All these IDs are registered for child clicks even when doSb hides the button, so the
        // click handler receives them whenever they are visible.
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.btn_js);
        helper.addOnClickListener(R.id.btn_zcfh);
        helper.addOnClickListener(R.id.btn_wc);
        helper.addOnClickListener(R.id.btn_zz);
        helper.addOnClickListener(R.id.btn_hkys);
        helper.addOnClickListener(R.id.btn_hkmx);
        helper.addOnClickListener(R.id.btn_phwc);
        helper.addOnClickListener(R.id.right);
        helper.addOnClickListener(R.id.cb);
        // These two values are the defaults; in the STK_OUT_FOR_DELIVERY and NO_DELIVERY states
        // doUI overwrites them with khNm and outDate.
        helper.setText(R.id.tv_khNm, item.getProName());
        helper.setText(R.id.tv_time, MyTimeUtils.getStrByLong(item.getBillTime()));
        View right = helper.getView(R.id.right);
        TextView tvKhNm = helper.getView(R.id.tv_khNm);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView orderNo = helper.getView(R.id.tv_orderNo);
        TextView tvCheckWare = helper.getView(R.id.tv_check_ware);
        TextView tel = helper.getView(R.id.tv_tel);
        TextView driverName = helper.getView(R.id.tv_driver_name);
        TextView vehno = helper.getView(R.id.tv_vehicle);
        TextView pickName = helper.getView(R.id.tv_pick_name);
        TextView address = helper.getView(R.id.tv_address);
        TextView carNumber = helper.getView(R.id.tv_car_number);
        TextView amount = helper.getView(R.id.tv_amount);
        TextView num = helper.getView(R.id.tv_num);
        View viewBottom = helper.getView(R.id.view_bottom);

        //*******右边
        doRight(right);
        //******数据
        doUI(item,tvKhNm,tvTime,orderNo,tel,driverName,vehno,pickName,address,amount,num,tvCheckWare, viewBottom,carNumber);
        //屏蔽按钮
        StateButton btnJs = helper.getView(R.id.btn_js);
        StateButton btnZcfh = helper.getView(R.id.btn_zcfh);

        StateButton btnWc = helper.getView(R.id.btn_wc);
        StateButton btnZz = helper.getView(R.id.btn_zz);
        StateButton btnHkys = helper.getView(R.id.btn_hkys);
        StateButton btnHkmx = helper.getView(R.id.btn_hkmx);
        StateButton btnPhwc = helper.getView(R.id.btn_phwc);
        doSb(item,btnJs, btnZcfh, btnWc,btnZz,btnHkys,btnHkmx,btnPhwc);
        //初始化cb ui
        CheckBox cb = helper.getView(R.id.cb);
        // The checkbox is looked up by the same string id key used in mCheckMap, so callers must
        // store selections under that form of the id.
        MyCbAllUtil.getInstance().setAdapterCbUI(mCheckMap, String.valueOf(item.getId()), cb);
    }

    private void doRight(View right) {
        // Same state test as in doUI: the right-hand panel shows for every state except
        // STK_OUT_FOR_DELIVERY and NO_DELIVERY.
        if (DeliveryPsStateEnum.STK_OUT_FOR_DELIVERY != psStateEnum && DeliveryPsStateEnum.NO_DELIVERY != psStateEnum) {
            right.setVisibility(View.VISIBLE);
        } else {
            right.setVisibility(View.GONE);
        }
    }

    /**
     * 根据状态屏蔽按钮
     *
     * @param item
     * @param btnJs
     * @param btnZcfh
     * @param btnWc
     * @param btnZz
     * @param btnHkys
     * @param btnHkmx
     * @param btnPhwc
     */
    private void doSb(DeliveryBean item, StateButton btnJs, StateButton btnZcfh, StateButton btnWc, StateButton btnZz, StateButton btnHkys , StateButton btnHkmx,StateButton btnPhwc) {
        // Every button is hidden first so each branch below only has to turn some on; NO_DELIVERY
        // and any state not matched below end with no buttons.
        btnJs.setVisibility(View.GONE);
        btnZcfh.setVisibility(View.GONE);
        btnWc.setVisibility(View.GONE);
        btnZz.setVisibility(View.GONE);
        btnHkys.setVisibility(View.GONE);
        btnHkmx.setVisibility(View.GONE);
        btnPhwc.setVisibility(View.GONE);
        // The current user ID is compared with pickId (the loader) and driverId to decide who may
        // act on this row.
        String uID = SPUtils.getID();
        String carUID = item.getPickId();
        String driverID = item.getDriverId();

        if (DeliveryPsStateEnum.NO_DELIVERY == psStateEnum) {
            //未出货
            return;
        }

        if (DeliveryPsStateEnum.NO_RECEIVE == psStateEnum) {
            //待接收
            if (MyStringUtil.eq(uID, driverID)) {  //是本车员
                // In the NO_RECEIVE state, only the driver sees the accept button, and only when
                // redMark is not "1".
                if(MyStringUtil.noEq("1", item.getRedMark())){//！红冲单
                    btnJs.setVisibility(View.VISIBLE);
                }
            }
        } else if (DeliveryPsStateEnum.IN_CAR == psStateEnum) {
            //已装车
            if (MyStringUtil.eq(uID, carUID) || DeliveryUtil.isAdmin() || DeliveryUtil.isStkOutTab()) {  //是装车员 管理员
                // In the IN_CAR state, the loader, an admin, or a user for whom
                // DeliveryUtil.isStkOutTab() holds sees this button.
                btnZcfh.setVisibility(View.VISIBLE);
            }
        } else if (DeliveryPsStateEnum.IN_DELIVERY == psStateEnum) {
            //配送中
            if (MyStringUtil.eq(uID, driverID) ) {  //是本车员
                // In the IN_DELIVERY state, only the driver gets both of these buttons.
                btnWc.setVisibility(View.VISIBLE);
                btnZz.setVisibility(View.VISIBLE);
            }
        } else if (DeliveryPsStateEnum.TAKE_DELIVERY == psStateEnum) {
            //已完成
            if (MyStringUtil.eq(uID, carUID) || DeliveryUtil.isAdmin() || DeliveryUtil.isStkOutTab()) {  //是装车员 管理员
                // && binds tighter than ||, so this reads (outQty differs from psQty and checkBack
                // is not "1") or receiveType is "1". For example, outQty 10, psQty 8 and checkBack
                // "0" shows the button, and receiveType "1" shows it whatever checkBack is.
                if(!MyStringUtil.eq(item.getOutQty(),item.getPsQty())&&!MyStringUtil.eq("1",item.getCheckBack()) || MyStringUtil.eq("1",item.getReceiveType())) {
                    btnHkys.setVisibility(View.VISIBLE);
                }
                // Requires checkBack "1" plus either a quantity mismatch or receiveType "1". With
                // receiveType "1" and checkBack "1", both this and the previous button appear.
                if(MyStringUtil.eq("1",item.getCheckBack()) && (!MyStringUtil.eq(item.getOutQty(),item.getPsQty()) || MyStringUtil.eq("1",item.getReceiveType()))) {
                    btnHkmx.setVisibility(View.VISIBLE);
                }
            }
            // Evaluates as ((isAudit or isAdmin) and receiveType not "1") or the user is the
            // loader. This check sits outside the loader/admin block, so the loader always sees it
            // in this state, while auditors and admins see it only when receiveType is not "1".
            if (( DeliveryUtil.isAudit() ||DeliveryUtil.isAdmin()) && !MyStringUtil.eq("1",item.getReceiveType())||MyStringUtil.eq(uID, carUID)) {  //是审核员或者管理员或者装车员
                btnPhwc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示数据UI
     *
     * @param item
     * @param tvKhNm
     * @param tvTime
     * @param orderNo
     * @param tel
     * @param driverName
     * @param vehno
     * @param pickName
     * @param address
     * @param amount
     * @param num
     * @param tvCheckWare
     * @param viewBottom
     * @param carNumber
     */
    private void doUI(DeliveryBean item, TextView tvKhNm, TextView tvTime, TextView orderNo, TextView tel, TextView driverName, TextView vehno, TextView pickName, TextView address, TextView amount, TextView num, TextView tvCheckWare, View viewBottom,TextView carNumber) {


        // Uses outNo for states past pending; the other two states show billNo and replace the
        // customer name and time set in convert.
        if (DeliveryPsStateEnum.STK_OUT_FOR_DELIVERY != psStateEnum && DeliveryPsStateEnum.NO_DELIVERY != psStateEnum) {
            orderNo.setText("发票单号:" + item.getOutNo());
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            orderNo.setText("发票单号:" + item.getBillNo());
            tvKhNm.setText(item.getKhNm());
            tvTime.setText(item.getOutDate());
            viewBottom.setVisibility(View.GONE);
        }

        //颜色
        if (MyStringUtil.eq("1", item.getRedMark())) {
            // Red marks a redMark "1" order number; all others are blue.
            orderNo.setTextColor(MyColorUtil.getColorResId(R.color.red));
        } else {
            orderNo.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));
        }

        // Each optional field is hidden when empty and explicitly made visible otherwise, so a row
        // never inherits a stale visibility.
        if(MyStringUtil.isEmpty(item.getTel())){
            tel.setVisibility(View.GONE);
        }else{
            tel.setVisibility(View.VISIBLE);
            tel.setText(item.getTel());
        }
        if(MyStringUtil.isEmpty(item.getAddress())){
            address.setVisibility(View.GONE);
        }else{
            address.setVisibility(View.VISIBLE);
            address.setText(item.getAddress());
        }

        if(MyStringUtil.isEmpty(item.getDriverName())){
            driverName.setVisibility(View.GONE);
        }else{
            driverName.setVisibility(View.VISIBLE);
            driverName.setText(item.getDriverName());
        }
        if(MyStringUtil.isEmpty(item.getVehNo())){
            vehno.setVisibility(View.GONE);
        }else{
            vehno.setVisibility(View.VISIBLE);
            vehno.setText(item.getVehNo());
        }
        if(MyStringUtil.isEmpty(item.getPickName())){
            pickName.setVisibility(View.GONE);
        }else{
            pickName.setVisibility(View.VISIBLE);
            pickName.setText(item.getPickName());
        }

        if(MyStringUtil.isEmpty(item.getNumbersNo())){
            carNumber.setVisibility(View.GONE);
        }else{
            carNumber.setVisibility(View.VISIBLE);
            carNumber.setText(item.getNumbersNo());
        }
        //value
        num.setText(MyStringUtil.show(item.getOutQty()+""));

        amount.setText(MyStringUtil.show(item.getOutAmt()+""));

        CheckStatusEnum checkStatusEnum = CheckStatusEnum.getByType(item.getCheckWare());
        // Yellow is the default. CHECK and STAY_CHECK both switch to red when a checker ID is
        // present and differs from the current user. Any other status clears the text and leaves
        // the color yellow.
        tvCheckWare.setTextColor(MyColorUtil.getColorResId(R.color.yellow));
        if (CheckStatusEnum.CHECK == checkStatusEnum) {
            if (MyStringUtil.isNotEmpty(item.getCheckById() + "") && MyStringUtil.noEq(item.getCheckById(), SPUtils.getID())) {
                tvCheckWare.setTextColor(MyColorUtil.getColorResId(R.color.red));
            }
            tvCheckWare.setText(checkStatusEnum.getDialogName());
        } else if (CheckStatusEnum.STAY_CHECK == checkStatusEnum) {
            //待审核
            tvCheckWare.setTextColor(MyColorUtil.getColorResId(R.color.yellow));
            if (MyStringUtil.isNotEmpty(item.getCheckById() + "") && MyStringUtil.noEq(item.getCheckById(), SPUtils.getID())) {
                tvCheckWare.setTextColor(MyColorUtil.getColorResId(R.color.red));
            }
            tvCheckWare.setText(checkStatusEnum.getDialogName());
        } else {
            tvCheckWare.setText("");
        }
    }
}
