// Mobile Ads SDK stand-in, see README.
package com.google.android.gms.ads.rewarded;

public interface RewardedAdLoadCallback
{
    void onAdLoaded(RewardedAd rewardedAd);
}
