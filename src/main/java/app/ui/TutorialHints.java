package app.ui;

/**
 * The hints a battle side's state changes give the tutorial (FieldActor.applyState sends the other
 * side's). The code doesn't give what shows them: the last hint is kept.
 */
public final class TutorialHints {
    public byte column = -1;
    public float value;
    public byte flag;

    public void notify(byte column, float value, byte flag) {
        this.column = column;
        this.value = value;
        this.flag = flag;
    }
}
