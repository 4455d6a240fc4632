// Stand-in: minified play-services SafeParcelReader. A parcelled object is a block: a header int whose low 16 bits are the
// object id 20293 and whose high 16 bits are the block's size (0xFFFF there: the size follows as an int), then its fields,
// each a header of the same form with the field's id, then the field's value.
package o3;

import android.os.Bundle;
import android.os.Parcel;

import java.util.function.Function;

public final class b_2 {
    private static final int OBJECT_HEADER = 20293;

    // readHeader
    public static int r(Parcel parcel) {
        return parcel.readInt();
    }

    // getFieldId
    public static int l(int header) {
        return header & 0xFFFF;
    }

    // readSize
    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    // validateObjectHeader: returns the position where the object's fields end
    public static int y(Parcel parcel) {
        int header = r(parcel);
        int size = size(parcel, header);
        int end = parcel.dataPosition() + size;
        if (l(header) != OBJECT_HEADER || end > parcel.dataSize()) {
            throw new IllegalStateException("Bad object header " + Integer.toHexString(header) + " at " + parcel.dataPosition());
        }
        return end;
    }

    // skipUnknownField
    public static void x(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    // createString
    public static String f(Parcel parcel, int header) {
        return value(parcel, header, Parcel::readString);
    }

    // createBundle
    public static Bundle a(Parcel parcel, int header) {
        return value(parcel, header, Parcel::readBundle);
    }

    // a field's value (null when its size is 0); the parcel is left at the field's end
    private static <T> T value(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        T value = size == 0 ? null : reader.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    // ensureAtEnd
    public static void k(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }
}
