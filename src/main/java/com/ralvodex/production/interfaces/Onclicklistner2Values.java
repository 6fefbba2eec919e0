package com.ralvodex.production.interfaces;

/**
 * Reports the deposit period picked, in months, with its interest rate.
 */
public interface Onclicklistner2Values {
    void onclickCategory(String perdmonth, String roi);
}
