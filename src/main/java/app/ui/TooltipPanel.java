/*
 * Lays out a tooltip row: a square slot icon cell followed by a nested table that centres the name
 * label. setItem swaps the icon cell's content and the name text between an empty placeholder and
 * a given item.
 */
package app.ui;

public final class TooltipPanel extends TableView {

    public final int iconSize;
    public final TextLabel nameLabel;
    public final TextLabel infoLabel;
    public final Cell4 slotIcon;
    public IconWidget itemIcon;

    public TooltipPanel() {
        // Touch or mobile gets 48-pixel icons, other platforms 24.
        this.iconSize = GameGlobals.isTouchOrMobile() ? 48 : 24;
        this.nameLabel = new TextLabel("-");
        this.nameLabel.setName("tt-playername");
        this.infoLabel = new TextLabel();
        final TableView infoTable = new TableView();
        infoTable.createCell(this.nameLabel).expand().center().pack();
        final BaseComponent h;
        (h = new BaseComponent()).setName("tt-slot-icon");
        this.slotIcon = this.createCell(h);
        this.slotIcon.setSize(this.iconSize, this.iconSize);
        this.slotIcon.pad(5f);
        this.createCell(infoTable).center().pad(5f);
    }

    public final void setItem(final SessionData item) {
        // With no item, the name shows "-" and the icon cell gets a new blank component named like
        // the default one, while itemIcon is cleared.
        if (item == null) {
            this.nameLabel.setText2("-");
            this.infoLabel.setText2("");
            final BaseComponent h;
            (h = new BaseComponent(null, false)).setName("tt-slot-icon");
            this.slotIcon.setContent(h);
            this.itemIcon = null;
        } else {
            this.nameLabel.setText2(item.data.label);
            this.slotIcon.setContent(this.itemIcon = new IconWidget(this.iconSize, this.iconSize, item.data));
            // On touch or mobile the icon is drawn at scale 2 and shifted by -32, -28, matching
            // the doubled 48-pixel cell.
            if (GameGlobals.isTouchOrMobile()) {
                final IconWidget icon = this.itemIcon;
                icon.icon.scale = 2;
                icon.setOffset(-32, -28);
            }
            this.itemIcon.setName("tt-slot-icon");
        }
    }
}
