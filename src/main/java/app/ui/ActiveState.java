/*
 * Three activity states, each tagged with a byte code; the static block indexes every constant
 * into BY_CODE under its code, so a code read as a number resolves back to its constant.
 */
package app.ui;

public enum ActiveState
{
    NOT_ACTIVE((byte)0), 
    ACTIVE((byte)1), 
    POST_ACTIVE_TURNIN((byte)2);
    
    public static final IntMap BY_CODE;
    public final byte code;
    
    static {
        final ActiveState[] states = values();
        BY_CODE = new IntMap();
        for (final ActiveState activeState : states) {
            ActiveState.BY_CODE.put(activeState.code, activeState);
        }
    }
    
    private ActiveState(final byte code) {
        this.code = code;
    }
}
