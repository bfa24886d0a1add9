/*
 * Keeps an in-memory set of owned product ids and tells the owning activity about each one. The
 * constructor connects, then queries owned purchases, and calls
 * methodsToDoWhenInAppPurchaseManagerIsLoaded on that first answer. Purchases completed later
 * arrive through the update listener. Both paths go through handlePurchases, and the context must
 * be an Activity that implements BuyableActivity, since it is cast to both.
 */
package com.mivatro.mivatro.kmhfiritools;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.*;

import java.util.*;

// Play Billing for the activity that creates it, a BuyableActivity.
public class InAppPurchaseManager
{
    private Activity _activity;
    private BillingClient _billingClient;
    /**
     * Only grows here; a product reported again stays listed once.
     */
    private Set<String> _purchasedItems = new HashSet<>();

    public InAppPurchaseManager(Context context)
    {
        // This cast fails at construction if the context is not an Activity.
        _activity = (Activity) context;
        _billingClient = BillingClient.newBuilder(context).setListener(new PurchasesUpdatedListener()
        {
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases)
            {
                // Any other code, such as a user cancel, or a null list is ignored.
                if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null)
                    handlePurchases(purchases);
            }
        }).build();
        _billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(int responseCode)
            {
                // The setup response code is not checked; the query runs regardless.
                updatePurchases(true);
            }
        });
    }

    public void updatePurchases(final boolean firstLoad)
    {
        _billingClient.queryPurchasesAsync(new PurchasesResponseListener()
        {
            @Override
            public void onQueryPurchasesResponse(int responseCode, List<Purchase> purchases)
            {
                // The response code is not checked here, and the list must be non-null for the
                // loop in handlePurchases.
                handlePurchases(purchases);
                if (firstLoad)
                    ((BuyableActivity) _activity).methodsToDoWhenInAppPurchaseManagerIsLoaded();
            }
        });
    }

    private void handlePurchases(List<Purchase> purchases)
    {
        for (Purchase purchase : purchases)
        {
            // startPurchasedItem runs for every reported product, including ones already in the
            // set, so the activity sees repeats.
            for (String productId : purchase.getSkus())
            {
                _purchasedItems.add(productId);
                ((BuyableActivity) _activity).startPurchasedItem(productId);
            }
        }
    }

    public boolean isItemPurchased(String productId)
    {
        return _purchasedItems.contains(productId);
    }

    public void purchaseItem(String productId)
    {
        _billingClient.launchBillingFlow(_activity, productId);
    }
}
