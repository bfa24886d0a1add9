// Mobile Ads SDK stand-in, see README.
package com.google.android.gms.ads;

public interface FullScreenContentCallback
{
    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError adError);

    void onAdShowedFullScreenContent();
}
