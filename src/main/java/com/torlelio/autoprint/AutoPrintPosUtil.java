/*
 * Lays out a receipt on a PrinterManager page by drawing text at a running vertical offset,
 * currentYPoint, which each add method advances by the height drawTextEx returns. Callers must run
 * initPrint first to open the printer and set up a 384-wide page. Titles, label rows, lines and
 * ware table rows are then added in printing order. startPrint ends the sequence: it feeds blank
 * lines, prints and closes the printer. Afterwards the printer reference is null, so a new
 * initPrint is required before the next receipt.
 */
package com.torlelio.autoprint;

import android.device.PrinterManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

/**
 * desc   : 终端机自动打印POS机
 */
public class AutoPrintPosUtil {

    private final static String TYPEFACE = "simsun";
    private final static int FONT_SIZE_PRINT_TITLE = 30;
    private final static int FONT_SIZE_LABEL = 22;
    private final static int FONT_SIZE_CONTENT = 20;
    private final static int LINE_SPAN = 4;
    /**
     * This offset is reset in initPrint, so each page starts at the top.
     */
    private int currentYPoint = 0;
    /**
     * Page width passed to setupPage; centering, wrapping and the ware column layout all derive
     * from it.
     */
    private final static int MAX_WIDTH = 384;
    private PrinterManager mPrinter;

    public void initPrint() {

        mPrinter = new PrinterManager();
        currentYPoint = 0;

        mPrinter.open();
        mPrinter.setupPage(MAX_WIDTH, -1);


    }


    /**
     * 获取默认画笔对象
     *
     * @param fontSize 字体大小
     * @param isBold   是否加粗
     */
    private Paint getPaint(int fontSize, boolean isBold) {
        // A new Paint is built per call and used only to measure text widths; drawTextEx receives
        // the font name and size separately.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.reset();// 重置
        paint.setColor(Color.BLACK);
        paint.setTextSize(fontSize);
        paint.setFakeBoldText(isBold);

        return paint;
    }

    /**
     * 绘制居中文字
     *
     * @param content 内容
     */
    public void addTextCenter(String content) {
        // null prints nothing; an empty string also draws nothing because the loop does not run.
        if (content == null) {
            return;
        }
        // Wraps greedily: characters are appended one at a time and the line is flushed as soon as
        // its bold title width reaches MAX_WIDTH, so a full line ends with the character that
        // crossed the limit.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < content.length(); i++) {
            String temp = String.valueOf(content.charAt(i));
            stringBuffer.append(temp);
            Paint paint = getPaint(FONT_SIZE_PRINT_TITLE, true);
            float wordsWidth = paint.measureText(stringBuffer.toString());
            if (wordsWidth >= MAX_WIDTH) {
                // Full lines are drawn from x 0 without centering; only the final partial line is
                // centered. Each line advances the offset by its height plus 5.
                currentYPoint += mPrinter.drawTextEx(stringBuffer.toString(),0,  currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_PRINT_TITLE, 0, 0, 1);// 返回高度 绘制一行文本
                currentYPoint += 5;
                stringBuffer.setLength(0);
            } else {
                if (i == content.length() - 1) {
                    String lineTxt = stringBuffer.toString();
                    if (TextUtils.isEmpty(lineTxt)) {
                        return;
                    }
                    // Centers the remainder: a 200-wide tail gives (384 - 200) / 2 = 92 as left
                    // padding. If the last character closed a full line, the first branch ran
                    // instead and nothing extra is drawn.
                    int paddingLeft = (int) (MAX_WIDTH - paint.measureText(lineTxt)) / 2;
                    currentYPoint += mPrinter.drawTextEx(stringBuffer.toString(),paddingLeft,  currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_PRINT_TITLE, 0, 0,1);// 返回高度 绘制一行文本

                    currentYPoint += 5;
                }
            }
        }
    }

    /**
     * 绘制左对齐左右文字
     *
     * @param leftContent  左侧文字 内容
     * @param rightContent 右侧文字 内容
     */
    public void addTextLeft(String leftContent, String rightContent) {
        int leftHeight =  mPrinter.drawTextEx(leftContent,0,  currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_LABEL, 0, 0,0);// 返回高度 绘制左侧文本
        // The value starts at x 100 with width 284, ending exactly at MAX_WIDTH; the row then
        // advances by the taller of the two drawn heights plus LINE_SPAN, so a wrapped value does
        // not overlap the next row.
        int rightHeight =  mPrinter.drawTextEx(rightContent,100,  currentYPoint, 284, -1, TYPEFACE, FONT_SIZE_CONTENT, 0, 0,0);// 返回高度 绘制右侧文本
        if (rightHeight > leftHeight) {
            currentYPoint +=rightHeight+LINE_SPAN;
        } else {
            currentYPoint += leftHeight+LINE_SPAN;
        }
    }

    /**
     * 绘制横线
     */
    public void addLine() {
        String lineString = "";
        // 37 dashes at the content font size form the separator line.
        int strCount = 37;
        for (int i = 0; i < strCount; i++) {
            lineString = lineString.concat("-");
        }
            currentYPoint +=  mPrinter.drawTextEx(lineString,0,  currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_CONTENT, 0, 0,0);// 返回高度 绘制横线

    }

    private void addBlank() {
        // Three empty lines are drawn at the end of the page so trailing space follows the last
        // row.
        currentYPoint += mPrinter.drawTextEx("\n",0,  currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_LABEL, 0, 0,0);// 返回高度 绘制空行
        currentYPoint += mPrinter.drawTextEx("\n",0,  currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_LABEL, 0, 0,0);// 返回高度 绘制空行
        currentYPoint += mPrinter.drawTextEx("\n",0,  currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_LABEL, 0, 0,0);// 返回高度 绘制空行

    }

    /**
     * Ware table columns: the first spans 0 to 120, then columns start at 120, 184, 248 and 312,
     * each 64 wide, with the last running to 384.
     */
    int step_ware = 64;
    int step0_ware = 120;//表头总界面距离

    /**
     * 商品单 标题
     */
    public void addTextWareTitle(String narrow,String size,String pdname, String unit, String inClsName, String quantity) {
        // The tallest column's height advances the row, so a wrapped column does not overlap
        // the next row.
        int h = this.setWareTitle(narrow + "/" + size, 0);
        h = Math.max(h, this.setWareTitle(pdname, step0_ware));
        h = Math.max(h, this.setWareTitle(unit, step0_ware + step_ware * 1));
        h = Math.max(h, this.setWareTitle(inClsName, step0_ware + step_ware * 2));
        h = Math.max(h, this.setWareTitle(quantity, step0_ware + step_ware * 3));
        currentYPoint +=h+LINE_SPAN;
    }

    /**
     * 商品单 内容 两行换行
     */
    public void addTextWareContent(String location,String code,String pdname, String unit, String inClsName, String quantity) {
        int h;
        // Location prints alone on a first line; the remaining fields share a second line, with
        // code indented to x 10.
        h = this.setWareContent(location, 0);
        currentYPoint += h ;
        h = setWareContent(code, 10);
        h = Math.max(h, setWareContent(pdname, step0_ware));
        h = Math.max(h, setWareContent(unit, step0_ware + step_ware * 1));
        h = Math.max(h, setWareContent(inClsName, step0_ware + step_ware * 2));
        h = Math.max(h, this.setWareContent(quantity, step0_ware + step_ware * 3));

        currentYPoint += h+LINE_SPAN;
    }

    /**
     * 商品单 内容 总计单位
     */
    public void addTextWareTotal(String unit, String inClsName) {
        // Only the unit and class columns are filled; the row advances by the height of the second
        // draw.
        int h = this.setWareContent(unit, step0_ware + step_ware * 1);
        h = this.setWareContent(inClsName, step0_ware + step_ware * 3);
        currentYPoint += h+LINE_SPAN;
    }

    /**
     * 商品 标题 统一处理
     *
     * @param print_content
     * @param fontRatio
     * @return
     */
    private int setWareTitle(String print_content, int fontRatio) {

      return mPrinter.drawTextEx(print_content,fontRatio,  currentYPoint, wareColumnWidth(fontRatio), -1, TYPEFACE, FONT_SIZE_LABEL, 0, 0,0);// 返回高度

    }

    private int wareColumnWidth(int x) {
        // Width from x to the next column boundary: x 0 gives 120, x 10 gives 110, x 184 gives 64,
        // x 312 gives 72.
        if (x < step0_ware) {
            return step0_ware - x;
        }
        if (x >= step0_ware + step_ware * 3) {
            return MAX_WIDTH - x;
        }
        return step_ware;
    }


    /**
     * 商品 统一处理
     *
     * @param print_content
     * @param fontRatio
     * @return
     */
    private int setWareContent(String print_content, int fontRatio) {
       // Content cells are drawn with the full page width from their x, while titles use
       // wareColumnWidth.
       return mPrinter.drawTextEx(print_content,fontRatio,  currentYPoint, MAX_WIDTH, -1, TYPEFACE, FONT_SIZE_CONTENT, 0, 0,0);// 返回高度

    }

    //开始打印
    public int   startPrint(){
        addBlank();

        // printPage returns the printer's status, which is handed back to the caller unchanged.
        int status = (int) mPrinter.printPage(0);

        mPrinter.setupPage(-1,-1);

        // Releases the page and the printer; mPrinter is null afterwards, so each add method
        // throws NullPointerException until initPrint runs again.
        if (mPrinter != null) {
            mPrinter.clearPage();
            mPrinter.close();
            mPrinter = null;
        }

        return status;
    }

}
