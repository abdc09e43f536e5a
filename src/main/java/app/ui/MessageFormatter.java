package app.ui;

/**
 * The text of a message plan node (PlanGroup, shown by BattleScreen2.handleAction): the code
 * doesn't give the class, only this call. The text id is filled with each descriptor's own text.
 */
public final class MessageFormatter {
    public static String format(int textId, RewardDescriptor[] args) {
        String[] texts = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            texts[i] = args[i].describe();
        }
        return Strings2.get(textId, texts);
    }
}
