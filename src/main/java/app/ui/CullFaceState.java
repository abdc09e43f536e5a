/*
 * Attribute registered under "cullface" that carries an integer order beside its flags, and
 * copies, hashes and sorts by that order as well.
 */
package app.ui;

public final class CullFaceState extends Attribute
{
    public static final long CULL_FACE = Attribute.registerAttribute("cullface");
    public int order;

    /**
     * order stays 0 here.
     */
    public CullFaceState(long l) {
        super(l);
    }

    public CullFaceState(long l, int order)
    {
        super(l);
        this.order = order;
    }

    @Override
    public final Attribute duplicate() {
        return new CullFaceState(flags, order);
    }

    @Override
    public final int hashCode() {
        // States whose order differs hash apart even when they share a bitIndex.
        return bitIndex * 7361687 + order;
    }

    @Override
    public final int compareTo(Object obj)
    {
        // When flags are equal, obj must be a CullFaceState, because its order is read through a
        // cast.
        Attribute other = (Attribute)obj;
        long element;
        long element1;
        // Orders by flags first, then by order.
        return (element=this.flags)!=(element1=other.flags) ? (element<element1 ? -1 : 1) : order - ((CullFaceState)other).order;
    }
}
