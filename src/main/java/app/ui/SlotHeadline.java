package app.ui;

/**
 * The header of a monster's summary that its IV labels (IvsCommand) sit under: it knows the party
 * slot of the monster shown, and the labels' menu opens beside it. The code names it Owner, which
 * other files use for unrelated things, and doesn't give it: the members IvsCommand uses.
 */
public class SlotHeadline extends Widget3 {
    /** The party slot (PokemonData.slotIndex) of the monster shown. */
    public short slotId;
}
