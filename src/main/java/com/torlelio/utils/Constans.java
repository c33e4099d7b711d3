/*
 * Holds the app's shared settings as static fields: a server root, URLs built from it, local
 * storage directories, broadcast action names, request codes, and changeable picture and
 * tree-selection state that screens read and write. Java initializes the fields once, in the order
 * they are declared. Each URL field is built from ROOT, either directly or through a prefix
 * derived from it, and builtRoot records which root was used. After code assigns a new ROOT, it
 * must call changeRoot. That method uses reflection to find the old root prefix in the non-final
 * String fields of this class and of the cashier module's Constans, and replaces it with the new
 * root.
 */
package com.torlelio.utils;

import android.os.Environment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常量：服务器地址、接口地址、本地目录、广播动作和页面间共享的选择状态
 * 服务器地址取系统属性 qwb.server，默认本机 http://127.0.0.1:18765（不带结尾的斜杠）
 */
public class Constans {

    //服务器根地址（自定义设置页可以改）
    public static String ROOT = System.getProperty("qwb.server", "http://127.0.0.1:18765");
    //下面的地址是用这个根地址拼出来的
    private static String builtRoot = ROOT;
    //接口根地址（后面直接拼接口名）
    public static String ROOTHOST = ROOT + "/web/";
    /**
     * A private copy of ROOTHOST that the endpoint fields below are built from. It is declared
     * before them because static fields are initialized in declaration order; declared after them,
     * each endpoint would begin with "null". changeRoot rewrites WEB and ROOTHOST separately, so
     * they stay equal.
     */
    private static String WEB = ROOTHOST;
    //图片根地址（后面拼服务器返回的图片路径）
    public static String IMGROOTHOST = ROOT + "/upload/";
    /**
     * Copies IMGROOTHOST's value when the class is initialized. Afterwards the two are independent
     * fields that changeRoot rewrites one at a time, so assigning only one of them will not change
     * the other.
     */
    public static String ROOT_imgUrl = IMGROOTHOST;
    //H5页面地址（后面拼 token=...#路由）
    public static String H5_BASE_URL = ROOT + "/h5/?";
    //隐私政策
    public static String PRIVACY_URL = ROOT + "/privacy.html";

    //讯飞语音appid
    public static final String APPID_VOICE = "qwb";

    /**
     * Both flags are final compile-time constants. Other classes copy their value into their own
     * compiled code, so changing a flag means recompiling the classes that read it.
     */
    public static final boolean IS_CUSTOM_PHONE = false;
    public static final boolean IS_CUSTOM_WEIXIA = false;
    //是否是应用市场的包
    public static final boolean isAppMarket = false;
    //是否是微信登录
    public static final boolean isWeChatLogin = false;

    //图片选择的最大数量
    public static final int maxImgCount = 9;
    /**
     * Single-pick limit, next to maxImgCount's 9. Both are final ints, so changeRoot never looks
     * at them.
     */
    public static final int maxImgCountSin = 1;
    //拍照：相册、相机
    public static final int TAKE_PIC_XC = 1001;
    /**
     * The two codes differ so that the code receiving a result can tell album picks from camera
     * shots.
     */
    public static final int TAKE_PIC_XJ = 1002;
    //1 是群头像，2 是帖子图片
    public static int pic_tag = 0;

    //广播
    public static final String UnRreadMsg = "com.talvatec.qiweibao.UnRreadMsg";
    /**
     * Action names are final and carry no server root, so they stay the same when changeRoot runs.
     */
    public static final String chatMsg = "com.talvatec.qiweibao.chatMsg";
    public static final String whitchbankuai = "com.talvatec.qiweibao.whitchbankuai";

    //本地目录
    public static final String DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qiweibao/";
    /**
     * DIR is computed once, when the class is initialized, from the external storage directory. It
     * ends in a slash, so every subdirectory here, and any file name, is appended directly. These
     * paths are final, so changeRoot skips them.
     */
    public static final String DIR_IMAGE = DIR + "image/";
    public static final String DIR_IMAGE_CALL = DIR + "image/call/";
    public static final String DIR_IMAGE_H5_DOWNLOAD = DIR + "image/h5/";
    public static final String DIR_IMAGE_ORDER_PRINT = DIR + "image/order_print/";
    public static final String DIR_IMAGE_ORDER_PRINT_PDF = DIR + "image/order_print_pdf/";
    public static final String DIR_IMAGE_ORDER_PRINT_ZIP = DIR + "image/order_print_zip/";
    public static final String DIR_IMAGE_PROCEDURE = DIR + "image/procedure/";
    public static final String DIR_IMAGE_SAVE = DIR + "image/save/";
    /**
     * The watermark folders sit two levels below image/, one folder for each kind of capture.
     */
    public static final String DIR_IMAGE_WATER_MASK_ATTENDANCE = DIR + "image/water_mask/attendance/";
    public static final String DIR_IMAGE_WATER_MASK_CAMERA = DIR + "image/water_mask/camera/";
    public static final String DIR_IMAGE_WATER_MASK_FLOW = DIR + "image/water_mask/flow/";
    public static final String DIR_IMAGE_WATER_MASK_FOOT = DIR + "image/water_mask/foot/";
    public static final String DIR_IMAGE_WATER_MASK_NORMAL = DIR + "image/water_mask/normal/";
    /**
     * The voice folders mirror the image folders, with one subfolder per feature under voice/.
     */
    public static final String DIR_VOICE = DIR + "voice/";
    public static final String DIR_VOICE_ATTENDANCE = DIR + "voice/attendance/";
    public static final String DIR_VOICE_FLOW = DIR + "voice/flow/";
    public static final String DIR_VOICE_FOOT = DIR + "voice/foot/";
    public static final String DIR_VOICE_SALE = DIR + "voice/sale/";

    //选择的图片
    public static List<String> current = new ArrayList<>();
    /**
     * These lists are static and changeable. Every screen that touches them shares them, and their
     * contents last as long as the process unless some code clears them.
     */
    public static List<String> publish_pics = new ArrayList<>();
    public static List<String> publish_pics1111 = new ArrayList<>();
    public static List<String> publish_pics_attach = new ArrayList<>();
    //拜访销售小结的商品行
    public static ArrayList<HashMap> xsList = new ArrayList<>();
    //树的选中状态：父节点 0未选中 1选中 2不选不全选；子节点 true/false
    public static Map<Integer, Integer> ParentTrueMap2 = new HashMap<>();
    /**
     * The _zuzhi maps keep a second tree's selection apart from the plain maps. All four are keyed
     * by Integer and shared across the whole process.
     */
    public static Map<Integer, Integer> ParentTrueMap_zuzhi = new HashMap<>();
    public static Map<Integer, Boolean> ziTrueMap = new HashMap<>();
    public static Map<Integer, Boolean> ziTrueMap_zuzhi = new HashMap<>();

    //文件选择的类型：1 全部照片，2 相册照片
    public static boolean isFilePickerImg(int fileType) {
        // True only for exactly 1 or 2. For example, 0 or 3 returns false.
        return fileType == 1 || fileType == 2;
    }

    //ROOT 改了以后（自定义设置）：用旧根地址拼出来的地址（收银模块的常量里的也是）都换成新根地址
    public static void changeRoot() {
        // The old root is captured before the loop because builtRoot is itself a non-final String
        // field in the list. It can be rewritten to the new root partway through the loop, and it
        // would then no longer match the URLs that still carry the old prefix.
        String old = builtRoot;
        // getDeclaredFields also returns private fields such as WEB and builtRoot, in no
        // guaranteed order. The result is copied into an ArrayList because the list from
        // Arrays.asList has a fixed size and would throw on addAll.
        List<Field> fields = new ArrayList<>(Arrays.asList(Constans.class.getDeclaredFields()));
        // The cashier module's fields are put into the same list, so one call moves both classes
        // to the new root.
        fields.addAll(Arrays.asList(com.zenmelio.cashier.util.Constans.class.getDeclaredFields()));
        for (Field field : fields) {
            if (field.getType() != String.class || Modifier.isFinal(field.getModifiers()) || field.getName().equals("ROOT")) {
                continue;
            }
            try {
                // get(null) works here because these fields are static.
                String url = (String) field.get(null);
                // Null fields and values that do not begin with the old root are left as they are.
                // For example, "mc/chunkMerge" or an already rewritten URL fails startsWith and is
                // skipped.
                if (url != null && url.startsWith(old)) {
                    field.set(null, ROOT + url.substring(old.length()));
                }
            } catch (IllegalAccessException e) {
                // A failed read or write stops the loop with an unchecked exception. Fields
                // already handled keep the new root, but builtRoot still holds the old one, so
                // calling again finishes the rest: fields already rewritten no longer match old
                // and are skipped.
                throw new IllegalStateException(e);
            }
        }
        // The new root is recorded only after the loop, and the next call will match against it.
        // Calling changeRoot again with ROOT unchanged replaces each prefix with itself, so
        // nothing changes.
        builtRoot = ROOT;
    }

    //接口
    public static String addAuditURL = WEB + "addAuditURL";
    /**
     * Each endpoint here is WEB plus the endpoint name, so it equals ROOT + "/web/" + name at
     * class initialization. Later root changes reach it only through changeRoot.
     */
    public static String addBfcljccj = WEB + "addBfcljccj";
    public static String addBfgzxcWeb = WEB + "addBfgzxcWeb";
    public static String addBforderWeb = WEB + "addBforderWeb";
    public static String addBfqdpz = WEB + "addBfqdpz";
    public static String addBfsdhjc = WEB + "addBfsdhjc";
    public static String addBfxsxjWeb = WEB + "addBfxsxjWeb";
    public static String addCarOorderWeb = WEB + "addCarOorderWeb";
    public static String addCheckInURL = WEB + "addCheckInURL";
    public static String addClient = WEB + "addClient";
    public static String addCommentURL = WEB + "addCommentURL";
    public static String addCustomerPic = WEB + "addCustomerPic";
    public static String addDhorderWeb = WEB + "addDhorderWeb";
    public static String addEmpWare = WEB + "addEmpWare";
    public static String addGroupURL = WEB + "addGroupURL";
    public static String addHelpOrder = WEB + "addHelpOrder";
    public static String addJxcCheckStockTemp = WEB + "addJxcCheckStockTemp";
    public static String addJxcSaleOut = WEB + "addJxcSaleOut";
    public static String addJxcSaleOutCheckRed = WEB + "addJxcSaleOutCheckRed";
    public static String addMove = WEB + "addMove";
    public static String addOrderCommon = WEB + "addOrderCommon";
    public static String addOrderCommonByPlan = WEB + "addOrderCommonByPlan";
    public static String addPraiseURL = WEB + "addPraiseURL";
    public static String addPurchase = WEB + "addPurchase";
    public static String addSelfOrdering = WEB + "addSelfOrdering";
    public static String addStepStorage = WEB + "addStepStorage";
    public static String addVisitStep1 = WEB + "addVisitStep1";
    public static String addVisitStep6 = WEB + "addVisitStep6";
    public static String addVisitStepVivid = WEB + "addVisitStepVivid";
    public static String addWareCheckByJxcSaleOut = WEB + "addWareCheckByJxcSaleOut";
    public static String addWorkFlowByTjOrder = WEB + "addWorkFlowByTjOrder";
    public static String applyInCompanyURL = WEB + "applyInCompanyURL";
    public static String askAddGroupURL = WEB + "askAddGroupURL";
    public static String auditJxcSaleOut = WEB + "auditJxcSaleOut";
    public static String auditMove = WEB + "auditMove";
    public static String auditOrder = WEB + "auditOrder";
    public static String auditPurchase = WEB + "auditPurchase";
    /**
     * Contains a %s placeholder for String.format. For example, formatting with "7" gives ROOTHOST
     * + "auditPurchaseOrder/7".
     */
    public static String auditPurchaseOrder = WEB + "auditPurchaseOrder/%s";
    public static String autoGetOrder = WEB + "autoGetOrder";
    public static String basVehicleList = WEB + "basVehicleList";
    public static String batchOutToDeliveryForDriver = WEB + "batchOutToDeliveryForDriver";
    public static String batchOutToDeliveryForPick = WEB + "batchOutToDeliveryForPick";
    public static String Bfpcls = WEB + "Bfpcls";
    public static String cancelJxcSaleOut = WEB + "cancelJxcSaleOut";
    public static String cancelMove = WEB + "cancelMove";
    public static String cancelOrder = WEB + "cancelOrder";
    public static String cancelPurchase = WEB + "cancelPurchase";
    public static String cancelPurchaseOrder = WEB + "cancelPurchaseOrder/%s";
    public static String cancelWareCheckByJxcSaleOut = WEB + "cancelWareCheckByJxcSaleOut";
    public static String captchaCode = WEB + "captchaCode";
    public static String changeCompany = WEB + "changeCompany";
    public static String changeSelfOrderingOrder = WEB + "changeSelfOrderingOrder";
    public static String checkBackByRed = WEB + "checkBackByRed";
    public static String checkBackDelivery = WEB + "checkBackDelivery";
    public static String checkDeliveryByOutNo = WEB + "checkDeliveryByOutNo";
    public static String checkOrder = WEB + "checkOrder";
    /**
     * The final "mc/" paths are relative and contain no root. changeRoot never changes them, so
     * whoever uses them has to supply the base address.
     */
    public static final String chunkCheckFile = "mc/chunkCheckFile";
    public static final String chunkMerge = "mc/chunkMerge";
    public static final String chunkQueryProgress = "mc/chunkQueryProgress";
    public static final String chunkUpload = "mc/chunkUpload";
    public static String cleanSortWare = WEB + "cleanSortWare";
    public static String clientDetail = WEB + "clientDetail";
    public static String clientOneInfoDetail = WEB + "clientOneInfoDetail";
    public static String COMMON_REMOVE_PIC = WEB + "COMMON_REMOVE_PIC";
    public static String commonAttachment = WEB + "commonAttachment";
    /**
     * Built from ROOT, not WEB, so it points at the /h5/ pages. Its three %s fill token, id and
     * type in that order: String.format(companyNoticeDetail, "t", "5", "1") ends with
     * "/h5/companyNoticeDetail?token=t&id=5&type=1".
     */
    public static String companyNoticeDetail = ROOT + "/h5/companyNoticeDetail?token=%s&id=%s&type=%s";
    public static String companyNoticePage = WEB + "companyNoticePage";
    public static String delCommentURL = WEB + "delCommentURL";
    public static String deleteEmpWare = WEB + "deleteEmpWare";
    public static String deleteWareCheckByJxcSaleOut = WEB + "deleteWareCheckByJxcSaleOut";
    public static String deliveryAudit = WEB + "deliveryAudit";
    public static String deliveryBatchAudit = WEB + "deliveryBatchAudit";
    public static String deliverySendToPs = WEB + "deliverySendToPs";
    public static String deliveryWareStat = WEB + "deliveryWareStat";
    public static String delTopicURL = WEB + "delTopicURL";
    public static String delWareSort = WEB + "delWareSort";
    /**
     * The download endpoints each need one %s value formatted in as the last path segment before
     * the request is made.
     */
    public static String downloadOrderPrintPdf = WEB + "downloadOrderPrintPdf/%s";
    public static String downloadOrderPrintPic = WEB + "downloadOrderPrintPic/%s";
    public static String downloadOrderPrintPicZip = WEB + "downloadOrderPrintPicZip/%s";
    public static String downloadVoiceFile = WEB + "downloadVoiceFile/%s";
    public static String drageStkCheckTemp = WEB + "drageStkCheckTemp";
    /**
     * Another relative "mc/" path, final and without a root, unlike the WEB-based fields next to
     * it.
     */
    public static final String getAiMsgUrl = "mc/getAiMsgUrl";
    public static String getCaptchaCode = WEB + "getCaptchaCode";
    public static String getCarNumber = WEB + "getCarNumber";
    public static String getCarNumberList = WEB + "getCarNumberList";
    public static String getCarPrint = WEB + "getCarPrint";
    public static String getCustomerPrice = WEB + "getCustomerPrice";
    public static final String getMCCustomerList = "mc/getMCCustomerList";
    public static final String getMcDateHttpUrl = "mc/getMcDateHttpUrl";
    public static final String getMcDirectoryUrl = "mc/getMcDirectoryUrl";
    public static final String getMcGroupList = "mc/getMcGroupList";
    public static final String getMcLabelList = "mc/getMcLabelList";
    /**
     * Unlike the "mc/" constants around it, this login endpoint is a full WEB-based URL and is
     * rewritten by changeRoot.
     */
    public static String getMCLogin = WEB + "getMCLogin";
    public static final String getMCMyCustomerList = "mc/getMCMyCustomerList";
    public static final String getMCPubCustomerList = "mc/getMCPubCustomerList";
    public static final String getMcRecordData = "mc/getMcRecordData";
    public static final String getMcTagAll = "mc/getMcTagAll";
    public static final String getMcTagList = "mc/getMcTagList";
    public static String getMemberIsPickOrDriver = WEB + "getMemberIsPickOrDriver";
    public static String getMsgURL = WEB + "getMsgURL";
    public static String getOffsetOneMonth = WEB + "getOffsetOneMonth";
    public static String getOldMsgURL = WEB + "getOldMsgURL";
    public static String getOnlinePrintDevice = WEB + "getOnlinePrintDevice";
    public static String getOrderH5ShareLink = WEB + "getOrderH5ShareLink";
    public static String getOrderRecAmt = WEB + "getOrderRecAmt";
    public static String getSortCode = WEB + "getSortCode";
    public static String groupMemberListURL = WEB + "groupMemberListURL";
    public static String helpChooseMember = WEB + "helpChooseMember";
    public static String helpMemberAddress = WEB + "helpMemberAddress";
    public static String HelpOrderDetail = WEB + "HelpOrderDetail";
    public static String helpWare = WEB + "helpWare";
    public static String helpWareType = WEB + "helpWareType";
    public static String jwt = WEB + "jwt";
    public static String jxcStockWareCommon = WEB + "jxcStockWareCommon";
    public static String Khlevells = WEB + "Khlevells";
    public static String likeCompanyNmURL = WEB + "likeCompanyNmURL";
    public static String loginByStandalone = WEB + "loginByStandalone";
    public static String loginURL = WEB + "loginURL";
    public static String memListURL = WEB + "memListURL";
    public static String menus = WEB + "menus";
    public static String mergeJxcCheckStockTemp = WEB + "mergeJxcCheckStockTemp";
    public static String mergeStkcheckNew = WEB + "mergeStkcheckNew";
    public static String moveDetail = WEB + "moveDetail";
    public static String movePage = WEB + "movePage";
    public static String pageAbleOutForDelivery = WEB + "pageAbleOutForDelivery";
    public static String pageJxcCheckStock = WEB + "pageJxcCheckStock";
    public static String pageJxcCheckStockTemp = WEB + "pageJxcCheckStockTemp";
    public static String pageJxcCheckStockTempMerge = WEB + "pageJxcCheckStockTempMerge";
    public static String PIC_UPLOAD_MULTIPLE = WEB + "PIC_UPLOAD_MULTIPLE";
    public static String PIC_UPLOAD_SINGLE = WEB + "PIC_UPLOAD_SINGLE";
    /**
     * Same layout as companyNoticeDetail: built from ROOT, with three %s values for token, id and
     * type.
     */
    public static String platNoticeDetail = ROOT + "/h5/platNoticeDetail?token=%s&id=%s&type=%s";
    public static String platNoticePage = WEB + "platNoticePage";
    public static final String postAiMsgUrl = "mc/postAiMsgUrl";
    public static final String postMCPictureUpload = "mc/postMCPictureUpload";
    public static final String postMCRecord = "mc/postMCRecord";
    public static final String postMCUpload = "mc/postMCUpload";
    public static String postRemotePrint = WEB + "postRemotePrint";
    public static String printSuccess = WEB + "printSuccess";
    public static String qdTpye = WEB + "qdTpye";
    public static String qrcodeAccept = WEB + "qrcodeAccept";
    public static String qrcodeReject = WEB + "qrcodeReject";
    public static String queryAccountList = WEB + "queryAccountList";
    public static String queryAskOffTypeList = WEB + "queryAskOffTypeList";
    public static String queryAttendancePicPage = WEB + "queryAttendancePicPage";
    public static String queryAttendanceTodayLast = WEB + "queryAttendanceTodayLast";
    public static String queryAuditDetailURL = WEB + "queryAuditDetailURL";
    public static String queryAuditModelById = WEB + "queryAuditModelById";
    public static String queryAuditModelBySpecial = WEB + "queryAuditModelBySpecial";
    public static String queryAuditReceiverPage = WEB + "queryAuditReceiverPage";
    public static String queryAuditSubjectList = WEB + "queryAuditSubjectList";
    public static String queryBfkhWebNew = WEB + "queryBfkhWebNew";
    public static String queryBranchMemberTree = WEB + "queryBranchMemberTree";
    public static String queryCacheCustomer = WEB + "queryCacheCustomer";
    public static String queryCacheWareType = WEB + "queryCacheWareType";
    public static String queryCallOrder = WEB + "queryCallOrder";
    public static String queryCallPage = WEB + "queryCallPage";
    public static String queryCompanyMemberList = WEB + "queryCompanyMemberList";
    public static String queryComputeHours = WEB + "queryComputeHours";
    public static String queryCustomerMapList = WEB + "queryCustomerMapList";
    public static String queryCustomerTypeList = WEB + "queryCustomerTypeList";
    public static String queryCustomerTypePrices = WEB + "queryCustomerTypePrices";
    public static String queryDeliverBillPage = WEB + "queryDeliverBillPage";
    public static String queryDeliveryDetail = WEB + "queryDeliveryDetail";
    public static String queryDeliveryTabNum = WEB + "queryDeliveryTabNum";
    public static String queryDriverList = WEB + "queryDriverList";
    public static String queryExecAudit = WEB + "queryExecAudit";
    public static String queryFeeDetailList = WEB + "queryFeeDetailList";
    public static String queryFeeTypeList = WEB + "queryFeeTypeList";
    public static String queryFixedFieldList = WEB + "queryFixedFieldList";
    public static String queryHistoryPrice = WEB + "queryHistoryPrice";
    public static String queryHzfsls = WEB + "queryHzfsls";
    public static String queryJoinCompanyPage = WEB + "queryJoinCompanyPage";
    public static String queryJxcSaleOutDetail = WEB + "queryJxcSaleOutDetail";
    public static String queryJxcSaleOutPage = WEB + "queryJxcSaleOutPage";
    public static String queryKhFlJbls = WEB + "queryKhFlJbls";
    public static String queryMaxSort = WEB + "queryMaxSort";
    public static String queryMaxWareTypeSort = WEB + "queryMaxWareTypeSort";
    public static String queryMineCustomer = WEB + "queryMineCustomer";
    public static String queryMsgList = WEB + "queryMsgList";
    public static String queryMyAuditURL = WEB + "queryMyAuditURL";
    public static String queryMyCheckURL = WEB + "queryMyCheckURL";
    public static String queryMyMemberURL = WEB + "queryMyMemberURL";
    public static String queryNearCustomer = WEB + "queryNearCustomer";
    public static String queryOrder = WEB + "queryOrder";
    public static String queryOrderConfigWeb = WEB + "queryOrderConfigWeb";
    public static String queryOrderPage = WEB + "queryOrderPage";
    public static String queryOtherOut = WEB + "queryOtherOut";
    public static String queryPickList = WEB + "queryPickList";
    public static String queryProduceDateBatch = WEB + "queryProduceDateBatch";
    public static String queryPromotionCombinationWare = WEB + "queryPromotionCombinationWare";
    public static String queryPromotionWare = WEB + "queryPromotionWare";
    public static String queryPsTypeLsit = WEB + "queryPsTypeLsit";
    public static String queryPszdLsit = WEB + "queryPszdLsit";
    public static String queryPurchaseDetail = WEB + "queryPurchaseDetail";
    /**
     * Ends in a slash with no placeholder, so the caller appends the next path segment directly
     * instead of formatting it.
     */
    public static String queryPurchaseOrder = WEB + "queryPurchaseOrder/";
    public static String queryPurchaseOrderPage = WEB + "queryPurchaseOrderPage";
    public static String queryPurchasePage = WEB + "queryPurchasePage";
    public static String queryRegionTree = WEB + "queryRegionTree";
    public static String querySaleOrderDetail = WEB + "querySaleOrderDetail";
    public static String querySaleOrderType = WEB + "querySaleOrderType";
    public static String querySaleType = WEB + "querySaleType";
    public static String querySaleTypeList = WEB + "querySaleTypeList";
    public static String queryScanRingExist = WEB + "queryScanRingExist";
    public static String querySelfOrderingPage = WEB + "querySelfOrderingPage";
    public static String querySelfOrderingQrCode = WEB + "querySelfOrderingQrCode";
    public static String querySettleList = WEB + "querySettleList";
    public static String querySortPage = WEB + "querySortPage";
    public static String querySortWareByJxc = WEB + "querySortWareByJxc";
    public static String querySortWareList = WEB + "querySortWareList";
    public static String querySortWarePage = WEB + "querySortWarePage";
    public static String queryStepInModelList = WEB + "queryStepInModelList";
    public static String queryStepOutModelList = WEB + "queryStepOutModelList";
    public static String queryStepStorageModelList = WEB + "queryStepStorageModelList";
    public static String queryStkCheckPages = WEB + "queryStkCheckPages";
    public static String queryStkCheckTempPages = WEB + "queryStkCheckTempPages";
    public static String querySysConfigList = WEB + "querySysConfigList";
    public static String queryTabTable = WEB + "queryTabTable";
    public static String queryToken = WEB + "queryToken";
    public static String queryVisitStep1 = WEB + "queryVisitStep1";
    public static String queryVisitStep6 = WEB + "queryVisitStep6";
    public static String queryVisitStepVivid = WEB + "queryVisitStepVivid";
    public static String queryVividList = WEB + "queryVividList";
    public static String queryVStepStorageList = WEB + "queryVStepStorageList";
    public static String queryWareBrandList = WEB + "queryWareBrandList";
    public static String queryWareListByCache = WEB + "queryWareListByCache";
    public static String queryWarePage = WEB + "queryWarePage";
    public static String queryWareRemark = WEB + "queryWareRemark";
    public static String queryWareSortList = WEB + "queryWareSortList";
    public static String queryWareTypeList = WEB + "queryWareTypeList";
    public static String queryWareTypeListContainWareGroup = WEB + "queryWareTypeListContainWareGroup";
    public static String queryWebStkStorageList = WEB + "queryWebStkStorageList";
    public static String queryWorkTimeList = WEB + "queryWorkTimeList";
    public static String saveCustomer = WEB + "saveCustomer";
    public static String saveDeliveryOrder = WEB + "saveDeliveryOrder";
    public static String saveOtherOutOrder = WEB + "saveOtherOutOrder";
    public static String savePurchaseOrder = WEB + "savePurchaseOrder";
    public static final String saveTagList = "mc/saveTagList";
    public static String saveWareSort = WEB + "saveWareSort";
    public static String saveWareTypeSort = WEB + "saveWareTypeSort";
    public static String scanPayCollect = WEB + "scanPayCollect";
    public static String scanPayStatus = WEB + "scanPayStatus";
    public static String scanQrCodeSale = WEB + "scanQrCodeSale";
    public static String sendToCar = WEB + "sendToCar";
    public static String sendToDriver = WEB + "sendToDriver";
    public static String setKnowledgeURL = WEB + "setKnowledgeURL";
    public static String shop_cancel_print = WEB + "shop_cancel_print";
    public static String shop_order_list = WEB + "shop_order_list";
    public static String shopMember_apply = WEB + "shopMember_apply";
    public static String shopOrderById = WEB + "shopOrderById";
    public static String sortListURL = WEB + "sortListURL";
    public static String starWareByBarcode = WEB + "starWareByBarcode";
    public static String stkCarRecMast_checkOrderHasRec = WEB + "stkCarRecMast_checkOrderHasRec";
    public static String stkCarRecMast_drageRec = WEB + "stkCarRecMast_drageRec";
    public static String stkCheckTempMergePage = WEB + "stkCheckTempMergePage";
    public static String stkCheckTempMergeSave = WEB + "stkCheckTempMergeSave";
    public static String stkMoveDetail = WEB + "stkMoveDetail";
    public static String stkMovePage = WEB + "stkMovePage";
    public static String stkMoveSave = WEB + "stkMoveSave";
    public static String stkOutCheck = WEB + "stkOutCheck";
    public static String stkOutPageForDelivery = WEB + "stkOutPageForDelivery";
    /**
     * A final relative path with a slash at both ends. It carries no root, so changeRoot leaves it
     * alone.
     */
    public static final String stkOutToSend = "/stkOutToSend/";
    public static String submitSortListWare = WEB + "submitSortListWare";
    /**
     * Starts with "/web/" but has no host, and it is final. Unlike switchSubCompany below it, this
     * value is not a full URL and does not follow root changes.
     */
    public static final String switchCompany = "/web/switchCompany";
    public static String switchSubCompany = WEB + "switchSubCompany";
    public static String tempMergeJxcCheckStockTemp = WEB + "tempMergeJxcCheckStockTemp";
    public static final String thunderUpload = "mc/thunderUpload";
    /**
     * Final and relative, with a trailing slash, so the caller appends a segment after it.
     */
    public static final String thunderUploadCheck = "mc/thunderUploadCheck/";
    public static String topicListURL = WEB + "topicListURL";
    public static String toShoppingMall = WEB + "toShoppingMall";
    public static String unbindSelfOrdering = WEB + "unbindSelfOrdering";
    public static String updateAbleJxcSaleOut = WEB + "updateAbleJxcSaleOut";
    public static String updateBfcljccj = WEB + "updateBfcljccj";
    public static String updateBfgzxcWeb = WEB + "updateBfgzxcWeb";
    public static String updateBfqdpz = WEB + "updateBfqdpz";
    public static String updateBfsdhjc = WEB + "updateBfsdhjc";
    public static String updateBfxsxjWeb = WEB + "updateBfxsxjWeb";
    public static String updateCar = WEB + "updateCar";
    public static String updateClient = WEB + "updateClient";
    public static String updateCustomer = WEB + "updateCustomer";
    public static String updateCustomerByAddress = WEB + "updateCustomerByAddress";
    public static String updateCustomerPic = WEB + "updateCustomerPic";
    public static String updateCustomerStatus = WEB + "updateCustomerStatus";
    public static String updateCustomerTypePrice = WEB + "updateCustomerTypePrice";
    public static String updateDelivery = WEB + "updateDelivery";
    public static String updateDeliveryState = WEB + "updateDeliveryState";
    public static String updateIsusedURL = WEB + "updateIsusedURL";
    public static String updateJxcSaleOut = WEB + "updateJxcSaleOut";
    public static String updateMobileLogin = WEB + "updateMobileLogin";
    public static String updateMove = WEB + "updateMove";
    public static String updateReceiveType = WEB + "updateReceiveType";
    public static String updateSaleOrder = WEB + "updateSaleOrder";
    public static String updateStatusBackMerge = WEB + "updateStatusBackMerge";
    public static String updateStatusByJoinCompany = WEB + "updateStatusByJoinCompany";
    public static String updateStatusSaleWare = WEB + "updateStatusSaleWare";
    public static String updateStepStorage = WEB + "updateStepStorage";
    public static String updateVisitStep1 = WEB + "updateVisitStep1";
    public static String updateVisitStep6 = WEB + "updateVisitStep6";
    public static String updateVisitStepVivid = WEB + "updateVisitStepVivid";
    public static String updateWareStatus = WEB + "updateWareStatus";
    public static String uploadLocation = WEB + "uploadLocation";
    public static String uploadMultiple = WEB + "uploadMultiple";
    public static String uqdatePurchase = WEB + "uqdatePurchase";
    public static String weChatLogin = WEB + "weChatLogin";
    public static String xsjd_new = WEB + "xsjd_new";
    /**
     * Any endpoint added to this class follows later root changes only if it stays non-final and
     * is built from WEB or ROOT, because changeRoot matches on the old root prefix.
     */
    public static String zrCustomerWeb = WEB + "zrCustomerWeb";
}
