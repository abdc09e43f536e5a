/*
 * canInteract refuses a point when it falls in any piece's zone. canMergeInto forwards touches to
 * the pieces and never allows the merge.
 */
package app.ui;

/**
 * Rejects positions inside a small area around each piece, stretched toward the
 * side given by the piece's rotation, and passes touches by selectable entities
 * on to every piece.
 */
public final class PlacementRule extends TileBehavior {

    public final BoardLevel zones;

    public PlacementRule(BoardLevel zones) {
        this.zones = zones;
    }

    @Override
    public final boolean canInteract(Event3 evt, Entity2 entity, byte input, byte output) {
        for(final Piece piece : this.zones.pieces) {
            final short posX = evt.getX();
            final short posY = evt.getY();
            final int rotation;
            if ((rotation = piece.rotation) == 0) {
                if (posX >= piece.center.x - 1.0F && posX <= piece.center.x + 1.0F && posY >= piece.center.y - 1.0F && posY <= piece.center.y + 4.0F) {
                    return false;
                }
            } else if (rotation == 1) {
                if (posX >= piece.center.x - 4.0F && posX <= piece.center.x + 1.0F && posY >= piece.center.y - 1.0F && posY <= piece.center.y + 1.0F) {
                    return false;
                }
            } else if (rotation == 2) {
                if (posX >= piece.center.x - 1.0F && posX <= piece.center.x + 1.0F && posY >= piece.center.y - 4.0F && posY <= piece.center.y + 1.0F) {
                    return false;
                }
            } else if (rotation == 3 && posX >= piece.center.x - 1.0F && posX <= piece.center.x + 4.0F && posY >= piece.center.y - 1.0F && posY <= piece.center.y + 1.0F) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean canMergeInto(Event3 params, Event3 input, Entity2 triggerEntity, byte output) {
        if (triggerEntity.isSelectable()) {
            for(final Piece piece : this.zones.pieces) {
                piece.onTouch((Entity) triggerEntity, params.getX(), params.getY());
            }
        }
        return false;
    }
}
