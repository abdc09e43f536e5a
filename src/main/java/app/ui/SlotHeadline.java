package app.ui;

/**
 * The header of a monster's summary (CardWindow) that its IV labels (IvsCommand) sit under: it
 * shows the monster's name and level, knows the party slot of the monster shown, and the labels'
 * menu opens beside it. The code names it Owner, which other files use for unrelated things, and
 * doesn't give it: the members IvsCommand uses.
 */
public class SlotHeadline extends TextLabel {
    /** The party slot (PokemonData.slotIndex) of the monster shown. */
    public short slotId;
}
