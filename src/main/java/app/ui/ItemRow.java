/*
 * Table row for one item. It matches by id or by normalized name, and fills its cells with a 24×24
 * icon, the generation, the id and a name button. Clicking the button sends a create-item chat
 * command for the current character.
 */
package app.ui;

public final class ItemRow extends TableRow {
    public final Item item;

    public ItemRow(Item item) {
        this.item = item;
    }

    @Override
    public final boolean matches(int key, String name) {
        // A key equal to the item id matches whatever the name; otherwise the looked-up name is
        // normalized before it is compared.
        return item.id == key || Decompressor.matches(Decompressor.normalize(Text.lookup(this.item.nameKey), false), name);
    }

    @Override
    public final void fillCell(LayoutRoot row) {
        Badge badge;
        (badge = new Badge(24, 24, 0)).layout.setSprite(SpriteCache.INSTANCE.getSprite(this.item.id, false));
        LayoutCache layout = badge.layout;
        int width = 24;
        int height = 24;
        layout.sizeOverridden = true;
        layout.frameWidth = width;
        layout.frameHeight = height;
        row.add(badge);
        byte generation;
        // Generations 0 to 9 show the localized text with key 250000 + generation, so generation 3
        // gives 250003. Generation 10 shows "Custom", and any other value, negatives included,
        // shows "-".
        if((generation = this.item.generation) >= 0 && generation < 10) {
            row.addLocalized(generation + 250000);
        } else if(generation == 10) {
            row.addLabel("Custom");
        } else {
            row.addLabel("-");
        }

        row.addLabel(String.valueOf(this.item.id));
        Button button;
        (button = new Button(Text.lookup(this.item.nameKey))).setOnClick(this);
        row.add(button).fill();
    }

    @Override
    public final void run() {
        GameClient client;
        (client = GameGlobals.versionInfo).handleChatCommand(Channels.NORMAL, (new StringBuilder("//createitem ")).append(GameGlobals.versionInfo.character.name).append(" ").append(this.item.id).append(" 1").toString(), "", true);
    }
}
