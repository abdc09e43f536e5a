/*
 * Chat command that turns a numeric string id into text and shows it as a dialogue line.
 */
package app.ui;

/**
 * debug command. usage: /dialogtest <string_id>
 * looks up string table and enqueues in battle dialogue if inside stage, or pause state otherwise.
 */
public final class DialogTestCommand extends Option {
    public DialogTestCommand() {
        super("/dialogtest");
    }

    @Override
    public void apply(String[] p1) {
        // A missing id, or one that is not an integer, prints the usage line instead; arguments
        // past the second are ignored.
        if (p1.length < 2) {
            GameGlobals.versionInfo.sendSystemMessage("/dialogtest <string_id>", Channels.GAME_NOTIFICATIONS);
        } else {
            int p2;
            try {
                p2 = Integer.parseInt(p1[1]);
            } catch (NumberFormatException ignored) {
                GameGlobals.versionInfo.sendSystemMessage("/dialogtest <string_id>", Channels.GAME_NOTIFICATIONS);
                return;
            }

            String line = Text.get(p2, Text.DEFAULT_ARGS);

            // Any non-null stageHolder sends the line to the HUD of the tutorial state's battle
            // view, not to the stage holder itself.
            if (GameGlobals.stageHolder != null) {
                BattleScreen2 screen = GameGlobals.tutorialState.battleView.hud;
                screen.queueDialogue(line, "", null);
            } else {
                NameplateManager dialogManager = GameGlobals.pauseState;
                // Outside a stage the line goes to the pause state as a CODE_55 dialog with no id.
                DialogType dialogType = DialogType.CODE_55;
                dialogManager.onEvent(new DialogRequest(line, dialogType, SentinelIds.NO_ID, null));
            }
        }
    }
}
