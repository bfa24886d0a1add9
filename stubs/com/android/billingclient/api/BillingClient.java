// Play Billing stand-in, see README.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.*;

public class BillingClient
{
    public static final class BillingResponseCode
    {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final Set<String> OWNED_FOR_TEST = new HashSet<>();
    private final Handler _handler = new Handler(Looper.getMainLooper());
    private PurchasesUpdatedListener _listener;

    public static Builder newBuilder(Context context)
    {
        return new Builder();
    }

    public static class Builder
    {
        private final BillingClient _client = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener)
        {
            _client._listener = listener;
            return this;
        }

        public BillingClient build()
        {
            return _client;
        }
    }

    public void startConnection(final BillingClientStateListener listener)
    {
        _handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onBillingSetupFinished(BillingResponseCode.OK);
            }
        });
    }

    /**
     * Owned products come from OWNED_FOR_TEST here, not from the Play account.
     */
    public void queryPurchasesAsync(final PurchasesResponseListener listener)
    {
        final List<Purchase> purchases = new ArrayList<>();
        for (String productId : OWNED_FOR_TEST)
            purchases.add(new Purchase(productId));
        _handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onQueryPurchasesResponse(BillingResponseCode.OK, purchases);
            }
        });
    }

    /**
     * Always reports USER_CANCELED with a null list in this stub, unlike Play Billing, which shows
     * a purchase screen.
     */
    public void launchBillingFlow(Activity activity, String productId)
    {
        _handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                _listener.onPurchasesUpdated(BillingResponseCode.USER_CANCELED, null);
            }
        });
    }
}
