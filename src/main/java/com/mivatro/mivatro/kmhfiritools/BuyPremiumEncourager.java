/*
 * Shows a buy dialog with a premium button, a no-ads button and, when a rewarded ad is ready, a
 * watch-ad button. The first two buttons pass control to listeners that the caller sets. The third
 * shows the ad, and once the reward is earned it stores the current time, so
 * isUserStillEligibleForReward answers true for one hour. The watch-ad button appears only if
 * requestRewardedAdFromOutside has run and its load has finished before askToBuy is called. Each
 * ad is dropped after it is shown, and a new one is requested.
 */
package com.mivatro.mivatro.kmhfiritools;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.*;
import com.mivatro.mivatro.kmhfiritools.Listeners.OnBuyNoAdsClickListener;
import com.mivatro.mivatro.kmhfiritools.Listeners.OnBuyPremiumClickListener;

// Offers the products, and a rewarded ad that opens the trip map for a while.
public class BuyPremiumEncourager
{
    /**
     * Preference key holding the wall-clock millis of the last earned reward, written by the
     * reward callback and read by the static check.
     */
    private static final String REWARD_TIME_KEY = "reward_time";
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    private static final long REWARD_DURATION_MS = 60 * 60 * 1000L;

    private Activity _activity;
    private OnBuyNoAdsClickListener _onBuyNoAdsClickListener;
    private OnBuyPremiumClickListener _onBuyPremiumClickListener;
    /**
     * Set only by a finished load and cleared as soon as the ad is shown, so one loaded ad backs
     * at most one watch-ad click.
     */
    private RewardedAd _rewardedAd;

    public BuyPremiumEncourager(Activity activity, BuyableActivity buyableActivity, InAppPurchaseManager inAppPurchaseManager)
    {
        _activity = activity;
    }

    public void setOnBuyNoAdsClickListener(OnBuyNoAdsClickListener listener)
    {
        _onBuyNoAdsClickListener = listener;
    }

    public void setOnBuyPremiumClickListener(OnBuyPremiumClickListener listener)
    {
        _onBuyPremiumClickListener = listener;
    }

    /**
     * With no stored time the default 0 makes the difference huge, so the result is false. A
     * reward at time t checked at t + 59 min gives true; checked at t + 61 min it gives false.
     */
    public static boolean isUserStillEligibleForReward(Context context)
    {
        long rewardTime = PreferenceManager.getDefaultSharedPreferences(context).getLong(REWARD_TIME_KEY, 0);
        return System.currentTimeMillis() - rewardTime < REWARD_DURATION_MS;
    }

    /**
     * Only the loaded case is handled, so if no ad arrives _rewardedAd keeps its previous value.
     */
    public void requestRewardedAdFromOutside()
    {
        RewardedAd.load(_activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new RewardedAdLoadCallback()
        {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd)
            {
                _rewardedAd = rewardedAd;
            }
        });
    }

    /**
     * One listener serves all three buttons and tells them apart by which.
     */
    public void askToBuy(boolean offerRewardedAd)
    {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Both listeners must be set before the positive or negative button is pressed.
                if (which == DialogInterface.BUTTON_POSITIVE)
                    _onBuyPremiumClickListener.onBuyPremiumClick();
                else if (which == DialogInterface.BUTTON_NEGATIVE)
                    _onBuyNoAdsClickListener.onBuyNoAdsClick();
                else
                {
                    // Any other value is the neutral button, which exists only when an ad was
                    // loaded. The reward stores now and starts loading the next ad.
                    _rewardedAd.show(_activity, new OnUserEarnedRewardListener()
                    {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem)
                        {
                            PreferenceManager.getDefaultSharedPreferences(_activity).edit().putLong(REWARD_TIME_KEY, System.currentTimeMillis()).apply();
                            requestRewardedAdFromOutside();
                        }
                    });
                    // The reload started in the reward callback delivers its ad later through
                    // onAdLoaded, after this line has run, so clearing here does not wipe the new
                    // ad.
                    _rewardedAd = null;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity).setTitle(R.string.buy_title)
                .setPositiveButton(R.string.buy_premium, onClick).setNegativeButton(R.string.buy_noads, onClick);
        // Because of this check, the neutral branch above only runs with a non-null ad.
        if (offerRewardedAd && _rewardedAd != null)
            builder.setNeutralButton(R.string.buy_watch_ad, onClick);
        builder.show();
    }
}
