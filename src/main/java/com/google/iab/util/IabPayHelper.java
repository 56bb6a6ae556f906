/*
 * Wraps an IabHelper to give native code in-app billing. The constructor checks for Google Play
 * services, then starts setup without blocking; m_IsReady turns true only when setup succeeds.
 * Callers register product IDs with addProductID, then getProductAttr queries the inventory,
 * reports each product's price to native code and consumes any owned purchase. buy shows a
 * blocking dialog and launches the purchase flow; a verified purchase is consumed, and the consume
 * listener reports the SKU through nativePaySuccess and closes the dialog. The host activity must
 * forward onActivityResult and call onDestroy, which nulls m_IabHelper so later callbacks return
 * early.
 */
package com.google.iab.util;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.NativeJni;

public class IabPayHelper {
    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;
    // Debug tag, for logging
    static final String TAG = "IabPay";
    private AppActivity m_AppActivity = null;
    /**
     * Null when Play services are missing or after onDestroy; each listener checks it before doing
     * anything.
     */
    private IabHelper m_IabHelper = null;
    /**
     * Non-null only while the purchase wait dialog is showing.
     */
    private ProgressDialog m_WaitDialog = null;
    /**
     * Keeps insertion order and duplicates; it is passed to the inventory query and walked again
     * in its listener.
     */
    private ArrayList<String> m_ProductIDArrayList = new ArrayList<String>();
    /**
     * Set only by a successful setup callback and never cleared in this class.
     */
    private boolean m_IsReady = false;

    public IabPayHelper(AppActivity appActivity) {
        m_AppActivity = appActivity;

        // Without Play services no helper is created and m_IsReady stays false, so buy and
        // getProductAttr only show a toast.
        if (checkPlayServices()) {
            m_IabHelper = new IabHelper(m_AppActivity, IabPayConsts.Iad_Public_Key);
            if (m_IabHelper != null) {
                // Debug_Stutas is a compile-time constant, so the logging level is fixed when the
                // app is built.
                if (IabPayConsts.Debug_Stutas) {
                    m_IabHelper.enableDebugLogging(true, TAG);
                } else {
                    m_IabHelper.enableDebugLogging(false, TAG);
                }

                // Setup finishes later on a callback; calls made before then see m_IsReady false.
                m_IabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    public void onIabSetupFinished(IabResult result) {
                        // On failure the result text is toasted and m_IsReady stays false.
                        if (!result.isSuccess()) {
                            // Oh noes, there was a problem.
                            Toast.makeText(m_AppActivity, "" + result, Toast.LENGTH_SHORT).show();
                        } else {
                            // Have we been disposed of in the meantime? If so, quit.
                            if (m_IabHelper != null) {
                                m_IsReady = true;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the result of getProductAttr's inventory query.
     */
    IabHelper.QueryInventoryFinishedListener m_GotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // have we been disposed of in the meantime? If so, quit.
            if (m_IabHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Log.e(TAG, "Failed to query inventory: " + result.toString());
            } else {

                // Walks the registered IDs rather than the inventory, so products the store
                // returned no details for are skipped.
                for (int i = 0; i < m_ProductIDArrayList.size(); ++i){
                    String productId = m_ProductIDArrayList.get(i);
                    SkuDetails details = inventory.getSkuDetails(productId);
                    if(details != null){
                        NativeJni.nativeStoreInfoUpdated(details.getSku(), details.getPrice());
                    }

                    // Owned purchases are consumed so they are delivered again
                    Purchase purchase = inventory.getPurchase(productId);
                    // verifyDeveloperPayload always returns true, so every owned purchase found
                    // here is consumed.
                    if(purchase != null && verifyDeveloperPayload(purchase)){
                            try {
                                // Uses the same consume listener as buy, so an owned purchase
                                // found here also ends in nativePaySuccess. If another async
                                // operation is running, this product is skipped and the loop goes
                                // on.
                                m_IabHelper.consumeAsync(inventory.getPurchase(productId), m_ConsumeFinishedListener);
                            } catch (IabHelper.IabAsyncInProgressException e) {
                                Log.e(TAG, "Error consuming " + productId + ". Another async operation in progress.");
                            }
                    }
                }
            }
        }
    };

    /**
     * Every early return closes the dialog itself, because the consume listener that would close
     * it will not run.
     */
    IabHelper.OnIabPurchaseFinishedListener m_PurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // if we were disposed of in the meantime, quit.
            if (m_IabHelper == null) return;

            if (result.isFailure()) {
                setWaitStuats(false);
                Log.e(TAG, "Error purchasing: " + result.toString());
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                setWaitStuats(false);
                Log.e(TAG, "Error purchasing. Authenticity verification failed.");
                return;
            }

            // Success is reported only after consumption, so native code hears of a purchase once
            // it is consumed.
            try {
                m_IabHelper.consumeAsync(purchase, m_ConsumeFinishedListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                setWaitStuats(false);
                Log.e(TAG, "Error consuming gas. Another async operation in progress.");
                return;
            }
        }
    };

    IabHelper.OnConsumeFinishedListener m_ConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (m_IabHelper == null) return;

            // Only a successful consume reaches native code. Either way the wait dialog is closed
            // below.
            if (result.isSuccess()) {
                NativeJni.nativePaySuccess(purchase.getSku());
            } else {
                Log.e(TAG, "Error while consuming: " + result.toString());
            }
            setWaitStuats(false);
        }
    };

    private boolean verifyDeveloperPayload(Purchase purchase) {
        return true;
    }

    /**
     * Returns false when there is no helper, telling the caller this object did not handle the
     * result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (m_IabHelper == null) return false;
        return m_IabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * With true it creates a dialog with an empty title and message; the else branch dismisses any
     * showing dialog and clears the field.
     */
    private void setWaitStuats(Boolean stutas) {
        if (stutas && m_WaitDialog == null) {
            m_WaitDialog = ProgressDialog.show(m_AppActivity, "", "");
            // Not cancelable, so the user cannot close it before a billing callback does.
            m_WaitDialog.setCancelable(false);
        } else {
            if (m_WaitDialog != null) {
                m_WaitDialog.dismiss();
                m_WaitDialog = null;
            }
        }
    }


    public void onDestroy() {

        if (m_IabHelper != null) {
            // Disposal finishes in the library; nulling the field right away makes any later
            // callback return early.
            m_IabHelper.disposeWhenFinished();
            m_IabHelper = null;
        }
    }

    public void addProductID(String productID) {
        m_ProductIDArrayList.add(productID);
    }

    public void getProductAttr() {

        // False until setup succeeds, including when Play services were missing.
        if (!m_IsReady) {
            Toast.makeText(m_AppActivity, "IAB helper is not set up", Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            // The true flag asks for SKU details of the registered products, and null adds no
            // subscription IDs.
            m_IabHelper.queryInventoryAsync(true, m_ProductIDArrayList, null, m_GotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            Log.e(TAG, "Error querying inventory. Another async operation in progress.");
        }
    }

    public void buy(String productID) {
        if (!m_IsReady) {
            Toast.makeText(m_AppActivity, "IAB helper is not set up", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each path closes this dialog: the catch below, the purchase listener's failure branches,
        // or the consume listener.
        setWaitStuats(true);

        // The payload is empty, and verifyDeveloperPayload accepts any purchase, so it is never
        // compared on return.
        String payload = "";

        try {
            if (m_IabHelper != null) {
                m_IabHelper.launchPurchaseFlow(m_AppActivity, productID, RC_REQUEST,
                        m_PurchaseFinishedListener, payload);
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
            Log.e(TAG, "Error launching purchase flow. Another async operation in progress.");
            // No callback will come for this attempt, so the dialog is closed here.
            setWaitStuats(false);
        }
    }

    /*
    * 检查机器是否安装了google play services
    *
    * return value：
    *  true -- support
    *  false--Not support，并用Toast提示
    *
    * */
    private boolean checkPlayServices() {
        boolean isSupport = false;

        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(m_AppActivity);

        // Any code other than SUCCESS, even one the user could resolve, counts as unsupported and
        // only shows a toast.
        if (resultCode != ConnectionResult.SUCCESS) {
            Toast.makeText(m_AppActivity, "The google play services is missing or disabled on the device", Toast.LENGTH_SHORT).show();
        } else {
            isSupport = true;
        }

        return isSupport;
    }
}
