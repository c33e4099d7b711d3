package android.device;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Stand-in for the POS terminal's printer (android.device.PrinterManager), a device that this
 * machine does not have. Text still takes its height on the page (so that callers lay out as on
 * the terminal), but printPage prints nothing and answers that no printer is there (-1).
 */
public class PrinterManager {
    public static final int PRNSTS_NO_PRINTER = -1;

    public int open() {
        return 0;
    }

    public void close() {
    }

    public int setupPage(int width, int height) {
        return 0;
    }

    public int clearPage() {
        return 0;
    }

    /** Lays the text out in the width; answers its height in dots. */
    public int drawTextEx(String text, int x, int y, int width, int height, String fontName, int fontSize,
                          int rotate, int style, int format) {
        if (text == null || width <= 0) return 0;
        TextPaint paint = new TextPaint();
        paint.setTextSize(fontSize);
        paint.setTypeface((style & 1) != 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        return layout.getHeight();
    }

    public int printPage(int rotate) {
        return PRNSTS_NO_PRINTER;
    }
}
