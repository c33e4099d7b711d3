/*
 * Maps a numeric error code to a fixed Chinese description and keeps both for callers to read. The
 * constructor works out the message once through toErrorMessage, so a code and its text always
 * match afterwards. Codes 400 to 502 are server HTTP statuses, and codes from 1001 up come from
 * the SDK. The class declares no supertype, so it is passed around as a value rather than thrown.
 */
package com.tallano.location;

/**
 * 定位 SDK 异常类
 */
public final class WzException {

    /**
     * Only the constructor writes this and errorMessage, and there are no setters, so both stay
     * fixed after construction.
     */
    private int errorCode = 0;

    private String errorMessage = "";

    /**
     * The message is derived here rather than passed in; for example, new WzException(1009)
     * carries the network-timeout text.
     */
    public WzException(int errorCode) {
        this.errorCode = errorCode;
        this.errorMessage = toErrorMessage(errorCode);
    }


    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 错误码转换为错误信息
     *
     * @param errorCode 错误码
     * @return 错误中文描述
     */
    private String toErrorMessage(int errorCode) {
        String errorMessage;
        // Any code without its own case, such as 0, 503 or a negative value, falls to default and
        // reads "UnknownError".
        switch (errorCode) {
            // 服务端返回的 HTTP 状态码
            case 400:
                errorMessage = "参数异常。";
                break;
            case 401:
                errorMessage = "Appkey非法或不存在";
                break;
            case 403:
                errorMessage = "Appkey权限异常";
                break;
            case 404:
                errorMessage = "URL路径异常";
                break;
            case 429:
                errorMessage = "数据重复发送";
                break;
            // 500 and 502 fall through to one shared server-error message.
            case 500:
            case 502:
                errorMessage = "服务器异常";
                break;
            // SDK 内部错误码
            case 1001:
                // SDK codes form groups: 1001 to 1014 cover device, permission and setup
                // conditions, 2001 and 2002 cover network and cell data, and 3001 and 3002 cover
                // start-up.
                errorMessage = "没有定位权限。";
                break;
            case 1002:
                errorMessage = "我们无法获取任何定位信息，请尝试打开WI-FI开关和GPS位置服务。";
                break;
            case 1003:
                errorMessage = "因为您开了飞行模式，我们无法获取位置信息。";
                break;
            case 1004:
                errorMessage = "由于仅扫描到单个wifi，且没有基站信息。";
                break;
            case 1005:
                errorMessage = "获取到的请求参数为空，可能获取过程中出现异常。";
                break;
            case 1006:
                errorMessage = "定位结果被模拟导致定位失败。";
                break;
            case 1007:
                errorMessage = "由于手机没插sim卡且WIFI功能被关闭";
                break;
            case 1008:
                errorMessage = "您尚未配置AppKey。";
                break;
            case 1009:
                errorMessage = "网络请求超时";
                break;
            case 1010:
                errorMessage = "定位服务返回定位失败。";
                break;
            case 1011:
                errorMessage = "option参数非法";
                break;
            case 1012:
                errorMessage = "Wi-Fi扫描超时";
                break;
            case 1013:
                errorMessage = "Wi-Fi未开启";
                break;
            case 1014:
                errorMessage = "Wi-Fi扫描无权限";
                break;
            case 2001:
                errorMessage = "无网络,请求服务器过程中的异常，多为网络情况差，链路不通导致。";
                break;
            case 2002:
                errorMessage = "定位时的基站信息错误。";
                break;
            case 3001:
                errorMessage = "定位初始化时出现异常。";
                break;
            case 3002:
                errorMessage = "定位客户端启动失败。";
                break;
            default:
                errorMessage = "UnknownError";
                break;
        }
        return errorMessage;
    }
}
