/*
 * Splits the rupees into Indian place groups in indian, and words the paise as one two-digit
 * group. Each group is worded by belowHundred from the two lookup tables.
 */
package com.ralvodex.production.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount in words in the Indian numbering system (crore, lakh, thousand, hundred), e.g.
 * "1250000" -> "Twelve Lakh Fifty Thousand Only", "10.50" -> "Ten and Fifty Paise Only".
 */
public class EnglishNumberToWords {
    private static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
            "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

    private EnglishNumberToWords() {
    }

    /** Throws NumberFormatException when the text is not a number. */
    public static String convertToIndianCurrency(String num) {
        // Commas are stripped and the amount is rounded to two places. So "10.505" becomes 10.51:
        // rupees 10, paise 51, giving "Ten and Fifty One Paise Only".
        BigDecimal amount = new BigDecimal(num.replace(",", "").trim()).setScale(2, RoundingMode.HALF_UP);
        long rupees = amount.longValue();
        int paise = amount.remainder(BigDecimal.ONE).movePointRight(2).intValue();
        // Zero rupees still get a word, e.g. "0.75" gives "Zero and Seventy Five Paise Only".
        String words = rupees == 0 ? "Zero" : indian(rupees);
        if (paise > 0) {
            words += " and " + belowHundred(paise) + " Paise";
        }
        return words + " Only";
    }

    private static String indian(long n) {
        StringBuilder sb = new StringBuilder();
        long crore = n / 10000000;
        n %= 10000000;
        // Crore is the top unit, so a crore count above 99 is worded recursively, e.g. 1000000000
        // gives "One Hundred Crore".
        if (crore > 0) sb.append(indian(crore)).append(" Crore ");
        long lakh = n / 100000;
        n %= 100000;
        if (lakh > 0) sb.append(belowHundred((int) lakh)).append(" Lakh ");
        long thousand = n / 1000;
        n %= 1000;
        if (thousand > 0) sb.append(belowHundred((int) thousand)).append(" Thousand ");
        long hundred = n / 100;
        n %= 100;
        if (hundred > 0) sb.append(UNITS[(int) hundred]).append(" Hundred ");
        if (n > 0) sb.append(belowHundred((int) n));
        return sb.toString().trim();
    }

    private static String belowHundred(int n) {
        if (n < 20) return UNITS[n];
        // For 50 the units part is empty and trim drops the trailing space, giving "Fifty".
        return (TENS[n / 10] + " " + UNITS[n % 10]).trim();
    }
}
