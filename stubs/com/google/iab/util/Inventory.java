/*
 * Stand-in for the in-app billing helper's inventory: product details and the purchases owned.
 */
package com.google.iab.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, SkuDetails> m_SkuMap = new HashMap<String, SkuDetails>();
    private final Map<String, Purchase> m_PurchaseMap = new HashMap<String, Purchase>();

    public SkuDetails getSkuDetails(String sku) {
        return m_SkuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return m_PurchaseMap.get(sku);
    }

    void addSkuDetails(SkuDetails details) {
        m_SkuMap.put(details.getSku(), details);
    }

    void addPurchase(Purchase purchase) {
        m_PurchaseMap.put(purchase.getSku(), purchase);
    }
}
