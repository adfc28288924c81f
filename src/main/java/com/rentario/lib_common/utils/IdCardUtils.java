/*
 * Reads fields from 15- or 18-character identity numbers by fixed character positions. It can also
 * widen a 15-character number to 18 by inserting a century and a check character. 18-character
 * numbers hold the birth date as yyyyMMdd at indexes 6 to 13, and 15-character ones hold yyMMdd at
 * 6 to 11, which is read as 19yy.
 */
package com.rentario.lib_common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IdCardUtils {
    /**
     * 15位补齐成18位
     * @param idcard 身份证号码
     * @return 补齐后的18位身份证号码
     */
    public static StringBuffer completeIdCard(String idcard) {

        // Expects a 15-character all-digit string, which has 17 digits after "19" is inserted at
        // index 6. Any non-digit makes Integer.valueOf throw NumberFormatException.
        StringBuffer idCardSb = new StringBuffer(idcard);
        // 校验位数组
        char[] verChar = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

        // 1， 在下标6的位置插入19
        idCardSb.insert(6, "19");

        // 2,计算校验位
        int sum = 0;
        // The buffer stays 17 long in this loop, so each digit is weighted by 2^(17 - i) mod 11.
        // For example, the first digit gets 131072 % 11 = 7 and the last gets 2 % 11 = 2. The
        // remainder of the sum, 0 to 10, indexes verChar.
        for (int i = 0; i < idCardSb.length(); i++) {
            String k = String.valueOf(idCardSb.charAt(i));
            int weightValue = Integer.valueOf(k);
            int w = weightValue * ((int)Math.pow(2,  idCardSb.length() - i )  % 11) ;
            sum += w;
        }
        sum %= 11;
        idCardSb.append(verChar[sum]);

        return idCardSb;
    }



    /**
     * 通过身份证判断是男是女
     *
     * @param idcard 身份证号码
     * @return 男1 女2 二者都不是9 参数有误 0
     */
    public static int getGender(String idcard) {
        if (idcard == "" || idcard.length() <= 0) {
            return 0;
        }
        // Gender comes from the parity of the 17th character (index 16) for 18-character numbers,
        // or of the last character (index 14) for 15-character ones. Odd returns 1 and even
        // returns 2.
        if (idcard.length() == 18) {
            String id17 = idcard.substring(16);
            int id17Number = Integer.parseInt(id17.substring(0, 1));
            if (id17Number % 2 != 0) {// 是男
                return 1;
            } else {// 是女
                return 2;
            }
        } else if (idcard.length() == 15) {
            int id15Number = Integer.parseInt(idcard.substring(14, 15));
            if (id15Number % 2 != 0) {// 是男
                return 1;
            } else {// 是女
                return 2;
            }
        } else {
            return 9;// 身份证号有误
        }
    }

    /** 根据身份编号获取年龄 */
    public static int getAge(String idCard) {
        try {
            if (TextUtils.isEmpty(idCard)) {
                return 0;
            }
            String birth = "";
            // For any other length, birth stays empty, so substring throws and the catch returns
            // -1.
            if (idCard.length() == 18) {
                birth = idCard.substring(6, 14);
            } else if (idCard.length() == 15) {
                birth = "19" + idCard.substring(6, 12);
            }
            int year = java.lang.Integer.valueOf(birth.substring(0, 4));
            int month = java.lang.Integer.valueOf(birth.substring(4, 6));
            int day = java.lang.Integer.valueOf(birth.substring(6));
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence month - 1. For a birthday on month 5, day 20,
            // checked on month index 4, day 10, the birthday has not come yet this year, so age
            // drops by one.
            int age = cal.get(Calendar.YEAR) - year;
            if (cal.get(Calendar.MONTH) < month - 1) {
                age--;
            } else if (cal.get(Calendar.MONTH) == month - 1
                && cal.get(Calendar.DATE) < day) {
                age--;
            }
            return age;
        } catch (Exception e) {
            e.getMessage();
        }
        return -1;
    }
    //根据身份证号获取出生日期

    public static Date getBirthDate(String IdNo) throws ParseException
    {
        Date strDate = null;
        // Returns null for any length other than 15 or 18. parse throws ParseException when the
        // sliced characters do not form a yyyy-MM-dd date.
        if (IdNo.length() == 18)//处理18位的身份证号码，从号码中得到生日
        {
            String strYear = IdNo.substring(6).substring(0, 4);
            String strMonth = IdNo.substring(10).substring(0, 2);
            String strDay = IdNo.substring(12).substring(0, 2);
            strDate = new SimpleDateFormat("yyyy-MM-dd").parse(strYear + "-" + strMonth + "-" + strDay);//生成生日类
        }
        else if (IdNo.length() == 15)//处理15位的身份证号码，从号码中得到生日
        {
            String strYear = "19" + IdNo.substring(6, 8);
            String strMonth = IdNo.substring(8, 10);
            String strDay = IdNo.substring(10, 12);
            strDate = new SimpleDateFormat("yyyy-MM-dd").parse(strYear + "-" + strMonth + "-" + strDay);
        }
        return strDate;
    }
    //根据身份证号获取出生年月日

    public static String formatBirthDate(String idNo) {
        String returnStr = "";
        // Only slices characters, so the result is never checked as a real date. Other lengths
        // return the fixed prompt string rather than an empty one.
        if (idNo.length() == 18 || idNo.length() == 15) {
            if (idNo.length() == 18) {
                String strYear = idNo.substring(6).substring(0, 4);
                String strMonth = idNo.substring(10).substring(0, 2);
                String strDay = idNo.substring(12).substring(0, 2);
                returnStr += strYear + "-" + strMonth + "-" + strDay;
            }
            else if (idNo.length() == 15)//处理15位的身份证号码
            {
                String strYear = "19" + idNo.substring(6, 8);
                String strMonth = idNo.substring(8, 10);
                String strDay = idNo.substring(10, 12);
                returnStr += strYear + "-" + strMonth + "-" + strDay;
            }
            return returnStr;
        }
        else {
            return "请输入正确的身份证号码";
        }

    }
}
