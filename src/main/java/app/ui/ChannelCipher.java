package app.ui;

/**
 * Base of the per-connection stream ciphers.
 */
public abstract class ChannelCipher {
}
