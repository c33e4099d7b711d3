/*
 * Helpers for a ware-choosing screen that hold no state; each method gets the views, adapter or
 * data it works on as parameters. They set up the header icons and the list, toggle a saved flag
 * for showing ware pictures, and test whether a ware id is already in a list. The confirm step
 * builds a result list from the selection map, sets it as the activity result and then closes the
 * activity.
 */
package com.torlelio.view.step.doui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.step.WareUtil;
import com.torlelio.view.step.adapter.WareAdapter;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.zenmelio.cashier.R;

import java.util.ArrayList;
import java.util.Map;

public class ChooseWareUtil {

    public void doInitHead(Context context, TextView tvTitle, ImageView ivLeft, ImageView iv_right1, ImageView iv_right0) {
        tvTitle.setText("选择商品");

        // getDimension returns pixels as a float and the cast truncates them: 17dp at density 2.75
        // is 46.75px and becomes 46. This one LayoutParams object is then shared by ivLeft and
        // iv_right1, so a later change to it changes both views.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.dp_17), (int) context.getResources().getDimension(R.dimen.dp_17));
        ivLeft.setLayoutParams(layoutParams);
        ivLeft.setImageResource(R.mipmap.ic_scan_gray_33);

        iv_right1.setLayoutParams(layoutParams);
        iv_right1.setImageResource(R.mipmap.ic_voice_gray_33);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                (int) context.getResources().getDimension(com.talvatec.qiweibao.R.dimen.dp_18), (int) context.getResources().getDimension(com.talvatec.qiweibao.R.dimen.dp_18));
        iv_right0.setLayoutParams(layoutParams1);
        iv_right0.setImageResource(R.mipmap.ic_pic_gray_333);
    }

    /**
     * Call this once per RecyclerView. Each call adds another divider decoration instead of
     * replacing the one added before.
     */
    public void doInitAdapter(Context context, RecyclerView recyclerView, WareAdapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(MyDividerUtil.getH05CGray(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 切换商品图片的显示
     */
    public void doHeadPic(WareAdapter adapter) {
        // The stored flag can be absent and come back null, which counts as hidden. So null or
        // false is written as true, and true is written as false.
        Boolean chooseWarePicShow = SPUtils.getBoolean(ConstantUtils.Sp.CHOOSE_WARE_PIC_SHOW);
        if (chooseWarePicShow != null && chooseWarePicShow) {
            SPUtils.setBoolean(ConstantUtils.Sp.CHOOSE_WARE_PIC_SHOW, false);
        } else {
            SPUtils.setBoolean(ConstantUtils.Sp.CHOOSE_WARE_PIC_SHOW, true);
        }

        // The flag is written first, so every row rebound by this refresh is drawn after the new
        // value is stored.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the result only from the values of selectDatas, in that map's iteration order.
     */
    public void doBottomConfirm(Activity activity, ArrayList<ShopInfoBean.Data> datas,
                                Map<String, ShopInfoBean.Data> selectDatas,
                                OrderTypeEnum orderTypeEnum) {
        ArrayList result = new ArrayList<>();
        for (Map.Entry<String, ShopInfoBean.Data> entry : selectDatas.entrySet()) {
            ShopInfoBean.Data data1 = entry.getValue();
            String minUnitCount = data1.getMinUnitCount();
            String maxUnitCount = data1.getMaxUnitCount();
            // This test depends only on orderTypeEnum, so every entry takes the same branch. The
            // list then holds either only raw Data items or only converted rows.
            if (Step5Util.getInstance().chooseWareModelByXsxj(orderTypeEnum)) {
                result.add(data1);
            } else {
                // A non-empty min-unit count wins. With min "3", the row is built with 3,
                // getMinUnit and getMinUnitCode. With min empty and max "2", it is built with 2,
                // getWareDw and getMaxUnitCode.
                if (MyStringUtil.isNotEmpty(minUnitCount)) {
                    result.add(WareUtil.changeToTableWare5(data1, String.valueOf(minUnitCount), data1.getCurrentPrice(), data1.getMinUnit(), data1.getMinUnitCode()));
                } else {
                    result.add(WareUtil.changeToTableWare5(data1, String.valueOf(maxUnitCount), data1.getCurrentPrice(), data1.getWareDw(), data1.getMaxUnitCode()));

                }
            }
        }

        // 返回选择的商品信息
        Intent intent = new Intent();
        // Every element must be Parcelable for the list to go into the Intent. The receiver reads
        // it under the key choose_ware_new.
        intent.putParcelableArrayListExtra("choose_ware_new", result);
        // The result code is 200, not Activity.RESULT_OK, so the caller's onActivityResult has to
        // test for 200. The result is set before the activity is closed so that it gets delivered.
        activity.setResult(200, intent);
        ActivityManager.getInstance().closeActivity(activity);
    }

    /**
     * Scans the list in order and stops at the first equal id. A null or empty list gives false,
     * and a null element reached before a match throws on intValue.
     */
    public boolean doIsAddedWare(int wareId, ArrayList<Integer> addedWareList) {
        boolean addedWare = false;

        if (MyCollectionUtil.isNotEmpty(addedWareList)) {
            for (Integer itemId : addedWareList) {
                if (MyStringUtil.eq(itemId.intValue(), wareId)) {
                    addedWare = true;
                    break;
                }
            }
        }
        return addedWare;
    }
}
