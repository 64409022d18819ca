/*
 * Takes a payment request from the launching intent's data URI, stores its sku, offer_id and auth
 * query parameters, and closes itself if any is missing or offer_id is not a base-10 int. With
 * those fields set, it creates an IabHelper and starts its setup with a PaymentListener bound to
 * this activity. startPurchase launches the purchase flow from the stored sku and offer id.
 * returnToLauncher sends a result string back to LauncherActivity, and onDestroy disposes the
 * helper.
 */
package io.brasarel.twa;

import billing.PaymentListener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntProgression;

import ir.myket.billingclient.IabHelper;

public final class PaymentActivity extends Activity {
    public IabHelper billingHelper;
    public String offerId;
    public Integer offerNumber;
    public ProgressBar progressBar;
    public String sku;
    public final PaymentListener setupListener = new PaymentListener(this);
    public String authToken;

    /**
     * Does nothing before onCreate builds billingHelper or after onDestroy nulls it. The developer
     * payload is "offer_" plus offerId, so offer_id=12 gives offer_12.
     */
    public final void startPurchase() {
        if (this.billingHelper != null) {
            try {
                String sku = this.sku;
                Intrinsics.checkNotNull(sku);
                this.billingHelper.launchPurchaseFlow(this, sku, this.purchaseListener, "offer_" + this.offerId);
            } catch (Exception e) {
                returnToLauncher("failed");
            }
        }
    }

    public static final int DEFAULT_CODE = 0;
    public final PaymentListener purchaseListener = new PaymentListener(this);

    public final void returnToLauncher(String str) {
        // NEW_TASK with CLEAR_TASK starts the launcher as the root of a fresh task, carrying the
        // outcome in the payment_result extra.
        startActivity(new Intent(this, LauncherActivity.class).putExtra("payment_result", str).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_payment);
        this.progressBar = findViewById(R.id.progress_bar);
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String queryParameter = data.getQueryParameter("sku");
                if (queryParameter == null) {
                    finish();
                    return;
                }
                this.sku = queryParameter;
                String queryParameter2 = data.getQueryParameter("offer_id");
                if (queryParameter2 == null) {
                    finish();
                    return;
                }
                this.offerId = queryParameter2;
                Integer num = null;
                // 36 is the last value of the 2..36 progression, so radix 10 passes this check and
                // it never throws.
                if (10 > new IntProgression(2, 36, 1).getLast()) {
                    throw new IllegalArgumentException("radix 10 was not in valid range " + new IntProgression(2, 36, 1));
                }
                // Parse offer_id as a base-10 int; stays null when malformed or out of range.
                int length = queryParameter2.length();
                parse:
                if (length != 0) {
                    char firstChar = queryParameter2.charAt(0);
                    int start = 0;
                    boolean isNegative = false;
                    // Digits accumulate as negative values so that Integer.MIN_VALUE can be
                    // reached. The limit is -2147483647 for unsigned input and Integer.MIN_VALUE
                    // after a minus sign.
                    int limit = -2147483647;
                    // Any leading char below '0', which includes '+' and '-', is treated as a
                    // sign. A lone sign, or any other such char, leaves num null.
                    if (firstChar < '0') {
                        if (length == 1) {
                            break parse;
                        }
                        start = 1;
                        if (firstChar == '-') {
                            isNegative = true;
                            limit = Integer.MIN_VALUE;
                        } else if (firstChar != '+') {
                            break parse;
                        }
                    }
                    // Starts at the limit for the largest radix and is narrowed to radix 10 when first needed.
                    int limitBeforeMul = -59652323;
                    int result = 0;
                    for (int index = start; index < length; index++) {
                        int digit = Character.digit(queryParameter2.charAt(index), 10);
                        if (digit < 0) {
                            break parse;
                        }
                        if (result < limitBeforeMul) {
                            if (limitBeforeMul != -59652323) {
                                break parse;
                            }
                            limitBeforeMul = limit / 10;
                            if (result < limitBeforeMul) {
                                break parse;
                            }
                        }
                        int multiplied = result * 10;
                        // For "2147483648", after nine digits result is -214748364 and multiplied
                        // becomes -2147483640. That is below limit+8 = -2147483639, so parsing
                        // stops with num null.
                        if (multiplied < limit + digit) {
                            break parse;
                        }
                        result = multiplied - digit;
                    }
                    // For "42", result reaches -42 and is negated to 42. For "-7", it stays -7.
                    num = isNegative ? result : -result;
                }
                if (num == null) {
                    finish();
                    return;
                }
                this.offerNumber = num;
                String queryParameter3 = data.getQueryParameter("auth");
                if (queryParameter3 == null) {
                    finish();
                    return;
                }
                this.authToken = queryParameter3;
                // The helper is created only after sku, offerId, offerNumber and authToken are all
                // stored.
                this.billingHelper = new IabHelper(this, "MYKET_RSA_PUBLIC_KEY_PLACEHOLDER");
                this.billingHelper.startSetup(new PaymentListener(this));
                return;
            }
        }
        // Reached when there is no intent or the intent carries no data URI.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.billingHelper != null) {
            this.billingHelper.dispose();
        }
        // Nulling the helper makes a later startPurchase a no-op rather than a call on a disposed
        // helper.
        this.billingHelper = null;
    }
}
