/*
 * Activity with no layout that reads the order extras, hands off to ActivityManager's step-5 order
 * screen and finishes at once, so it never stays in the back stack. With a positive dd_Id it opens
 * that order; otherwise it builds a client from the extras for a new order.
 */
package com.talvatec.cnlife.work;

import android.os.Bundle;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.model.MineClientBean;

/**
 * 下单：交给程序的订单页。xdType 与 OrderTypeEnum 的类型相同（1 拜访下单，2 订货下单，3 查看订单）；
 * 有 dd_Id 的打开这张订单，否则给 clientId 这个客户下新单
 */
public class Procedure5 extends BaseNoTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing xdType falls back to ORDER_DHXD_ADD's own type.
		OrderTypeEnum xdType = OrderTypeEnum.getByType(getIntent().getIntExtra("xdType", OrderTypeEnum.ORDER_DHXD_ADD.getType()));
		int ddId = getIntent().getIntExtra("dd_Id", 0);
		if (ddId > 0) {
			ActivityManager.getInstance().jumpToStep5Activity(this, xdType, ddId, getIntent().getStringExtra("clientName"),
					getIntent().getStringExtra("orderZt"), getIntent().getIntExtra("isMe", 0), null, 0, false);
		} else {
			// This is the com.torlelio MineClientBean, not the page class of the same name in
			// work.model.
			MineClientBean client = new MineClientBean();
			String clientId = getIntent().getStringExtra("clientId");
			if (!MyUtils.isEmptyString(clientId)) {
				// A non-numeric clientId throws NumberFormatException here; an empty one leaves
				// the id unset.
				client.setId(Integer.valueOf(clientId));
			}
			client.setKhNm(getIntent().getStringExtra("clientName"));
			client.setTel(getIntent().getStringExtra("tel"));
			client.setMobile(getIntent().getStringExtra("mobile"));
			client.setLinkman(getIntent().getStringExtra("linkman"));
			client.setAddress(getIntent().getStringExtra("address"));
			ActivityManager.getInstance().jumpToStep5Activity(this, xdType, client);
		}
		finish();
	}
}
