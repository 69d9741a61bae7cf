/*
 * Hosts the Compose splash screen and receives Razorpay checkout results, passing each one to the
 * success or failure listener stored in its fields. While it is alive it publishes itself through
 * the companion instance, so payment code can find it and set those listeners.
 */
package com.jalvolia.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.jalvolia.android.payment.PaymentFailureListener
import com.jalvolia.android.payment.PaymentSuccessListener
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

class MainActivity : ComponentActivity(), PaymentResultWithDataListener {

    /** Set by RazorpayHelper.startPayment; the checkout's results are handed on to them. */
    @JvmField var onPaymentSuccess: PaymentSuccessListener? = null
    @JvmField var onPaymentFailure: PaymentFailureListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any UI is set. onDestroy clears the reference only if it still points
        // here, so a newer activity that registered already, for example after a rotation, is not
        // cleared.
        instance = this
        enableEdgeToEdge()
        setContent {
            SplashScreen()
        }
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        // With no listener set, the result is dropped.
        onPaymentSuccess?.onSuccess(paymentId, paymentData)
    }

    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        // The numeric code is passed on as text, e.g. 2 becomes "2", along with the raw response
        // string.
        onPaymentFailure?.onError(code.toString(), response)
    }

    companion object {
        /** The live activity, for RazorpayHelper; null when none is. */
        @JvmField var instance: MainActivity? = null
    }
}
