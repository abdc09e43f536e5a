/*
 * Holds one shared holder built once with the name "nfc".
 */
package app.ui;

public abstract class ChannelConstants {
    public static final NormalizerHolder2 nfcChannel = new NormalizerHolder2("nfc");
}
