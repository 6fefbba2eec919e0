/*
 * Model of the capital-gain-on-sale data. Its fields are matched to JSON keys by field name, so
 * the spellings, "Lable" included, must stay as they are.
 */
package com.ralvodex.production.model;

import java.util.List;

/**
 * ObjectResponse of GetCapitalGainForSellV2: the short- and long-term gain rows and a disclaimer.
 */
public class CapitalGainFirSsellModel {
    /**
     * A wrapper object, whose text sits under the inner "Disclaimer" key.
     */
    private Disclaimer Disclaimer;
    private List<CapitalGain> CapitalGainForSellInvestmentList;

    public Disclaimer getDisclaimer() {
        return Disclaimer;
    }

    public List<CapitalGain> getCapitalGainForSellInvestmentList() {
        return CapitalGainForSellInvestmentList;
    }

    public static class Disclaimer {
        private String Disclaimer;

        public String getDisclaimer() {
            return Disclaimer;
        }
    }

    public static class CapitalGain {
        private String Lable;
        private String Note;
        /**
         * Kept as a string, so the amount is shown as the server formats it.
         */
        private String Amount;

        public String getLable() {
            return Lable;
        }

        public String getNote() {
            return Note;
        }

        public String getAmount() {
            return Amount;
        }
    }
}
