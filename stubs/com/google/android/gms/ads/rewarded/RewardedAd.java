// Mobile Ads SDK stand-in, see README.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd
{
    /**
     * Load always succeeds in this stub, unlike the SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, final RewardedAdLoadCallback loadCallback)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    // The user watches it to the end.
    public void show(Activity activity, OnUserEarnedRewardListener listener)
    {
        listener.onUserEarnedReward(new RewardItem());
    }
}
