package c.c.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the object wrapper of Google's SDKs: an object handed across a binder.
 */
public interface a_2 extends IInterface {
    String DESCRIPTOR = "c.c.b.a.c.a_2";

    class a_3 {
        /**
         * The wrapper behind a binder: the local one itself, else one that carries the binder.
         */
        public static a_2 a(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof a_2 ? (a_2) local : () -> binder;
        }
    }
}
