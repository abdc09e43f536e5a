package app.ui;

/**
 * AddonUtils' switch map over EffectKind: the same case numbers as TypeSwitchMap's (RecordUpdater's),
 * whose cases 1 to 4 are the kinds that carry a loot group. The code doesn't give this class.
 */
public abstract class EffectKindSwitchMap {
    public static final int[] caseByIndex = TypeSwitchMap.errorCodeIndex;
}
