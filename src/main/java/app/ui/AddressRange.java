package app.ui;

/**
 * A range of IP addresses of one version, from first to last, that a login-server entry
 * (PacketDecoder) names.
 */
public abstract class AddressRange {
}
