/*
 * Network record that reads a one-byte skill mode code and then either sends the configured
 * matchmaking languages or switches the game to the decoded mode. read must run before apply,
 * since apply uses the mode that read stored.
 */
package app.ui;

public final class ModeSwitchAction extends BaseRecord {
    public SkillType mode;

    @Override
    public final void read() {
        byte code = reader.get();
        // The raw lookup result passes through Lookups.require together with the type and the
        // code, and only its return value is stored.
        SkillType found = (SkillType) SkillType.BY_CODE.get(code);
        this.mode = Lookups.require(found, SkillType.class, code);
    }

    @Override
    public final void apply() {
        GameClient client = getAttachment();
        SkillType targetSkill = this.mode;

        GameHandler gameHandler = (GameHandler) client;

        // When matchmaking languages are configured, the decoded mode is not applied here; only
        // the language list is sent on the connection.
        if (GameConfig.hasMatchmakingLanguages()) {
            Language[] categories = (Language[]) GameConfig.matchmakingLanguageSet().toArray(new Language[0]);
            KeyListWriter writer = new KeyListWriter(categories);
            gameHandler.connection.sendPacket(writer);
        } else {
            gameHandler.game.setMode(targetSkill);
        }
    }
}
