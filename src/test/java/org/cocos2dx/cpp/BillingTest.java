/*
 * Tests billing through AppActivity against the stub IabHelper, whose static catalogue, owned set
 * and paid flag must be set before launch and are emptied by GameTest.reset. Each test clears
 * calls() after launch so that the rewarded-video readiness reported during launch does not mix
 * with the store calls.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.google.iab.util.IabHelper;
import com.google.iab.util.IabResult;
import com.google.iab.util.Purchase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends GameTest {

    @Test
    public void pricesOfKnownProductsReachTheGame() {
        IabHelper.addProduct("coins", "$0.99");
        IabHelper.addProduct("gems", "$1.99");
        launch(PLAY_SERVICES, PLAY_STORE);
        calls().clear();

        AppActivity.addProductID("coins");
        AppActivity.addProductID("gems");
        // "unknown" is not in the catalogue, so the stub gives it no SkuDetails and only the two
        // priced products are reported.
        AppActivity.addProductID("unknown");
        AppActivity.getProductAttr();
        idle();
        assertEquals(Arrays.asList("nativeStoreInfoUpdated(coins, $0.99)",
                "nativeStoreInfoUpdated(gems, $1.99)"), calls());
    }

    @Test
    public void paidPurchaseIsDeliveredBehindTheWaitDialog() {
        IabHelper.addProduct("coins", "$0.99");
        // With the player paid, the stub's purchase flow succeeds and records "coins" as owned.
        IabHelper.setPaid(true);
        launch(PLAY_SERVICES, PLAY_STORE);
        calls().clear();

        AppActivity.buy("coins");
        idle();
        assertEquals(Arrays.asList("nativePaySuccess(coins)"), calls());
        assertWaitDialogShownAndGone();
    }

    @Test
    public void unpaidPurchaseDeliversNothing() {
        // Unpaid, the stub answers with a user-cancelled result; the test expects the billing
        // helper to log it under "IabPay" and deliver nothing.
        IabHelper.addProduct("coins", "$0.99");
        launch(PLAY_SERVICES, PLAY_STORE);
        calls().clear();

        AppActivity.buy("coins");
        idle();
        assertTrue(calls().isEmpty());
        assertWaitDialogShownAndGone();
        assertTrue(ShadowLog.getLogsForTag("IabPay").get(0).msg.startsWith("Error purchasing"));
    }

    @Test
    public void ownedItemIsRestoredOnQuery() throws Exception {
        IabHelper.addProduct("coins", "$0.99");
        IabHelper.setPaid(true);
        AppActivity activity = launch(PLAY_SERVICES, PLAY_STORE);
        // This buys "coins" straight through a separate stub helper, so the store owns it without
        // the game ever being told. The later inventory query must then report it.
        new IabHelper(activity, "").launchPurchaseFlow(activity, "coins", 1,
                new IabHelper.OnIabPurchaseFinishedListener() {
                    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                    }
                }, "");
        calls().clear();

        AppActivity.addProductID("coins");
        AppActivity.getProductAttr();
        idle();
        // The price arrives before the restored purchase.
        assertEquals(Arrays.asList("nativeStoreInfoUpdated(coins, $0.99)", "nativePaySuccess(coins)"), calls());
    }

    @Test
    public void withoutPlayServicesOrPlayStoreNothingIsSold() {
        // With no packages installed, the Play services check fails first, and the billing helper
        // stays unset, so buy only shows a toast.
        launch();
        assertEquals("The google play services is missing or disabled on the device",
                ShadowToast.getTextOfLatestToast());
        AppActivity.buy("coins");
        idle();
        assertEquals("IAB helper is not set up", ShadowToast.getTextOfLatestToast());

        // The second launch installs only Play services, so setup fails because the Play Store
        // package is missing.
        launch(PLAY_SERVICES);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("billing unavailable"));
        AppActivity.buy("coins");
        idle();
        assertEquals("IAB helper is not set up", ShadowToast.getTextOfLatestToast());
    }

    private static void assertWaitDialogShownAndGone() {
        // The latest dialog must be the wait dialog, and by the time idle() returns it has been
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertFalse(dialog.isShowing());
    }
}
