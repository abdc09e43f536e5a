package app.ui;

/**
 * The kind SwitchMaps.switchKindMap is sized by. The code names only FIRST; the table fills three
 * slots, so the kind has three constants (SECOND and THIRD are not named by the code).
 */
public enum SwitchKind {
    FIRST,
    SECOND,
    THIRD
}
