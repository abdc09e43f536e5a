/*
 * Text label that, on a qualifying pointer event at version 8 or later, opens a menu of preset
 * values for one stat and sends a //setivs chat command for the entry picked. Each entry's command
 * starts from the matched card owner's slot index, then has one number per Cell2 value: the
 * entry's value at this label's owner index and the settings card owner's current stat everywhere
 * else. Every other event falls through to TextLabel.
 */
package app.ui;

public final class IvsCommand extends TextLabel {
    public final Cell2 owner;
    public final Card settings;
    public final SlotHeadline headline;

    /**
     * Sends command on the normal chat channel through the global game client, passing an empty
     * string and true along with it.
     */
    public static void sendCommand(String command) {
        GameClient gameHandler = GameGlobals.versionInfo;
        gameHandler.handleChatCommand(Channels.NORMAL, command, "", true);
    }

    public IvsCommand(SlotHeadline headline, String text, Cell2 owner, Card settings) {
        super(text);
        this.headline = headline;
        this.owner = owner;
        this.settings = settings;
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        int id;
        Card slot;
        short rand;
        if (GameGlobals.hasVersionAtLeast(8)) {
            id = event.type;
            if (InputTypes.isPointer(id)) {
                // Only event type 3 with button 1, and a card found for the headline's slot, opens
                // the menu; anything else goes to the label's own handling.
                if (id == 3 && event.button == 1 && (slot = GameGlobals.versionInfo.primarySlot.findBySlot(this.headline.slotId)) != null) {
                    int[] values;
                    final String[] labels;
                    rand = slot.owner.slotIndex;
                    ScrollableTransformer menu = new ScrollableTransformer(Text.lookup(1849));
                    int n = 5;
                    labels = new String[5];
                    labels[0] = "31";
                    labels[1] = "28";
                    labels[2] = "15";
                    labels[3] = "0";
                    labels[4] = "Random";
                    values = new int[5];
                    values[0] = 31;
                    values[1] = 28;
                    values[2] = 15;
                    values[3] = 0;
                    // The Random entry's number is drawn once, from RandomUtil.nextInt(32), when
                    // the menu is built, so choosing it sends that fixed value.
                    values[4] = RandomUtil.nextInt(32);
                    int i = 0;
                    while (i < n) {
                        String cmd = TextFormat.formatWithIndex("//setivs ", rand);
                        // For example, with three Cell2 values, owner index 1 and entry 28, the
                        // prefix from formatWithIndex is followed by " a 28 c", where a and c are
                        // the card's current stats.
                        for (byte j = 0; j < Cell2.VALUES.length; j++) {
                            if (j == this.owner.index) {
                                cmd = Strings.concat(cmd, " ").append(values[i]).toString();
                            } else {
                                cmd = Strings.concat(cmd, " ").append(this.settings.owner.statFor(Cell2.fromByte(j))).toString();
                            }
                        }
                        // Copied to a final local so that each lambda captures its own iteration's
                        // string.
                        final String command = cmd;
                        menu.items.add(new TextButton(labels[i], () -> sendCommand(command)));
                        i++;
                    }
                    // Opens the menu at the pointer position and consumes the event.
                    MenuScreen3.openMenuAt(menu, this.headline, event.x, event.y);
                    return true;
                }
                return super.handleEvent(event);
            }
        }
        return super.handleEvent(event);
    }
}
