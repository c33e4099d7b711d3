package com.torlelio.flutter.util;

/**
 * MethodChannel 通道 工具类
 *
 */
public class ChannelUtil {

    //通道唯一标识，如果混乱定义它，可能会收不到消息
    public static String method_channel = "com.torlelio.method.channel";
}
