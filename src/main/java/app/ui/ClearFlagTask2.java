/*
 * Task that clears the running flag of ServiceRegistry.platformInfo when run.
 */
package app.ui;

public final class ClearFlagTask2 implements Runnable {
    @Override
    public final void run() {
        ServiceRegistry.platformInfo.running = false;
    }
}
