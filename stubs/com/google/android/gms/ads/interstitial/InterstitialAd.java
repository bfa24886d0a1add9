// Mobile Ads SDK stand-in, see README.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd
{
    private FullScreenContentCallback _callback;

    /**
     * Always succeeds after one main-looper turn here, unlike the SDK, whose loads can fail.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback)
    {
        _callback = callback;
    }

    // Reports shown at once, and dismissed once the main thread runs on.
    public void show(Activity activity)
    {
        _callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                _callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
