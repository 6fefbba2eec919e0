package com.ralvodex.production.interfaces;

/**
 * Reports the position picked in a single-choice list.
 */
public interface Onclicklistner {
    void onclickCategory(int pos);
}
