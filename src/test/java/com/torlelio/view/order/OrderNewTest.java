package com.torlelio.view.order;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.bluetooth.ring.MyBluetoothRingScanDialog;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.view.ScreenTest;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.customer.ui.CustomerManagerActivity;
import com.torlelio.view.order.ui.OrderPageActivity;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.ui.ChooseWareActivity3;
import com.torlelio.view.step.ui.OrderEditActivity;
import com.torlelio.view.tab.ui.XTabActivity;
import com.torlelio.widget.dialog.MyChooseWareFeeDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.text.PDFTextStripper;
import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.chooseWare;
import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickInDialog;
import static com.torlelio.view.ScreenTest.clickMenuItem;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders (dhxd_new): a new order from the order page takes a customer and wares chosen from the
 * goods with their quantities and prices, and is saved to the server, which fills its number and totals.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderNewTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    /**
     * The server fills the saved order: its number, the customer, the total (3 × 30.5 + 2 × 58) on the order list,
     * and its lines and totals when it opens again.
     */
    @Test
    public void newOrderIsListedWithItsNumberAndTotalAndOpensWithItsWares() {
        ScreenTest.grant("dhxd_new", "dhxd_order_new");
        final XTabActivity tab = StartTestUtil.startLoggedIn();
        final OrderPageActivity page = route(tab, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToOrderPageActivity(tab, OrderPageEnum.ORDER, null, null, null);
            }
        });
        final OrderEditActivity edit = route(page, new Runnable() {
            @Override
            public void run() {
                click(page, R.id.tv_bottom_order);
            }
        });
        // the order forms of earlier tests stay on the (static) event bus: they would take the chosen customer too and
        // set the 配送方式 listener that the forms share
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object old : new ArrayList<>(subscribers.keySet())) {
            if (old instanceof OrderEditActivity && old != edit) {
                EventBus.getDefault().unregister(old);
            }
        }
        final CustomerManagerActivity customers = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_khNm);
            }
        });
        waitFor("the customer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = OfficeTestSupport.find(customers.getWindow().getDecorView(), RecyclerView.class);
                return list != null && CustomerTestSupport.listed(list, "西城超市") && StartTestUtil.clickItem(list, "西城超市");
            }
        });
        assertEquals("西城超市", ((TextView) edit.findViewById(R.id.tv_khNm)).getText().toString());
        // 配送方式 → 转配送商, with the customer chosen (its detail in): the order takes that kind (zpss)
        waitFor("the customer's detail", () -> edit.pszdList != null);
        click(edit, R.id.tv_pszd);
        waitFor("the 配送方式", () -> OfficeTestSupport.clickDialogItem("转配送商"));
        assertEquals("转配送商", edit.mTvPszd.getText().toString());
        chooseWare(wares(edit), "矿泉水 550ml", "3", "30.5");
        chooseWare(wares(edit), "苏打饼干", "2", "58");
        waitFor("the chosen wares on the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.mRightAdapter.getList().size() == 2;
            }
        });
        // each line's cells stand beside its ware, under their titles
        OfficeTestSupport.assertBillTableOnPhone(edit);
        // on a phone the form scrolls: the tabs, the discount, the totals and 添加图片 stay below the lines' table, whose
        // two lines are taller than its box
        OfficeTestSupport.assertOnPhone(edit.getWindow().getDecorView(), R.id.head_right2, R.id.tv_khNm, R.id.tv_pszd, R.id.commonTabLayout,
                R.id.tv_table_title_left, R.id.lv_table_content_right, R.id.et_zdzk, R.id.et_zdzk_percent, R.id.btn_zdzk_convert,
                R.id.tv_total_count, R.id.tv_zje, R.id.tv_cjje, R.id.view_add_pic);

        click(edit, R.id.head_right2);
        waitFor("the saved order on the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return savedOrder() != null && savedOrder().get("orderNo") != null && rowOf(page, R.id.rv_order, OrderBean::getOrderNo, (String) savedOrder().get("orderNo")) >= 0;
            }
        });
        final int row = rowOf(page, R.id.rv_order, OrderBean::getOrderNo, (String) savedOrder().get("orderNo"));
        RecyclerView list = page.findViewById(R.id.rv_order);
        OrderBean listed = (OrderBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(row);
        assertTrue(listed.getOrderNo().startsWith("DD"));
        assertEquals("西城超市", listed.getCustomerName());
        assertEquals("207.50", listed.getReceiptAmt());
        assertEquals("未审核", listed.getOrderZt());
        assertEquals(207.5, listed.getRestAmt(), 0.001);
        assertEquals("zpss", savedOrder().get("pszd"));

        final OrderEditActivity detail = route(page, new Runnable() {
            @Override
            public void run() {
                clickRowChild(page, R.id.rv_order, row, R.id.content);
            }
        });
        waitFor("the order's wares and total", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.mRightAdapter.getList().size() == 2 && "207.5".contentEquals(((TextView) detail.findViewById(R.id.tv_zje)).getText());
            }
        });
        // its 现金折让 tab takes a fee line, which stands beside its ware under its titles as the wares' lines do
        OfficeTestSupport.click(detail.mCommonTabLayout.getTitleView(1));
        final ChooseWareActivity3 fees = route(detail, () -> click(detail, R.id.tv_table_title_left_fee));
        waitFor("the goods", () -> rowOf(fees, R.id.rv_right, ShopInfoBean.Data::getWareNm, "绿茶 500ml") >= 0);
        clickRowChild(fees, R.id.rv_right, rowOf(fees, R.id.rv_right, ShopInfoBean.Data::getWareNm, "绿茶 500ml"), R.id.iv_add_choose_shop);
        // the fee's dialog (its fee types' query shows its progress over it) takes the count
        Dialog fee = ShadowDialog.getShownDialogs().stream().filter(MyChooseWareFeeDialog.class::isInstance).findFirst().get();
        ((TextView) fee.findViewById(R.id.et_count)).setText("1");
        fee.findViewById(R.id.view_ok).performClick();
        click(fees, R.id.tv_confirm_choose_shop);
        waitFor("the fee line", () -> detail.mRightAdapterFee.getList().size() == 1);
        OfficeTestSupport.assertBillTableOnPhone(detail.getWindow().getDecorView(), detail.findViewById(R.id.sv_table_title_right_fee),
                detail.mLvTableContentLeftFee, detail.mLvTableContentRightFee);
        ScreenTest.settle();
    }

    /**
     * Orders: with the ring printer connected, 得实打印 on an opened order downloads the PDF that the server prints
     * from the stored order (its number, customer, wares and total, in fonts that it carries), and the printer gets its page.
     */
    @Test
    public void openedOrderDownloadsItsPrintPdf() throws Exception {
        final Map<String, Object> order = seed("order", "orderNo", "DD-PDF-0001", "cid", 3, "customerName", "南站批发部",
                "orderZt", "未审核", "orderStatus", "0", "redMark", "0", "createDate", "2024-05-01 10:00:00", "orderAmount", "90.00",
                "list", JSON.parseArray("[{\"wareId\":2,\"detailWareNm\":\"绿茶 500ml\",\"qty\":2,\"discountPrice\":45,\"saleAmt\":\"90.00\"}]"));
        final Activity host = StartTestUtil.startLoggedIn();
        final OrderEditActivity edit = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToStep5Activity(host, OrderTypeEnum.ORDER_DHXD_LIST, (Integer) order.get("id"),
                        "南站批发部", "未审核", null, "DD-PDF-0001", 0, false);
            }
        });
        waitFor("the opened order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.mCurrentData != null;
            }
        });
        BluetoothSocket printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        printer.connect();
        MyBluetoothRingScanDialog.btSocket = printer;
        final File pdf = new File(Constans.DIR_IMAGE_ORDER_PRINT_PDF, order.get("id") + "_DD-PDF-0001.pdf");
        final InputStream sink = shadowOf(printer).getOutputStreamSink();
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // the printer takes what is written as it comes, up to the page's form feed
        new Thread(() -> {
            try {
                for (int b = sink.read(); b != -1 && b != 0x0C; b = sink.read()) {
                    printed.write(b);
                }
                printed.write(0x0C);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }).start();
        try {
            click(edit, R.id.head_right);
            clickMenuItem("得实打印");
            waitFor("the downloaded PDF", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return pdf.length() > 0;
                }
            });
            // the PDF goes to the print conversion and its ESC/P print data to the printer
            waitFor("the printed page", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return printed.size() > 0 && printed.toByteArray()[printed.size() - 1] == 0x0C;
                }
            });
        } finally {
            MyBluetoothRingScanDialog.btSocket = null;
        }
        try (PDDocument printPdf = Loader.loadPDF(pdf)) {
            String text = new PDFTextStripper().getText(printPdf);
            assertTrue(text, text.contains("销售订单 DD-PDF-0001") && text.contains("客户：南站批发部") && text.contains("绿茶 500ml")
                    && text.contains("合计：90.00"));
            // the Chinese prints only with its font in the PDF: the printer's conversion has none
            PDResources resources = printPdf.getPage(0).getResources();
            for (COSName font : resources.getFontNames()) {
                assertTrue(resources.getFont(font).isEmbedded());
            }
        }
        String data = new String(printed.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(data.startsWith("\u001b@") && data.contains("\u001b*"));
        ScreenTest.settle();
    }

    /** A payment status asked for while the network is down closes 支付中 and says so, offering to ask again. */
    @Test
    public void paymentStatusNotAnsweredIsReported() {
        final Map<String, Object> order = seed("order", "orderNo", "DD-PAY-0001", "cid", 3, "customerName", "南站批发部",
                "orderZt", "未审核", "orderStatus", "0", "redMark", "0", "createDate", "2024-05-01 10:00:00", "orderAmount", "90.00");
        final Activity host = StartTestUtil.startLoggedIn();
        final OrderEditActivity edit = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToStep5Activity(host, OrderTypeEnum.ORDER_DHXD_LIST, (Integer) order.get("id"),
                        "南站批发部", "未审核", null, "DD-PAY-0001", 0, false);
            }
        });
        waitFor("the opened order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.mCurrentData != null;
            }
        });
        // the network is down: each request fails before it leaves
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build());
        try {
            edit.showDialogScanPay();
            edit.queryScanPayStatus();
            waitFor("the payment error", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ScreenTest.dialogShows("网络不给力") && ScreenTest.dialogShows("查看支付状态") && !ScreenTest.dialogShows("支付中");
                }
            });
        } finally {
            OkHttpUtils.initClient(null);
        }
    }

    static ChooseWareActivity3 wares(final OrderEditActivity edit) {
        return route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_table_title_left);
            }
        });
    }

    /** The voice dialog of the goods chooser: what is said is recognised and searched for. */
    @Test
    public void spokenWareNameSearchesTheGoods() {
        final XTabActivity tab = StartTestUtil.startLoggedIn();
        final ChooseWareActivity3 wares = route(tab, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToChooseWare3Activity(tab, OrderTypeEnum.ORDER_DHXD_ADD, "1", null, null, null, null, null, false, false);
            }
        });
        // the chooser's first list is answered before speaking: landing after the search's, it would list every ware again
        waitFor("the goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScreenTest.rows(wares, R.id.rv_right) > 1;
            }
        });
        click(wares, R.id.head_right2);
        System.setProperty("qwb.speech", "绿茶");
        try {
            clickInDialog("确定");
        } finally {
            System.clearProperty("qwb.speech");
        }
        assertEquals("绿茶", ((TextView) wares.findViewById(R.id.et_search)).getText().toString());
        waitFor("the found ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScreenTest.rows(wares, R.id.rv_right) == 1;
            }
        });
        assertEquals(0, ScreenTest.rowOf(wares, R.id.rv_right, ShopInfoBean.Data::getWareNm, "绿茶 500ml"));
    }

    /** The order that the editor saved for the chosen customer (the seeded 西城超市, id 2). */
    private static Map<String, Object> savedOrder() {
        // a copy: the stand-in may be storing another record meanwhile
        for (Map<String, Object> order : new ArrayList<>(BackendServer.store().list("order"))) {
            if ("2".equals(String.valueOf(order.get("cid"))) && order.get("details") != null) {
                return order;
            }
        }
        return null;
    }
}
