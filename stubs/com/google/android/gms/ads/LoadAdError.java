// Mobile Ads SDK stand-in, see README.
package com.google.android.gms.ads;

public class LoadAdError extends AdError
{
}
