package com.torlelio.test;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleWareBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TestOkHttpUtil {

    public void testJson(final Activity mContext) {

        List<SaleWareBean> baseWareList = new ArrayList<>();
        SaleWareBean child = new SaleWareBean();
        // Built from an int, so the quantity is exactly 122; a BigDecimal built from a double
        // could carry binary rounding.
        child.setQty(new BigDecimal(122));
        baseWareList.add(child);
        SaleBean mSaleBean = new SaleBean();
        mSaleBean.setAddress("sllllll");
        mSaleBean.setCheck(true);
        mSaleBean.setShr("shr");
        mSaleBean.setBillNo("Nosss");
        mSaleBean.setList(baseWareList);

        // Posts the whole sale bean, including its nested ware list, as a fastjson string body to
        // stkOutCheck, where the sale edit screen posts its bean.
        // Both callbacks are empty, so nothing reads the response or the error.
        OkHttpUtils
                .postString()
                .url(Constans.stkOutCheck)
                .content(JSON.toJSONString(mSaleBean))
                .build()
                .execute(new MyHttpCallback(mContext) {
                    @Override
                    public void myOnResponse(String response, int id) {

                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
    }
}
