package app.ui;

public final class FlagTestRule extends FlagChecker {
    public FlagTestRule(CharProps props) {
        super(props, 5);
    }

    @Override
    public final boolean isSet(int v) {
        // Tests bit 10 of the character's property value.
        return (CharTables.INSTANCE.properties.lookup(v) >> 10 & 1) != 0;
    }
}
