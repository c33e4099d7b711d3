/*
 * Keeps the current user's delivery roles and selected vehicle in static fields shared across the
 * whole process. The setters write them, and the role predicates and doUIDeliveryFragmentTop read
 * them. Until setDeliveryMember receives a non-null value, every role check returns false, so only
 * the buttons that need no role can appear.
 */
package com.torlelio.view.delivery.util;

import android.view.View;

import com.deadline.statebutton.StateButton;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.view.delivery.model.DeliveryMemberResult;
import com.torlelio.view.delivery.model.VehicleBean;

public class DeliveryUtil {
    /**
     * Each setter overwrites the previous value, and passing null clears it.
     */
    private static DeliveryMemberResult deliveryMemberResult;
    private static VehicleBean vehicleBean;

    public static void setDeliveryMember(DeliveryMemberResult deliveryMember) {
        deliveryMemberResult = deliveryMember;
    }

    public static void setVehicleBean(VehicleBean bean) {
        vehicleBean = bean;
    }

    public static VehicleBean getVehicle(){
        return vehicleBean;
    }

    /**
     * 判断用户是不是拣货员
     *
     * @return
     */
    public static boolean isPick() {
        // Each role predicate uses the same null guard, treating an unset member result as having
        // no role.
        if (deliveryMemberResult != null)
            return deliveryMemberResult.isPick();
        return false;
    }



    /**
     * 判断用户是不是司机
     */
    public static boolean isDriver() {
        if (deliveryMemberResult != null)
            return deliveryMemberResult.isDriver();
        return false;
    }


    /**
     * 判断用户是不是审核员
     *
     * @return
     */
    public static boolean isAudit() {
        if (deliveryMemberResult != null)
            return deliveryMemberResult.isAudit();
        return false;
    }


    /**
     * 判断是否可看出库
     *
     * @return
     */
    public static boolean isStkOutTab() {
        if (deliveryMemberResult != null)
            return deliveryMemberResult.isStkout();
        return false;
    }


    public static boolean isAdmin() {
        if (deliveryMemberResult != null)
            return deliveryMemberResult.isAdmin();
        return false;
    }


    /**
     * 配置单据首页按钮
     */
    public static void doUIDeliveryFragmentTop(DeliveryPsStateEnum psStateEnum, StateButton btnTab1,
                                    StateButton btnTab2, StateButton btnTab3, StateButton btnTab4, StateButton btnTab5,
                                    StateButton btnTab6, StateButton btnTab7,
                                    StateButton btnTab8, StateButton btnTab9) {

        // All nine buttons are hidden first, so repeated calls on a status change leave no buttons
        // from the previous status.
        btnTab6.setVisibility(View.GONE);
        btnTab1.setVisibility(View.GONE);
        btnTab2.setVisibility(View.GONE);
        btnTab3.setVisibility(View.GONE);
        btnTab4.setVisibility(View.GONE);
        btnTab5.setVisibility(View.GONE);
        btnTab7.setVisibility(View.GONE);
        btnTab8.setVisibility(View.GONE);
        btnTab9.setVisibility(View.GONE);


        //出库配送
        if (DeliveryPsStateEnum.STK_OUT_FOR_DELIVERY == psStateEnum) {
            btnTab1.setVisibility(View.VISIBLE);

        } else if (DeliveryPsStateEnum.NO_DELIVERY == psStateEnum) {/*待送货*/
            // The picking button appears for pickers, stock-out viewers or admins.
            if (isPick() || isStkOutTab() || isAdmin()) {   //【拣单】功能有权限人员可操作
                btnTab2.setVisibility(View.VISIBLE);//【拣单】
            }
        } else if (DeliveryPsStateEnum.NO_RECEIVE == psStateEnum) {  /*待收货*/

            btnTab9.setVisibility(View.VISIBLE);

            // Awaiting receipt, btnTab9 is shown to everyone. The driver check wins, so a user who
            // is both driver and picker sees btnTab5 but not btnTab8.
            if (isDriver()) {   //登录人是司机
                btnTab5.setVisibility(View.VISIBLE);
            } else if (isPick()) {
                btnTab8.setVisibility(View.VISIBLE);
            }

        } else if (DeliveryPsStateEnum.IN_CAR == psStateEnum) { /*待装车*/
            if (isPick()) {
                btnTab8.setVisibility(View.VISIBLE);

            }
        } else if (DeliveryPsStateEnum.IN_DELIVERY == psStateEnum) {/*配送中*/
            if (isPick()) { //同待装车
                btnTab8.setVisibility(View.VISIBLE);
            }

        } else if (DeliveryPsStateEnum.TAKE_DELIVERY == psStateEnum) { /*配送完结*/
            // Pickers see btnTab8 while the order is being loaded, in delivery and completed. Any
            // other status, including null, leaves every button hidden except btnTab1 for
            // stock-out delivery.
            if (isPick()) {
                btnTab8.setVisibility(View.VISIBLE);

            }
        }

    }
}
