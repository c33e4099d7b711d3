package com.torlelio.view.help;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.help.model.HelpChooseMemberBean;
import com.torlelio.view.help.ui.HelpChooseMemberActivity;
import com.torlelio.view.help.ui.HelpMemberAddressActivity;
import com.torlelio.view.help.ui.HelpOrderEditActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Orders placed for others (help): on a new help order the member is chosen, then one of that
 * member's addresses, and the order shows both.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpOrderEditTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void memberAndAddressAreChosenForTheOrder() {
        final Activity host = StartTestUtil.startLoggedIn();
        Map<String, Object> member = seed("helpChooseMember", "name", "代下单会员乙", "mobile", "13900000002", "source", 1);
        seed("helpMemberAddress", "hyId", member.get("id"), "linkman", "收货人乙", "areaInfo", "西街2号", "mobile", "13900000003");
        seed("helpMemberAddress", "hyId", 9999, "linkman", "别人的收货人", "areaInfo", "北街9号", "mobile", "13900000009");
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
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("代下单会员乙", ((TextView) edit.findViewById(R.id.tv_shop_member_name)).getText().toString());

        final HelpMemberAddressActivity addresses = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_linkman);
            }
        });
        waitFor("the member's one address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(addresses, R.id.recyclerView) == 1;
            }
        });
        clickRow(addresses, R.id.recyclerView, 0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("收货人乙", ((TextView) edit.findViewById(R.id.tv_linkman)).getText().toString());
        assertEquals("西街2号", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        ScreenTest.settle();
    }

    private static int memberRow(HelpChooseMemberActivity members) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) members.findViewById(R.id.recyclerView)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            if ("代下单会员乙".equals(((HelpChooseMemberBean) adapter.getData().get(i)).getName())) {
                return i;
            }
        }
        return -1;
    }
}
