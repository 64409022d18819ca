/*
 * Robolectric tests that open PaymentActivity through payment deep links and check the handoff.
 * Each test reads the next started intent, asserts that it targets LauncherActivity and reads its
 * payment_result extra. The static IabHelper.paid flag picks the purchase outcome and is shared
 * across tests, so it is reset after each one.
 */
package io.brasarel.twa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String LINK = "sku=gold&offer_id=7&auth=abc";

    private static ActivityController<PaymentActivity> pay(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("io.brasarel.twa://payment?" + query));
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup();
    }

    private static String result(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls on one activity
        // read successive handoffs.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("payment_result");
    }

    @After
    public void unpay() {
        IabHelper.paid = false;
    }

    @Test
    public void purchaseReturnsItsResultToLauncher() {
        IabHelper.paid = true;
        PaymentActivity activity = pay(LINK).get();
        assertNotNull(activity.progressBar);
        assertTrue(activity.isFinishing());
        assertEquals("success", result(activity));
        IabHelper.paid = false;
        assertEquals("failed", result(pay(LINK).get()));
    }

    @Test
    public void badLinkClosesWithoutBilling() {
        String offer = "auth=abc&sku=gold&offer_id=";
        // Each query lacks one parameter or has an empty, sign-only or non-numeric offer_id, or
        // 2147483648, one past Integer.MAX_VALUE. Each must finish without creating a billing
        // helper.
        for (String query : new String[] {"offer_id=7&auth=abc", "auth=abc&sku=gold", "sku=gold&offer_id=7",
                offer, offer + "-", offer + "12a", offer + "2147483648"}) {
            PaymentActivity activity = pay(query).get();
            assertTrue(query, activity.isFinishing());
            assertNull(query, activity.billingHelper);
        }
        // The lower bound -2147483648 still parses, so accepted offer numbers span the full int
        // range.
        assertEquals(Integer.MIN_VALUE, (int) pay(offer + "-2147483648").get().offerNumber);
    }

    @Test
    public void failuresReturnFailedAndDestroyStopsPurchase() {
        IabHelper.paid = true;
        ActivityController<PaymentActivity> controller = pay(LINK);
        PaymentActivity activity = controller.get();
        assertEquals("success", result(activity));
        // Callbacks are driven by hand after the first success, so each failure path gets its own
        // handoff.
        activity.setupListener.onIabSetupFinished(new IabResult(false));
        assertEquals("failed", result(activity));
        activity.sku = null;
        activity.startPurchase();
        assertEquals("failed", result(activity));
        activity.sku = "gold";
        // Once the activity is destroyed, startPurchase must start nothing.
        controller.destroy();
        activity.startPurchase();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launcherOpensWebAppWithResult() {
        Intent intent = new Intent().putExtra("payment_result", "success");
        Activity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        assertEquals("http://localhost/?payment_result=success", shadowOf(activity).getNextStartedActivity().getDataString());
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals("http://localhost/", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}
