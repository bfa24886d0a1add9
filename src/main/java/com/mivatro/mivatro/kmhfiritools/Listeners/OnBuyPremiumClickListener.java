/*
 * Callback for the premium button of the buy dialog.
 */
package com.mivatro.mivatro.kmhfiritools.Listeners;

public interface OnBuyPremiumClickListener
{
    public void onBuyPremiumClick();
}
