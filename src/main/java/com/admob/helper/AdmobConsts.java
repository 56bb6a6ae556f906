package com.admob.helper;

/**
 * Ad identifiers used by the helpers; these placeholder strings must be replaced before ads can
 * load.
 */
public class AdmobConsts {
    public static final String Admob_App_ID = "YOUR_ADMOB_APP_ID";
    public static final String Admob_Banner_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String Admob_Interstitial_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String Admob_Video_ID = "YOUR_ADMOB_VIDEO_UNIT_ID";
    /** How long to wait before an ad whose load failed is requested again, in milliseconds. */
    public static final long Admob_Retry_Delay = 30000;
}
