package app.ui;

/** The emblem a nameplate shows over its name (NameplateWidget places it); the code doesn't give what creates it. */
public class EmblemWidget extends Widget3 {
}
