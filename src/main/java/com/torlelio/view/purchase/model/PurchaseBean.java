/*
 * Declares an empty class: no fields, no methods, only the default constructor.
 */
package com.torlelio.view.purchase.model;

public class PurchaseBean {


}
