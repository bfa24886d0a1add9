/*
 * Callback for the no-ads button of the buy dialog.
 */
package com.mivatro.mivatro.kmhfiritools.Listeners;

public interface OnBuyNoAdsClickListener
{
    public void onBuyNoAdsClick();
}
