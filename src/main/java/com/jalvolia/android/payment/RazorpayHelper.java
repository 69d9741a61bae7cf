/*
 * Builds and launches Razorpay checkout payments for bookings through one static companion.
 * createPaymentRequest turns booking data into a request holding the amount, payer details and an
 * INR description. initialize preloads the checkout with the context stored by the application at
 * startup, so it must run after that context is assigned. startPayment registers the success and
 * failure listeners on the current main activity, builds the checkout options from the order data
 * and opens the checkout. Any exception it hits is reported to the failure listener.
 */
package com.jalvolia.android.payment;

import android.app.Activity;
import android.util.Log;

import com.jalvolia.android.AppContextHolder;
import com.jalvolia.android.MainActivity;
import com.jalvolia.android.TempleApplication;
import com.jalvolia.android.data.booking.BookingData;
import com.jalvolia.android.data.booking.ContactInfo;
import com.razorpay.Checkout;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RazorpayHelper {
    private static final String TAG = "RazorpayHelper";
    
    public static final Companion Companion = new Companion(null);
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        private Companion() {}
        
        public final PaymentCreateRequest createPaymentRequest(BookingData bookingData) {
            Intrinsics.checkNotNullParameter(bookingData, "bookingData");
            ContactInfo contactInfo = bookingData.getContactInfo();
            // The amount is the minimum price times the booking count; for example, 250 times 4
            // gives 1000, and a count of zero gives zero.
            int amountInPaise = bookingData.getMinPrice() * bookingData.getBookingCount();
            
            // The full name joins the first and last names with one space, and for a count of 4
            // the description reads "Payment for <service name> (4 bookings)".
            return new PaymentCreateRequest(
                amountInPaise,
                contactInfo.getFirstname() + " " + contactInfo.getLastname(),
                contactInfo.getEmail(),
                contactInfo.getMobile(),
                bookingData.getServiceSlug(),
                bookingData.getBookingCount(),
                "INR",
                "Payment for " + bookingData.getServiceName() + " (" + bookingData.getBookingCount() + " bookings)"
            );
        }
        
        public final void initialize() {
            TempleApplication context = AppContextHolder.applicationContext;
            // A null context means startup never stored it, so the Kotlin intrinsic throws
            // UninitializedPropertyAccessException and the preload is never reached.
            if (context == null) {
                // Application context is a late-initialized property
                Intrinsics.throwUninitializedPropertyAccessException("APPLICATION_CONTEXT");
                throw null;
            }
            Checkout.preload(context);
        }
        
        public final void startPayment(
            Activity activity,
            RazorpayOrderData paymentData,
            PaymentSuccessListener onSuccess,
            PaymentFailureListener onFailure
        ) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(paymentData, "paymentData");
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            Intrinsics.checkNotNullParameter(onFailure, "onFailure");
            
            try {
                // The listeners are kept on the current main activity instance; when there is none
                // they are not stored there, though failures caught below still reach onFailure.
                MainActivity mainActivity = MainActivity.instance;
                if (mainActivity != null) {
                    mainActivity.onPaymentSuccess = onSuccess;
                    mainActivity.onPaymentFailure = onFailure;
                }
                
                Log.d(TAG, "Starting payment with order ID: " + paymentData.getId());
                Log.d(TAG, "Using Razorpay key: " + paymentData.getKey());
                
                Checkout checkout = new Checkout();
                checkout.setKeyID(paymentData.getKey());
                
                JSONObject options = new JSONObject();
                options.put("name", paymentData.getName());
                options.put("description", paymentData.getDescription());
                options.put("order_id", paymentData.getId());
                options.put("theme", new JSONObject().put("color", paymentData.getTheme().getColor()));
                options.put("currency", paymentData.getCurrency());
                options.put("amount", paymentData.getAmount());
                
                JSONObject prefill = new JSONObject();
                prefill.put("name", paymentData.getPrefill().getName());
                prefill.put("contact", paymentData.getPrefill().getContact());
                // Email is optional, so a null email leaves the key out of prefill instead of
                // adding it.
                String email = paymentData.getPrefill().getEmail();
                if (email != null) {
                    prefill.put("email", email);
                }
                options.put("prefill", prefill);
                
                checkout.open(activity, options);
                
            } catch (Exception e) {
                Log.e(TAG, "Error starting payment: " + e.getMessage(), e);
                // Any exception while building options or opening the checkout, such as a
                // JSONException from put, goes to onFailure with the code checkout_error and the
                // exception message.
                onFailure.onError("checkout_error", e.getMessage());
            }
        }
    }
}
