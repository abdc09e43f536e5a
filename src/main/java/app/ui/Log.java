package app.ui;

import java.util.ArrayList;

/**
 * The moderator's action log: a table over the shared Log.entries; selecting index again re-reads
 * them. The code doesn't give this class: its plainest form from GameHandler and ActionLogTableModel.
 */
public final class Log extends Widget3 {
    public static final ArrayList entries = new ArrayList();
    /** LanguageImageLoader logs its failures here. */
    public static final Logger2 LOGGER = LogFactory.getLogger(Log.class);
    public final TableAdapter list = new TableAdapter(new ActionLogTableModel());
    /** The selected row; -1 for none. */
    public int index = -1;

    public Log() {
        addChild(this.list);
    }

    @Override
    public final void layout() {
        this.list.setPosition(getInnerX(), getInnerY());
        this.list.setSize(getInnerWidth(), getInnerHeight());
    }
}
