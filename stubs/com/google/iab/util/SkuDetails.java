/*
 * Stand-in for the in-app billing helper's product details: the product id and its price text.
 */
package com.google.iab.util;

public class SkuDetails {

    private final String m_Sku;
    private final String m_Price;

    SkuDetails(String sku, String price) {
        m_Sku = sku;
        m_Price = price;
    }

    public String getSku() {
        return m_Sku;
    }

    public String getPrice() {
        return m_Price;
    }
}
