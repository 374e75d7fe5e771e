/*
 * Static one-line helpers grouped under the overloaded names a and b. They cover size totals built
 * from ln, string joins and StringBuilder appends for messages, and logging. Two of them are
 * binder steps: one reads an interface from a parcel, the other writes one into a parcel and sends
 * it. Each helper stands alone and none keeps state between calls.
 */
package c.a.a.a;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import b.q.AppUtils;

import c.c.b.a.e.a.cp;
import c.c.b.a.e.a.ep;
import c.c.b.a.e.a.ln;

import org.xmlpull.v1.XmlPullParser;

public class Helpers {
    /**
     * Adds the ln.c result for this field to a running total. Unboxing a null num throws.
     */
    public static int a(Integer num, int field, int total) {
        return total + ln.c(field, num.intValue());
    }

    /**
     * Same as the Integer form but goes through ln.b with a long, and a null l throws on unboxing.
     */
    public static int a(Long l, int field, int total) {
        return total + ln.b(field, l.longValue());
    }

    /**
     * Length of the text form plus length. For example, 42 with length 3 gives 5, and a null obj
     * counts as "null", giving 4.
     */
    public static int a(Object obj, int length) {
        return String.valueOf(obj).length() + length;
    }

    /**
     * Logs, then returns the exception without throwing it, so the caller must throw it.
     */
    public static RemoteException a(String str, Throwable th) {
        AppUtils.logError(str, th);
        return new RemoteException();
    }

    /**
     * The parcel is recycled here and must not be used after this call.
     */
    public static c.c.b.a.c.a_2 a(Parcel parcel) {
        // The binder is read before recycle, because recycling releases the parcel's data.
        c.c.b.a.c.a_2 wrapper = c.c.b.a.c.a_2.a_3.a(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static String a(RecyclerView recyclerView, StringBuilder sb) {
        // Appends to the caller's builder, so the returned text includes whatever sb already held.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Anonymous and local classes have no canonical name, so this returns "null" for them.
     */
    public static String a(Object obj) {
        return String.valueOf(obj.getClass().getCanonicalName());
    }

    public static String a(String str, Object obj) {
        // Concatenation turns a null obj into "null", so a("id=", null) gives "id=null".
        return str + obj;
    }

    public static String a(String str, String str2) {
        return str + str2;
    }

    public static String a(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder a(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Writes iInterface into a parcel from the proxy and sends it under code.
     */
    public static void a(cp binderProxy, IInterface iInterface, int code) throws RemoteException {
        // The parcel comes from the proxy's a() and is sent by b(), so the interface must be
        // written in between.
        Parcel parcel = binderProxy.a();
        ep.a(parcel, iInterface);
        binderProxy.b(code, parcel);
    }

    public static void a(String str, Object obj, String str2) {
        // The tag is the last argument, and the message is str followed by obj.
        Log.v(str2, str + obj);
    }

    public static String b(String str, Object obj, String str2) {
        // Joins three parts, so b("x=", 5, ";") gives "x=5;".
        return str + obj + str2;
    }

}
