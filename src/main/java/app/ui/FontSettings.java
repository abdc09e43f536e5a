package app.ui;

/**
 * The font size choice that battle and score layouts read (BattleScreen2, MonsterFrame,
 * HighScoreWindow): the code doesn't give the class, only this call; the big CJK sizes are in use
 * while the display language takes the CJK font (GameConfig.chooseFontMode).
 */
public final class FontSettings {
    public static boolean bigCJKFontSizes() {
        return GameConfig.chooseFontMode() == 1;
    }
}
