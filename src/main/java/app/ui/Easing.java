package app.ui;

/**
 * Palette2's last shared scratch object. The code doesn't give this class, nor any member of it
 * that a caller reads; written from Palette2 (a no-argument constructor).
 */
public final class Easing {
}
