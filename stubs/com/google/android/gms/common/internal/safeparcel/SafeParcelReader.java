// Stand-in: play-services SafeParcelReader. A parcelled object is a block: a header int whose low 16 bits are the
// object id 20293 and whose high 16 bits are the block's size (0xFFFF there: the size follows as an int), then its fields,
// each a header of the same form with the field's id, then the field's value.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;

import java.util.function.Function;

public final class SafeParcelReader {
    private static final int OBJECT_HEADER = 20293;

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    // returns the position where the object's fields end
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int end = parcel.dataPosition() + size;
        // Unlike the library, which throws its own ParseException and also rejects an end before
        // the current position (a negative size), this checks only the id and the parcel's size.
        if (getFieldId(header) != OBJECT_HEADER || end > parcel.dataSize()) {
            throw new IllegalStateException("Bad object header " + Integer.toHexString(header) + " at " + parcel.dataPosition());
        }
        return end;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static String createString(Parcel parcel, int header) {
        return value(parcel, header, Parcel::readString);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return value(parcel, header, Parcel::readBundle);
    }

    // a field's value (null when its size is 0); the parcel is left at the field's end
    private static <T> T value(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        T value = size == 0 ? null : reader.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }
}
