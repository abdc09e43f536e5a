package app.ui;

/**
 * SchemaReader's switch over an entry's ObjectKind: case 2 reads a card (MailWindow shows a
 * CARD_REWARD entry's card), case 3 the settings (only SETTINGS may carry them), case 1 an item's
 * stack (MailWindow shows every other entry as an item: its id and amount, which only case 1 sets;
 * taken as NUMERIC, the kind that holds a plain value). Which kinds carry entry options (case 4) is
 * not in the code: the others keep 0 and read no body.
 */
public abstract class KindSwitch {
    public static final int[] CASES = new int[ObjectKind.ALL.length];

    static {
        CASES[ObjectKind.CARD_REWARD.index] = 2;
        CASES[ObjectKind.SETTINGS.index] = 3;
        CASES[ObjectKind.NUMERIC.index] = 1;
    }
}
