package com.torlelio.view.purchase;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.common.ObjectEnum;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.object.ui.ChooseObjectActivity;
import com.torlelio.view.object.ui.ObjectProviderFragment;
import com.torlelio.view.purchase.model.PurchaseNewBean;
import com.torlelio.view.purchase.ui.PurchaseActivity;
import com.torlelio.view.purchase.ui.PurchaseEditActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Purchases (purchase_order_native): a kept purchase bill opens from its list, takes a supplier
 * chosen from the suppliers, and is saved with it as a supplier (type 0).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseEditTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void keptBillIsSavedWithTheChosenSupplier() {
        StartTestUtil.startLoggedIn();
        final Map<String, Object> bill = seed("purchase", "billNo", "CG-0301", "proName", "旧发货单位", "proId", 5,
                "proType", ObjectEnum.O_FIN_UNIT.getType(), "stkId", 3, "stkName", "主仓", "status", -2, "inType", "采购入库",
                "billTime", "1700000000000",
                "subDTOList", JSON.parseArray("[{\"id\":\"1\",\"wareId\":7,\"wareNm\":\"进货大米\",\"qty\":\"5\",\"price\":\"40\",\"unitName\":\"袋\",\"beUnit\":\"B\",\"inTypeCode\":10001,\"inTypeName\":\"正常采购\"}]"));
        final Map<String, Object> supplier = seed("customer", "khNm", "进货供应商戊");
        final PurchaseActivity list = fromMenu(PurchaseActivity.class);
        waitFor("the kept bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(list, "CG-0301") >= 0;
            }
        });
        final PurchaseEditActivity edit = route(list, new Runnable() {
            @Override
            public void run() {
                clickRowChild(list, R.id.rv_order, rowOf(list, "CG-0301"), R.id.content);
            }
        });
        waitFor("the bill's sender", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "旧发货单位".contentEquals(((TextView) edit.findViewById(R.id.tv_khNm)).getText());
            }
        });

        final ChooseObjectActivity choose = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_khNm);
            }
        });
        click(choose, R.id.tv_tab_provider);
        ShadowLooper.idleMainLooper();
        final View suppliers = providerList(choose);
        waitFor("the first page of suppliers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(suppliers, R.id.recyclerView) > 0;
            }
        });
        ((EditText) suppliers.findViewById(R.id.et_search)).setText("进货供应商戊");
        suppliers.findViewById(R.id.tv_search).performClick();
        waitFor("the supplier found", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(suppliers, R.id.recyclerView) == 1;
            }
        });
        clickRow(suppliers, R.id.recyclerView, 0);
        ShadowLooper.idleMainLooper();

        click(edit, R.id.head_right);
        waitFor("the saved bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "进货供应商戊".equals(bill.get("proName"));
            }
        });
        assertEquals(String.valueOf(supplier.get("id")), String.valueOf(bill.get("proId")));
        assertEquals(String.valueOf(ObjectEnum.O_PROVIDER.getType()), String.valueOf(bill.get("proType")));
        ScreenTest.settle();
    }

    private static int rowOf(PurchaseActivity list, String billNo) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.rv_order)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            if (billNo.equals(((PurchaseNewBean) adapter.getData().get(i)).getBillNo())) {
                return i;
            }
        }
        return -1;
    }

    private static View providerList(ChooseObjectActivity choose) {
        for (Fragment fragment : choose.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ObjectProviderFragment && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no supplier list");
    }
}
