/*
 * Counts clicks and reports every third one as ad time.
 */
package com.mivatro.mivatro.kmhfiritools;

public class InterstitialAdManipulator
{
    private static final int CLICKS_BETWEEN_ADS = 3;
    private int _clicksCount;

    public InterstitialAdManipulator(int clicksCount)
    {
        _clicksCount = clicksCount;
    }

    /**
     * The count is incremented before the test, so starting from 0, clicks 1, 2 and 3 give false,
     * false, true.
     */
    public boolean shouldShowAd()
    {
        _clicksCount++;
        return _clicksCount % CLICKS_BETWEEN_ADS == 0;
    }

    public int getClicksCount()
    {
        return _clicksCount;
    }
}
