// Stand-in: the Mobile Ads SDK's internal remote ad interface (minified name) that ll calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface pl {
    // the remote ad's response info
    u2.m2_2 e() throws RemoteException;

    // shows the ad over the wrapped activity
    void M3(t3.b_2 activity, ml callback) throws RemoteException;
}
