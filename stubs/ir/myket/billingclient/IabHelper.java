// Stand-in for the Myket billing client: setup succeeds; a purchase answers unpaid unless a test sets paid.
package ir.myket.billingclient;

import android.app.Activity;
import android.content.Context;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

public class IabHelper {
    public static boolean paid;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String publicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(true));
    }

    public void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseFinishedListener listener, String payload) {
        // Answers at once from static paid and ignores the sku; the real client reports only after
        // its purchase screen.
        listener.onIabPurchaseFinished(new IabResult(paid), paid ? new Purchase() : null);
    }

    public void dispose() {
    }
}
