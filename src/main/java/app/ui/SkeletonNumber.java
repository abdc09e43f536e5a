package app.ui;

/**
 * The rounder a unit usage's own precision takes the place of (PrecisionRoundingFormatter keeps only its
 * integer digit bounds). The code doesn't give the class: plainest form from that caller; it doesn't
 * round by itself.
 */
public final class SkeletonNumber extends NumberValue {
}
