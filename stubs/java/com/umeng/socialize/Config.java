// Stand-in for the UMeng social share SDK (com.umeng.socialize), which is not served by any
// registry. Only the members this project calls; the sharing service itself is not rebuilt,
// so the dialog set here is kept and never shown.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    // the dialog shown while sharing
    public static Dialog dialog;
}
