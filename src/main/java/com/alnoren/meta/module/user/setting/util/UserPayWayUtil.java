/*
 * Builds a display label that joins a bank name with a masked card number in parentheses. When
 * there is no number, the label is the bank name alone. One overload reads both values from a
 * UserPayWayBean and the other takes them directly; both mask the number the same way.
 */
package com.alnoren.meta.module.user.setting.util;

import android.text.TextUtils;

import com.alnoren.meta.module.user.setting.bean.UserPayWayBean;

public class UserPayWayUtil {

    /**
     * 获取打码后的银行卡号
     */
    public static String formatPayWay(UserPayWayBean payWay) {
        String cardNumber = payWay.getBankcardNumber();
        // A null or empty number gives back the bank name unchanged.
        if (TextUtils.isEmpty(cardNumber)) {
            return payWay.getBankName();
        }
        // Short numbers keep one character at each end, e.g. "1234" becomes "Bank (1****4)". From
        // five characters on, the first two and last three are kept, e.g. "6222001234" becomes
        // "Bank (62****234)".
        if (cardNumber.length() < 5) {
            return payWay.getBankName() + " (" +
                    cardNumber.substring(0, 1) + "****" +
                    cardNumber.substring(cardNumber.length() - 1, cardNumber.length()) +
                    ")";
        } else {
            return payWay.getBankName() + " (" +
                    cardNumber.substring(0, 2) + "****" +
                    cardNumber.substring(cardNumber.length() - 3, cardNumber.length()) +
                    ")";
        }
    }

    /**
     * 获取打码后的银行卡号
     */
    public static String formatPayWay(String number, String bankName) {
        if (TextUtils.isEmpty(number)) {
            return bankName;
        }
        if (number.length() < 5) {
            return bankName + " (" +
                    number.substring(0, 1) + "****" +
                    number.substring(number.length() - 1, number.length()) +
                    ")";
        } else {
            return bankName + " (" +
                    number.substring(0, 2) + "****" +
                    number.substring(number.length() - 3, number.length()) +
                    ")";
        }
    }

}
