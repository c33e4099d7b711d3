package com.torlelio.view.help;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.help.model.HelpChooseMemberBean;
import com.torlelio.view.help.ui.HelpChooseMemberActivity;
import com.torlelio.view.help.ui.HelpChooseWareActivity;
import com.torlelio.view.help.ui.HelpOrderEditActivity;
import com.torlelio.view.step.model.ShopInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Orders placed for others (help): a new help order for a chosen member takes a ware chosen from
 * the goods with its quantity and price, and is saved to the server with that ware line.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpOrderSaveTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void helpOrderIsSavedWithItsPricedWare() {
        final Activity host = StartTestUtil.startLoggedIn();
        final Map<String, Object> member = seed("helpChooseMember", "name", "代下单会员丙", "mobile", "13900000004", "source", 1);
        final HelpOrderEditActivity edit = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToHelpOrderEditActivity(host, OrderTypeEnum.ORDER_HELP_ORDER_ADD, null, "1");
            }
        });
        final HelpChooseMemberActivity members = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_shop_member_name);
            }
        });
        waitFor("the member", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return memberRow(members) >= 0;
            }
        });
        clickRow(members, R.id.recyclerView, memberRow(members));
        ShadowLooper.idleMainLooper();

        final HelpChooseWareActivity wares = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_table_title_left);
            }
        });
        waitFor("the goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return wareRow(wares) >= 0;
            }
        });
        clickRowChild(wares, R.id.rv_right, wareRow(wares), R.id.iv_add_choose_shop);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_count)).setText("4");
        ((EditText) dialog.findViewById(R.id.et_price)).setText("30");
        dialog.findViewById(R.id.view_ok).performClick();
        ShadowLooper.idleMainLooper();
        click(wares, R.id.tv_confirm_choose_shop);
        ShadowLooper.idleMainLooper();

        click(edit, R.id.head_right);
        waitFor("the saved help order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved(member.get("id")) != null;
            }
        });
        Map<String, Object> line = (Map<String, Object>) ((List<Object>) saved(member.get("id")).get("detailList")).get(0);
        assertEquals("1", String.valueOf(line.get("wareId")));
        assertEquals(0, new BigDecimal("4").compareTo(new BigDecimal(String.valueOf(line.get("wareNum")))));
        assertEquals(0, new BigDecimal("30").compareTo(new BigDecimal(String.valueOf(line.get("price")))));
        ScreenTest.settle();
    }

    private static Map<String, Object> saved(Object memberId) {
        for (Map<String, Object> order : BackendServer.store().list("helpOrder")) {
            if (String.valueOf(memberId).equals(String.valueOf(order.get("shopMemberId")))) {
                return order;
            }
        }
        return null;
    }

    private static int memberRow(HelpChooseMemberActivity members) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) members.findViewById(R.id.recyclerView)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            if ("代下单会员丙".equals(((HelpChooseMemberBean) adapter.getData().get(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    private static int wareRow(HelpChooseWareActivity wares) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) wares.findViewById(R.id.rv_right)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            if ("矿泉水 550ml".equals(((ShopInfoBean.Data) adapter.getData().get(i)).getWareNm())) {
                return i;
            }
        }
        return -1;
    }
}
