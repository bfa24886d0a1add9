/*
 * A plain dialog whose only content is a progress spinner.
 */
package com.mivatro.mivatro.kmhfiritools;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SplashLoaderDialog extends Dialog
{
    public SplashLoaderDialog(Context context)
    {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
