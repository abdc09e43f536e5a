package app.ui;

/**
 * The rules of a duel challenge (DuelConfirmDialog.sendConfirm fills it, WriteRecord sends it): the
 * preset's four fixed choices, an optional locale, the clauses, a value of 0 to 50 and a time in
 * steps of 15 (0 when unset), and whether the choices are locked.
 */
public final class StyleRequest {
    public ActorType fontFamily;
    public ResultCode stretch;
    public Kind slant;
    public RoutineKind script;
    public LocaleKind locale;
    public ClauseKey[] features;
    public byte value;
    public boolean locked;
    public byte time;
}
