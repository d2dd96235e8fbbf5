// Stand-in for Google Mobile Ads (not on Maven Central): the status that initialize hands on.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
