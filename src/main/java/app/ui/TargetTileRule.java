package app.ui;

/**
 * The tile rule that PacketRegistry3 builds as "TargetRule", a name the battle's TargetRule holds.
 * The code doesn't give this class's own behaviour: it answers every query as TileBehavior does.
 */
public final class TargetTileRule extends TileBehavior {
}
