package app.ui;

/**
 * Switch map over a counter kind (CounterKind.id): the case number each kind takes in
 * EncounterCounterPanel.performReset's switch (cases 1 to 11). The code doesn't give the table's
 * entries: declaration order, kind n takes case n + 1, as EffectSwitchMap's identity order.
 */
public final class CounterKindSwitch {
    public static final int[] byId = new int[CounterKind.VALUES.length];

    static {
        for (CounterKind kind : CounterKind.VALUES) {
            byId[kind.id] = kind.id + 1;
        }
    }

    private CounterKindSwitch() {
    }
}
