/*
 * Empty model with no fields or methods; CarRecMastPageBean carries a list of it as rows.
 */
package com.torlelio.view.car.model;

public class CarRecMastBean {


}
