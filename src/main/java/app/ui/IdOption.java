package app.ui;

/**
 * A battle effect that carries one option id (StreamDecoder builds ItemOption from the id it reads).
 */
public abstract class IdOption extends Effect {
    public final short optionId;

    public IdOption(short optionId) {
        this.optionId = optionId;
    }
}
