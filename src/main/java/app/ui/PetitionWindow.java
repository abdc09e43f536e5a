package app.ui;

/**
 * A HUD window slot (HudScreen keeps a field of this type); nothing in the code opens it or calls
 * it, so it has no members of its own.
 */
public final class PetitionWindow extends Widget3 {
}
