package app.ui;

import java.util.ArrayList;

/**
 * One game mode's tab body in MatchmakingWindow: a selector over the mode's quest entries and the
 * text of the mode's routine map, which GameHandler.onCooldownReady merges in. The code doesn't give
 * this class: its plainest form from MatchmakingWindow and GameHandler, with only the members they use.
 */
public final class StatsPanel {
    public final TabButton3 node;
    public final ModeEntry owner;
    public final byte id;
    public final SortableEntry[] questData;
    public ModeEntry mode;
    public RoutineMap routine;
    public PanelView view;
    public ComboBox2 selector;
    /** The mode's figures from the server (GeometryUpdate): five counts and two differences, flags, four layers of id and value. */
    public int[] figures = new int[0];
    public short flags;
    public LayerShape[][] layers = new LayerShape[0][];

    public StatsPanel(TabButton3 node, ModeEntry owner, byte id, SortableEntry[] questData) {
        this.node = node;
        this.owner = owner;
        this.id = id;
        this.questData = questData;
    }

    /** The selector of this mode's quest entries over the routine text; built on the tab's first selection. */
    public final Widget3 buildBody() {
        RowList rows = new RowList();
        for (SortableEntry entry : this.questData) {
            if (entry.data == this.owner.type) {
                rows.appendAll(entry.items.toArray());
            }
        }
        this.selector = new ComboBox2(rows);
        this.view = new PanelView();
        this.view.update(buildLabel(true));
        ActionButton body = new ActionButton();
        body.setHorizontalGroup(body.parallelOf(this.selector, this.view));
        body.setVerticalGroup(body.sequentialOf(this.selector, this.view));
        return body;
    }

    /** Takes the mode's figures and shows them (the code doesn't give their labels, so they show as numbers). */
    public final void updateGeometry(int x2, int y2, int x1, int y1, int z, int width, int height, short flags,
            LayerShape[] layerA, LayerShape[] layerB, LayerShape[] layerC, LayerShape[] layerD) {
        this.figures = new int[] { x2, y2, x1, y1, z, width, height };
        this.flags = flags;
        this.layers = new LayerShape[][] { layerA, layerB, layerC, layerD };
        if (this.view != null) {
            this.view.update(buildLabel(false));
        }
    }

    /** The mode's figures, then its layers' id=value pairs, then the routine map's entry keys, one a line. */
    public final String buildLabel(boolean withTitle) {
        StringBuilder text = new StringBuilder(withTitle ? this.owner.toString() : "");
        if (this.figures.length > 0) {
            if (text.length() > 0) {
                text.append('\n');
            }
            for (int i = 0; i < this.figures.length; i++) {
                text.append(i > 0 ? " / " : "").append(this.figures[i]);
            }
        }
        for (LayerShape[] layer : this.layers) {
            StringBuilder line = new StringBuilder();
            for (LayerShape shape : layer) {
                line.append(line.length() > 0 ? ", " : "").append(shape.id).append('=').append(shape.param);
            }
            if (line.length() > 0) {
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
        }
        if (this.routine != null) {
            ArrayIterator items = new ArrayIterator(this.routine.queue);
            while (items.hasNext()) {
                RoutineMapItem item = (RoutineMapItem) items.nextElement();
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(item.key);
            }
        }
        return text.toString();
    }
}
