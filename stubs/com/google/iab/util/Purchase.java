/*
 * Stand-in for the in-app billing helper's purchase of one product.
 */
package com.google.iab.util;

public class Purchase {

    private final String m_Sku;

    Purchase(String sku) {
        m_Sku = sku;
    }

    public String getSku() {
        return m_Sku;
    }
}
