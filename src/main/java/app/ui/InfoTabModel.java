/*
 * Serves as a table model with one row per PrioritizedItem in tabs; views and panels cache the
 * widgets built for each row. Column 0 builds a panel with a sprite and a label on first request
 * and reuses it afterwards. Columns 1 and 2 format times stored in seconds. Column 3, present only
 * on touch or mobile, returns a new button on each call. tabs, views and panels must have the same
 * length, because getValueAt indexes all three by row.
 */
package app.ui;

import java.util.Date;

public final class InfoTabModel extends BaseTableModel {
    public PrioritizedItem[] tabs = new PrioritizedItem[0];
    public final String[] titles;
    public TabView[] views = new TabView[0];
    public BoxLayout[] panels = new BoxLayout[0];

    public InfoTabModel() {
        // The fourth title is added only on touch or mobile, so getColumnCount returns 3 or 4.
        if (GameGlobals.isTouchOrMobile()) {
            this.titles = new String[]{Text.getString(1651), Text.getString(1652), Text.getString(1659), Text.getString(1683)};
        } else {
            this.titles = new String[]{Text.getString(1651), Text.getString(1652), Text.getString(1659)};
        }
    }

    @Override // app.ui.BaseTableModel
    public int getRowCount() {
        return this.tabs.length;
    }

    @Override // app.ui.BaseTableModel
    public int getColumnCount() {
        return this.titles.length;
    }

    @Override // app.ui.BaseTableModel
    public String getColumnName(int column) {
        return this.titles[column];
    }

    @Override // app.ui.BaseTableModel
    public Object getValueAt(int row, int column) {
        PrioritizedItem item = this.tabs[row];
        TabView sprite = this.views[row];
        BoxLayout panel = this.panels[row];
        switch (column) {
            case 0:
                // The cache is rebuilt when either widget is missing; later calls only update the
                // sprite's active state.
                if (sprite == null || panel == null) {
                    // The player's own entry is drawn from the world start layout and shown as
                    // active.
                    if (item.key.equals(GameGlobals.gameWorld.playerKey)) {
                        sprite = new TabView(0, 0, GameGlobals.gameWorld.startLayout);
                        this.views[row] = sprite;
                        sprite.setActive(true);
                    } else {
                        sprite = new TabView(0, 0, item.owner);
                        this.views[row] = sprite;
                    }
                    sprite.highlighted = true;
                    if (GameGlobals.isTouchOrMobile()) {
                        // Touch or mobile doubles the scale and doubles the offset to match, from
                        // (-14, -26) to (-28, -52).
                        sprite.setOffset(-28, -52);
                        sprite.style.scale = 2;
                    } else {
                        sprite.setOffset(-14, -26);
                    }
                    panel = new BoxLayout(1);
                    TextLabel label = new TextLabel(item.owner.label);
                    label.setName("label");
                    label.enabled = false;
                    panel.add(panel.childCount(), sprite);
                    panel.add(panel.childCount(), label);
                    this.panels[row] = panel;
                } else {
                    sprite.setActive(item.active);
                }
                return panel;
            case 1:
                // priority holds seconds; for example, 60 becomes a Date 60000 ms after the epoch.
                return GameConfig.defaultBindingValue().format(new Date(item.priority * 1000L));
            case 2:
                // Active entries show fixed text instead of the owner's timestamp.
                return item.active ? Text.getString(1678) : GameConfig.defaultBindingValue().format(new Date(item.owner.timestamp * 1000L));
            case 3:
                // A new Button and LoadTask are created on every call, not cached like column 0.
                Button btn = new Button(Text.getString(1683));
                btn.setAction(new LoadTask(item, btn));
                return btn;
            default:
                return "";
        }
    }

    @Override // app.ui.BaseTableModel
    public Object createRow(int row, int column) {
        return "";
    }
}
