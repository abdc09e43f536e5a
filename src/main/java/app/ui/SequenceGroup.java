/*
 * Plays its child elements one after another as a single timed element, either a set number of
 * times or forever. The constructor sums the child durations into cycleLength and sets duration to
 * cycleLength times loopCount, or to Integer.MAX_VALUE for endless loops. placeAt maps a time onto
 * the child covering it and forwards the offset inside that child, along with the start frame of
 * whatever follows. The size queries return the largest size among the children.
 */
package app.ui;

public final class SequenceGroup extends SequenceElement {

    // A loop count of 0 repeats forever
    public final int loopCount;

    public final SequenceElement[] children;
    public final int cycleLength;

    public SequenceGroup(SequenceElement[] array, int loopCount) {
        this.children = array;
        this.loopCount = loopCount;

        assert loopCount >= 0;
        assert array.length > 0;

        for (SequenceElement element : array) {
            this.duration += element.duration;
        }

        this.cycleLength = this.duration;
        if (loopCount == 0) {
            this.duration = Integer.MAX_VALUE;
        } else {
            this.duration = this.cycleLength * loopCount;
        }
    }

    @Override
    public final int getMaxHeight() {
        int max = 0;
        for (SequenceElement element : this.children) {
            max = Math.max(max, element.getMaxHeight());
        }
        return max;
    }

    @Override
    public final int getMaxWidth() {
        int max = 0;
        for (SequenceElement element : this.children) {
            max = Math.max(max, element.getMaxWidth());
        }
        return max;
    }

    @Override
    public final AnimationFrame getStartPoint() {
        return this.children[0].getStartPoint();
    }

    @Override
    public final void placeAt(int time, AnimationFrame next, int x, int y, int originX, int originY, ScaledRenderable renderable,
            Chooser chooser) {
        // A group whose children all last zero places nothing, which also keeps the modulo and
        // division below from dividing by zero.
        if (this.cycleLength == 0) {
            return;
        }

        int cycle = 0;
        int offset;
        if (this.loopCount == 0) {
            offset = time % this.cycleLength;
        } else {
            cycle = time / this.cycleLength;
            // With cycleLength 100 and loopCount 3, time 250 gives cycle 2 and offset 50. Time 450
            // gives cycle 4 but offset 450 - 2*100 = 250, so once the loops are over the last
            // child receives an offset past its own duration.
            offset = time - Math.min(cycle, this.loopCount - 1) * this.cycleLength;
        }

        SequenceElement element = null;
        for (int i = 0; i < this.children.length; ++i) {
            element = this.children[i];

            // Found the right action
            if (offset < element.duration && element.duration > 0) {
                if (i + 1 < this.children.length) {

                    // Next action if exists
                    next = this.children[i + 1].getStartPoint();
                } else if (this.loopCount == 0 || cycle + 1 < this.loopCount) {

                    // Next cycle
                    next = this.children[0].getStartPoint();
                }

                break;
            }

            offset -= element.duration;
        }

        if (element != null) {
            element.placeAt(offset, next, x, y, originX, originY, renderable, chooser);
        }
    }
}
