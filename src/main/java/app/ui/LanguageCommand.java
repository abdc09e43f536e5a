/*
 * Handles the /lang chat command. It maps a few alternative codes to standard ones and switches
 * GameConfig.currentLanguage when the code is known and different. For an unknown code it replies
 * with the list of valid codes.
 */
package app.ui;

public final class LanguageCommand extends Option
{

	@Override
	public final void apply(String[] args) {

		// args[0] is the command itself, so fewer than two entries means no code was given, and
		// the usage line is sent.
		if (args.length < 2) {
			GameGlobals.versionInfo
					.sendSystemMessage("/lang <language code>", Channels.GAME_NOTIFICATIONS);
			return;
		}

		String languageCode = args[1];

		Language defaultLanguage = Language.OTHER;

		// Aliases are matched ignoring case, so "KR" becomes "ko" before lookup.
		if ("cn".equalsIgnoreCase(languageCode) || "zn".equalsIgnoreCase(languageCode)) {
			languageCode = "zh";
		} else if ("kr".equalsIgnoreCase(languageCode) || "ke".equalsIgnoreCase(languageCode)) {
			languageCode = "ko";
		} else if ("jp".equalsIgnoreCase(languageCode)) {
			languageCode = "ja";
		}

		Language language = Language.findByCode(languageCode);

		if (language != null) {

			// The connection state is refreshed only on an actual change, but onUnitMoved runs for
			// any known code.
			if (!language.code.equalsIgnoreCase(GameConfig.currentLanguage)) {

				GameConfig.currentLanguage = language.code;

				GameClient client = GameGlobals.versionInfo;

				if (client != null)
					client.refreshConnectionState();
			}

			GameGlobals.versionInfo.onUnitMoved(language, null, false, true);

		} else {

			String availableLanguages = "";

			// Joins every Language's upperCode with ", ", with no separator before the first.
			for (Language lang : Language.VALUES) {

				if (!availableLanguages.isEmpty()) {
					availableLanguages += ", ";
				}

				availableLanguages += lang.upperCode;
			}

			GameGlobals.versionInfo.sendSystemMessage(
					StringUtil.concat(
							"Invalid language code. Available language codes: ",
							availableLanguages),
					Channels.GAME_NOTIFICATIONS);
		}

	}

	public LanguageCommand() {
		super("/lang");
	}
}
