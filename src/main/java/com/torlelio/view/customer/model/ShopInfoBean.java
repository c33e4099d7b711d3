package com.torlelio.view.customer.model;

/**
 * 商品列表：与 com.torlelio.view.step.model.ShopInfoBean 是同一个（Data 也是同一个类），
 * 车销配货，盘点，协助下单，选择商品用这个名字
 */
public class ShopInfoBean extends com.torlelio.view.step.model.ShopInfoBean {
}
