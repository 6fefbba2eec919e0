package com.ralvodex.production.interfaces;

/**
 * Called by the dashboard's recommended-funds row; the host fetches and shows the fact sheet.
 */
public interface RecommendedFundsClickListener {
    void onRecommendedFundsClick();
}
