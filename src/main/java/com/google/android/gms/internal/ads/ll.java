/*
 * Wraps the object passed to the constructor as an AppOpenAd: getResponseInfo and show forward
 * their calls to it. A RemoteException from either call is logged through of0.i and swallowed, so
 * callers never see it.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import u2.m2_2;

public final class ll extends AppOpenAd {
  private final pl a;
  private final String b;
  /**
   * Created once per wrapper and passed along on every show call.
   */
  private final ml c = new ml();

  public ll(pl rewardedVideoAd,
      String adUnitId) {
    this.a = rewardedVideoAd;
    this.b = adUnitId;
  }

  /**
   * Reads the remote ad's state and wraps it; a failed remote call yields a wrapped null.
   */
  @Override
  public final ResponseInfo getResponseInfo() {
    m2_2 ad = null;
    try {
        ad = this.a.e();
    } catch (RemoteException e) {
      of0.i("#007 Could not call remote method.", e);
    }
    return ResponseInfo.e(ad);
  }

  /**
   * Shows the ad.
   */
  @Override
  public final void show(Activity activity) {
    try {
        // The activity is wrapped with ObjectWrapper.wrap before it is handed on, together with
        // the same c instance each time.
        this.a.M3(ObjectWrapper.wrap(activity), this.c);
    } catch (RemoteException e) {
        of0.i("#007 Could not call remote method.", e);
    }
  }
}
