package app.ui;

/** A nameplate's overlay widget (NameplateWidget holds it); the code doesn't give what creates it. */
public class Overlay extends Widget3 {
    /** LevelLoader2 hides it when the battle has ended; the second flag (animated) has no look in the code, so it is shown or hidden at once. */
    public void setHidden(boolean hidden, boolean animate) {
        setVisible(!hidden);
    }
}
