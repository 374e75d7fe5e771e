/*
 * Checks the Helpers static methods one at a time: summed encoded sizes of fields, string building
 * and class naming, logging and returning a RemoteException, reading a binder wrapper from a
 * Parcel, and sending an interface's binder through a cp transaction under a given code. The
 * Android parts run on Robolectric, whose ShadowLog gives access to what was logged.
 */
package c.a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.a.e.a.cp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * The sum is tag size plus value size plus the third argument: 300 needs 9 bits, so it takes
     * two 7-bit groups, and 1 + 2 + 10 = 13.
     */
    @Test
    public void fieldSizesAddTheEncodedLengthToTheTotal() {
        // tag 1 byte; 300 takes 2 bytes, a negative int32 10, 2^35 as int64 6
        assertEquals(13, Helpers.a(Integer.valueOf(300), 1, 10));
        // -1 as int32 is sign-extended to 64 bits and takes ten bytes: 1 + 10 + 0 = 11.
        assertEquals(11, Helpers.a(Integer.valueOf(-1), 1, 0));
        // 2^35 needs 36 bits, or six 7-bit groups, and field 2 still has a one-byte tag: 1 + 6 + 0
        // = 7.
        assertEquals(7, Helpers.a(Long.valueOf(1L << 35), 2, 0));
    }

    @Test
    public void stringHelpers() {
        // The length of the value's text plus the count: "42" is 2 long, so 2 + 3 = 5, and a null
        // value counts as "null", so 4 + 0 = 4.
        assertEquals(5, Helpers.a((Object) 42, 3));
        assertEquals(4, Helpers.a((Object) null, 0));
        // An anonymous class has no canonical name, so the result is "null", while Integer gives
        // its full name.
        assertEquals("null", Helpers.a(new Object() {}));
        assertEquals("java.lang.Integer", Helpers.a((Object) 1));
        assertEquals("x1y", Helpers.b("x", 1, "y"));

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The description is the label, the list's toString, then its adapter, layout manager and
        // context.
        assertEquals("label " + list + ", adapter:null, layout:" + list.getLayoutManager() + ", context:" + RuntimeEnvironment.getApplication(),
                Helpers.a(list, new StringBuilder("label")));
    }

    @Test
    public void remoteExceptionIsLoggedAndReturnedUnthrown() {
        Throwable cause = new IllegalStateException("gone");
        RemoteException returned = Helpers.a("call failed", cause);
        assertEquals(RemoteException.class, returned.getClass());
        // The cause must be attached to the newest log entry, and the exception is returned rather
        // than thrown.
        assertSame(cause, ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).throwable);
    }

    @Test
    public void wrapperIsReadBackFromTheParcel() {
        IBinder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // Rewinds to the start so that the binder written above is the one read back.
        parcel.setDataPosition(0);
        assertSame(binder, Helpers.a(parcel).asBinder());
    }

    @Test
    public void interfaceBinderIsSentUnderTheCode() throws RemoteException {
        IBinder sent = new Binder();
        // One-element arrays let the anonymous Binder record what it received, since a local
        // captured by it must be effectively final.
        IBinder[] received = new IBinder[1];
        int[] code = new int[1];
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int transaction, Parcel data, Parcel reply, int flags) {
                // The transaction must carry "remote.Service", the descriptor given to cp, as its
                // interface token.
                data.enforceInterface("remote.Service");
                code[0] = transaction;
                received[0] = data.readStrongBinder();
                // Writes the no-exception header, so a reply read with readException finds no
                // error.
                reply.writeNoException();
                return true;
            }
        };
        // IInterface has the single method asBinder, so a lambda returning sent is enough.
        IInterface iInterface = () -> sent;
        Helpers.a(new cp(remote, "remote.Service"), iInterface, 7);
        assertEquals(7, code[0]);
        assertSame(sent, received[0]);
    }
}
