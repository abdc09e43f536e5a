/*
 * A sort key made of a slot, a label, a priority and a weight, with the defaults -1, empty, 1 and
 * 13. compareOrder ranks two keys against each other, and toTerm and buildSnapshot turn a key into
 * a UnitTerm and into a MeasureUnitImpl built from that term.
 */
package app.ui;

public final class SortKey3
{
	static final boolean $assertionsOff;
    public int slot;
    public String label;
    public int priority;
    public int weight;
    
    public SortKey3() {
        super();
        this.slot = -1;
        this.label = "";
        this.priority = 1;
        this.weight = 13;
    }
    
    static {
        $assertionsOff = !SortKey3.class.desiredAssertionStatus();
    }
    
    // Orders by priority sign, slot rank, slot, then weight (layer 1024 counts triple), then layer.
    public final int compareOrder(final SortKey3 sortKey3) {
        // A priority of zero on either side passes both sign checks, so the ordering falls through
        // to the rank comparison.
        if (this.priority < 0 && sortKey3.priority > 0) {
            return 1;
        }
        if (this.priority > 0 && sortKey3.priority < 0) {
            return -1;
        }
        // slot indexes SortTables.ranks, so both keys need a valid slot; the default of -1 is not
        // an index.
        if (SortTables.ranks[this.slot] < SortTables.ranks[sortKey3.slot]) {
            return -1;
        }
        if (SortTables.ranks[this.slot] > SortTables.ranks[sortKey3.slot]) {
            return 1;
        }
        if (this.slot < sortKey3.slot) {
            return -1;
        }
        if (this.slot > sortKey3.slot) {
            return 1;
        }
        // SortUtil splits each weight into a layer and a base, and a base in layer 1024 is
        // tripled. Example: base 2 in layer 1024 scores 6 and sorts ahead of base 5 in any other
        // layer.
        final int thisLayer = SortUtil.layerOf(this.weight);
        final int layerOf = SortUtil.layerOf(sortKey3.weight);
        int n;
        if (thisLayer == 1024) {
            n = SortUtil.baseWeight(this.weight) * 3;
        } else {
            n = SortUtil.baseWeight(this.weight);
        }
        int n2;
        if (layerOf == 1024) {
            n2 = SortUtil.baseWeight(sortKey3.weight) * 3;
        }
        else {
            n2 = SortUtil.baseWeight(sortKey3.weight);
        }
        // Unlike rank and slot, a larger score and then a larger layer come first, so the signs of
        // these returns are reversed.
        if (n < n2) {
            return 1;
        }
        if (n > n2) {
            return -1;
        }
        if (thisLayer < layerOf) {
            return 1;
        }
        if (thisLayer > layerOf) {
            return -1;
        }
        return 0;
    }
    
    public final String getLabel() {
        return this.label;
    }
    
    public final int getPriority() {
        return this.priority;
    }
    
    /**
     * resetPriority and resetWeight put back the values the constructor sets.
     */
    public final void resetPriority() {
        this.priority = 1;
    }
    
    public final int getWeight() {
        return this.weight;
    }
    
    public final void resetWeight() {
        this.weight = 13;
    }
    
    /** This unit as a term of a MeasureUnitImpl: its table index, exponent, name and prefix. */
    public final UnitTerm toTerm() {
        final UnitTerm term = new UnitTerm();
        term.group = this.slot;
        term.exponent = this.priority;
        term.unit = this.label;
        term.prefixCode = SortUtil.prefixOf(this.weight);
        return term;
    }

    /**
     * Wraps this key's single term in a new MeasureUnitImpl and returns that object's getInstance
     * result.
     */
    public final Source buildSnapshot() {
        final MeasureUnitImpl measureUnitImpl = new MeasureUnitImpl();
        measureUnitImpl.addUnit(this.toTerm());
        return measureUnitImpl.getInstance();
    }
}
