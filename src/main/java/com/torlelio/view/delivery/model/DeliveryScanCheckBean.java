package com.torlelio.view.delivery.model;

public class DeliveryScanCheckBean {


}
