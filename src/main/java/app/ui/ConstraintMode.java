package app.ui;

/**
 * The state of a mail or form entry (UnitDescriptor.state): SchemaReader reads FREE from byte 0,
 * PINNED from 2, LOCKED from 3 and DEFAULT from any other; NONE counts as no state (hasState), and a
 * claimed entry becomes INACTIVE (FrameStateLoader). No code is sent back, so none is kept.
 */
public enum ConstraintMode {
    FREE,
    PINNED,
    LOCKED,
    DEFAULT,
    NONE,
    INACTIVE
}
