/*
 * Confirm dialog whose message is built by Text.localize from id 2204 and the given string.
 */
package app.ui;

public final class LocalizedLabel extends ConfirmDialog4
{
    public LocalizedLabel(final HudScreen hudScreen, final byte b, final String s) {
        super(hudScreen, b);
        this.setMessage(Text.localize(2204, s));
    }
}
