/*
 * Stores the running application as the shared context before preloading the checkout, because the
 * preload reads that context.
 */
package com.jalvolia.android;

import android.app.Application;

import com.jalvolia.android.payment.RazorpayHelper;

public final class TempleApplication extends Application {
    
    @Override
    public final void onCreate() {
        super.onCreate();
        AppContextHolder.applicationContext = this;
        
        // Preload the Razorpay checkout
        RazorpayHelper.Companion.initialize();
    }
}
