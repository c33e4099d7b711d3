/*
 * Bridges page scripts to native screens and services: the @JavascriptInterface methods let a
 * WebView expose them to JavaScript. Each receives an untyped Object from the page. Some check it
 * for null or empty first. The value is then used via toString, parsed with fastjson, or ignored,
 * and the call is forwarded to utility singletons that navigate, share, dial, scan or log out. The
 * host Activity passed to the constructor is the context for all of these calls. Location is
 * asynchronous: getLocation registers a callback through initMap, every outcome is turned into a
 * WebLocation by doLocation, and that result reaches the page only through the OnLocationListener
 * set beforehand.
 */
package com.torlelio.widget.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.ServiceWareEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.common.WareCatalogTypeEnum;
import com.torlelio.common.WareSourceTypeEnum;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCallUtil;
import com.torlelio.utils.MyLoginUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.utils.WeChatUtil;
import com.torlelio.view.log.ui.LogActivity;
import com.torlelio.view.ware.ui.WareStarActivity;
import com.torlelio.view.web.model.WebLocation;
import com.torlelio.widget.web.model.EditShopStarDTO;
import com.torlelio.widget.web.model.StarWare;

/**
 * 扩展JS方法
 */
public class JsApi {
    /**
     * Set once in the constructor and passed as the context to every utility call and navigation.
     */
    private Activity context;

    /**
     * Receives each WebLocation that doLocation builds; while null, location results are dropped
     * after any toast.
     */
    OnLocationListener locationListener;
    OnCallListener onCallListener;

    /**
     * Must be set before a getLocation call completes, or that result is lost.
     */
    public void setOnLocationListener(OnLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    public JsApi(Activity context){
        this.context = context;
    }

    /**
     * 下载图片到本地
     * @param url
     */
    @JavascriptInterface
    public void qwb_down_image(Object url) {
        // The page sends a relative path, so Constans.ROOT is prefixed, for example ROOT +
        // "img/a.png". The current time in milliseconds is used as the file name, so repeated
        // downloads get different names.
        if(MyNullUtil.isNotNull(url)) {
            if(MyStringUtil.isNotEmpty(url.toString())) {
                MyParsentUtil.getInstance().downloadOrShareImage(context
                        , Constans.ROOT + url.toString()
                        , null
                        , Constans.DIR_IMAGE_H5_DOWNLOAD
                        , System.currentTimeMillis()+""
                        //是否分享
                        , false);
            }
        }
    }

    /**
     * 分享图片 路径
     * @param url
     */
    @JavascriptInterface
    public void qwb_share_image(Object url) {
        if(MyNullUtil.isNotNull(url)) {
            if(MyStringUtil.isNotEmpty(url.toString())){
                // Same download path as qwb_share_image's sibling, except the final true flag asks
                // for the image to be shared rather than only saved.
                MyParsentUtil.getInstance().downloadOrShareImage(context
                        , Constans.ROOT + url.toString()
                        , null
                        , Constans.DIR_IMAGE_H5_DOWNLOAD
                        , System.currentTimeMillis()+""
                        , true);
            }
        }
    }

    /**
     * 分享图片 base64编码
     * @param base64
     */
    @JavascriptInterface
    public void qwb_share_image_base64(Object base64) {
        if(MyNullUtil.isNotNull(base64)) {
            if(MyStringUtil.isNotEmpty(base64.toString())) {
                // The base64 text is forwarded unchanged; any decoding happens inside the WeChat
                // utility.
                WeChatUtil.getInstance(context).sendBase64(base64.toString());
            }
        }
    }

    /**
     * 分享链接
     * @param link
     */
    @JavascriptInterface
    public void qwb_share_super_url(Object link, Object title, Object text, Object img) {
        // Only link is checked for null or empty; absent title, text and img are passed as empty
        // strings.
        if(MyNullUtil.isNotNull(link)) {
            if(MyStringUtil.isNotEmpty(link.toString())){
                WeChatUtil.getInstance(context).sendSuperLine(MyStringUtil.show(title),link.toString(),MyStringUtil.show(text),MyStringUtil.show(img));
            }
        }
    }

    /**
     * 编辑店铺临时订单
     */
    @JavascriptInterface
    public void editShopTempOrderToNativeStar(Object res) {
        //H5 传递的是字符串对象
        XLog.d("editShopTempOrderToNative new star="+res);
        // Expects res to be a JSON object string with orderId and starId fields.
        EditShopStarDTO dto = JSON.parseObject(res.toString(),EditShopStarDTO.class);
        String orderId = null;
        // Defaults to add mode and switches to list mode only for a non-empty orderId. For
        // example, {"orderId":"12","starId":"5"} gives ORDER_HELP_ORDER_LIST with "12", while
        // {"starId":"5"} gives ORDER_HELP_ORDER_ADD with a null order id.
        OrderTypeEnum orderType = OrderTypeEnum.ORDER_HELP_ORDER_ADD;
        if (MyNullUtil.isNotNull(dto.getOrderId())) {
            if (MyStringUtil.isNotEmpty(dto.getOrderId())){
                orderId = dto.getOrderId();
                orderType = OrderTypeEnum.ORDER_HELP_ORDER_LIST;
            }
        }
        String starId = dto.getStarId();
        // An empty shop id shows an error toast and returns before any navigation, whatever the
        // order mode.
        if(MyStringUtil.isEmpty(starId)){
            ToastUtils.error("商家ID不能为空！");
            return;
        }
        ActivityManager.getInstance().jumpToHelpOrderEditActivity(context
                ,orderType
                ,orderId
                ,starId);
    }

    /**
     * 编辑店铺临时订单
     */
    @JavascriptInterface
    public void editShopTempOrderToNative(Object res) {
        //H5 传递的是字符串对象
        XLog.d("editShopTempOrderToNative old null "+res);
        // Older variant: the argument itself is the order id, and no shop id is sent, so null is
        // passed in its place.
        String orderId = null;
        OrderTypeEnum orderType = OrderTypeEnum.ORDER_HELP_ORDER_ADD;
        if (MyNullUtil.isNotNull(res)) {
            if (MyStringUtil.isNotEmpty(res.toString())){
                orderId = res.toString();
                orderType = OrderTypeEnum.ORDER_HELP_ORDER_LIST;
            }
        }
        ActivityManager.getInstance().jumpToHelpOrderEditActivity(context
                ,orderType
                ,orderId
                ,null);
    }

    /**
     * 新增采购订单
     */
    @JavascriptInterface
    public void addPurchaseOrderToNative(Object res) {
        //H5 传递的是字符串对象
        ActivityManager.getInstance().jumpToPurchaseEditActivity(context
                ,0
                ,OrderTypeEnum.PURCHASE_ORDER_ADD);
    }

    /**
     * 拨打电话功能
     */
    @JavascriptInterface
    public void callPhone(Object phone) {
        //H5传递的是字符串对象
        MyCallUtil.call(context,phone.toString());
    }

    /**
     * 商家订单详情
     */
    @JavascriptInterface
    public void queryShopOrderByIdToNative(Object id) {
        // The cast unboxes the argument, so id must be an Integer at runtime; any other boxed type
        // throws ClassCastException.
        ActivityManager.getInstance().jumpToStep5Activity(context
                ,OrderTypeEnum.ORDER_SHOP_LIST
                ,null
                ,(int)id);
    }
    /**
     * 日志详情
     */
    @JavascriptInterface
    public void dailyReportQueryOld(Object id) {
        // The id is not read; this only opens the log screen.
        ActivityManager.getInstance().jumpActivity(context, LogActivity.class);
    }

    /**
     * 打开扫码功能
     */
    @JavascriptInterface
    public void scanCode(Object id) {
        // The argument is not read; scanning starts from the host Activity.
        MyScanUtil.getInstance().startScan(context);
    }

    /**
     * 销售单据（对账详情）
     */
    @JavascriptInterface
    public void toSalesInvoiceOrderDetail(Object id) {
        // The id's string form is used as the document id, opening the sale check on its detail
        // tab with the trailing flag false.
        ActivityManager.getInstance().jumpToSaleDetailActivity(context
                , CheckTypeEnum.SALE_CHECK
                , SaleTabEnum.DETAIL
                , id.toString()
                ,null
                ,false);
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void logout(Object o) {
        // Shows the re-login toast before the logout call runs.
        ToastUtils.normal("请重新登录");
        MyLoginUtil.logout(context);
    }

    /**
     * 初始化动态
     */
    @JavascriptInterface
    public void onShowChartOnLaunch(Object tabTable) {
        // The page value is stored as-is, without conversion.
        MyLoginUtil.setTabTable(tabTable);
    }

    /**
     * 去添加商品
     */
    @JavascriptInterface
    public void mallStarWareCreate(Object o) {
        ActivityManager.getInstance().jumpActivity(context, WareStarActivity.class);
    }


    /**
     * 编辑商品
     */
    @JavascriptInterface
    public void mallStarWareEdit(Object res) {
        //wareId 商品id
        StarWare ware = JSON.parseObject(res.toString(), StarWare.class);
        // An update is assumed unless wareId is empty; for example {"wareId":""} opens the editor
        // in STAR_ADD mode with an empty id.
        WareSourceTypeEnum sourceType = WareSourceTypeEnum.STAR_UPDATE;
        if(MyStringUtil.isEmpty(ware.getWareId())){
            sourceType = WareSourceTypeEnum.STAR_ADD;
        }
        ActivityManager.getInstance().jumpToWareEditActivity(context
                , WareCatalogTypeEnum.STAR_WARE
                , sourceType
                , ware.getWareId()
                , ServiceWareEnum.KIND
                ,null
                ,null
                ,ware.getPackBarCode()
                ,ware.getBeBarCode()
                ,ware.isAudit());
    }

    /*—————————————————————————————客户相关————————————————————————————*/

    /**
     * 新增客户
     */
    @JavascriptInterface
    public void addCustomer(Object res) {
        // Any non-null argument opens the customer editor in ADD mode with no customer id.
        if(MyNullUtil.isNotNull(res)){
            JSON.parseObject(res.toString());
            ActivityManager.getInstance().jumpToCustomerEditActivity(context,TypeEnum.ADD,null,null);
        }
    }

    /**
     * 修改客户
     */
    @JavascriptInterface
    public void updateCustomer(Object res) {
        if(MyNullUtil.isNotNull(res)){
            // fastjson returns null for a missing "id" key, so the editor then receives a null
            // customer id while still in UPDATE mode.
            JSONObject jobject = JSON.parseObject(res.toString());
            String customer = jobject.getString("id");
            ActivityManager.getInstance().jumpToCustomerEditActivity(context,TypeEnum.UPDATE,customer,null);
        }
    }

    /*—————————————————————————————地图相关————————————————————————————*/

    /**
     * 获取经纬度
     */
    @JavascriptInterface
    public void getLocation(Object res) {
        // Nothing is returned to the page here; the result arrives later through locationListener
        // via initMap and doLocation.
        initMap();
    }

    /*—————————————————————————————其它相关————————————————————————————*/

    /**
     * 选择位置
     */
    @JavascriptInterface
    public void chooseLocation(Object res) {
        // The argument must be a non-empty JSON string matching WebLocation.Data before it is
        // parsed.
        if(res != null){
            if(MyStringUtil.isNotEmpty(res.toString())){
                WebLocation.Data local = JSON.parseObject(res.toString(), WebLocation.Data.class);
                if(local != null){
                    // Latitude and longitude are converted with String.valueOf because the mark
                    // screen takes them as strings; the final false flag is passed unchanged.
                    ActivityManager.getInstance().jumpToLocationMarkActivity(context
                            ,String.valueOf(local.getLat())
                            ,String.valueOf(local.getLng())
                            ,local.getAddress()
                            ,local.getProvince()
                            ,local.getCity()
                            ,local.getDistrict()
                            ,false);
                }
            }
        }
    }

    /**
     * 初始化地图(打开时)
     *
     */
    private void initMap() {
        //监听
        MyMapUtil.getInstance().getLocationClient(context)
                .setOnLocationListener(new MyMapUtil.OnLocationListener() {
                    // Success callback from the map utility's location client.
                    @Override
                    public void setOnSuccessListener(BDLocation location) {
                        // A null location is handled as a failure, so doLocation only receives
                        // isSuccess true with a non-null location, which it relies on when reading
                        // fields.
                        if (location==null) {
                            doLocation(location,false);
                        }else {
                            doLocation(location,true);
                        }
                    }
                    @Override
                    public void setErrorListener() {
                        // Errors carry no location, so the failure branch builds a result without
                        // data.
                        doLocation(null,false);
                    }
                    @Override
                    public void setAddressListener(String address) {
                    }
                });
    }

    /**
     * Builds the result the page receives. On success, state is true and the address parts and
     * coordinates are filled in. On failure, a toast is shown and only state false and the message
     * are set, with no data object.
     */
    private void doLocation(BDLocation location, boolean isSuccess) {
        WebLocation webLcation = new WebLocation();
        if (isSuccess) {
            webLcation.setState(true);
            webLcation.setMessage("定位成功");
            WebLocation.Data data = new WebLocation.Data();
            data.setProvince(location.getProvince());
            data.setCity(location.getCity());
            data.setDistrict(location.getDistrict());
            data.setStreet(location.getStreet());
            data.setStreetNumber(location.getStreetNumber());
            data.setLat(location.getLatitude());
            data.setLng(location.getLongitude());
            webLcation.setData(data);
        }else {
            ToastUtils.normal("定位失败");
            webLcation.setState(false);
            webLcation.setMessage("定位失败");
        }
        // The toast above has already shown for failures even when no listener is registered.
        if (locationListener != null) {
            locationListener.onLocationListener(webLcation);
        }
    }

    /**
     * Implemented by the host to pass each WebLocation from doLocation back to the page.
     */
    public interface OnLocationListener{
        void onLocationListener(WebLocation webLcation);
    }

    /**
     * Callback type for a phone number, registered through setOnCallListener.
     */
    public interface OnCallListener{
        void onCallPhone(String phone);
    }
}
