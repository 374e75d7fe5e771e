package c.c.b.a.e.a;

import com.google.protobuf.CodedOutputStream;

/**
 * Stand-in for the ad SDK's protocol-buffer writer: the encoded sizes of fields, handed on to
 * protobuf-java.
 */
public class ln {
    public static int c(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int b(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }
}
