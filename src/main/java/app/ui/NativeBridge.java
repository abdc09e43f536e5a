package app.ui;

import java.nio.ByteBuffer;
import java.util.Collection;

// Implemented in the native library; method names are bound by it.
public abstract class NativeBridge {
    /**
     * Native entry points; their names and signatures must match the native library exactly.
     */
    public static native int jb();

    public static native boolean SH();

    public static native boolean mb();

    public static native long pH(int n);

    public static native String Mb();

    public static native boolean PH();

    public static native boolean ib();

    public static native String RH();

    public static native String Ib();

    public static native boolean Lb();

    public static native long OH();

    public static native int Ub();

    public static native long cH();

    public static native int HI(Class clazz, Collection collection);

    public static native int Oc(Class clazz, Collection collection);

    /**
     * Takes and returns a buffer; its use of the int, string and long is defined natively.
     */
    public static native ByteBuffer hI(ByteBuffer byteBuffer, int n, String string, long l);

    /** True when the native library is bound: a call into it links instead of failing. */
    public static boolean isLoaded() {
        try {
            jb();
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
