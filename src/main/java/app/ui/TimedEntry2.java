/*
 * A record of numeric fields tagged with a fixed type byte, ordered by ascending time; compareTo
 * casts its argument, so comparing with another type throws ClassCastException.
 */
package app.ui;

public final class TimedEntry2 implements Comparable
{
    public final byte type;
    public long time;
    public byte level;
    public int count;
    public byte flags;
    public int size;
    public short delay;
    public short speed;
    public byte mode;

    public TimedEntry2(final byte type) {
        this.type = type;
    }

    public final long getTime() {
        return this.time;
    }

    public final String toString() {
        return ReflectionFormatter.toDebugString(this);
    }

    @Override
    public final int compareTo(final Object o) {
        return Long.compare(this.time, ((TimedEntry2)o).time);
    }
}
