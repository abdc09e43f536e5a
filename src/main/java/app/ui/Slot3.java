/*
 * Immutable holder pairing two AddressInfo values with a short index and a byte of flags, all set
 * once in the constructor.
 */
package app.ui;

public final class Slot3 {

    public final AddressInfo first;
    public final AddressInfo second;
    public final short index;
    public final byte flags;

    public Slot3(AddressInfo first, AddressInfo second, short index, byte flags) {
        this.first = first;
        this.second = second;
        this.index = index;
        this.flags = flags;
    }
}
