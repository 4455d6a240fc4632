package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import o3.b_2;

public final class o00 implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    Bundle bundle = null;
    int segmentId = b_2.y(parcel);
    String label = null;
    // Fields may arrive in any order. Field 1 sets label, field 2 sets bundle, and any other id
    // goes to b_2.x. Absent fields stay null.
    while (parcel.dataPosition() < segmentId) {
      int segmentHeader = b_2.r(parcel);
      int fieldId = b_2.l(segmentHeader);
      if (fieldId != 1) {
        if (fieldId != 2) {
          b_2.x(parcel, segmentHeader);
        } else {
          bundle = b_2.a(parcel, segmentHeader);
        }
      } else {
        label = b_2.f(parcel, segmentHeader);
      }
    }
    b_2.k(parcel, segmentId);
    return new n00(label, bundle);
  }

  @Override
  public final Object[] newArray(int size) {
    return new n00[size];
  }
}
