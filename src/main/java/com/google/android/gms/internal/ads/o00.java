/*
 * Rebuilds an n00 from a safe-parcel Parcel. The header check gives the end offset of the object's
 * data, fields are read until that offset, the reader checks it stopped exactly there, and n00 is
 * built from label and bundle. newArray supplies typed arrays for the Parcelable machinery.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00 implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    Bundle bundle = null;
    // The returned end offset bounds the loop, so reading stops at this object's data rather than
    // the parcel's end.
    int segmentId = SafeParcelReader.validateObjectHeader(parcel);
    String label = null;
    // Fields may arrive in any order. Field 1 sets label, field 2 sets bundle, and any other id
    // goes to SafeParcelReader.skipUnknownField. Absent fields stay null.
    while (parcel.dataPosition() < segmentId) {
      int segmentHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(segmentHeader);
      if (fieldId != 1) {
        if (fieldId != 2) {
          SafeParcelReader.skipUnknownField(parcel, segmentHeader);
        } else {
          bundle = SafeParcelReader.createBundle(parcel, segmentHeader);
        }
      } else {
        label = SafeParcelReader.createString(parcel, segmentHeader);
      }
    }
    // Fails with an exception if reading did not stop exactly at the end offset.
    SafeParcelReader.ensureAtEnd(parcel, segmentId);
    return new n00(label, bundle);
  }

  @Override
  public final Object[] newArray(int size) {
    return new n00[size];
  }
}
