/*
 * Keeps the two IPv4 endpoints passed to the constructor, unchanged afterwards, as the
 * AddressRange form for IPv4 addresses.
 */
package app.ui;

import java.net.Inet4Address;

/** A range of IPv4 addresses. */
public final class Ipv4Range extends AddressRange {
    public final Inet4Address first;
    public final Inet4Address last;

    public Ipv4Range(Inet4Address first, Inet4Address last) {
        this.first = first;
        this.last = last;
    }
}
