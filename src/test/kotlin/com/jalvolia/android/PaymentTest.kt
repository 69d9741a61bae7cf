package com.jalvolia.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.jalvolia.android.data.booking.BookingData
import com.jalvolia.android.data.booking.ContactInfo
import com.jalvolia.android.payment.PaymentCreateRequest
import com.jalvolia.android.payment.RazorpayHelper
import com.jalvolia.android.payment.RazorpayOrderData
import com.razorpay.PaymentData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val helper = RazorpayHelper.Companion(null)
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private var paid: String? = null
    private var failure: Pair<String, String?>? = null

    private fun pay(order: RazorpayOrderData) =
        helper.startPayment(activity, order, { id, _ -> paid = id }, { code, message -> failure = code to message })

    @Test fun createPaymentRequestFromBooking() {
        val booking = BookingData(serviceSlug = "abhishek", serviceName = "Abhishek", minPrice = 251, bookingCount = 3,
            contactInfo = ContactInfo(firstname = "Asha", lastname = "D", email = "asha@example.com", mobile = "9876543210"))
        assertEquals(PaymentCreateRequest(753, "Asha D", "asha@example.com", "9876543210", "abhishek", 3, "INR",
            "Payment for Abhishek (3 bookings)"), helper.createPaymentRequest(booking))
    }

    // Razorpay's SDK keeps static state that lets only the first checkout in a JVM start its
    // activity, so one test covers the open and the results.
    @Test fun startPaymentOpensTheCheckoutAndMainActivityHandsOnItsResults() {
        assertSame(activity, MainActivity.instance)
        pay(RazorpayOrderData("order_1", "rzp_test_key", "Temple", "Abhishek", "INR", 50100,
            RazorpayOrderData.Theme("#FF9933"), RazorpayOrderData.Prefill("Asha D", "9876543210")))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.razorpay.CheckoutActivity", intent.component?.className)
        val options = JSONObject(intent.getStringExtra("OPTIONS")!!)
        assertEquals("rzp_test_key / order_1 / Temple / Abhishek / INR / 50100",
            listOf("key", "order_id", "name", "description", "currency", "amount").joinToString(" / ") { options.getString(it) })
        assertEquals("#FF9933", options.getJSONObject("theme").getString("color"))
        val prefill = options.getJSONObject("prefill")
        assertEquals("Asha D / 9876543210", prefill.getString("name") + " / " + prefill.getString("contact"))
        assertFalse(prefill.has("email"))

        // The checkout activity answers; Razorpay's own code hands that to MainActivity.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, Intent())
        assertEquals("0", failure?.first)
        activity.onPaymentSuccess("pay_123", PaymentData())
        assertEquals("pay_123", paid)
    }

    @Test fun failingOpenReportsCheckoutError() {
        // Gson leaves the missing theme null, so reading its colour throws before the checkout opens.
        pay(Gson().fromJson("""{"id":"order_1","key":"k","name":"n","description":"d","currency":"INR","amount":1,
            "prefill":{"name":"a","contact":"1"}}""", RazorpayOrderData::class.java))
        assertEquals("checkout_error", failure?.first)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test fun initializeNeedsTheApplicationSetFirst() {
        val app = AppContextHolder.applicationContext
        assertSame(activity.application, app)
        AppContextHolder.applicationContext = null
        try {
            assertThrows(UninitializedPropertyAccessException::class.java) { helper.initialize() }
        } finally {
            AppContextHolder.applicationContext = app
        }
    }
}
