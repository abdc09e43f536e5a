package app.ui;

/**
 * A HUD window slot (HudScreen keeps a field of this type and disposes it); nothing in the code
 * opens it or calls it, so it has no members of its own.
 */
public final class GiftWindow extends Widget3 {
}
