/*
 * Shows a confirm dialog whose message is text 2203 formatted with the two given strings.
 */
package app.ui;

public final class StringPairRequest extends ConfirmDialog4 {

    public StringPairRequest(HudScreen screen, byte dialogType, String first, String second) {
        super(screen, dialogType);
        String[] args = new String[]{first, second};
        setMessage(Text.format(2203, args));
    }
}
