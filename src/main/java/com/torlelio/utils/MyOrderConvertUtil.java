/*
 * Copies a SaleBean and its SaleWareBean lines into an OrderBean with OrderWareBean lines. Header
 * fields are copied one to one, with numeric values turned into text, and each ware line is mapped
 * in list order into a new list. A null saleBean fails on the first getter.
 */
package com.torlelio.utils;

import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderWareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据转换
 */
public class MyOrderConvertUtil {

    /**
     * 销售单转(订单，销售单，销售出库单)
     */
    public static OrderBean saleConvertPublicOrderBean(SaleBean saleBean){
        OrderBean orderBean = new OrderBean();
        orderBean.setOrderNo(saleBean.getBillNo());
        orderBean.setStkId(saleBean.getStkId());
        orderBean.setId(saleBean.getId());
        orderBean.setOrderZt(saleBean.getBillStatus());
        orderBean.setShTime(saleBean.getShTime());
        orderBean.setTel(saleBean.getTel());
        orderBean.setAddress(saleBean.getAddress());
        orderBean.setRemo(saleBean.getRemarks());
        // zje takes disAmt and cjje takes disAmt1. Appending an empty string turns the value into
        // text, e.g. 12.5 becomes "12.5"; if a getter returns a null object, the field gets the
        // text "null".
        orderBean.setZje(saleBean.getDisAmt()+"");
        orderBean.setCjje(saleBean.getDisAmt1()+"");
        orderBean.setKhNm(saleBean.getKhNm());
        orderBean.setPszd(saleBean.getPszd());
        orderBean.setEpCustomerId(saleBean.getEpCustomerId());
        orderBean.setEpCustomerName(saleBean.getEpCustomerName());
        orderBean.setStkName(saleBean.getStkName());
        // The result list is never null: a null or empty source list gives an empty one.
        List<OrderWareBean> wareBeanList = new ArrayList<>();
        List<SaleWareBean> wareBeans = saleBean.getList();
        if(MyCollectionUtil.isNotEmpty(wareBeans)){
            for(SaleWareBean ware : wareBeans){
                OrderWareBean wareBean = new OrderWareBean();
                wareBean.setWareId(ware.getWareId()+"");
                wareBean.setWareNm(ware.getWareNm());
                wareBean.setXsTp(ware.getXsTp());
                wareBean.setWareGg(ware.getWareGg());
                wareBean.setWareDw(ware.getWareDw());
                // Quantity, price and amount become wareNum, wareDj and wareZj as text, unitName
                // fills maxUnit, and minUnit is copied as it is.
                wareBean.setWareNum(ware.getQty()+"");
                wareBean.setWareDj(ware.getPrice()+"");
                wareBean.setWareZj(ware.getAmt()+"");
                wareBean.setBeUnit(ware.getBeUnit());
                wareBean.setRemark(ware.getRemarks());
                wareBean.setProductDate(ware.getProductDate());
                wareBean.setMinUnit(ware.getMinUnit());
                wareBean.setMaxUnit(ware.getUnitName());
                wareBean.setHsNum(ware.getHsNum()+"");
                wareBean.setMaxUnitCode(ware.getMaxUnitCode());
                wareBean.setMinUnitCode(ware.getMinUnitCode());
                wareBean.setPackBarCode(ware.getPackBarCode());
                wareBean.setBeBarCode(ware.getBeBarCode());
                wareBean.setCheckWare(ware.getCheckWare()+"");
                wareBeanList.add(wareBean);
            }
        }
        orderBean.setList(wareBeanList);
        return orderBean;
    }

}
