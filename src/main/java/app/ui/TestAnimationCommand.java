/*
 * Chat command "/testanimation <skill_id>" that starts a skill's effect in the current battle. The
 * caster is the unit at tile (0,0) and the single target is the unit at (1,0). The resulting
 * effect becomes the battle view's current effect.
 */
package app.ui;

public final class TestAnimationCommand extends Option {
  @Override
  public final int getLimit() { return 8; }

  public TestAnimationCommand() { super("/testanimation"); }

  @Override
  public final void apply(String[] args) {
    // args[0] is the command itself, so the skill id needs at least two entries.
    if (args.length < 2) {
      GameGlobals.versionInfo.showMessage("/testanimation <skill_id>", Channels.GAME_NOTIFICATIONS);
      return;
    }

    final short skill;
    try {
      // Non-numeric ids, and ids outside the short range such as 40000, show the usage message.
      skill = Short.parseShort(args[1]);
    } catch (NumberFormatException e) {
      GameGlobals.versionInfo.showMessage("/testanimation <skill_id>", Channels.GAME_NOTIFICATIONS);
      return;
    }

    final Battle battle;
    // Returns silently when there is no battle, no battle view, or no card for the id.
    if ((battle = GameGlobals.stageHolder) == null) return;

    if (GameGlobals.tutorialState.battleView == null) return;
    final CardDefinition card;
    if ((card = (CardDefinition) Catalog.getInstance().cards.get(skill)) == null) return;

    var gamePanel = GameGlobals.tutorialState.battleView;
    final PacketRegistry2 factory = PacketRegistry2.instance;
    final Unit caster = battle.getTile((byte) 0, (byte) 0);
    final Unit[] targets = new Unit[] { battle.getTile((byte) 1, (byte) 0) };

    final SkillEffect effect = factory.create(card.speciesId, caster);
    effect.setTargets(targets);
    gamePanel.currentEffect = effect.returnSelf1();
  }
}
