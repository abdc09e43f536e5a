/*
 * A MessageListener whose onMessage ignores every message.
 */
package app.ui;

public final class EmptyHandler implements MessageListener {
    public EmptyHandler() {
    }

    @Override
    public void onMessage(UpdateHook msg) {
    }
}
