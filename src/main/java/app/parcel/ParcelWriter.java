/*
 * Writes typed fields into an Android Parcel, putting a header int before each one that combines
 * the caller's field id with size information. Fixed-size values store their byte count in the
 * upper 16 bits of the header. Variable-size values work in three steps: beginHeader writes a
 * marker and a zero placeholder, the payload is written, and finishHeader patches the real length
 * into the placeholder. Each beginHeader must be closed by exactly one finishHeader after its
 * payload.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public final class ParcelWriter {
    public static void writeBoolean(@NonNull Parcel parcel, int parcelId, boolean val) {
        // The upper half 0x0004 holds the 4-byte payload length, so parcelId must fit in the low
        // 16 bits or it would corrupt that length.
        parcel.writeInt(0x40000 | parcelId);
        parcel.writeInt(val ? 1 : 0);
    }

    public static void writeFloat(@NonNull Parcel parcel, int parcelId, float val) {
        parcel.writeInt(0x40000 | parcelId);
        parcel.writeFloat(val);
    }

    public static void writeInt(@NonNull Parcel parcel, int parcelId, int val) {
        parcel.writeInt(0x40000 | parcelId);
        parcel.writeInt(val);
    }

    public static void writeLong(@NonNull Parcel parcel, int parcelId, long val) {
        // The payload here is eight bytes, so the upper half of the header holds 8.
        parcel.writeInt(0x80000 | parcelId);
        parcel.writeLong(val);
    }

    public static void writeParcelable(@NonNull Parcel parcel, int parcelId, @NonNull Parcelable parcelable, int flags) {
        // A null value writes nothing, not even a header, so the field is simply absent from the
        // parcel.
        if (parcelable == null) {
            return;
        }
        final int size = beginHeader(parcel, parcelId);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, size);
    }

    public static void writeString(@NonNull Parcel parcel, int parcelId, @NonNull String string) {
        if (string == null) {
            return;
        }
        final int size = beginHeader(parcel, parcelId);
        parcel.writeString(string);
        finishHeader(parcel, size);
    }

    public static void writeParcelableArray(@NonNull Parcel parcel, int parcelId, @NonNull Parcelable[] array, int flags) {
        if (array == null) {
            return;
        }
        final int size = beginHeader(parcel, parcelId);
        final int n = array.length;
        parcel.writeInt(n);
        for (int i = 0; i < n; i++) {
            Parcelable item = array[i];
            if (item == null) {
                // A null entry is written as a lone 0 where writeParcelableItem would otherwise
                // write its length prefix.
                parcel.writeInt(0);
            } else {
                writeParcelableItem(parcel, item, flags);
            }
        }
        finishHeader(parcel, size);
    }

    public static void writeParcelableList(@NonNull Parcel parcel, int parcelId, @NonNull List list) {
        if (list == null) {
            return;
        }
        final int size = beginHeader(parcel, parcelId);
        final int n = list.size();
        parcel.writeInt(n);
        for (int i = 0; i < n; i++) {
            Parcelable item = (Parcelable) list.get(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                // List items always use flags 0, unlike the array variant, which passes the
                // caller's flags.
                writeParcelableItem(parcel, item, 0);
            }
        }
        finishHeader(parcel, size);
    }

    public static int beginHeader(Parcel parcel, int parcelId) {
        // An all-ones upper half marks a length-prefixed field, and the 0 that follows is a
        // placeholder that finishHeader later overwrites.
        parcel.writeInt(0xFFFF0000 | parcelId);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int size) {
        // For example, beginHeader at position 100 returns 108; if the payload ends at 140, this
        // seeks to 104, writes 32, and returns to 140 so later writes append.
        final int pos = parcel.dataPosition();
        parcel.setDataPosition(size - 4);
        parcel.writeInt(pos - size);
        parcel.setDataPosition(pos);
    }

    public static void writeParcelableItem(Parcel parcel, Parcelable val, int parcelableFlags) {
        // Each item uses the same patch-back scheme: a placeholder int, then the payload, then the
        // placeholder is replaced with the payload's byte length.
        final int delimPos = parcel.dataPosition();
        parcel.writeInt(1);
        final int valPos = parcel.dataPosition();
        val.writeToParcel(parcel, parcelableFlags);
        final int end = parcel.dataPosition();
        parcel.setDataPosition(delimPos);
        parcel.writeInt(end - valPos);
        parcel.setDataPosition(end);
    }
}
