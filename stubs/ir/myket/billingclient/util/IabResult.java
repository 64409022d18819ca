// Stand-in for the Myket billing client's result of a billing call.
package ir.myket.billingclient.util;

public class IabResult {
    private final boolean success;

    public IabResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
