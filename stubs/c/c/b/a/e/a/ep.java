package c.c.b.a.e.a;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Stand-in for the ad SDK's parcel helper: writes an interface's binder, or null for none.
 */
public class ep {
    public static void a(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
