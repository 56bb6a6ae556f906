/*
 * Stand-in for Google's in-app billing helper and the Play Store's billing service behind it,
 * which this project can't reach. The store lives in this process: its catalogue (product id to
 * price text), the items the player owns, and whether the player pays. It starts empty and unpaid;
 * only a test's own call fills the catalogue or makes the player pay. There is no purchase screen,
 * so listeners are called at once on the calling thread.
 */
package com.google.iab.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static final Map<String, String> s_Catalogue = new HashMap<String, String>();
    private static final Set<String> s_Owned = new HashSet<String>();
    private static boolean s_Paid = false;

    private final Context m_Context;
    private final String m_PublicKey;
    private boolean m_DebugLog = false;
    private String m_DebugTag = "IabHelper";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** Declared where the callers catch it; the stand-in runs one operation at a time. */
    public static class IabAsyncInProgressException extends Exception {
    }

    public IabHelper(Context context, String base64PublicKey) {
        m_Context = context;
        m_PublicKey = base64PublicKey;
    }

    /** For tests: puts a product in the store's catalogue. */
    public static void addProduct(String sku, String price) {
        s_Catalogue.put(sku, price);
    }

    /** For tests: whether the player pays for what they buy. */
    public static void setPaid(boolean paid) {
        s_Paid = paid;
    }

    /** For tests: empties the store and makes the player unpaid again. */
    public static void resetStore() {
        s_Catalogue.clear();
        s_Owned.clear();
        s_Paid = false;
    }

    public void enableDebugLogging(boolean enable, String tag) {
        m_DebugLog = enable;
        m_DebugTag = tag;
    }

    /**
     * Only an installed Play Store is checked, and the listener is called at once; the sample
     * helper binds to the billing service first.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        IabResult result;
        try {
            m_Context.getPackageManager().getPackageInfo("com.android.vending", 0);
            result = new IabResult(BILLING_RESPONSE_RESULT_OK, "setup successful");
        } catch (PackageManager.NameNotFoundException e) {
            result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "billing unavailable");
        }
        logDebug(result);
        listener.onIabSetupFinished(result);
    }

    /**
     * Runs on the calling thread; the sample helper queries on a worker thread and posts the
     * result back.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus,
            List<String> moreSubsSkus, QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        Inventory inventory = new Inventory();
        for (String sku : moreItemSkus) {
            if (querySkuDetails && s_Catalogue.containsKey(sku)) {
                inventory.addSkuDetails(new SkuDetails(sku, s_Catalogue.get(sku)));
            }
            if (s_Owned.contains(sku)) {
                inventory.addPurchase(new Purchase(sku));
            }
        }
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "inventory refresh successful");
        logDebug(result);
        listener.onQueryInventoryFinished(result, inventory);
    }

    /**
     * Finishes at once without a purchase screen; the sample helper starts the Play Store's flow
     * and finishes only in handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        IabResult result;
        Purchase purchase = null;
        if (!s_Catalogue.containsKey(sku)) {
            result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "item unavailable");
        } else if (!s_Paid) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "user cancelled");
        } else {
            s_Owned.add(sku);
            purchase = new Purchase(sku);
            result = new IabResult(BILLING_RESPONSE_RESULT_OK, "purchase successful");
        }
        logDebug(result);
        listener.onIabPurchaseFinished(result, purchase);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        IabResult result = s_Owned.remove(purchase.getSku())
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "consume successful")
                : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "item not owned");
        logDebug(result);
        listener.onConsumeFinished(purchase, result);
    }

    /** No purchase screen is shown, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void disposeWhenFinished() {
    }

    private void logDebug(IabResult result) {
        if (m_DebugLog) {
            Log.d(m_DebugTag, result.toString());
        }
    }
}
