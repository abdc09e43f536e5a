/*
 * Shows a battle notice chosen by source kind and, for one kind, by mode. handle maps source.index
 * through SkillSwitchMap.ORDINAL_MAP, builds the tile labels it needs from screen.battle, picks a
 * text entry and queues it as dialogue on the screen. When SequenceKinds.isMidKind holds for the
 * map level the text comes from the server message table; otherwise it comes from styled local
 * text.
 */
package app.ui;

// app/ui/NoticeMessageAction
public final class NoticeMessageAction extends CommandHandler {
    @Override
    public final void handle(BattleScreen2 screen) {
        String message;
        // Decided once per call; each case below uses it to pick between server-message text and
        // styled local text.
        boolean groupSeparatorApplies = SequenceKinds.isMidKind(GameGlobals.gameWorld.mapLevel);
        boolean isLanguageFour = (GameGlobals.gameWorld.mapLevel == 4);
        // Section 368 by default, 197 when mapLevel is 4; the entry ids below are the same in both
        // sections.
        int serverMessageSection = 368;
        if (isLanguageFour) {
            serverMessageSection = 197;
        }

        // Mapped values other than 1, 2 and 3 fall to default and queue nothing.
        switch (SkillSwitchMap.ORDINAL_MAP[source.index]) {
            case 1:
                String targetTileLabel = screen.battle.getSlot(slot).getName();
                // The second label comes from the opposite side: slot 0 reads tile (1, 0), any
                // other slot reads tile (0, 0).
                String sourceTileLabel = screen.battle.getTile((byte)(slot == 0 ? 1 : 0), (byte)0).displayName(true);
                if (groupSeparatorApplies) {
                    message = Text.format(GameGlobals.gameWorld.mapLevel, ServerMessages.domain, serverMessageSection, 854, new String[] { targetTileLabel, sourceTileLabel });
                } else {
                    message = Text.formatStyled(200271, new byte[] { 35, 6 }, new String[] { targetTileLabel, sourceTileLabel });
                }
                screen.queueDialogue(message, "", null);
                return;

            case 2:
                // Same labels as case 1, but a different entry in each text source.
                String target = screen.battle.getSlot(slot).getName();
                String source = screen.battle.getTile((byte)(slot == 0 ? 1 : 0), (byte)0).displayName(true);
                if (groupSeparatorApplies) {
                    message = Text.format(GameGlobals.gameWorld.mapLevel, ServerMessages.domain, serverMessageSection, 851, new String[] { target, source });
                } else {
                    message = Text.formatStyled(200272, new byte[] { 35, 6 }, new String[] { target, source });
                }
                screen.queueDialogue(message, "", null);
                return;

            case 3:
                // Here the label comes from the actor's own side, tile (slot, 0).
                String tileLabel = screen.battle.getTile(slot, (byte)0).displayName(true);
                switch (mode) {
                    case 0:
                        if (groupSeparatorApplies) {
                            message = Text.format(GameGlobals.gameWorld.mapLevel, ServerMessages.domain, serverMessageSection, 842, new String[] { tileLabel });
                        } else {
                            message = Text.formatStyled(200273, new byte[] { 6 }, new String[] { tileLabel });
                        }
                        break;

                    case 1:
                        if (groupSeparatorApplies) {
                            message = Text.format(GameGlobals.gameWorld.mapLevel, ServerMessages.domain, serverMessageSection, 855, new String[] { tileLabel });
                        } else {
                            message = Text.formatStyled(200274, new byte[] { 6 }, new String[] { tileLabel });
                        }
                        break;

                    case 2:
                        if (groupSeparatorApplies) {
                            message = Text.format(GameGlobals.gameWorld.mapLevel, ServerMessages.domain, serverMessageSection, 852, new String[] { tileLabel });
                        } else {
                            message = Text.formatStyled(200275, new byte[] { 6 }, new String[] { tileLabel });
                        }
                        break;

                    case 3:
                        if (groupSeparatorApplies) {
                            message = Text.format(GameGlobals.gameWorld.mapLevel, ServerMessages.domain, serverMessageSection, 469, new String[] { tileLabel });
                        } else {
                            message = Text.formatStyled(200148, new byte[] { 15 }, new String[] { tileLabel });
                        }
                        break;

                    // Modes outside 0 to 3 return here, so no dialogue is queued.
                    default:
                        return;
                }
                screen.queueDialogue(message, "", null);
                return;

            default:
                return;
        }
    }

    /**
     * Picks the case in handle through SkillSwitchMap.ORDINAL_MAP[source.index].
     */
    public final ShaderKind source;
    /**
     * Side index: it names the target slot and, in cases 1 and 2, decides which side supplies the
     * second label.
     */
    public final byte slot;
    /**
     * Read only by case 3, which handles values 0 to 3.
     */
    public final byte mode;

    public NoticeMessageAction(ShaderKind source, byte slot, byte mode) {
        this.source = source;
        this.slot = slot;
        this.mode = mode;
    }
}
