/*
 * Links a tile grid's edge rows or first column to outside buttons and widgets in a focus graph.
 * Each connect method builds a link, registers it with graph and keeps it as currentEdge, which
 * advance replaces with a disposed fork. Calls return this for chaining, except connectToBottom
 * and connectAll, which end a chain.
 */
package app.ui;

public final class EdgeBuilder
{
    public final FocusManager graph;
    public final TileGrid layers;
    public Scheduler currentEdge;

    public EdgeBuilder(final FocusManager graph, final TileGrid gridLayout) {
        this.graph = graph;
        this.layers = gridLayout;
    }

    public final EdgeBuilder connectFromTop(final Button button) {
        // Uses the first row of tiles with the TOP direction.
        final SpriteGroup edge = new SpriteGroup(this.layers.tiles[0], button, FocusDirection.TOP, 5);
        edge.register(this.graph);
        this.currentEdge = edge;
        return this;
    }

    public final EdgeBuilder advance() {
        if (this.currentEdge == null) {
            // advance needs an earlier connect call to have set an edge.
            throw new IllegalStateException("No current edge");
        }
        final Scheduler next = this.currentEdge.fork();
        next.dispose();
        this.currentEdge = next;
        return this;
    }

    public final void connectToBottom(final Button button) {
        // On a grid with no rows, tiles.length - 1 is -1 and the lookup throws
        // ArrayIndexOutOfBoundsException.
        final SpriteGroup edge = new SpriteGroup(this.layers.tiles[this.layers.tiles.length - 1], button, FocusDirection.BOTTOM, 2);
        edge.register(this.graph);
        this.currentEdge = edge;
    }

    public final EdgeBuilder connectFrom(final Widget3 widget) {
        final SpriteGroup edge = new SpriteGroup(this.layers.tiles[this.layers.tiles.length - 1], widget, FocusDirection.BOTTOM, 5);
        edge.register(this.graph);
        this.currentEdge = edge;
        return this;
    }

    public final void connectAll(final Widget3... widgets) {
        // One entry per row: the leftmost tile of each.
        final Widget3[] firstColumn = new Widget3[this.layers.tiles.length];
        for (int i = 0; i < firstColumn.length; ++i) {
            firstColumn[i] = this.layers.tiles[i][0];
        }
        final PartArray parts = new PartArray(firstColumn, widgets);
        parts.register(this.graph);
        this.currentEdge = parts;
    }
}
