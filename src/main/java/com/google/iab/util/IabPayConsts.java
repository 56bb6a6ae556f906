/*
 * Compile-time billing settings: a debug-logging switch and the billing public key.
 */
package com.google.iab.util;

public class IabPayConsts {

    public static final boolean Debug_Stutas = false;  //发布的时候请注意注意注意注意注意注意注意注意注意

    public static final  String Iad_Public_Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

}
