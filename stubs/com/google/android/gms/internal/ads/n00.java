// Stand-in: the Mobile Ads SDK's internal parcel value that o00 reads: field 1 a label, field 2 a bundle.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class n00 {
    public final String a;
    public final Bundle b;

    public n00(String label, Bundle bundle) {
        this.a = label;
        this.b = bundle;
    }
}
