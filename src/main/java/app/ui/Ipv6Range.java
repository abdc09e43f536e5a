/*
 * Keeps the two IPv6 endpoints passed to the constructor, unchanged afterwards, as the
 * AddressRange form for IPv6 addresses.
 */
package app.ui;

import java.net.Inet6Address;

/** A range of IPv6 addresses. */
public final class Ipv6Range extends AddressRange {
    public final Inet6Address first;
    public final Inet6Address last;

    public Ipv6Range(Inet6Address first, Inet6Address last) {
        this.first = first;
        this.last = last;
    }
}
