// Stand-in: the Mobile Ads SDK's internal callback that ll hands to every show call.
package com.google.android.gms.internal.ads;

public class ml {
}
