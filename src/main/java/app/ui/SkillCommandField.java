/*
 * Turns entered text into a "//setskill" chat command naming the skill id, the search field's
 * player index and a card's species id, sent on the normal channel.
 */
package app.ui;

import java.util.Collection;

/** Input field that sends a "//setskill" chat command for the entered name. */
public final class SkillCommandField extends NumberField {
  public final short skillId;
  public final Collection candidates;
  public final SkillSearchField player;

  public SkillCommandField(SkillSearchField deck, short skillId3, MapKeySet2 candidates) {
    super();
    this.player = deck;
    this.skillId = skillId3;
    this.candidates = candidates;
  }

  @Override
  public void execute(String text) {
    this.onInput(text);
    String text1 = Decompressor.normalize(text, true);
    // Text that normalizes to empty sends nothing.
    if (text1.isEmpty()) {
      return;
    }
    CardDefinition catalogCard = Catalog.instance().findByName(text1);
    // An exact catalog name match wins; for example skillId 5, player index 2 and species 41 give
    // "//setskill 5 2 41".
    if (catalogCard != null) {
      GameClient client = GameGlobals.versionInfo;
      String cmdX =
          "//setskill "
              + this.skillId
              + " "
              + this.player.index
              + " "
              + catalogCard.speciesId;
      client.handleChatCommand(Channels.NORMAL, cmdX, "", true);
    } else {
      // No exact catalog hit: fall back to matching the candidates' resolved names.
      for (CardDefinition card : (Collection<CardDefinition>) this.candidates) {
        CardDefinition card1 = card;
        String text2 = Decompressor.normalize(
                Text.resolve(card1.nameId), false);
        // Candidate names are normalized with false rather than true and compared with
        // Decompressor.matches; only the first matching candidate sends a command, then the loop
        // stops.
        if (Decompressor.matches(text2, text1)) {
          GameClient client = GameGlobals.versionInfo;
          String cmd =
              "//setskill "
                  + this.skillId
                  + " "
                  + this.player.index
                  + " "
                  + card1.speciesId;
          client.handleChatCommand(Channels.NORMAL, cmd, "", true);
          break;
        }
      }
    }
  }
}
