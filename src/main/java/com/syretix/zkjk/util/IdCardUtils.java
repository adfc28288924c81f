/*
 * Reads age, birthday and gender out of 15- or 18-character ID numbers by fixed character
 * positions, masks IDs for display, and validates them. The birth date starts at index 6 in both
 * forms: a two-digit year prefixed with 19 in the short form, a four-digit year in the long form,
 * each followed by two-digit month and day. getAgeFromIdCard goes on only after
 * isValidIdCardFormat, which checks the length and then calls isValidBirthDate; the birthday and
 * gender readers check only the length. isValidIdNumber is separate: a pattern match plus, for 18
 * characters, a weighted checksum of the last character.
 */
package com.syretix.zkjk.util;

import android.text.TextUtils;

import anet.channel.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdCardUtils {
    private static final Integer SHORT_ID_LENGTH = 15;
    private static final Integer LONG_ID_LENGTH = 18;

    /**
     * Shared formatter, used only to print the current date and slice out its year (chars 0-4) and
     * month (chars 5-7).
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns 0 for blank input, a length other than 15 or 18, or an impossible birth date.
     * Otherwise the age is the current year minus the birth year, plus one when the birth month is
     * not later than the current month: birth month 03 with current month 05 adds one, while birth
     * month 07 does not. Days are not compared.
     */
    public static Integer getAgeFromIdCard(String IDCard) {
        Integer iAge = 0;
        Date now = new Date();

        if (StringUtils.isNotBlank(IDCard)) {
            // 验证身份证格式
            if (isValidIdCardFormat(IDCard)) {
                if (IDCard.length() == SHORT_ID_LENGTH) {
                    // The short form holds a two-digit year, which is read as 19xx.
                    String year = "19" + IDCard.substring(6, 8);// 年
                    String month = IDCard.substring(8, 10);// 月
                    String thisYear = DATE_FORMAT.format(now).substring(0, 4);
                    String thisMonth = DATE_FORMAT.format(now).substring(5, 7);
                    if (Integer.parseInt(month) <= Integer.parseInt(thisMonth)) {
                        iAge = Integer.parseInt(thisYear) - Integer.parseInt(year) + 1;
                    } else {
                        iAge = Integer.parseInt(thisYear) - Integer.parseInt(year);
                    }
                } else if (IDCard.length() == LONG_ID_LENGTH) {
                    // In the long form, chars 6-9 are the year and chars 10-11 the month.
                    String year = IDCard.substring(6).substring(0, 4);// 年
                    String month = IDCard.substring(10).substring(0, 2);// 月
                    String thisYear = DATE_FORMAT.format(now).substring(0, 4);
                    String thisMonth = DATE_FORMAT.format(now).substring(5, 7);
                    if (Integer.parseInt(month) <= Integer.parseInt(thisMonth)) {
                        iAge = Integer.parseInt(thisYear) - Integer.parseInt(year) + 1;
                    } else {
                        iAge = Integer.parseInt(thisYear) - Integer.parseInt(year);
                    }
                }
            }
        }
        return iAge;
    }

    public static String getBirthdayFromIdCard(String IDCard) {
        String birthday = "";
        if (StringUtils.isNotBlank(IDCard)) {
            String year = "";
            String month = "";
            String day = "";
            // Blank input returns an empty string, but a non-blank length other than 15 or 18
            // leaves all three parts empty and returns "--". No date check is made here, unlike
            // getAgeFromIdCard.
            if (IDCard.length() == SHORT_ID_LENGTH) {
                year = "19" + IDCard.substring(6, 8);// 年
                month = IDCard.substring(8, 10);// 月
                day = IDCard.substring(10, 12);// 日
            } else if (IDCard.length() == LONG_ID_LENGTH) {
                year = IDCard.substring(6).substring(0, 4);// 年
                month = IDCard.substring(10).substring(0, 2);// 月
                day = IDCard.substring(12).substring(0, 2);// 日
            }
            // 生日
            birthday = year + "-" + month + "-" + day;
        }
        return birthday;
    }

    /**
     * Gender comes from the parity of one digit, at index 14 of a 15-character ID or index 16 of
     * an 18-character one: odd gives 男 and even gives 女. Blank input and other lengths give an
     * empty string, and a non-digit at that position makes parseInt throw NumberFormatException.
     */
    public static String getGenderFromIdCard(String IDCard) {
        String sGender = "";
        if (StringUtils.isNotBlank(IDCard)) {
            int gen = 0;
            if (IDCard.length() == SHORT_ID_LENGTH) {
                String sCardNum = IDCard.substring(14, 15);
                gen = Integer.parseInt(sCardNum) % 2;// 偶数为女，奇数为男
            } else if (IDCard.length() == LONG_ID_LENGTH) {
                String sCardNum = IDCard.substring(16).substring(0, 1);
                gen = Integer.parseInt(sCardNum) % 2;// 偶数为女，奇数为男
            } else {
                return "";
            }
            if (gen == 0) {
                sGender = "女";
            } else {
                sGender = "男";
            }
        }
        return sGender;
    }


    /**
     * Null, empty or shorter than 8 characters comes back unchanged.
     */
    public static String maskIdCard(String id) {
        if (TextUtils.isEmpty(id) || id.length() < 8) {
            return id;
        }else {
            // Each word character with two word characters on both sides becomes *, so the first
            // two and last two stay. The lookarounds read the unmodified input, so 12345678
            // becomes 12****78.
            return id.replaceAll("(?<=\\w{2})\\w(?=\\w{2})", "*");
        }
    }

    /**
     * 判断身份证号码是否有效
     *
     * @param IDNumber 身份证号码
     * @return 是否有效
     */
    public static boolean isValidIdNumber(String IDNumber) {
        if (IDNumber == null || "".equals(IDNumber)) {
            return false;
        }
        // 定义判别用户身份证号的正则表达式（15位或者18位，最后一位可以为字母）
        String regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|" +
                "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        // 假设18位身份证号码:41000119910101123X  410001 19910101 123X
        // ^开头 [1-9] 第一位1-9中的一个      4
        // \\d{5} 五位数字                   10001（前六位省市县地区）
        // (18|19|20)                       19（现阶段可能取值范围18xx-20xx年）
        // \\d{2}                           91（年份）
        // ((0[1-9])|(10|11|12))            01（月份）
        // (([0-2][1-9])|10|20|30|31)       01（日期）
        // \\d{3} 三位数字                    123（第十七位奇数代表男，偶数代表女）
        // [0-9Xx] 0123456789Xx其中的一个     X（第十八位为校验值）
        // $结尾

        //假设15位身份证号码:410001910101123  410001 910101 123
        // ^开头
        // [1-9] 第一位1-9中的一个      4
        // \\d{5} 五位数字             10001（前六位省市县地区）
        // \\d{2}                     91（年份）
        // ((0[1-9])|(10|11|12))      01（月份）
        // (([0-2][1-9])|10|20|30|31) 01（日期）
        // \\d{3} 三位数字              123（第十五位奇数代表男，偶数代表女），15位身份证不含X
        // $结尾
        boolean matches = IDNumber.matches(regularExpression);

        //判断第18位校验值
        if (matches) {
            // The pattern already ensures the first 17 chars are digits, and the 18th is checked
            // against a checksum.
            if (IDNumber.length() == 18) {
                try {
                    char[] charArray = IDNumber.toCharArray();
                    //前十七位加权因子
                    int[] idCardWi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                    //这是除以11后，可能产生的11位余数对应的验证码
                    String[] idCardY = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                    int sum = 0;
                    // Weighted sum of the first 17 digits; idCardWi has 17 entries, so the last
                    // char is left out.
                    for (int i = 0; i < idCardWi.length; i++) {
                        int current = Integer.parseInt(String.valueOf(charArray[i]));
                        int count = current * idCardWi[i];
                        sum += count;
                    }
                    char idCardLast = charArray[17];
                    // The remainder, 0 to 10, indexes idCardY; for example, remainder 2 expects X.
                    int idCardMod = sum % 11;
                    // Both sides are upper-cased, so a lowercase x is accepted.
                    if (idCardY[idCardMod].toUpperCase().equals(String.valueOf(idCardLast).toUpperCase())) {
                        return true;
                    } else {
                        System.out.println("身份证最后一位:" + String.valueOf(idCardLast).toUpperCase() +
                                "错误,正确的应该是:" + idCardY[idCardMod].toUpperCase());
                        return false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            // 非18位号码视为无效
            return false;
        }
        return matches;
    }

    // 校验身份证号是否可用
    public static boolean isValidIdCardFormat(String id) {
        Boolean levelLength = true;
        // A null id throws NullPointerException here. The result is true only when the length is
        // 15 or 18 and the embedded birth date exists on the calendar.
        int len = id.length();
        if (len == SHORT_ID_LENGTH || len == LONG_ID_LENGTH) {
            levelLength = true;
        } else {
            levelLength = false;
        }
        if (levelLength && !isValidBirthDate(id)) {
            levelLength = false;
        }
        return levelLength;
    }

    /**
     * 校验18位或者15位身份证号码中的出生日期是否合法.
     *
     * @param id
     *            给定身份证号码
     * @return 合法:true ,非法:false
     */
    private static boolean isValidBirthDate(String id) {
        boolean isValidBirth = false;
        String birthFromIdcard = "";
        try {
            if (id.length() == 15) {
                // Builds yyyyMMdd text: a 15-character ID gives YYMMDD at chars 6-11 with 19
                // prepended, and any other length is read as 18 characters, using chars 6-13.
                birthFromIdcard = "19" + id.substring(6, 12);
            } else {
                birthFromIdcard = id.substring(6, 14);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Parsing and then formatting back catches impossible dates: the lenient parser rolls
            // month 02 day 30 into the next month, so the reformatted text differs and the
            // comparison below rejects it.
            String birthDateFromDate = format.format(format.parse(birthFromIdcard));

            isValidBirth = birthFromIdcard.equals(birthDateFromDate);
            if (!isValidBirth) {
                return false;
            }
        } catch (ParseException e) {
            // Text that cannot be parsed counts as invalid.
            return false;
        }
        return true;
    }
}
