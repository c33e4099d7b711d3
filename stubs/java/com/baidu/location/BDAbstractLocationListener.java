package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener base (com.baidu.location.BDAbstractLocationListener).
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {
}
