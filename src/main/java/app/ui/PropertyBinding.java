package app.ui;

import java.util.HashMap;

/**
 * PropertyReader's battle message (record 0x6C), handled in turn from the battle's pending
 * messages: a text code and, by position, one byte each. The code doesn't give the class; its
 * plainest form shows the code's text, as the other queued battle notices do, and keeps the
 * values by position (nothing in the code reads them).
 */
public final class PropertyBinding extends CommandHandler {
    public final Battle battle;
    public final short formatCode;
    public final HashMap properties;

    public PropertyBinding(Battle battle, short formatCode, HashMap properties) {
        this.battle = battle;
        this.formatCode = formatCode;
        this.properties = properties;
    }

    @Override
    public final void handle(BattleScreen2 screen) {
        screen.queueMessage(Text.get(this.formatCode));
    }
}
