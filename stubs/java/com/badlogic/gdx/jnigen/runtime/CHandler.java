package com.badlogic.gdx.jnigen.runtime;

import org.lwjgl.system.libc.LibCStdlib;

/**
 * Stand-in for the native-call helper of gdx-jnigen-runtime, which the registry does not serve:
 * only the members the client calls, handing the work to LWJGL's bindings of the C library.
 */
public final class CHandler {
    private CHandler() {
    }

    /** Releases native memory taken from the C allocator. */
    public static void free(long address) {
        LibCStdlib.nfree(address);
    }
}
