package app.ui;

/** The market search's filter on a routine kind (code 11, one byte); the server applies it. */
public final class MatchCondition extends FlagMatcherBase {
    public MatchCondition(byte code) {
        super((byte) 11, code);
    }
}
