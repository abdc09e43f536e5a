package app.ui;

/**
 * The category of an ActionKind: PLAIN types count as special too, RESTRICTED ones are allowed only
 * by the target list of the item they come from (ActionKind.canUse).
 */
public enum ActionCategory {
    SPECIAL,
    FOUR,
    PLAIN,
    RESTRICTED
}
