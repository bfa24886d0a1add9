/*
 * Checks runtime permissions for one activity and requests them when any is missing.
 */
package com.mivatro.mivatro.kmhfiritools;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionManager
{
    private Activity _activity;

    public PermissionManager(Activity activity)
    {
        _activity = activity;
    }

    // True when all are granted, else asks for them.
    public boolean checkAndAskPermission(String[] permissions, int requestCode)
    {
        for (String permission : permissions)
        {
            if (ActivityCompat.checkSelfPermission(_activity, permission) != PackageManager.PERMISSION_GRANTED)
            {
                // Requests the whole array, not only the missing permission, and stops at the
                // first miss; the answer arrives later in the activity's permission callback under
                // requestCode.
                ActivityCompat.requestPermissions(_activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
