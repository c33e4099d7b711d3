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
    public static Map<Integer, MemberBean> memberMap = new HashMap<>();

    //接口（带 / 结尾的后面拼 id）
    public static final String addThorderWeb = ROOTHOST + "addThorderWeb";
    public static final String areaGetList = ROOTHOST + "areaGetList";
    public static final String auditTjOrder = ROOTHOST + "auditTjOrder";
    public static final String cancelAuditURL = ROOTHOST + "cancelAuditURL";
    public static final String cancelOrderAndOutByOrderId = ROOTHOST + "cancelOrderAndOutByOrderId";
    public static final String cashPayOrder = ROOTHOST + "cashPayOrder";
    public static final String checkStorageWare = ROOTHOST + "checkStorageWare";
    public static final String closeArea = ROOTHOST + "closeArea/";
    public static final String createArea = ROOTHOST + "createArea";
    public static final String deleteArea = ROOTHOST + "deleteArea/";
    public static final String desktopMember = ROOTHOST + "desktopMember";
    public static final String desktopOrder = ROOTHOST + "desktopOrder";
    public static final String desktopPrincipal = ROOTHOST + "desktopPrincipal";
    public static final String desktopProductCategory = ROOTHOST + "desktopProductCategory";
    public static final String desktopProductLogin = ROOTHOST + "desktopProductLogin";
    public static final String desktopScanPay = ROOTHOST + "desktopScanPay";
    public static final String desktopSwitch = ROOTHOST + "desktopSwitch";
    public static final String draftCollectionOrder = ROOTHOST + "draftCollectionOrder";
    public static final String getOrderForId = ROOTHOST + "getOrderForId/";
    public static final String getSendKitchen = ROOTHOST + "getSendKitchen";
    public static final String getServeReturn = ROOTHOST + "getServeReturn";
    public static final String getTableOrderDetailList = ROOTHOST + "getTableOrderDetailList/";
    public static final String initArea = ROOTHOST + "initArea";
    public static final String moveAreaTable = ROOTHOST + "moveAreaTable";
    public static final String openArea = ROOTHOST + "openArea/";
    public static final String orderPost = ROOTHOST + "orderPost";
    public static final String payTableDiningOrder = ROOTHOST + "payTableDiningOrder";
    public static final String postRevoke = ROOTHOST + "postRevoke";
    public static final String presence = ROOTHOST + "presence";
    public static final String queryBuyTableDiningOrderDetail = ROOTHOST + "queryBuyTableDiningOrderDetail/";
    public static final String queryDepartMemLs = ROOTHOST + "queryDepartMemLs";
    public static final String queryDesktopProduct = ROOTHOST + "queryDesktopProduct";
    public static final String queryDhorder = ROOTHOST + "queryDhorder";
    public static final String queryDhorderWeb = ROOTHOST + "queryDhorderWeb";
    public static final String queryGetPosStorage = ROOTHOST + "queryGetPosStorage";
    public static final String queryGetRetailCustomer = ROOTHOST + "queryGetRetailCustomer";
    public static final String querySaleOrderPage = ROOTHOST + "querySaleOrderPage";
    public static final String querySaleWareSort = ROOTHOST + "querySaleWareSort";
    public static final String queryStkOut = ROOTHOST + "queryStkOut";
    public static final String queryTableList = ROOTHOST + "queryTableList";
    public static final String queryTableStatusList = ROOTHOST + "queryTableStatusList";
    public static final String queryVehicleList = ROOTHOST + "queryVehicleList";
    public static final String queryXstypels = ROOTHOST + "queryXstypels";
    public static final String returnGoodsGet = ROOTHOST + "returnGoodsGet/";
    public static final String returnGoodsPost = ROOTHOST + "returnGoodsPost";
    public static final String saveAndAuditCollectionOrder = ROOTHOST + "saveAndAuditCollectionOrder";
    public static final String stkChooseCustomer = ROOTHOST + "stkChooseCustomer";
    public static final String stkOutAudit = ROOTHOST + "stkOutAudit";
    public static final String stkOutCheckAdd = ROOTHOST + "stkOutCheckAdd";
    public static final String stkOutCheckRed = ROOTHOST + "stkOutCheckRed";
    public static final String stkOutCheckRedAdd = ROOTHOST + "stkOutCheckRedAdd";
    public static final String switchDining = ROOTHOST + "switchDining";
    public static final String tableAdd = ROOTHOST + "tableAdd/";
    public static final String tableDelete = ROOTHOST + "tableDelete/";
    public static final String tableReserve = ROOTHOST + "tableReserve/";
    public static final String tableUpdate = ROOTHOST + "tableUpdate";
    public static final String tableVacancy = ROOTHOST + "tableVacancy/";
    public static final String toCheckURL = ROOTHOST + "toCheckURL";
    public static final String updateArea = ROOTHOST + "updateArea";
    public static final String updateAuditExecStatus = ROOTHOST + "updateAuditExecStatus";
    public static final String updateAuditReceiverRead = ROOTHOST + "updateAuditReceiverRead";
    public static final String updateBforderWeb = ROOTHOST + "updateBforderWeb";
    public static final String updateCarOrderWeb = ROOTHOST + "updateCarOrderWeb";
    public static final String updateDhorderWeb = ROOTHOST + "updateDhorderWeb";
    public static final String updateThorderWeb = ROOTHOST + "updateThorderWeb";
    public static final String vipLevelList = ROOTHOST + "vipLevelList";
    public static final String vipRecharge = ROOTHOST + "vipRecharge";
    public static final String vipRechargeList = ROOTHOST + "vipRechargeList";
    public static final String vipRegister = ROOTHOST + "vipRegister";
    public static final String webCline = ROOTHOST + "webCline";
}
