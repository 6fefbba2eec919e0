package com.ralvodex.production.model;

/**
 * Relative paths of a client's uploaded images: signatures of applicants one to three, the
 * cancelled cheque and the PAN cards of applicants one to three. An empty or "null" value means
 * no image.
 */
public class ProfileVerificationBean {
    private String img_one;
    private String img_two;
    private String img_three;
    private String cheque;
    private String pan_app1;
    private String pan_app2;
    private String pan_app3;

    public String getImg_one() {
        return img_one;
    }

    public String getImg_two() {
        return img_two;
    }

    public String getImg_three() {
        return img_three;
    }

    public String getCheque() {
        return cheque;
    }

    public String getPan_app1() {
        return pan_app1;
    }

    public String getPan_app2() {
        return pan_app2;
    }

    public String getPan_app3() {
        return pan_app3;
    }
}
