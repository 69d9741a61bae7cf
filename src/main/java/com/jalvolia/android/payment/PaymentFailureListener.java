/*
 * A callback contract for a payment that did not complete, with a code and a message.
 */
package com.jalvolia.android.payment;

/** Receives a failed or cancelled checkout, or "checkout_error" when it could not open. */
public interface PaymentFailureListener {
    void onError(String code, String message);
}
