/*
 * Hands out one of two cached iterators over a Bag and resets its index to 0 each time, so
 * repeated loops allocate nothing after the first call.
 */
package app.ui;

public final class ReusableIterable implements Iterable
{
    public final boolean reverse;
    public final Bag source;
    public transient BagIterator forwardIter;
    public transient BagIterator backwardIter;
    
    /**
     * The one-argument form passes true as the reverse flag.
     */
    public ReusableIterable(final Bag bag) {
        this(bag, true);
    }
    
    public ReusableIterable(final Bag source, final boolean reverse) {
        super();
        this.source = source;
        this.reverse = reverse;
    }
    
    // Alternates between two cached iterators so one nested iteration is possible without allocation.
    @Override
    public final BagIterator iterator() {
        if (this.forwardIter == null) {
            this.forwardIter = new BagIterator(this.source, this.reverse);
            this.backwardIter = new BagIterator(this.source, this.reverse);
        }
        // The forward iterator is reused whenever its inUse flag is clear. Handing out the
        // backward iterator clears the forward flag, so the call after that returns the forward
        // one again.
        if (!this.forwardIter.inUse) {
            this.forwardIter.index = 0;
            this.forwardIter.inUse = true;
            this.backwardIter.inUse = false;
            return this.forwardIter;
        }
        this.backwardIter.index = 0;
        this.backwardIter.inUse = true;
        this.forwardIter.inUse = false;
        return this.backwardIter;
    }
}
