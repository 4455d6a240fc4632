package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.RemoteException;

import m2.t_2;
import o2.a_2;
import t3.b_2;
import u2.m2_2;

public final class ll extends a_2 {
  private final pl a;
  private final String b;
  /**
   * One ml instance is passed to every show call.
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
  public final t_2 a() {
    m2_2 ad = null;
    try {
        ad = this.a.e();
    } catch (RemoteException e) {
      of0.i("#007 Could not call remote method.", e);
    }
    return t_2.e(ad);
  }

  /**
   * Shows the ad.
   */
  @Override
  public final void c(Activity activity) {
    try {
        this.a.M3(b_2.Y1(activity), this.c);
    } catch (RemoteException e) {
        of0.i("#007 Could not call remote method.", e);
    }
  }
}
