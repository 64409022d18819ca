// Stand-in for the Myket billing client's record of a completed purchase.
package ir.myket.billingclient.util;

public class Purchase {
}
