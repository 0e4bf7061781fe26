// Stand-in for the Truecaller SDK profile (com.truecaller.android.sdk.TrueProfile), which no registry serves here.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String phoneNumber;
    public String countryCode;
}
