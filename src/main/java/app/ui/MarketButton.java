/*
 * Market list button labelled from a Slot or a Definition, with a small icon placed near the right
 * edge of its default 160 by 32 size. On touch or mobile builds the button is made 64 high.
 */
package app.ui;

public final class MarketButton extends ButtonWidget2 {
    public MarketButton(final Slot component, final boolean b) {
        super("", 160, 32);
        this.setStyleName("market-button");
        final StringBuilder sb = new StringBuilder();
        String s2;
        // Stride 3 gives "3x Name", and stride 1 gives just "Name". When b is true the prefix is
        // always added, so stride 1 gives "1x Name".
        if (component.getStride() <= 1 && !b) {
            s2 = "";
        } else {
            s2 = component.getStride() + "x ";
        }
        this.setText(sb.append(s2).append(component.describeName()).toString());
        if (component.getItem() == null) {
            this.getLayoutCache().setTileSets(SpriteCache.getInstance().getSpriteByInfo(component.getCard()));
            this.getLayoutCache().setOffset(123, 3);
            this.getLayoutCache().setSize(24, 24);
        }
        if (GameGlobals.isTouchOrMobile()) {
            this.setPrefSize(500, 64);
            // This centres the 48-pixel icon vertically at the left edge; with a height of 64 the
            // offset is 64 / 2 - 24 = 8.
            this.getLayoutCache().setOffset(3, this.getPrefHeight() / 2 - 24);
            this.getLayoutCache().setSize(48, 48);
        }
    }

    public MarketButton(final Definition definition) {
        super("", 160, 32);
        this.setStyleName("market-button");
        this.setText(definition.getName(false));
        this.getLayoutCache().setFrames(Sprites.getInstance().lookup((byte)0, definition.getId(), false, false));
        this.getLayoutCache().setOffset(123, -7);
        this.getLayoutCache().setSize(36, 36);
        if (GameGlobals.isTouchOrMobile()) {
            this.setPrefSize(320, 64);
        }
    }
}
