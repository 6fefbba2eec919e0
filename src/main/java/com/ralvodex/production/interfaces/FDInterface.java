package com.ralvodex.production.interfaces;

/**
 * Implemented by FDStepsActivity: each Shriram FD page hands the JSON of its request here, and the
 * host sends it (steps one to three to GetNextForm, the result to GetPaymentStatus).
 */
public interface FDInterface {
    void stepOneApi(String data);

    void stepTwoApi(String data);

    void stepThreeApi(String data);

    void resultApi(String data);
}
