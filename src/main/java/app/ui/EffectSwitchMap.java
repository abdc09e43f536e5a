package app.ui;

/**
 * Switch map over an item's effect (Layer): the case number each effect takes in BattlePanel's
 * and ItemSlotWidget3's switches (cases 1 to 5 are the battle uses; LEVEL0, no use, takes none).
 * The code doesn't give the table's entries: identity, LEVELn takes case n.
 */
public final class EffectSwitchMap {
    public static final int[] TYPE_INDEX = new int[Layer.VALUES.length];

    static {
        for (Layer layer : Layer.VALUES) {
            TYPE_INDEX[layer.id] = layer.id;
        }
    }
}
