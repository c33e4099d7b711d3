/*
 * Lets the user pick three values from wheel popups and set a checkbox flag, then returns them to
 * the screen that started it. onCreate fills the fixed option lists, copies the current values
 * from the intent extras, and initUI shows them. Tapping a row sets type and builds a fresh popup;
 * its wheel lists the options for that type and preselects the current value. Confirming writes
 * the wheel's last reported item back into the matching field and label. The header's save action
 * packs all four values into a result intent and finishes.
 */
package com.talvatec.cnlife.kaoqin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.customview.WheelView;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class GaojiShezhi extends BaseNoTitleActivity {

    /**
     * Title label inside the popup; initPopup assigns it, so it is null until the first popup is
     * built.
     */
    private TextView tv_name;
    /**
     * Defaults only: onCreate overwrites all four whenever an intent is present, and a missing
     * extra then gives null.
     */
    private String gaoji_shangban = "2小时";
    private String gaoji_xiaban = "6小时";
    private String gaoji_tanxing = "关闭";
    private String gaoji_isYunxu = "2";
    private TextView tv_shangban;
    private TextView tv_xiaban;
    private TextView tv_tanxing;
    private CheckBox cb_isyunxu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaoji_shezhi);
        // Entries must equal the incoming extras exactly, because initPopup preselects by
        // String.equals. This list holds hours 1 to 6 and the next holds 1 to 12. The third holds
        // a non-minute first entry followed by 5 to 60 minutes in steps of 5.
        shangbanList.add("1小时");
        shangbanList.add("2小时");
        shangbanList.add("3小时");
        shangbanList.add("4小时");
        shangbanList.add("5小时");
        shangbanList.add("6小时");
        xiabanList.add("1小时");
        xiabanList.add("2小时");
        xiabanList.add("3小时");
        xiabanList.add("4小时");
        xiabanList.add("5小时");
        xiabanList.add("6小时");
        xiabanList.add("7小时");
        xiabanList.add("8小时");
        xiabanList.add("9小时");
        xiabanList.add("10小时");
        xiabanList.add("11小时");
        xiabanList.add("12小时");
        tanxingList.add("关闭");
        tanxingList.add("5分钟");
        tanxingList.add("10分钟");
        tanxingList.add("15分钟");
        tanxingList.add("20分钟");
        tanxingList.add("25分钟");
        tanxingList.add("30分钟");
        tanxingList.add("35分钟");
        tanxingList.add("40分钟");
        tanxingList.add("45分钟");
        tanxingList.add("50分钟");
        tanxingList.add("55分钟");
        tanxingList.add("60分钟");


        Intent intent = getIntent();
        if (intent != null) {
            gaoji_shangban = intent.getStringExtra("gaoji_shangban");
            gaoji_xiaban = intent.getStringExtra("gaoji_xiaban");
            gaoji_tanxing = intent.getStringExtra("gaoji_tanxing");
            gaoji_isYunxu = intent.getStringExtra("gaoji_isYunxu");
        }

        // Runs after the extras are read, because it writes these values into the labels and the
        // checkbox.
        initUI();


    }
    private void initUI() {
        initHead();
        findViewById(R.id.ll_shangban).setOnClickListener(this);
        tv_shangban = (TextView) findViewById(R.id.tv_shangban);

        findViewById(R.id.ll_xiaban).setOnClickListener(this);
        tv_xiaban = (TextView) findViewById(R.id.tv_xiaban);

        findViewById(R.id.ll_tanxing).setOnClickListener(this);
        tv_tanxing = (TextView) findViewById(R.id.tv_tanxing);
        cb_isyunxu = (CheckBox) findViewById(R.id.cb_isyunxu);

        // The prefixes live only in the labels, so the fields keep the bare option text that
        // matches the list entries.
        tv_shangban.setText("上班前"+gaoji_shangban);
        tv_xiaban.setText("下班后"+gaoji_xiaban);
        tv_tanxing.setText(""+gaoji_tanxing);
        // Only the string "2" leaves the box unchecked; any other value, null included, checks it.
        if ("2".equals(gaoji_isYunxu)) {
            cb_isyunxu.setChecked(false);
        }else{
            cb_isyunxu.setChecked(true);
        }
    }

    private void initHead() {
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        findViewById(R.id.img_head_right).setOnClickListener(this);
        TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
        TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
        ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);
        tv_headTitle.setText("高级设置");
        tv_headRight.setText("保存");
        tv_headRight.setVisibility(View.VISIBLE);
        img_head_right.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shangban:
                // type must be set before initPopup, which picks the list and the preselected
                // value by it. tv_name is set afterwards because initPopup assigns it from the
                // newly inflated layout.
                type = 1;
                initPopup();
                popWin.showAtLocation((View) findViewById(R.id.ll_parent), Gravity.BOTTOM, 0, 0);
                // Dims the activity window while the popup is open; poponDismissListener restores
                // full opacity.
                backgroundAlpha(0.5f);
                tv_name.setText("选择提前时间");
                break;
            case R.id.ll_xiaban:
                type = 2;
                initPopup();
                popWin.showAtLocation((View) findViewById(R.id.ll_parent), Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
                tv_name.setText("选择延后时间");
                break;
            case R.id.ll_tanxing:
                type = 3;
                initPopup();
                popWin.showAtLocation((View) findViewById(R.id.ll_parent), Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
                tv_name.setText("设置时间");
                break;
            case R.id.img_head_back:
                finish();
                break;
            case R.id.tv_head_right:
                queding();
                break;
        }
    }

    private int type;//1 上班提前时间，2 下班延后时间，3 弹性时间
    private List<String> shangbanList = new ArrayList<>();
    private List<String> xiabanList = new ArrayList<>();
    private List<String> tanxingList = new ArrayList<>();
    private PopupWindow popWin;
    private String mItem;
    /**
     * Builds a new popup on every call, full width and half the display height, and focusable. On
     * a 1920 px tall display, for example, it is 960 px high.
     */
    private void initPopup() {

        WindowManager wm = this.getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();

        View contentView = getLayoutInflater().inflate(R.layout.popwin_kaoqin_gaojishezhi, null);
        popWin = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);

        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With a background drawable set, the popup closes on an outside touch or the back key.
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setOnDismissListener(new poponDismissListener());

        // The anonymous listeners set further down on these same views replace these two, so the
        // activity's onClick never handles them.
        contentView.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        contentView.findViewById(R.id.tv_queding).setOnClickListener(this);
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        WheelView wv = (WheelView) contentView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        // Preselects the first entry equal to the current value; if none matches, setSeletion is
        // not called.
        if (1 == type) {
            wv.setItems(shangbanList);
            for (int i = 0; i < shangbanList.size(); i++) {
                if (gaoji_shangban.equals(shangbanList.get(i))) {
                    wv.setSeletion(i);
                    break;
                }
            }
        } else if (2 == type) {
            wv.setItems(xiabanList);
            for (int i = 0; i < xiabanList.size(); i++) {
                if (gaoji_xiaban.equals(xiabanList.get(i))) {
                    wv.setSeletion(i);
                    break;
                }
            }
        } else if (3 == type) {
            wv.setItems(tanxingList);
            for (int i = 0; i < tanxingList.size(); i++) {
                if (gaoji_tanxing.equals(tanxingList.get(i))) {
                    wv.setSeletion(i);
                    break;
                }
            }
        }
        // mItem is written only here and is not cleared when a new popup is built, so confirm uses
        // whatever the wheel last reported.
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                mItem = item;
            }
        });
        contentView.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWin.dismiss();
            }
        });
        // Copies mItem into the field chosen by type and refreshes that label. The dismiss then
        // fires poponDismissListener, which undims the window.
        contentView.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == type) {
                    gaoji_shangban = mItem;
                    tv_shangban.setText("上班前"+mItem);
                } else if (2 == type) {
                    gaoji_xiaban = mItem;
                    tv_xiaban.setText("下班后"+mItem);
                } else if (3 == type) {
                    gaoji_tanxing = mItem;
                    tv_tanxing.setText(""+mItem);
                }
                popWin.dismiss();
            }
        });
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha 要设置的屏幕透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.5f while a popup is open, 1f after it
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Sends the values back under the same extra keys onCreate reads, so they can be passed in
     * again next time. The result code is 0 and the screen then closes.
     */
    private void queding() {
        Intent data = new Intent();
        data.putExtra("gaoji_shangban", gaoji_shangban);
        data.putExtra("gaoji_xiaban", gaoji_xiaban);
        data.putExtra("gaoji_tanxing", gaoji_tanxing);
        // Encodes the checkbox as "1" when checked and "2" when not, the reverse of the mapping in
        // initUI.
        if (cb_isyunxu.isChecked()) {
            data.putExtra("gaoji_isYunxu", "1");
        }else{
            data.putExtra("gaoji_isYunxu", "2");
        }
        setResult(0, data);
        finish();
    }
}
