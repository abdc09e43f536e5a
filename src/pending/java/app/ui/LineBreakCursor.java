/*
 * Caches text break boundaries from a BreakScanner in a 128-slot ring and moves a cursor over
 * them. moveNext and movePrevious step within the ring and call extendForward or extendBackward at
 * its edges; seek and locate place the cursor on the last boundary not after a target, with seek
 * rebuilding the cache from a safe restart point when the target is far away. Boundaries inside
 * skipped substructure are taken from the scanner's interval cursor before any rescanning.
 */
package app.ui;

public final class LineBreakCursor
{
    /**
     * The scanner is both input and output: its position is set before each scanNext, and moves
     * write the cursor's position, status and hitEdge back to it.
     */
    public final BreakScanner scanner;
    public int rangeStart; // Ring slot of the earliest cached boundary
    public int rangeEnd; // Ring slot of the latest cached boundary
    public int current; // Boundary position at the cursor
    public int index; // Ring slot of the cursor
    public int[] positions; // Cached boundary positions, a ring of 128 slots
    public short[] values; // Status value of each cached boundary
    public IntStack2 breakStack; // Scratch stack for boundaries found while scanning backward
    
    /**
     * Restarts the cache with the single boundary n in slot 0, which becomes the oldest, newest
     * and cursor slot; n2 is narrowed to short.
     */
    public final void setState(final int n, final int n2) {
        this.rangeStart = 0;
        this.rangeEnd = 0;
        this.current = n;
        this.index = 0;
        this.positions[0] = n;
        this.values[0] = (short)n2;
    }
    
    public final void resetState() {
        this.setState(0, 0);
    }
    
    public final void moveNext() {
        final int index;
        // If extendForward adds nothing, index and current stay put, so the scanner receives the
        // same boundary again with hitEdge set; only this edge path updates hitEdge.
        if ((index = this.index) == this.rangeEnd) {
            this.scanner.hitEdge = !this.extendForward();
            this.scanner.position = this.current;
            this.scanner.status = this.values[this.index];
            return;
        }
        final int index2;
        this.current = this.positions[index2 = (this.index = (index + 1 & 0x7F))];
        this.scanner.position = this.positions[index2];
        this.scanner.status = this.values[this.index];
    }
    
    public final void movePrevious() {
        final int index;
        if ((index = this.index) == this.rangeStart) {
            this.extendBackward();
        }
        else {
            this.index = (index - 1 & 0x7F);
            this.current = this.positions[this.index];
        }
        final BreakScanner scanner = this.scanner;
        int n;
        // extendBackward moves the cursor only when it caches an earlier boundary, so an unchanged
        // slot is reported as hitting the edge.
        if (this.index == index) {
            n = 1;
        }
        else {
            n = 0;
        }
        scanner.hitEdge = (n != 0);
        this.scanner.position = this.current;
        this.scanner.status = this.values[this.index];
    }
    
    /**
     * Returns false only if forward extension runs out of text before reaching n; otherwise the
     * cursor ends on the last boundary not after n.
     */
    public final boolean seek(final int n) {
        // The target must lie outside the cached range
        assert n < this.positions[this.rangeStart] || n > this.positions[this.rangeEnd];

        final int beginIndex = this.scanner.text.getBeginIndex();
        int start = -1;
        int status = 0;
        boolean keepRange;

        // Far from the cached range: restart from a safe point near n
        if (n <= this.positions[this.rangeStart] - 15 || n >= this.positions[this.rangeEnd] + 15)
        {
            final int nearBegin = beginIndex + 15;
            if (n <= nearBegin) {
                keepRange = false;
                start = beginIndex;
            }
            else {
                final int safe = this.scanner.findSafeStart(n);
                final int last = this.positions[this.rangeEnd];
                // The cache is kept only when its last boundary is before n and at most 15 before
                // safe, so extending forward reaches n; e.g. safe 200, n 230, last 190 keeps it,
                // last 100 rebuilds.
                if (last >= n || last < safe - 15) {
                    if (safe < nearBegin) {
                        // With the safe point within 15 of the beginning, the cache is kept only
                        // if its first boundary is at most n + 15; otherwise it restarts at
                        // beginIndex.
                        keepRange = this.positions[this.rangeStart] <= n + 15;
                        start = beginIndex;
                    }
                    else
                    {
                        keepRange = false;
                        this.scanner.position = safe;
                        // The first boundary after the safe point, with its status, seeds the new
                        // one-entry cache.
                        start = this.scanner.scanNext();

                        // A boundary right after the safe point, or just past a surrogate pair there, is not reliable; take the next one
                        if (start == safe + 1 || (start == safe + 2 && Character.isHighSurrogate(this.scanner.text.setIndex(safe)) && Character.isLowSurrogate(this.scanner.text.next()))) {
                            start = this.scanner.scanNext();
                        }

                        if (start == -1)
                        {
                            // With no boundary after the safe point, the text's end index is used
                            // instead.
                            start = this.scanner.text.getEndIndex();
                        }
                        status = this.scanner.status;
                    }
                }
                else {
                    keepRange = true;
                }
            }
        }
        else {
            keepRange = true;
        }

        if (!keepRange)
        {
            assert(start != -1);
            this.setState(start, status);
        }

        // Target after the cached range: extend forward until it is covered
        if (this.positions[this.rangeEnd] < n)
        {
            while (this.positions[this.rangeEnd] < n)
            {
                if (!this.extendForward())
                {
                    assert(false);
                    return false;
                }
            }
            // Extension adds whole batches, so it can pass n; the cursor starts at the newest slot
            // and walks back until current is not after n.
            this.index = this.rangeEnd;
            this.current = this.positions[this.index];
            while (this.current > n)
            {
                this.movePrevious();
            }
            return true;
        }

        // Target before the cached range: extend backward until it is covered
        if (this.positions[this.rangeStart] > n) { 
            while (this.positions[this.rangeStart] > n)
            {
                this.extendBackward();
            }
            // E.g. cached 10, 20, 30 and n 25: the walk goes 10, 20, 30, then steps back once to
            // 20.
            this.index = this.rangeStart;
            this.current = this.positions[this.index];
            while (this.current < n)
            {
                this.moveNext();
            }
            if (this.current > n)
            {
                this.movePrevious();
            }
            return true;
        }

        assert this.current == n;
        return true;
    }
    
    /**
     * Caches at least one boundary after the newest one and moves the cursor to it, returning
     * false only at the end of text; a single call can add up to seven entries.
     */
    public final boolean extendForward() {
        final int i = this.positions[this.rangeEnd];
        final int n = this.values[this.rangeEnd];

        if (this.scanner.intervalCursor.seekNext(i)) {
            final IntervalCursor cursor = this.scanner.intervalCursor;
            this.pushForward(cursor.nextBoundary, cursor.nextTag, true);
            return true;
        }
        
        this.scanner.position = i;
        int m = this.scanner.scanNext();

        // hitting the end
        if (m == -1) {
            return false;
        }

        final int n2 = this.scanner.status;
        // In the middle of tagged/skipped substructure
        if (this.scanner.skipCount > 0) {
            // Update the skipped stuff
            this.scanner.intervalCursor.rebuildRange(i, m, n, n2);
            // After the rebuild, a boundary inside the interval is cached in place of m when one
            // follows i.
            if (this.scanner.intervalCursor.seekNext(i)) {
                final IntervalCursor cursor = this.scanner.intervalCursor;
                this.pushForward(cursor.nextBoundary, cursor.nextTag, true);
                return true;
            }
        }

        this.pushForward(m, n2, true);
        
        // Add up to 6 break candidates after the next
        int kl = 0;
        while (kl < 6) {
            m = (this.scanner.scanNext());
            if (m == -1) {
                break;
            }
            // Stopping here leaves that boundary uncached, so the next call rescans it and
            // rebuilds the interval.
            if (this.scanner.skipCount > 0) {
                break;
            }
            this.pushForward(m, this.scanner.status, false);
            ++kl;
        }
        return true;
    }
    
    /**
     * Caches at least one boundary before the oldest one and moves the cursor to the nearest of
     * them; does nothing when the oldest is already beginIndex.
     */
    public final void extendBackward() {
        final int beginIndex = this.scanner.text.getBeginIndex();
        final int first;
        if ((first = this.positions[this.rangeStart]) == beginIndex) {
            return;
        }
        final IntervalCursor cursor = this.scanner.intervalCursor;
        // Inside a cached interval: step back to its previous boundary
        cached: {
            // When first lies in the interval cursor's range, the previous boundary comes from its
            // intervals list: index is used if it already points at first, otherwise the list is
            // searched downward from its last entry for the first value below first.
            if (first > cursor.rangeStart && first <= cursor.rangeEnd) {
                if (first == cursor.rangeEnd) {
                    cursor.index = cursor.intervals.top - cursor.intervals.base - 1;
                    assert cursor.index < 0 || cursor.intervals.get(cursor.index) == first;
                }
                if (cursor.index <= 0 || cursor.index >= cursor.intervals.top - cursor.intervals.base || cursor.intervals.get(cursor.index) != first) {
                    if (cursor.index == 0) {
                        break cached;
                    }
                    cursor.index = cursor.intervals.top - cursor.intervals.base - 1;
                    while (true) {
                        if (cursor.index < 0) {
                            assert false;
                            break cached;
                        }
                        final int boundary;
                        if ((boundary = cursor.intervals.get(cursor.index)) < first) {
                            cursor.nextBoundary = boundary;
                            break;
                        }
                        --cursor.index;
                    }
                }
                else {
                    --cursor.index;
                    final int boundary = cursor.intervals.get(cursor.index);
                    assert boundary < first;
                    cursor.nextBoundary = boundary;
                }
                if (cursor.nextBoundary == cursor.rangeStart) {
                    cursor.nextTag = cursor.option;
                }
                else {
                    cursor.nextTag = cursor.tag;
                }
                this.pushBackward(this.scanner.intervalCursor.nextBoundary, this.scanner.intervalCursor.nextTag, true);
                return;
            }
        }
        cursor.index = -1;

        // Find a boundary before the first cached one, starting from safe points further back
        int start = first;
        int n2;
        int status;
        // Each round backs off 30 chars from the last restart point and takes the safe start
        // there, repeating until the first reliable boundary after it falls before first.
        do {
            final int probe;
            if ((probe = start - 30) <= beginIndex) {
                start = beginIndex;
            }
            else {
                start = this.scanner.findSafeStart(probe);
            }
            if (start != -1 && start != beginIndex) {
                this.scanner.position = start;
                if ((n2 = this.scanner.scanNext()) == start + 1 || (n2 == start + 2 && Character.isHighSurrogate(this.scanner.text.setIndex(start)) && Character.isLowSurrogate(this.scanner.text.next()))) {
                    n2 = this.scanner.scanNext();
                }
                status = this.scanner.status;
            }
            else {
                status = 0;
                n2 = beginIndex;
            }
        } while (n2 >= first);

        // The scratch stack is emptied, then filled with position and status pairs in ascending
        // order, starting with the restart boundary.
        this.breakStack.top = 4;
        this.breakStack.base = 4;
        this.breakStack.push(n2);
        this.breakStack.push(status);

        // Collect every boundary from there up to the first cached one
        int n = n2;
        int n14 = status;
        do {
            this.scanner.position = n;
            final int cr1 = this.scanner.scanNext();
            int nextStatus = this.scanner.status;
            if (cr1 == -1) {
                break;
            }
            boolean pushed = false;
            // Substructure met during the walk is rebuilt into the interval cursor and its inner
            // boundaries are pushed one by one up to first; pushed keeps the scan result from
            // being pushed twice.
            if (this.scanner.skipCount != 0) {
                this.scanner.intervalCursor.rebuildRange(n, cr1, n14, nextStatus);
                int n6 = cr1;
                for (; this.scanner.intervalCursor.seekNext(n); n = n6) {
                    final IntervalCursor interval = this.scanner.intervalCursor;
                    n6 = interval.nextBoundary;
                    nextStatus = interval.nextTag;
                    pushed = true;
                    assert n6 > n;
                    if (n6 >= first) {
                        break;
                    }
                    assert n6 <= cr1;
                    this.breakStack.push(n6);
                    this.breakStack.push(nextStatus);
                }
                assert n6 == cr1 || n6 >= first;
                n14 = nextStatus;
                n = n6;
            }
            else {
                n14 = nextStatus;
                n = cr1;
            }
            if (!pushed && n < first) {
                this.breakStack.push(n);
                this.breakStack.push(n14);
            }
        } while (n < first);

        // Pairs pop in reverse, so the boundary nearest first is cached first and gets the cursor;
        // e.g. 70, 85, 95 before first 100 are cached as 95, 85, 70, stopping early if
        // pushBackward refuses.
        if (!this.breakStack.isEmpty()) {
            final int pop = this.breakStack.pop();
            this.pushBackward(this.breakStack.pop(), pop, true);
        }
        while (!this.breakStack.isEmpty()) {
            final int pop2 = this.breakStack.pop();
            if (!this.pushBackward(this.breakStack.pop(), pop2, false)) {
                break;
            }
        }
    }
    
    /**
     * n must exceed the newest cached position. On a full ring the six oldest entries are dropped:
     * rangeStart 10 and rangeEnd 9 give new rangeEnd 10 and rangeStart 16, losing old slots 10 to
     * 15.
     */
    public final void pushForward(final int n, final int n2, final boolean b) {
        assert n > this.positions[this.rangeEnd];
        assert n2 <= 32767;
        final int rangeEnd;
        if ((rangeEnd = this.rangeEnd + 1 & 0x7F) == this.rangeStart) {
            this.rangeStart = (rangeEnd + 6 & 0x7F);
        }
        this.positions[rangeEnd] = n;
        this.values[rangeEnd] = (short)n2;
        this.rangeEnd = rangeEnd;
        if (b) {
            this.index = rangeEnd;
            this.current = n;
        }
        else {
            assert rangeEnd != this.index;
        }
    }
    
    /**
     * On a full ring the newest entry is evicted, except when the cursor sits on it and is not
     * being moved; then nothing is stored and false stops extendBackward's collection.
     */
    public final boolean pushBackward(final int n, final int n2, final boolean b) {
        assert n < this.positions[this.rangeStart];
        assert n2 <= 32767;
        final int rangeStart;
        if ((rangeStart = this.rangeStart - 1 & 0x7F) == this.rangeEnd) {
            if (this.index == this.rangeEnd && !b) {
                return false;
            }
            this.rangeEnd = (this.rangeEnd - 1 & 0x7F);
        }
        this.positions[rangeStart] = n;
        this.values[rangeStart] = (short)n2;
        this.rangeStart = rangeStart;
        if (b) {
            this.index = rangeStart;
            this.current = n;
        }
        return true;
    }
    
    /**
     * Positions the cursor within the cache only, never scanning; false means n is outside the
     * cached range.
     */
    public final boolean locate(final int n) {
        if (n < this.positions[this.rangeStart] || n > this.positions[this.rangeEnd]) {
            return false;
        }
        if (n == this.positions[this.rangeStart]) {
            this.index = this.rangeStart;
            this.current = this.positions[this.index];
            return true;
        }
        if (n == this.positions[this.rangeEnd]) {
            this.index = this.rangeEnd;
            this.current = this.positions[this.index];
            return true;
        }
        // Binary search over the ring for the last boundary not after n
        int rangeStart = this.rangeStart;
        int rangeEnd = this.rangeEnd;
        while (rangeStart != rangeEnd) {
            int n2;
            // Adding 128 when the range wraps keeps the midpoint inside it: rangeStart 120 and
            // rangeEnd 5 give (120 + 5 + 128) / 2 = 126.
            if (rangeStart > rangeEnd) {
                n2 = 128;
            }
            else {
                n2 = 0;
            }
            final int n3;
            // positions[rangeEnd] stays greater than n, so the search ends on the first slot after
            // n and the cursor takes the slot before it.
            if ((this.positions[n3 = (rangeStart + rangeEnd + n2) / 2 & 0x7F] > n)) {
                rangeEnd = n3;
            }
            else {
                rangeStart = (n3 + 1 & 0x7F);
            }
        }
        assert this.positions[rangeEnd] > n;
        final int index;
        this.current = this.positions[index = (rangeEnd - 1 & 0x7F)];
        this.index = index;
        assert this.current <= n;
        return true;
    }
    
    public LineBreakCursor(final BreakScanner scanner) {
        this.positions = new int[128];
        this.values = new short[128];
        this.breakStack = new IntStack2();
        this.scanner = scanner;
        this.resetState();
    }
    
    /**
     * The range and cursor slot are copied and the ring arrays cloned, so the new cursor advances
     * independently on its own scanner with a fresh scratch stack.
     */
    public LineBreakCursor(final BreakScanner scanner, final LineBreakCursor lineBreakCursor) {
        this.positions = new int[128];
        this.values = new short[128];
        this.breakStack = new IntStack2();
        this.scanner = scanner;
        this.rangeStart = lineBreakCursor.rangeStart;
        this.rangeEnd = lineBreakCursor.rangeEnd;
        this.current = lineBreakCursor.current;
        this.index = lineBreakCursor.index;
        this.positions = lineBreakCursor.positions.clone();
        this.values = lineBreakCursor.values.clone();
        this.breakStack = new IntStack2();
    }
}
