/*
 * Mutable holder of six Part references, filled by the default, five-argument or copy constructor.
 */
package app.ui;

public final class PartSet {
    public Part partA;
    public Part partB;
    public Part partC;
    public Part partD;
    public Part partE;
    public Part partF;

    public PartSet() {
    }

    /**
     * partB is not among the parameters and stays null.
     */
    public PartSet(Part partA, Part partC, Part partD, Part partE, Part partF) {
        this.partA = partA;
        this.partC = partC;
        this.partD = partD;
        this.partE = partE;
        this.partF = partF;
    }

    /**
     * Copies references only, so both sets share the same Part objects.
     */
    public PartSet(PartSet other) {
        this.partA = other.partA;
        this.partB = other.partB;
        this.partC = other.partC;
        this.partD = other.partD;
        this.partE = other.partE;
        this.partF = other.partF;
    }
}
