package app.ui;

public final class FlagTestRule extends FlagChecker {
    public FlagTestRule(CharProps props) {
        super(props, 5);
    }

    @Override
    public final boolean isSet(int v) {
        // Bit 10 of the bidi properties entry is Join_Control; icu4j holds that table.
        return com.ibm.icu.impl.UBiDiProps.INSTANCE.isJoinControl(v);
    }
}
