package com.alnoren.meta.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * 描述: 金额转换等处理
 */
public class AmountUtil {
    /**
     * 与0进行比较
     *
     * @param bigDecimal
     * @return 1 > 左
     * 0 = 左
     * -1 < 左
     */
    public static int compareToZero(String bigDecimal) {
        // Returns the sign of the value, e.g. "-0.5" gives -1. Empty or non-numeric text throws
        // NumberFormatException.
        BigDecimal arg = new BigDecimal(bigDecimal);
        return arg.compareTo(BigDecimal.ZERO);
    }

    /**
     * 金额转百分比并截取2位小数
     *
     * @param rate 费率(double)
     * @return String
     */
    public static String formatRate(String rate) {
        // The input is a fraction. For example, "0.1234" becomes 12.34 and then "12.34%"; extra
        // places are cut, not rounded.
        DecimalFormat df = getDecimalFormat("#0.00");
        BigDecimal rate_d = BigDecimal.valueOf(Double.parseDouble(rate)).multiply(BigDecimal.valueOf(100));
        String temp_rate = df.format(rate_d);
        return temp_rate.concat("%");
    }

    /**
     * 截位函数  不用四舍五入
     *
     * @param orignNumStr 待截取的数字,String类型
     * @param digits      截取小数位数
     * @return String 截取后的结果
     */
    public static String scale(String orignNumStr, int digits) {
        // Pure string truncation with no rounding and no padding: ("3.14159", 2) gives "3.14",
        // "3.1" stays "3.1", and text without a dot is returned as is.
        String[] num = orignNumStr.split("\\.");
        if (num.length > 1) {
            if (num[1].length() > digits) {
                return num[0] + "." + num[1].substring(0, digits);
            } else {
                orignNumStr = num[0] + "." + num[1];
            }
        }
        return orignNumStr;
    }

    /**
     * 截位函数, 不够n位的后方补0
     *
     * @param orignNumStr 待截取的数字,String类型
     * @param digits      截取小数位数
     * @return String 截取后的结果
     */
    public static String scaleMend(String orignNumStr, int digits) {
        if (TextUtils.isEmpty(orignNumStr)) {
            return "";
        }
        if (TextUtils.isEmpty(digits + "")) {
            return orignNumStr;
        }
        String sultionStr = "";
        // Builds a pattern with digits zeros, e.g. 2 gives "0.00", so "1.5" becomes "1.50" and
        // "1.239" becomes "1.23". With 0 digits the pattern is "0" and only the integer part is
        // kept.
        for (int i = 0; i < digits; i++) {
            sultionStr = sultionStr + "0";
        }
        DecimalFormat df = getDecimalFormat("0" + (TextUtils.isEmpty(sultionStr) ? sultionStr : "." + sultionStr));
        orignNumStr = df.format(new BigDecimal(orignNumStr));
        return orignNumStr;
    }

    /**
     * 截位函数, 末尾多余的0省略
     *
     * @param orignNumStr 待截取的数字,String类型
     * @param digits      截取小数位数
     * @return String 截取后的结果
     */
    public static String scaleOmit(String orignNumStr, int digits) {
        // '#' drops trailing zeros: with 2 digits, "1.50" gives "1.5" and "2.00" gives "2".
        String sultionStr = "";
        for (int i = 0; i < digits; i++) {
            sultionStr = sultionStr + "#";
        }
        DecimalFormat df = getDecimalFormat("0" + (TextUtils.isEmpty(sultionStr) ? sultionStr : "." + sultionStr));
        orignNumStr = df.format(new BigDecimal(orignNumStr));
        return orignNumStr;
    }

    /**
     * 专指币种小数位处理，最多8位小数，其余去除,不四舍五入
     *
     * @param number 待截取的数字,BigDecimal类型
     * @return String 截取后的结果
     */
    public static String formatCoinAmount(BigDecimal number) {
        // Keeps at most 8 decimals, truncated, and drops trailing zeros, e.g. 0.123456789 gives
        // "0.12345678".
        DecimalFormat df = getDecimalFormat("#######0.########");
        return df.format(number);
    }

    /**
     * 专指币种小数位处理，最多8位小数，其余去除,不四舍五入
     *
     * @param temp 待截取的数字
     * @return String 截取后的结果
     */
    public static String formatCoinAmount(float temp) {
        DecimalFormat df = getDecimalFormat("#######0.########");
        return df.format(temp);
    }

    /**
     * 专指币种整数位处理，最多3位小数，其余去除,不四舍五入，且数值只显示整数部分
     *
     * @param temp 待截取的数字
     * @return String 截取后的结果
     */
    public static String formatInt(double temp) {
        // Only the integer part survives, e.g. 12.999 gives "12".
        DecimalFormat df = getDecimalFormat("#######0.000");
        String string = df.format(temp);
        return string.substring(0, string.length() - 1).split("\\.")[0];
    }

    /**
     * 专指币种小数位处理，最多3位小数，其余去除,不四舍五入, 若为空 默认0.00
     *
     * @param temp 待截取的数字
     * @return String 截取后的结果
     */
    public static String formatDoubleDiv(String temp) {
        // Formats to 3 places and then drops the last character, leaving 2 truncated decimals:
        // "1.239" gives "1.23" and "1.2" gives "1.20". Non-numeric text throws.
        if (TextUtils.isEmpty(temp)) {
            return "0.00";
        }
        DecimalFormat df = getDecimalFormat("#######0.000");
        String string = df.format(Double.parseDouble(temp));
        return string.substring(0, string.length() - 1);
    }

    /**
     * 专指币种小数位处理，最多3位小数，其余去除,不四舍五入
     *
     * @param temp 待截取的数字
     * @return String 截取后的结果
     */
    public static String formatDouble(double temp) {
        DecimalFormat df = getDecimalFormat("#######0.000");
        String string = df.format(temp);
        return string.substring(0, string.length() - 1);
    }

    /**
     * The separator is fixed to '.' so output does not follow the device locale. RoundingMode.DOWN
     * makes every pattern here truncate.
     */
    public static DecimalFormat getDecimalFormat(String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(decimalFormatSymbols);
        df.setRoundingMode(RoundingMode.DOWN);
        return df;
    }

    /**
     * 基础除法运算
     *
     * @param temp       待截取的数字
     * @param bigDecimal 乙数
     * @param digits     保留小数位数
     * @return 除数运算结果
     */
    public static String divideDoubleToBigDecimal(double temp, BigDecimal bigDecimal, int digits) {
        // A zero dividend or null divisor returns "" rather than "0"; a zero BigDecimal divisor
        // still throws ArithmeticException. The division keeps one extra place, then scale cuts
        // it: 10 / 3 with 2 digits gives 3.333 and then "3.33".
        if (temp == 0 || bigDecimal == null) {
            return "";
        }
        BigDecimal bigDecimal1 = new BigDecimal(temp);
        BigDecimal bigDecimal2 = bigDecimal1.divide(bigDecimal, digits + 1, BigDecimal.ROUND_HALF_UP);
        String temp_rate = bigDecimal2.toString();
        return AmountUtil.scale(temp_rate, digits);
    }

    /**
     * 基础除法运算
     *
     * @param temp       甲数
     * @param bigDecimal 乙数
     * @param digits     保留小数位数
     * @return 除数运算结果
     */
    public static String divideBigDecimalToDouble(BigDecimal temp, double bigDecimal, int digits) {
        // A zero divisor or null dividend returns "" instead of dividing.
        if (bigDecimal == 0 || temp == null) {
            return "";
        }
        BigDecimal degree = new BigDecimal(bigDecimal);
        BigDecimal bigDecimal2 = temp.divide(degree, digits + 1, BigDecimal.ROUND_HALF_UP);
        String temp_rate = bigDecimal2.toString();
        return AmountUtil.scale(temp_rate, digits);
    }

    /**
     * 基础乘法运算
     *
     * @param bigDecimal 甲数
     * @param temp       乙数
     * @param digits     保留小数位数
     * @return 乘数运算结果
     */
    public static String multiplyBigDecimalToDouble(BigDecimal bigDecimal, double temp, int digits) {
        if (temp == 0 || bigDecimal == null) {
            return "";
        }
        // BigDecimal.valueOf(double) uses the shortest decimal text of the value, e.g. 0.1 stays
        // 0.1, and the product is only truncated by scale.
        BigDecimal temp_d = BigDecimal.valueOf(temp);
        BigDecimal bingDecimal_temp = bigDecimal.multiply(temp_d);
        String temp_rate = bingDecimal_temp.toString();
        return AmountUtil.scale(temp_rate, digits);
    }

    /**
     * 金额转换
     * 大于百万且小于十亿时除以MILLION并截取2位小数，拼接M（结果等于MILLION时拼接B）
     * 大于等于十亿时除以十亿并截取2位小数，拼接B
     * 其余直接补齐2位小数
     *
     * @param money 金额
     * @return String
     */
    public static String amountConversion(double money) {
        // Between MILLIONS and BILLION the value is divided by MILLION (1,000,000) and "M" is added:
        // 2,500,000 gives "2.50M". Exactly 1,000,000 fails both strict checks and gives
        // "1000000.00".
        String value = String.valueOf(money);
        if (money > MILLIONS && money < BILLION) {// 百万
            double temp = money / MILLION;
            if (money % MILLION < (MILLION / 2)) {
                temp = formatNumber(temp, 2, false);
            } else {
                temp = formatNumber(temp, 2, false);
            }
            // Not reached below BILLION, where the quotient stays under 1,000.
            if (temp == MILLION) {
                value = zeroFill(temp / MILLION) + BILLION_UNIT;
            } else {
                value = zeroFill(temp) + MILLION_UNIT;
            }
        } else if (money >= BILLION) {// 十亿以上
            // From a billion up: 2,500,000,000 gives 2.5 and then "2.50B".
            double temp = money / BILLION;
            if (money % BILLION < (BILLION / 2)) {
                temp = formatNumber(temp, 2, false);
            } else {
                temp = formatNumber(temp, 2, false);
            }
            value = zeroFill(temp) + BILLION_UNIT;
        } else {// 百万及以下
            value = zeroFill(money);
        }
        return value;
    }

    /**
     * MILLION is the divisor; MILLIONS and BILLION are the range bounds.
     */
    private static final String MILLION_UNIT = "M";
    private static final String BILLION_UNIT = "B";
    // 100万
    private static final Double MILLION = 1000000.0;
    // 100万
    private static final Double MILLIONS = 1000000.0;
    // 十亿
    private static final Double BILLION = 1000000000.0;

    /**
     * 格式化单位
     *
     * @param num  格式化对象
     * @param digit  截取小数点个数
     * @param isRoundUp  true四舍五入  false舍弃尾部
     * @return Double
     */
    public static Double formatNumber(double num, int digit, boolean isRoundUp) {
        // The exact binary value is scaled, so truncation can land one step low: 0.29 is stored as
        // 0.28999... and gives 0.28.
        BigDecimal bigDecimal = new BigDecimal(num);
        if (isRoundUp) {
            return bigDecimal.setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            return bigDecimal.setScale(digit, BigDecimal.ROUND_DOWN).doubleValue();
        }
    }

    /**
     * 零补齐
     *
     * @param value 值
     * @return String
     */
    private static String zeroFill(double value) {
        // Pads to at least two decimals: 12.5 gives "12.50" and 12.0 gives "12.00"; longer
        // fractions are kept.
        String v_str = String.valueOf(value);
        if (v_str.indexOf(".") < 0) {
            v_str = v_str + ".00";
        } else {
            String substring = v_str.substring(v_str.indexOf(".") + 1);
            if (substring.length() < 2) {
                v_str = v_str + "0";
            }
        }
        return v_str;
    }
}
