// Play Billing stand-in, see README.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase
{
    private final String _productId;

    Purchase(String productId)
    {
        _productId = productId;
    }

    /**
     * Always exactly one product here.
     */
    public List<String> getSkus()
    {
        return Collections.singletonList(_productId);
    }
}
