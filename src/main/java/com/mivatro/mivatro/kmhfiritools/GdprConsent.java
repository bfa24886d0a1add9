/*
 * Runs the consent flow as soon as the object is built: the splash loader is shown first, and goOn
 * hides it and starts the purchase manager. goOn is reached either when the consent update fails
 * or when the consent form step reports dismissal. Purchases are therefore set up only after
 * consent handling has finished.
 */
package com.mivatro.mivatro.kmhfiritools;

import android.app.Activity;

import com.google.android.ump.*;

// Asks for consent behind the splash, then starts the purchases, also when consent fails.
public class GdprConsent
{
    public GdprConsent(final Activity activity, final IGdprHelperMethods helperMethods)
    {
        helperMethods.showSplashLoader();
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener()
                {
                    @Override
                    public void onConsentInfoUpdateSuccess()
                    {
                        // An error passed to the dismissal listener is ignored, so dismissal with
                        // or without an error continues the same way.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener()
                        {
                            @Override
                            public void onConsentFormDismissed(FormError formError)
                            {
                                goOn(activity, helperMethods);
                            }
                        });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener()
                {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError)
                    {
                        goOn(activity, helperMethods);
                    }
                });
    }

    /**
     * The shared end point of both outcomes. The splash is hidden before billing starts.
     */
    private static void goOn(Activity activity, IGdprHelperMethods helperMethods)
    {
        helperMethods.hideSplashLoader();
        helperMethods.initInAppPurchaseManager(activity);
    }
}
