package app.ui;

/**
 * BrokerPanel's cell of a listed monster (BrokerWindow builds the same cell as PlayerCard): the icon
 * of the listing's species and form, its name as the tooltip, and the listed monster as a card when
 * the listing carries it (target, which BrokerPanel opens in its window). The code doesn't give the
 * class; the padding defaults are the item slots' (ItemSlotWidget2).
 */
public class PokemonWidget extends Widget3 {
    public final LayoutCache layout = new LayoutCache(this);
    public TextureMode mode = TextureMode.ICON;
    public boolean clickable = true;
    public int paddingX = 6;
    public int paddingY = 4;
    public Card target;
    /** Run on a click (BrokerPanel opens the monster's window so). */
    public Runnable onClick;

    public final void bindPokemon(PlayerState entry) {
        PokemonData data = entry.weapon;
        this.target = data == null ? null : new Card(data);
        byte form = data != null ? data.formNumber : entry.mana;
        short species = data != null ? data.species : entry.hp;
        this.layout.setFrames(Sprites.INSTANCE.getIcon(form, species, data != null && data.isFlagA(), data != null && data.isFlagH()));
        setTooltip(this.target == null ? null : this.target.getDisplayName());
    }

    @Override
    public boolean handleEvent(Event2 event) {
        if (event.type == Event2.MOUSE_CLICKED && this.onClick != null) {
            this.onClick.run();
            return true;
        }
        return super.handleEvent(event);
    }

    @Override
    public int getPrefInnerWidth() {
        return Math.max(super.getPrefInnerWidth(), this.layout.getScaledWidth() + 2 * this.paddingX);
    }

    @Override
    public int getPrefInnerHeight() {
        return Math.max(super.getPrefInnerHeight(), this.layout.getScaledHeight() + 2 * this.paddingY);
    }

    @Override
    public void paintWidget(Event root) {
        this.layout.update();
    }
}
