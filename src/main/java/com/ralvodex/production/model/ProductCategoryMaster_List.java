/*
 * Plain mutable holder of one product entry, filled through setters. It has no Gson annotations,
 * so any Gson mapping of it uses the Java field names as keys.
 */
package com.ralvodex.production.model;

/**
 * A product of GetProductMaster as the product picker holds it.
 */
public class ProductCategoryMaster_List {

    /**
     * Primitive int, so it reads 0 until setID is called; an ID of 0 cannot be told apart from one
     * that was never set.
     */
    private int ID;
    private String productName;
    private String imagePath;
    private String color;
    /**
     * Stored as the int the caller passes; the class does not limit it to 0 or 1.
     */
    private int isBuyOptionPresent;
    private int categoryPresent;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIsBuyOptionPresent(int isBuyOptionPresent) {
        this.isBuyOptionPresent = isBuyOptionPresent;
    }

    public void setCategoryPresent(int categoryPresent) {
        this.categoryPresent = categoryPresent;
    }
}
