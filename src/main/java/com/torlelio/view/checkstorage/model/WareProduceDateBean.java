/*
 * Declares a bean with no fields or methods.
 */
package com.torlelio.view.checkstorage.model;

public class WareProduceDateBean {


}
