/*
 * Stand-in for the top-up's payment provider, a billing service that can't be had here. It answers
 * every payment unpaid; only test code may set paid.
 */
package payment;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentProvider {

    static boolean paid;

    /**
     * The provider's answer for one payment, as ConfirmationActivity reads it:
     * {"response":{"id","state"}}, the state "approved" only when paid.
     */
    public static String pay(String accountName, String accountNumber, String amount, String paymentId) {
        try {
            return new JSONObject().put("response", new JSONObject()
                    .put("id", paymentId)
                    .put("state", paid ? "approved" : "unpaid")).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
