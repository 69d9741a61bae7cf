/*
 * A callback contract for a finished payment: its id plus Razorpay's PaymentData.
 */
package com.jalvolia.android.payment;

import com.razorpay.PaymentData;

/** Receives a completed checkout, as MainActivity hands it on. */
public interface PaymentSuccessListener {
    void onSuccess(String paymentId, PaymentData paymentData);
}
