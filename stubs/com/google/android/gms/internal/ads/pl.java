// Stand-in: the Mobile Ads SDK's internal remote ad interface that ll calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface pl {
    // the remote ad's response info
    u2.m2_2 e() throws RemoteException;

    // shows the ad over the wrapped activity
    void M3(ObjectWrapper activity, ml callback) throws RemoteException;
}
