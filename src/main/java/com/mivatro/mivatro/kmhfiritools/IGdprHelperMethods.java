/*
 * Callbacks HistoryActivity hands to GdprConsent for purchase setup and splash control.
 */
package com.mivatro.mivatro.kmhfiritools;

import android.content.Context;

public interface IGdprHelperMethods
{
    public void initInAppPurchaseManager(Context activity);
    public void showSplashLoader();
    public void hideSplashLoader();
}
