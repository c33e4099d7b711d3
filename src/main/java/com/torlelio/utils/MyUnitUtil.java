/*
 * Converts quantities between a large unit and a small unit using the conversion number hsNum,
 * converts prices and percentage discount rates, and formats quantities as mixed text such as
 * "2box3bottle". Every numeric input passes through d, so the Object parameters may be numbers,
 * BigDecimal or numeric strings alike. The table helpers add up row money, rounding only at the
 * end. For whole-order discounts, setSumMoney writes the total and then calls setZdzkListener,
 * which reads that total back from the TextView. setPercentConvert runs the other way: it turns a
 * percentage into an amount and then reuses setZdzkListener.
 */
package com.torlelio.utils;

import android.widget.EditText;
import android.widget.TextView;

import com.torlelio.common.UnitCodeEnum;
import com.torlelio.view.other.model.OtherOutSubBean;
import com.torlelio.view.step.model.ShopInfoBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 单位（大单位，小单位，换算数hsNum），价格，折扣率，合计的计算和显示
 * 数量和价格可以是数字，BigDecimal或数字字符串；不是数字的当0
 */
public class MyUnitUtil {

    private MyUnitUtil() {
    }

    private static BigDecimal d(Object obj) {
        return MyMathUtils.toDecimal(obj);
    }

    /**
     * Uses compareTo rather than equals, because BigDecimal.equals also compares scale; with
     * compareTo, 0 and 0.00 both count as zero.
     */
    private static boolean isZero(BigDecimal decimal) {
        return decimal.compareTo(BigDecimal.ZERO) == 0;
    }

    // ---------------------------------- 单位 ----------------------------------

    /** 大单位代码：没有的用B */
    public static String getMaxUnitCode(String maxUnitCode) {
        return MyStringUtil.isEmpty(maxUnitCode) ? UnitCodeEnum.B.getCode() : maxUnitCode;
    }

    /** 小单位代码：没有的用S */
    public static String getMinUnitCode(String minUnitCode) {
        return MyStringUtil.isEmpty(minUnitCode) ? UnitCodeEnum.S.getCode() : minUnitCode;
    }

    /** 当前单位是不是小单位 */
    public static boolean isMinUnit(String currentCode, String minUnitCode) {
        // A blank minUnitCode is compared as the S code, so isMinUnit of the S code with a null
        // minUnitCode is true.
        return MyStringUtil.eq(currentCode, getMinUnitCode(minUnitCode));
    }

    /** 小单位总数里的大单位数（取整） */
    public static String getMaxQty(Object minStkQty, Object hsNum) {
        BigDecimal hs = d(hsNum);
        // A zero hsNum returns "0" instead of reaching divide, which would throw
        // ArithmeticException.
        if (isZero(hs)) {
            return "0";
        }
        // Scale 0 with DOWN truncates toward zero. For example, 27 small units with hsNum 12 give
        // 2, and -27 gives -2.
        return MyStringUtil.getDecimal(d(minStkQty).divide(hs, 0, RoundingMode.DOWN));
    }

    /** 小单位总数除掉大单位后剩的小单位数 */
    public static String getMinQty(Object minStkQty, Object hsNum) {
        BigDecimal hs = d(hsNum);
        // With no conversion number, the whole count stays in small units, so this and getMaxQty
        // together still account for every unit.
        if (isZero(hs)) {
            return MyStringUtil.getDecimal(d(minStkQty));
        }
        // remainder keeps the sign of the dividend. For example, 27 with hsNum 12 gives 3, and -27
        // gives -3.
        return MyStringUtil.getDecimal(d(minStkQty).remainder(hs));
    }

    /** 大单位数，小单位数 -> 小单位总数 */
    public static String getMinStkQtyByMaxMinQty(Object hsNum, Object maxQty, Object minQty) {
        // Inverse of getMaxQty and getMinQty: hsNum 12, 2 large and 3 small give 2*12+3 = 27.
        return MyStringUtil.getDecimal(d(maxQty).multiply(d(hsNum)).add(d(minQty)));
    }

    /** 大单位数 -> 小单位数 */
    public static String maxCountToMinCount(Object hsNum, Object maxCount) {
        // No zero guard is needed because only multiplication is done; for example, 1.5 with hsNum
        // 12 gives 18.
        return MyStringUtil.getDecimal(d(maxCount).multiply(d(hsNum)));
    }

    /** 可用的大单位数：库存-占用 */
    public static String getMaxVirtualQty(Object stkQty, Object occQty) {
        // Nothing clamps the result, so occupancy above stock yields a negative available count.
        return MyStringUtil.getDecimal(d(stkQty).subtract(d(occQty)));
    }

    /** 可用的小单位数：库存-占用 */
    public static String getMinVirtualQty(Object minStkQty, Object minOccQty) {
        return MyStringUtil.getDecimal(d(minStkQty).subtract(d(minOccQty)));
    }

    /** 显示：2箱3瓶（为0的部分不显示） */
    public static String getMaxMinUnit(Object maxQty, String maxUnit, Object minQty, String minUnit) {
        StringBuilder sb = new StringBuilder();
        // Each part is appended only when it is non-zero. For example, (2, box, 0, bottle) gives
        // "2box".
        if (!isZero(d(maxQty))) {
            sb.append(MyStringUtil.getDecimal(d(maxQty))).append(MyStringUtil.show(maxUnit));
        }
        if (!isZero(d(minQty))) {
            sb.append(MyStringUtil.getDecimal(d(minQty))).append(MyStringUtil.show(minUnit));
        }
        // When both parts are zero, the result is "0" plus the large unit, so the text is never
        // empty.
        return sb.length() == 0 ? "0" + MyStringUtil.show(maxUnit) : sb.toString();
    }

    /** 大单位数显示成：2箱3瓶（小数部分换成小单位） */
    public static String maxMinUnit(String maxUnit, String minUnit, Object hsNum, Object maxCount) {
        // Goes through small units first. For example, 2.25 large with hsNum 12 becomes 27, which
        // is shown as "2box3bottle".
        return maxMinUnit2(maxUnit, minUnit, hsNum, d(maxCount).multiply(d(hsNum)));
    }

    /** 小单位数显示成：2箱3瓶 */
    public static String maxMinUnit2(String maxUnit, String minUnit, Object hsNum, Object minCount) {
        BigDecimal hs = d(hsNum);
        BigDecimal count = d(minCount);
        // With hsNum zero, the whole count is shown in the small unit only.
        if (isZero(hs)) {
            return MyStringUtil.getDecimal(count) + MyStringUtil.show(minUnit);
        }
        // The sign is taken off before dividing so that both parts stay positive under a single
        // leading "-". For example, -27 with hsNum 12 gives "-2box3bottle" rather than two
        // negative numbers.
        String sign = count.signum() < 0 ? "-" : "";
        count = count.abs();
        return sign + getMaxMinUnit(count.divide(hs, 0, RoundingMode.DOWN), maxUnit, count.remainder(hs), minUnit);
    }

    // ---------------------------------- 价格，折扣率 ----------------------------------

    /** 大单位价 -> 小单位价 */
    public static String maxPriceToMinPrice(Object maxPrice, Object hsNum) {
        BigDecimal hs = d(hsNum);
        // A zero hsNum returns the large-unit price unchanged, which avoids division by zero.
        if (isZero(hs)) {
            return MyStringUtil.getDecimal(d(maxPrice));
        }
        // Keeps five decimals with HALF_UP before formatting. For example, 10 with hsNum 3 gives
        // 3.33333.
        return MyStringUtil.getDecimal(d(maxPrice).divide(hs, 5, RoundingMode.HALF_UP));
    }

    /** 小单位价 -> 大单位价 */
    public static String minPriceToMaxPrice(Object minPrice, Object hsNum) {
        return MyStringUtil.getDecimal(d(minPrice).multiply(d(hsNum)));
    }

    /** 金额：价格*数量，保留两位小数 */
    public static String getMoney(Object price, Object count) {
        return MyStringUtil.getDecimalTwo(d(price).multiply(d(count)));
    }

    /** 折扣率（百分数）：价格/原价*100；原价为0时为"" */
    public static String getDiscountRateByPrice(Object salePrice, Object price) {
        BigDecimal sale = d(salePrice);
        // Returns "" rather than "0" when the original price is zero, so the percentage field is
        // left blank.
        if (isZero(sale)) {
            return "";
        }
        // Multiplies before dividing, at scale 4. For example, price 8.5 with original price 10
        // gives 85.0000, which is then formatted with two decimals.
        return MyStringUtil.getDecimalTwo(d(price).multiply(new BigDecimal(100)).divide(sale, 4, RoundingMode.HALF_UP));
    }

    /** 按折扣率（百分数）算价格：原价*折扣率/100 */
    public static String getPriceByDiscountRate(Object salePrice, Object discountRate) {
        // An empty rate keeps the original price rather than producing zero. Otherwise, for
        // example, 10 at rate 85 gives 8.5.
        if (MyStringUtil.isEmpty(discountRate)) {
            return MyStringUtil.getDecimal(d(salePrice));
        }
        return MyStringUtil.getDecimalTwo(d(salePrice).multiply(d(discountRate)).divide(new BigDecimal(100), 4, RoundingMode.HALF_UP));
    }

    /**
     * 按价格和折扣率（百分数）倒推原价：价格/折扣率*100；折扣率为空或0时就是价格
     *
     * @param isTwo 保留两位小数
     */
    public static String getSalePriceByDiscountRateAndPrice(Object price, Object discountRate, boolean isTwo) {
        BigDecimal rate = d(discountRate);
        // A zero rate returns the price itself, which avoids division by zero.
        if (isZero(rate)) {
            return MyStringUtil.getDecimal(d(price));
        }
        // For example, price 8.5 at rate 85 gives 8.5*100/85 = 10.0000; isTwo then picks the
        // two-decimal or the plain formatter.
        BigDecimal salePrice = d(price).multiply(new BigDecimal(100)).divide(rate, 4, RoundingMode.HALF_UP);
        return isTwo ? MyStringUtil.getDecimalTwo(salePrice) : MyStringUtil.getDecimal(salePrice);
    }

    /** 百分数 -> 小数：85 -> 0.85 */
    public static String getDoubleByPercent(Object percent) {
        if (MyStringUtil.isEmpty(percent)) {
            // Empty input gives null rather than "".
            return null;
        }
        // Six decimals are kept before formatting, so 85 gives 0.850000 and 12.5 gives 0.125000.
        return MyStringUtil.getDecimal(d(percent).divide(new BigDecimal(100), 6, RoundingMode.HALF_UP));
    }

    /** 小数 -> 百分数：0.85 -> 85 */
    public static String getPercentByDouble(Object rate) {
        if (MyStringUtil.isEmpty(rate)) {
            return null;
        }
        return MyStringUtil.getDecimal(d(rate).multiply(new BigDecimal(100)));
    }

    // ---------------------------------- 表格，合计 ----------------------------------

    /** 数量超过了可用的数量：提示并改成可用的数量 */
    public static void doOverCount(String value, String canCount, TextView editText, String tip) {
        // If either value is not a number, the field is left as typed.
        if (!MyStringUtil.isNumber(value) || !MyStringUtil.isNumber(canCount)) {
            return;
        }
        // Only a strictly larger value is replaced, so a value equal to canCount is kept. For
        // example, value 12 with canCount 10 shows tip plus "10" and sets the text to "10".
        if (d(value).compareTo(d(canCount)) > 0) {
            ToastUtils.error(MyStringUtil.show(tip) + MyStringUtil.getDecimal(canCount));
            editText.setText(MyStringUtil.getDecimal(canCount));
            // Moves the cursor to the end of the replaced number so that typing continues after
            // it.
            if (editText instanceof EditText) {
                ((EditText) editText).setSelection(editText.getText().length());
            }
        }
    }

    /** 表格的一行：数量，价格，金额 */
    public static void setCountPriceMoney(TextView etCount, TextView etPrice, TextView tvMoney, Object count, Object price) {
        etCount.setText(MyStringUtil.getDecimal(count));
        etPrice.setText(MyStringUtil.getDecimal(price));
        // The money cell stays blank, not 0.00, until both count and price are numbers.
        if (MyStringUtil.isNumber(count) && MyStringUtil.isNumber(price)) {
            tvMoney.setText(getMoney(price, count));
        } else {
            tvMoney.setText("");
        }
    }

    /** 库存，占用，可用（2箱3瓶） */
    public static void setStkUI(ShopInfoBean.Data item, TextView tvStk, TextView tvOcc, TextView tvSy) {
        String maxUnit = item.getWareDw();
        String minUnit = item.getMinUnit();
        Object hsNum = item.getHsNum();
        // All three cells are built from small-unit totals through maxMinUnit2, so a negative
        // available count shows with a leading "-".
        tvStk.setText(maxMinUnit2(maxUnit, minUnit, hsNum, item.getMinStkQty()));
        tvOcc.setText(maxMinUnit2(maxUnit, minUnit, hsNum, item.getMinOccQty()));
        tvSy.setText(maxMinUnit2(maxUnit, minUnit, hsNum, getMinVirtualQty(item.getMinStkQty(), item.getMinOccQty())));
    }

    /** 商品表格的总金额：数量*价格的合计 */
    public static double getTableSumMoneyByWare(List<ShopInfoBean.Data> list) {
        BigDecimal sum = BigDecimal.ZERO;
        // A null or empty list gives 0.0.
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (ShopInfoBean.Data data : list) {
                // Rows whose count or price is not a number are skipped instead of counting as
                // zero.
                if (MyStringUtil.isNumber(data.getCurrentCount()) && MyStringUtil.isNumber(data.getCurrentPrice())) {
                    sum = sum.add(d(data.getCurrentCount()).multiply(d(data.getCurrentPrice())));
                }
            }
        }
        // Per-row products are added at full precision and rounded to two places only once here.
        // For example, rows 0.333 and 0.333 sum to 0.666, which becomes 0.67.
        return sum.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 其他出库表格的总金额 */
    public static double getTableSumMoneyByOtherOut(List<OtherOutSubBean> list) {
        BigDecimal sum = BigDecimal.ZERO;
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (OtherOutSubBean data : list) {
                // Same skipping rule as getTableSumMoneyByWare, applied to getQty and getPrice.
                if (MyStringUtil.isNumber(data.getQty()) && MyStringUtil.isNumber(data.getPrice())) {
                    sum = sum.add(d(data.getQty()).multiply(d(data.getPrice())));
                }
            }
        }
        return sum.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 设置总金额，再按整单折扣算折扣比例和成交金额
     */
    public static void setSumMoney(TextView tvZje, TextView tvCjje, EditText etZdzk, EditText etZdzkParent, double sumMoney) {
        // The total must be written first, because setZdzkListener reads the total back from
        // tvZje's text.
        tvZje.setText(String.valueOf(MyDoubleUtils.getDecimal(sumMoney)));
        setZdzkListener(etZdzk.getText().toString().trim(), tvZje, tvCjje, etZdzkParent);
    }

    /**
     * 整单折扣（金额）改了：折扣比例 = 折扣*100/总金额；成交金额 = 总金额-折扣（折扣不小于总金额时为总金额）
     */
    public static void setZdzkListener(String zdzk, TextView tvZje, TextView tvCjje, EditText etZdzkParent) {
        // The total comes from the TextView text, not from a parameter, so it reflects whatever
        // tvZje currently shows.
        double zje = d(tvZje.getText().toString().trim()).doubleValue();
        // For example, total 200 with discount 30 gives a percentage of 15 and a final amount of
        // 170.
        if (MyStringUtil.isNumber(zdzk) && zje > 0) {
            double zdzkDouble = Double.parseDouble(zdzk);
            etZdzkParent.setText(String.valueOf(MyDoubleUtils.getDecimal(zdzkDouble * 100 / zje)));
            // A discount of 250 on 200 gives a percentage of 125, but the final amount falls to
            // this else branch and shows 200; a discount equal to the total also lands there.
            if (zje - zdzkDouble > 0) {
                tvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(zje - zdzkDouble)));
            } else {
                tvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(zje)));
            }
        } else {
            // A non-numeric discount or a total of zero or less clears the percentage and shows
            // the total as the final amount.
            etZdzkParent.setText("");
            tvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(zje)));
        }
    }

    /**
     * 按折扣比例（百分数）算整单折扣：折扣 = 总金额*比例/100，再算成交金额
     */
    public static void setPercentConvert(TextView tvZje, TextView tvCjje, EditText etZdzk, EditText etZdzkParent) {
        String percent = etZdzkParent.getText().toString().trim();
        double zje = d(tvZje.getText().toString().trim()).doubleValue();
        // The toast is shown and nothing is changed when the percentage is not a number or the
        // total is not positive.
        if (!MyStringUtil.isNumber(percent) || zje <= 0) {
            ToastUtils.error("请输入折扣比例");
            return;
        }
        // For example, total 200 at 15 percent gives a discount of 30.
        double zdzk = MyDoubleUtils.getDecimal(zje * Double.parseDouble(percent) / 100);
        etZdzk.setText(MyStringUtil.getDecimal(zdzk));
        // Recomputes the percentage from the rounded amount, so the percentage field may be
        // rewritten, and updates the final amount, here 170.
        setZdzkListener(MyStringUtil.getDecimal(zdzk), tvZje, tvCjje, etZdzkParent);
    }
}
