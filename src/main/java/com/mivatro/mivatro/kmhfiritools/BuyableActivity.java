/*
 * Callbacks that the purchase manager makes on its activity: one per owned product, and one after
 * the first purchase query.
 */
package com.mivatro.mivatro.kmhfiritools;

public interface BuyableActivity
{
    public void startPurchasedItem(String productId);
    public void methodsToDoWhenInAppPurchaseManagerIsLoaded();
}
