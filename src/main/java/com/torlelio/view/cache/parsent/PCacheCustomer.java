/*
 * Presenter for CacheCustomerActivity that adds nothing to XPresent.
 */
package com.torlelio.view.cache.parsent;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.view.cache.ui.CacheCustomerActivity;

public class PCacheCustomer extends XPresent<CacheCustomerActivity> {
}
