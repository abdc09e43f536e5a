/*
 * Orders ChannelInfo objects by ascending channel, through one shared instance that holds no
 * state.
 */
package app.ui;

import java.util.Comparator;

public final class ChannelComparator implements Comparator {
    public static final ChannelComparator INSTANCE = new ChannelComparator();

    @Override
    public final int compare(final Object a, final Object b) {
        final ChannelInfo first = (ChannelInfo) a;
        final ChannelInfo second = (ChannelInfo) b;
        // Both arguments are cast to ChannelInfo, so any other type throws ClassCastException; for
        // example, channels 3 and 5 give -2, so 3 sorts first.
        return first.channel - second.channel;
    }
}
