package app.ui;

/**
 * A character's button on the character select, labelled with the character's name. The code
 * names it but doesn't give it (CharacterSelectScreen, one per character, with SlotClickHandler).
 */
public final class SlotButton extends Button {
    public final SourceHolder character;

    public SlotButton(SourceHolder character) {
        super(character.getDisplayName());
        this.character = character;
    }
}
