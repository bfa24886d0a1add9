// Play Billing stand-in, see README.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener
{
    void onQueryPurchasesResponse(int responseCode, List<Purchase> purchases);
}
