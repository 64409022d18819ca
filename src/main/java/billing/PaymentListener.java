/*
 * Feeds billing callbacks back into PaymentActivity. A successful setup calls startPurchase, and a
 * failed one returns to the launcher with "failed". A finished purchase returns "success" or
 * "failed" from the result's success flag.
 */
package billing;

import io.brasarel.twa.PaymentActivity;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

public final class PaymentListener implements IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener {
    private final PaymentActivity activity;

    public PaymentListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            activity.startPurchase();
        } else {
            activity.returnToLauncher("failed");
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // Only the result flag decides; the Purchase argument is never read.
        activity.returnToLauncher(result.isSuccess() ? "success" : "failed");
    }
}
