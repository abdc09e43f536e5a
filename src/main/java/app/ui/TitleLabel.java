package app.ui;

/** A label that shows a text of the text table by its id (BattleScreen2: the carving tooltip's title). */
public final class TitleLabel extends TextLabel {
    public TitleLabel(int textId) {
        super(Text.get(textId));
    }
}
