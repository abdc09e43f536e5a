package app.ui;

/**
 * What MapScreen calls between the entity pass and the map pass (Worker.flush). The code doesn't
 * give the class; the plainest reading of its name: the GL commands of the pass before are sent on
 * (glFlush) before the next pass draws.
 */
public final class Worker {
    public static void flush() {
        ServiceRegistry.textureCache.glFlush();
    }
}
