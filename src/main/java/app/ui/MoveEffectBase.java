package app.ui;

/**
 * The base FaintHandler extends: instruction 0, whose one short is the HP the target is left with
 * (LayerBase, the code's type-0 instruction, holds that short). The code doesn't give this class;
 * resultHp and hasOption are FaintHandler's names for LayerBase.layerId and Effect.hasFlag.
 */
public abstract class MoveEffectBase extends LayerBase {
    public final short resultHp;

    public MoveEffectBase(short resultHp) {
        super(resultHp);
        this.resultHp = resultHp;
    }

    public final boolean hasOption(byte flag) {
        return hasFlag(flag);
    }
}
