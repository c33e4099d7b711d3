/*
 * Presenter bound to RetreatManagerActivity that adds nothing to XPresent.
 */
package com.torlelio.view.retreat.parsent;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.view.retreat.ui.RetreatManagerActivity;

public class PRetreatManager extends XPresent<RetreatManagerActivity> {
}
