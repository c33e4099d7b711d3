/*
 * Extends the shared constants class with two lookup maps for the organisation tree and with the
 * endpoint URLs of the cashier, dining, member, stock and order screens. Each URL is ROOTHOST plus
 * a path and is computed once, when the class is initialised, so a change to ROOTHOST after that
 * does not reach these fields. Every field here is public, static and not final, so any code can
 * reassign an endpoint or replace a map. The URL fields are sorted alphabetically, and each one is
 * named after its own path.
 */
package com.zenmelio.cashier.util;

import com.zenmelio.cashier.model.BranchBean;
import com.zenmelio.cashier.model.MemberBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 收银模块的常量：在应用的常量（服务器地址、目录、选择状态）之上，加收银、桌台、会员和单据的接口地址
 */
public class Constans extends com.torlelio.utils.Constans {

    //组织树：部门id、成员id（+100000）对应的部门和成员
    public static Map<Integer, BranchBean> branchMap = new HashMap<>();
    /**
     * Like branchMap, it starts empty and is only declared here. Because both maps are static,
     * their entries last as long as the loaded class and are shared by every screen in the
     * process.
     */
    public static Map<Integer, MemberBean> memberMap = new HashMap<>();

    //接口（带 / 结尾的后面拼 id）
    public static String addThorderWeb = ROOTHOST + "addThorderWeb";
    public static String areaGetList = ROOTHOST + "areaGetList";
    public static String auditTjOrder = ROOTHOST + "auditTjOrder";
    public static String cancelAuditURL = ROOTHOST + "cancelAuditURL";
    public static String cancelOrderAndOutByOrderId = ROOTHOST + "cancelOrderAndOutByOrderId";
    public static String cashPayOrder = ROOTHOST + "cashPayOrder";
    public static String checkStorageWare = ROOTHOST + "checkStorageWare";
    /**
     * Following the rule above, closing the area with id 5 means requesting ROOTHOST +
     * "closeArea/5"; without the trailing slash the same concatenation would give closeArea5.
     */
    public static String closeArea = ROOTHOST + "closeArea/";
    public static String createArea = ROOTHOST + "createArea";
    public static String deleteArea = ROOTHOST + "deleteArea/";
    public static String desktopMember = ROOTHOST + "desktopMember";
    public static String desktopOrder = ROOTHOST + "desktopOrder";
    public static String desktopPrincipal = ROOTHOST + "desktopPrincipal";
    public static String desktopProductCategory = ROOTHOST + "desktopProductCategory";
    public static String desktopProductLogin = ROOTHOST + "desktopProductLogin";
    public static String desktopScanPay = ROOTHOST + "desktopScanPay";
    public static String desktopSwitch = ROOTHOST + "desktopSwitch";
    public static String draftCollectionOrder = ROOTHOST + "draftCollectionOrder";
    /**
     * The order id goes after the slash, so order 37 is fetched from ROOTHOST +
     * "getOrderForId/37".
     */
    public static String getOrderForId = ROOTHOST + "getOrderForId/";
    public static String getSendKitchen = ROOTHOST + "getSendKitchen";
    public static String getServeReturn = ROOTHOST + "getServeReturn";
    public static String getTableOrderDetailList = ROOTHOST + "getTableOrderDetailList/";
    public static String initArea = ROOTHOST + "initArea";
    public static String moveAreaTable = ROOTHOST + "moveAreaTable";
    public static String openArea = ROOTHOST + "openArea/";
    public static String orderPost = ROOTHOST + "orderPost";
    public static String payTableDiningOrder = ROOTHOST + "payTableDiningOrder";
    public static String postRevoke = ROOTHOST + "postRevoke";
    public static String presence = ROOTHOST + "presence";
    public static String queryBuyTableDiningOrderDetail = ROOTHOST + "queryBuyTableDiningOrderDetail/";
    public static String queryDepartMemLs = ROOTHOST + "queryDepartMemLs";
    public static String queryDesktopProduct = ROOTHOST + "queryDesktopProduct";
    public static String queryDhorder = ROOTHOST + "queryDhorder";
    public static String queryDhorderWeb = ROOTHOST + "queryDhorderWeb";
    public static String queryGetPosStorage = ROOTHOST + "queryGetPosStorage";
    public static String queryGetRetailCustomer = ROOTHOST + "queryGetRetailCustomer";
    public static String querySaleOrderPage = ROOTHOST + "querySaleOrderPage";
    public static String querySaleWareSort = ROOTHOST + "querySaleWareSort";
    public static String queryStkOut = ROOTHOST + "queryStkOut";
    public static String queryTableList = ROOTHOST + "queryTableList";
    public static String queryTableStatusList = ROOTHOST + "queryTableStatusList";
    public static String queryVehicleList = ROOTHOST + "queryVehicleList";
    public static String queryXstypels = ROOTHOST + "queryXstypels";
    public static String returnGoodsGet = ROOTHOST + "returnGoodsGet/";
    public static String returnGoodsPost = ROOTHOST + "returnGoodsPost";
    public static String saveAndAuditCollectionOrder = ROOTHOST + "saveAndAuditCollectionOrder";
    public static String stkChooseCustomer = ROOTHOST + "stkChooseCustomer";
    public static String stkOutAudit = ROOTHOST + "stkOutAudit";
    public static String stkOutCheckAdd = ROOTHOST + "stkOutCheckAdd";
    public static String stkOutCheckRed = ROOTHOST + "stkOutCheckRed";
    public static String stkOutCheckRedAdd = ROOTHOST + "stkOutCheckRedAdd";
    public static String switchDining = ROOTHOST + "switchDining";
    public static String tableAdd = ROOTHOST + "tableAdd/";
    public static String tableDelete = ROOTHOST + "tableDelete/";
    public static String tableReserve = ROOTHOST + "tableReserve/";
    /**
     * Unlike tableAdd/, tableDelete/, tableReserve/ and tableVacancy/ around it, this URL has no
     * trailing slash, so under the rule above no id is appended to it.
     */
    public static String tableUpdate = ROOTHOST + "tableUpdate";
    public static String tableVacancy = ROOTHOST + "tableVacancy/";
    public static String toCheckURL = ROOTHOST + "toCheckURL";
    public static String updateArea = ROOTHOST + "updateArea";
    public static String updateAuditExecStatus = ROOTHOST + "updateAuditExecStatus";
    public static String updateAuditReceiverRead = ROOTHOST + "updateAuditReceiverRead";
    public static String updateBforderWeb = ROOTHOST + "updateBforderWeb";
    public static String updateCarOrderWeb = ROOTHOST + "updateCarOrderWeb";
    public static String updateDhorderWeb = ROOTHOST + "updateDhorderWeb";
    public static String updateThorderWeb = ROOTHOST + "updateThorderWeb";
    public static String vipLevelList = ROOTHOST + "vipLevelList";
    public static String vipRecharge = ROOTHOST + "vipRecharge";
    public static String vipRechargeList = ROOTHOST + "vipRechargeList";
    public static String vipRegister = ROOTHOST + "vipRegister";
    public static String webCline = ROOTHOST + "webCline";
}
