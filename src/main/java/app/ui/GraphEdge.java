/*
 * A directed focus edge from one widget to another in a FocusDirection. fork builds the reverse
 * edge with the opposite direction and the same weak flag. Traverse actions can be posted only
 * while the edge is not weak, and dispose clears weak, after which posting succeeds. equals and
 * hashCode both include weak, so changing weak changes both.
 */
package app.ui;

import java.util.ArrayList;

public final class GraphEdge implements Scheduler {

    public final Widget3 from;
    public final Widget3 to;
    public final FocusDirection type;
    public boolean weak;
    public final ArrayList traverseActions = new ArrayList();

    public GraphEdge(Widget3 from, Widget3 to, FocusDirection type, boolean weak) {
        this.from = from;
        this.to = to;
        this.type = type;
        this.weak = weak;
    }

    public Widget3 getTo() {
        return to;
    }

    @Override
    public void dispose() {
        weak = false;
    }

    @Override
    public void post(Runnable action) {
        // A weak edge rejects the action with IllegalStateException and stores nothing.
        if (!weak) traverseActions.add(action);
        else throw new IllegalStateException("Cannot add traverse action to a weak edge");
    }

    @Override
    public void register(FocusManager graph) {
        throw null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GraphEdge)) {
            return false;
        }
        GraphEdge edge = (GraphEdge) o;
        return this.from.equals(edge.from) && this.to.equals(edge.to) && this.type == edge.type && this.weak == edge.weak;
    }

    @Override
    public int hashCode() {
        // Combines from, to, type and weak in that order with multiplier 31, matching the fields
        // that equals compares.
        byte prime = 31;
        int result = this.from.hashCode();
        result = prime * result + this.to.hashCode();
        result = prime * result + this.type.hashCode();
        result = prime * result + Boolean.hashCode(this.weak);
        return result;
    }

    @Override
    public String toString() {
        return "{" + "from=" + this.from + ", to=" + this.to + ", type=" + this.type + ", weak=" + this.weak + '}';
    }

    @Override
    public Scheduler fork() {
        // For example, A to B in direction d with weak true gives B to A in d.opposite(), still
        // weak.
        return new GraphEdge(this.to, this.from, this.type.opposite(), this.weak);
    }
}
