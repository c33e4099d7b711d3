/*
 * Lays out a receipt on a PrinterManager page MAX_WIDTH wide and prints it. initPrint opens the
 * printer and resets currentYPoint. Each add method draws at currentYPoint and then moves it down
 * by the value drawTextEx returned, plus a gap, so rows stack in the order they are called. Ware
 * rows put their columns at fixed x offsets built from step0_ware and step_ware. startPrint must
 * come last: it prints, closes the printer and drops it, so the next receipt needs initPrint
 * again.
 */
package com.zenmelio.cashier.util.autoprint;

import android.device.PrinterManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

public class AutoPrintPosUtil {
    private static final String TYPEFACE = "simsun";

    /**
     * Page width passed to setupPage. It is also the wrap limit in addTextCenter and the right
     * edge for the last ware column.
     */
    private static final int MAX_WIDTH = 384;
    private static final int FONT_SIZE_PRINT_TITLE = 30;

    private static final int FONT_SIZE_LABEL = 22;

    private static final int FONT_SIZE_CONTENT = 20;

    /**
     * Gap added under each label row and each ware row.
     */
    private static final int LINE_SPAN = 4;

    private PrinterManager mPrinter;
    /**
     * Shared vertical cursor for every draw call; each row is placed by the rows drawn before it.
     */
    private int currentYPoint = 0;

    // 商品名称间距
    int step_ware = 64;
    // 起始点
    int step0_ware = 120;


    /**
     * Must run before any add method, because every add method uses mPrinter. Height -1 is passed
     * to setupPage, and rows are then placed freely down the page through currentYPoint.
     */
    public void initPrint() {
        mPrinter = new PrinterManager();
        currentYPoint = 0;
        mPrinter.open();
        mPrinter.setupPage(MAX_WIDTH, -1);
    }

    /**
     * A new Paint is built on each call; it is used only to measure text width, and drawing goes
     * through drawTextEx.
     */
    private Paint getPaint(int textSize, boolean FakeBold) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.reset();
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(FakeBold);
        return paint;
    }

    /**
     * 自动折行
     *
     * @param text 标题文字
     */


    public void addTextCenter(String text) {
        // An empty string skips the loop, so nothing is drawn and the cursor stays put.
        if (text == null) return;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            sb.append(text.charAt(i));
            Paint p = getPaint(FONT_SIZE_PRINT_TITLE, true);//加粗
            // Characters are added one at a time until the bold width reaches MAX_WIDTH. That
            // line, including the character that reached the limit, is drawn from x = 0 and the
            // buffer is emptied.
            if (p.measureText(sb.toString()) >= MAX_WIDTH) {
                int Hot = mPrinter.drawTextEx(sb.toString(), 0, currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_PRINT_TITLE, 0, 0, 1);
                currentYPoint +=Hot + 5;
                sb.setLength(0);
            } else if (i == (text.length() - 1)) {
                String con = sb.toString();
                if (TextUtils.isEmpty(con)) return;
                int bh = (int) (MAX_WIDTH - p.measureText(con));
                int wc = (bh / 2);// 求居中的X坐标
                int Hot = mPrinter.drawTextEx(sb.toString(), wc, currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_PRINT_TITLE, 0, 0, 1);
                currentYPoint+= Hot + 5;
            }
        }
    }

    public void addTextLeft(String labelName, String labelValue) {

        // The label starts at x 0 and the value at x 100 with width MAX_WIDTH - 100, so for 384
        // the value has 284. The cursor moves by the larger of the two returns, so a wrapped value
        // is not overdrawn.
        int endYPointLabel = mPrinter.drawTextEx(labelName, 0, currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_LABEL, 0, 0, 0);
        int endYPointContent = mPrinter.drawTextEx(labelValue, 100, currentYPoint, MAX_WIDTH - 100, -1, TYPEFACE, FONT_SIZE_CONTENT, 0, 0, 0);
        if (endYPointContent > endYPointLabel) {
            currentYPoint += endYPointContent + LINE_SPAN;
        } else {
            currentYPoint += endYPointLabel + LINE_SPAN;
        }
    }

    /**
     * Draws a row of 37 dashes as a separator. No LINE_SPAN is added below it.
     */
    public void addLine() {
        String text = "";
        for(int i=0;i<37;i++) {
            text += "-";
        }
        int endYPointContent = mPrinter.drawTextEx(text, 0, currentYPoint, MAX_WIDTH, -1, TYPEFACE,FONT_SIZE_CONTENT, 0, 0, 0);
        currentYPoint += endYPointContent;
    }

    /**
     * Three newline draws leave blank space after the last row. Only startPrint calls this.
     */
    private void addBlank() {
        currentYPoint += mPrinter.drawTextEx("\n", 0, currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_LABEL, 0, 0, 0);
        currentYPoint += mPrinter.drawTextEx("\n", 0, currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_LABEL, 0, 0, 0);
        currentYPoint += mPrinter.drawTextEx("\n", 0, currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_LABEL, 0, 0, 0);
    }

    /**
     * Column x positions are 0, 120, 184, 248 and 312 (120 + 64·n). The tallest column's
     * return advances the row.
     */
    public void addTextWareTitle(String ware_seq, String ware_name, String ware_unit, String ware_price, String ware_nums, String ware_amount) {
        //商品
        int h = setWareTitle(ware_seq + "/" + ware_name, 0);
        //类目
        h = Math.max(h, setWareTitle(ware_unit, step0_ware));
        //价格
        h = Math.max(h, setWareTitle(ware_price, step0_ware + step_ware * 1));
        //数量
        h = Math.max(h, setWareTitle(ware_nums, step0_ware + step_ware * 2));
        //金额
        currentYPoint += Math.max(h, setWareTitle(ware_amount, step0_ware + step_ware * 3)) + LINE_SPAN;
    }

    /**
     * The sequence number is drawn alone and moves the cursor first. The name and other columns
     * then share the next row, with the name at x 10. Content columns get MAX_WIDTH as width, not
     * their column width.
     */
    public void addTextWareContent(String ware_seq, String ware_name, String ware_unit, String ware_price, String ware_nums, String ware_amount) {
        //商品
        currentYPoint +=  setWareContent(ware_seq, 0);
        int h = setWareContent(ware_name, 10);
        //类目
        h = Math.max(h, setWareContent(ware_unit, step0_ware));
        //价格
        h = Math.max(h, setWareContent(ware_price, step0_ware + step_ware * 1));
        //数量
        h = Math.max(h, setWareContent(ware_nums, step0_ware + step_ware * 2));
        //金额
        currentYPoint += Math.max(h, setWareContent(ware_amount, step0_ware + step_ware * 3)) + LINE_SPAN;

    }

    /**
     * The total sits in the price column (x 184) and the amount in the last column (x 312). Only
     * the amount's return moves the cursor.
     */
    public void addTextWareTotal(String total, String totalAmount) {
        //商品
        setWareContent(total, step0_ware + step_ware * 1);
        //金额
        currentYPoint +=  setWareContent(totalAmount, step0_ware + step_ware * 3)+LINE_SPAN;
    }

    private int setWareTitle(String value, int step_w) {
        return mPrinter.drawTextEx(value, step_w, currentYPoint, wareColumnWidth(step_w), -1, TYPEFACE, FONT_SIZE_LABEL, 0, 0, 0);
    }

    /**
     * Width from x to the next column start. x = 0 gives 120, x = 184 gives 64, and x = 312 gives
     * 384 - 312 = 72.
     */
    private int wareColumnWidth(int x) {
        if (x < step0_ware) {
            return step0_ware - x;
        }
        if (x >= step0_ware + step_ware * 3) {
            return MAX_WIDTH - x;
        }
        return step_ware;
    }

    private int setWareContent(String value, int step_w) {
        return mPrinter.drawTextEx(value, step_w, currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_CONTENT, 0, 0, 0);
    }

    /**
     * The page is printed before it is cleared and closed, and the result of printPage is
     * returned. Afterwards mPrinter is null, so initPrint is needed before further drawing.
     */
    public int startPrint() {
        addBlank();
        int ret = mPrinter.printPage(0);
        mPrinter.setupPage(-1, -1);
        if (mPrinter != null) {
            mPrinter.clearPage();
            mPrinter.close();
            mPrinter = null;
        }
        return ret;
    }
}
