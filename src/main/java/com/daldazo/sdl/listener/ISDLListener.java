package com.daldazo.sdl.listener;

/**
 * ISDL回调
 */
public interface ISDLListener {
    /**
     * 获取到扫描的数据
     *
     * @param result 扫描结果
     */
    void SDLResult(String result);

    /**
     * 获取到扫描的状态
     *
     * @param state 状态
     */
    void SDLState(String state);

    /**
     * 这个是获取底层的信息
     *
     * @param propInfo
     */
    void SDLProp(String propInfo);

    /**
     * 获取到的参数
     *
     * @param errorMsg
     */
    void SDLParam(int errorMsg);

    /**
     * 扫描图片的路径
     *
     * @param path
     */
    void SDLImagepath(String path);
}
