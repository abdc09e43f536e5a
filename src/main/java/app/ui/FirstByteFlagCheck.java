/*
 * Accepts byte arrays whose first byte is 1; empty arrays throw.
 */
package app.ui;

public final class FirstByteFlagCheck implements ByteArrayFilter {

    @Override
    public final boolean accept(final byte[] value) {
        return value[0] == 1;
    }

}
