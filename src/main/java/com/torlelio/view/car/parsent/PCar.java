/*
 * Empty presenter bound to CarActivity; it adds no requests or callbacks.
 */
package com.torlelio.view.car.parsent;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.view.car.ui.CarActivity;

public class PCar extends XPresent<CarActivity> {



}
