/*
 * Presenter bound to ChatMainActivity, with no requests or behaviour of its own.
 */
package com.torlelio.view.chat.group.parsent;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.view.chat.group.ui.ChatMainActivity;

public class PChat extends XPresent<ChatMainActivity> {


}
