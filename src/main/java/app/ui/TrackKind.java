package app.ui;

/**
 * The piece kinds that TrackPieceDef.mapCode numbers (RoadBuilder: TrackKind.ROAD); mapCode maps
 * only type 2, so that is the road's kind.
 */
public final class TrackKind {
    public static final byte ROAD = 2;
}
