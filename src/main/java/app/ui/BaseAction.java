package app.ui;

/**
 * Battle instruction -14 (0xF2), the base PendingActionHandler extends: a direction byte and one
 * stage change per cell (StreamDecoder reads the cells first). The code doesn't give this class.
 */
public abstract class BaseAction extends Effect {
    public final byte direction;
    public final byte[] stageChanges;
    public final Cell2[] cells;

    public BaseAction(byte direction, byte[] stageChanges, Cell2[] cells) {
        this.direction = direction;
        this.stageChanges = stageChanges;
        this.cells = cells;
    }

    @Override
    public byte priority() {
        return (byte) -14;
    }
}
