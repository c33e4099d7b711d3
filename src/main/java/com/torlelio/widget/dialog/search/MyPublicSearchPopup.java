package com.torlelio.widget.dialog.search;

public class MyPublicSearchPopup {
}
