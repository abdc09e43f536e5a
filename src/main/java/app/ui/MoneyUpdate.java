package app.ui;

/**
 * The character's money as the server counts it (GameClient.character.money: the trade window's
 * money spinner, the trainer card and the item shop read it), sent as the character enters and
 * whenever a trade or a mail moves money. The code reads the money and gives no record that sets
 * it: this is that record in its plainest form, the balance as one int.
 */
public final class MoneyUpdate extends BaseRecord {
    public int money;

    @Override
    public final void read() {
        this.money = this.reader.getInt();
    }

    @Override
    public final void apply() {
        CharacterInfo character = this.getAttachment().character;
        if (character != null) {
            character.money = this.money;
        }
    }
}
