// User Messaging Platform stand-in, see README.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation
{
    public interface OnConsentInfoUpdateSuccessListener
    {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener
    {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure)
    {
        // Always succeeds at once here; the failure listener is never called.
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
