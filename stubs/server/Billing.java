// Stand-in for the payment service: every payment answers unpaid unless a test's own call says otherwise.
package server;

public class Billing {

    private boolean paidForTest;

    boolean pay(String orderId, String amount) {
        return paidForTest;
    }

    /** Only a test calls this. */
    public void answerPaidForTest(boolean paid) {
        this.paidForTest = paid;
    }
}
