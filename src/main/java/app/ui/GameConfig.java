/*
 * Holds the client's settings as shared static fields, most tagged with a property key and a
 * default string, and hands the class to ConfigWriter.save in saveConfig to write main.properties
 * under Settings.configDir. Several settings live as delimited strings (ignored and matchmaking
 * languages, chat tabs, controller maps, enabled mods, base64 theme data), and paired methods
 * parse them into sets, maps and lists or encode edited values back. Some setters call saveConfig
 * at once, while others only set configDirty for a later save. A static initializer hooks
 * direction, A/B and next/previous checks into KeyChecks, and helpers gate held-key repeats and
 * build locale-based pattern formatters.
 */
package app.ui;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * All state is static, so every part of the client reads and writes one shared copy of each
 * setting; only the listeners list gets any synchronization.
 */
public class GameConfig {
	static {
		//key checks used by other parts of the client
		KeyChecks.aKey = GameConfig::isAKey;
		// Each hook is a method reference that reads its Suit constant at call time, so a
		// KeyChecks caller sees the binding as it stands then rather than one captured when this
		// class loaded; X, Y, the hotbar and menu keys get no hook.
		KeyChecks.bKey = GameConfig::isBKey;
		KeyChecks.upKey = GameConfig::isUpKey;
		KeyChecks.downKey = GameConfig::isDownKey;
		KeyChecks.rightKey = GameConfig::isRightKey;
		KeyChecks.leftKey = GameConfig::isLeftKey;
		KeyChecks.nextKey = GameConfig::isNextKey;
		KeyChecks.previousKey = GameConfig::isPreviousKey;
	}

	/**
	 * saveConfig uses this to report the path it wrote to, or the path it failed to write.
	 */
	protected static final Logger2 logger = LogFactory.getLogger(GameConfig.class);

	/**
	 * Numeric codes for multi-state options; -1 lies outside the 0 to 2 range of the others.
	 */
	public static final int OPTION_OFF = 0;
	public static final int OPTION_ON = 1;
	public static final int OPTION_ALT = 2;
	public static final int OPTION_UNSET = -1;
	/** A fresh batch's tint, packed (FadingIndicator puts it back after its tinted draw): white. */
	public static final float defaultColor = com.badlogic.gdx.graphics.Color.WHITE_FLOAT_BITS;
	/** The same under CloudLayer2's name. */
	public static final float defaultTintBits = defaultColor;
	/** The tint FadingIndicator's overlay fades with; the code doesn't give it, so white. */
	public static final com.badlogic.gdx.graphics.Color tint = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
	
	/*rom paths*/
	@MJ1(key="client.roms.fr", defaultValue="")
	public static String romFrPath = ""; //firered
	@MJ1(key="client.roms.em", defaultValue="")
	public static String romEmPath = ""; //emerald
	@MJ1(key="client.roms.nds", defaultValue="")
	public static String romNdsPath = ""; //nds
	@MJ1(key="client.roms.nds2", defaultValue="")
	public static String romNds2Path = ""; //nds
	@MJ1(key="client.roms.nds3", defaultValue="")
	public static String romNds3Path = ""; //nds
	
	
	/*window settings*/
	@MJ1(key="client.graphics.width", defaultValue= "1024")
	public static int windowWidth;
	@MJ1(key="client.graphics.height", defaultValue= "768")
	public static int windowHeight;
	@MJ1(key="client.graphics.vsync", defaultValue= "false")
    public static boolean vsyncEnabled;
	@MJ1(key="client.graphics.display_mode", defaultValue= "0")
	public static byte displayMode;
	@MJ1(key="client.graphics.maximized", defaultValue= "true")
	public static boolean windowMaximized;
	@MJ1(key="client.graphics.xpos", defaultValue= "-1")
	public static int windowX;
	@MJ1(key="client.graphics.ypos", defaultValue= "-1")
	public static int windowY;
	/**
	 * Stored as "name,x,y"; fullscreenMonitorSpec parses it and yields null for empty or malformed
	 * text.
	 */
	@MJ1(key="client.graphics.desktop.fullscreen_monitor", defaultValue= "")
	public static String fullscreenMonitor = "";
	@MJ1(key="client.graphics.max_fpx", defaultValue = "60")
	public static int maxFps;
	@MJ1(key="client.graphics.max_fpx_unfocused", defaultValue = "20")
	public static int maxFpsUnfocused;
	@MJ1(key = "client.graphics.show_fps", defaultValue = "false")
    public static boolean showFps;
	/**
	 * graphicsApiValue passes this straight to GraphicsApi2.valueOf, so the stored text must match
	 * a constant name exactly; resetGraphicsApi puts back "OpenGL".
	 */
	@MJ1(key="client.graphics.graphics_api", defaultValue= "OpenGL")
	public static String graphicsApi;
	@MJ1(key = "client.graphics.msaa_samples", defaultValue = "0")
	public static int msaaSamples;
	@MJ1(key="client.graphics.android.immersive_mode", defaultValue= "true")
	public static boolean androidImmersiveMode;

	/**
	 * -1 is resolved per platform by maxVisiblePlayersValue rather than read directly.
	 */
	@MJ1(key = "client.graphics.max_visible_players", defaultValue = "-1")
	public static int maxVisiblePlayers;
	@MJ1(key = "client.graphics.disabled.ow.particles", defaultValue = "false")
	public static boolean disableOwParticles;
	@MJ1(key = "client.graphics.battle.flash.animation", defaultValue = "true")
	public static boolean battleFlashAnimation;
	@MJ1(key = "client.graphics.gba.zoom_level", defaultValue = "-1")
	public static int gbaZoomLevel;
	@MJ1(key = "client.graphics.nds.reduced_fov", defaultValue = "false")
	public static boolean ndsReducedFov;
	@MJ1(key="client.graphics.desktop.macos.enable_low_power_gfx", defaultValue = "false")
	public static boolean macosLowPowerGfx;
	@MJ1(key="client.graphics.nds.hgss_sprites_enabled_in_gba", defaultValue = "true")
	public static boolean hgssSpritesInGba;

	@MJ1(key = "client.graphics.shader_quality", defaultValue = "1")
	public static int shaderQuality;

	@MJ1(key="client.graphics.linux.preferred_compositor", defaultValue="X11")
	public static Compositor preferredCompositor;
	@MJ1(key="client.graphics.linux.preferred_compositor.has_been_selected", defaultValue="false")
	public static boolean compositorSelected;
	@MJ1(key = "client.graphics.battle_sprites.render_scale.front", defaultValue = "2")
	public static int battleFrontRenderScale;
	@MJ1(key = "client.graphics.battle_sprites.render_scale.back", defaultValue = "3")
	public static int battleBackRenderScale;

	@MJ1(key="client.gui.hud.hidden", defaultValue="false")
	public static boolean hudHidden;
	@MJ1(key="client.gui.hud.chatframe.locked", defaultValue="false")
	public static boolean chatFrameLocked;
	@MJ1(key="client.gui.hud.chatframe.x", defaultValue="0")
	public static int chatFrameX;
	@MJ1(key="client.gui.hud.chatframe.y", defaultValue="0")
	public static int chatFrameY;
	@MJ1(key="client.gui.hud.chatframe.width", defaultValue="400")
	public static int chatFrameWidth;
	@MJ1(key="client.gui.hud.chatframe.height", defaultValue="200")
	public static int chatFrameHeight;
	@MJ1(key="client.gui.chat.log_chat", defaultValue="false")
	public static boolean logChat;
	@MJ1(key="client.gui.hud.hotkeybar.x", defaultValue="250")
	public static int hotbarX;
	@MJ1(key="client.gui.hud.hotkeybar.y", defaultValue="0")
	public static int hotbarY;
	@MJ1(key="client.gui.hud.playereffects.x", defaultValue="-1")
	public static int playerEffectsX;
	@MJ1(key="client.gui.hud.playereffects.y", defaultValue="-1")
	public static int playerEffectsY;
	@MJ1(key="client.gui.gm-hud.direction-menu.x", defaultValue="-1")
	public static int directionMenuX;
	@MJ1(key="client.gui.gm-hud.direction-menu.y", defaultValue="-1")
	public static int directionMenuY;
	@MJ1(key="client.gameplay.auto_replenish_pp_items", defaultValue="false")
	public static boolean autoReplenishPpItems;
	@MJ1(key="client.ui.battle.notification", defaultValue = "true")
	public static boolean battleNotification;
	@MJ1(key="client.gui.showchatbubbles", defaultValue = "true")
	public static boolean showChatBubbles;

	/* Read, unused, where the dialogs match a key against a binding (inputMode) and where the
	 * on-screen stick is made (touchMode); no setting key for them is in the code, so they are not saved. */
	public static int inputMode;
	public static int touchMode;

	/* Whether the client runs without a UI (GameClient starts the queue announcer only with one); the program always
	 * opens its window and no setting key for it is in the code: false. */
	public static boolean headless;
	/* Whether BattleScreen2's bottom-right button row starts one panel width in from the edge; no setting key for it
	 * is in the code: false. */
	public static boolean reserveRightCorner;

	//Gui inset mode, stored as a number
	@MJ1(key="client.gui.inset.mode", defaultValue= "1")
	public static int insetMode;

	@MJ1(key="client.gui.apply.insets", defaultValue= "true")
	public static boolean applyInsets;

	/* Gui scale, serialized as float.
	 * Make sure to round/ceil depending on context
	 */
	@MJ1(key="client.gui.scale.guiscale", defaultValue= "1")
	public static float guiScale;
	@MJ1(key="client.gui.scale.hidpifont", defaultValue= "true")
	public static boolean hiDpiFont;

	
	@MJ1(key="client.gui.scale.cjkfonts", defaultValue= "true")
	public static boolean cjkFonts;
	
	@MJ1(key="client.gui.swcursor", defaultValue= "false")
	public static boolean softwareCursor;

	@MJ1(key="client.graphics.render.battlebg", defaultValue= "true")
	public static boolean renderBattleBg;//renders battle bg in battle

	@MJ1(key="client.graphics.render_border", defaultValue= "true")
	public static boolean renderBorder;

	@MJ1(key="client.graphics.render.overworld_in_battle", defaultValue= "true")
	public static boolean renderOverworldInBattle;
	@MJ1(key="client.graphics.battle.size", defaultValue= "100")
	public static int battleSize;
	/**
	 * isCameraMovementPartial is also true for 2, so "partial" means at least partial; 0 or any
	 * other value turns both checks off.
	 */
	@MJ1(key="client.graphics.battle.camera_movement", defaultValue = "0")
	public static int battleCameraMovement; //1 = partial, 2 = full

	/**
	 * Unlike the settings above, the key bindings declare no default string in the annotation; the
	 * initializer supplies each Suit's default key code instead, and loadKeyBindings may later set
	 * any clashing one to 0.
	 */
	@MJ1(key="client.controls.gdx.key_a")
	public static int keyA = Suit.A.defaultKeyCode;
	@MJ1(key="client.controls.gdx.key_b")
	public static int keyB = Suit.B.defaultKeyCode;
	@MJ1(key="client.controls.gdx.key_x")
	public static int keyX = Suit.X.defaultKeyCode;
	@MJ1(key="client.controls.gdx.key_y")
	public static int keyY = Suit.Y.defaultKeyCode;
	@MJ1(key="client.controls.gdx.key_up")
	public static int keyUp = Suit.UP.defaultKeyCode;
	@MJ1(key="client.controls.gdx.key_down")
	public static int keyDown = Suit.DOWN.defaultKeyCode;
	@MJ1(key="client.controls.gdx.key_left")
	public static int keyLeft = Suit.LEFT.defaultKeyCode;
	@MJ1(key="client.controls.gdx.key_right")
	public static int keyRight = Suit.RIGHT.defaultKeyCode;
	@MJ1(key="client.controls.gdx.hotbar1")
	public static int hotbar1Key = Suit.HOTBAR1.defaultKeyCode;
	@MJ1(key="client.controls.gdx.hotbar2")
	public static int hotbar2Key = Suit.HOTBAR2.defaultKeyCode;
	@MJ1(key="client.controls.gdx.hotbar3")
	public static int hotbar3Key = Suit.HOTBAR3.defaultKeyCode;
	@MJ1(key="client.controls.gdx.hotbar4")
	public static int hotbar4Key = Suit.HOTBAR4.defaultKeyCode;
	@MJ1(key="client.controls.gdx.hotbar5")
	public static int hotbar5Key = Suit.HOTBAR5.defaultKeyCode;
	@MJ1(key="client.controls.gdx.hotbar6")
	public static int hotbar6Key = Suit.HOTBAR6.defaultKeyCode;
	@MJ1(key="client.controls.gdx.hotbar7")
	public static int hotbar7Key = Suit.HOTBAR7.defaultKeyCode;
	@MJ1(key="client.controls.gdx.hotbar8")
	public static int hotbar8Key = Suit.HOTBAR8.defaultKeyCode;
	@MJ1(key="client.controls.gdx.hotbar9")
	public static int hotbar9Key = Suit.HOTBAR9.defaultKeyCode;
	@MJ1(key="client.controls.gdx.friendlist")
	public static int friendListKey = Suit.FRIEND_LIST.defaultKeyCode;
	@MJ1(key="client.controls.gdx.bag")
	public static int bagKey = Suit.BAG.defaultKeyCode;
	@MJ1(key="client.controls.gdx.trainer")
	public static int trainerKey = Suit.TRAINER.defaultKeyCode;
	@MJ1(key="client.controls.gdx.codex")
	public static int codexKey = Suit.CODEX.defaultKeyCode;
	@MJ1(key="client.controls.gdx.gamemenu")
	public static int gameMenuKey = Suit.GAME_MENU.defaultKeyCode;
	@MJ1(key="client.controls.gdx.hidegui")
	public static int hideGuiKey = Suit.HIDE_GUI.defaultKeyCode;
	@MJ1(key="client.controls.gdx.faq")
	public static int faqKey = Suit.FAQ.defaultKeyCode;
	@MJ1(key="client.controls.gdx.team")
	public static int teamKey = Suit.TEAM.defaultKeyCode;
	@MJ1(key="client.controls.gdx.screenshot")
	public static int screenshotKey = Suit.SCREENSHOT.defaultKeyCode;
	@MJ1(key="client.controls.gdx.tradelink")
	public static int tradeLinkKey = Suit.TRADE_LINK.defaultKeyCode;
	@MJ1(key="client.controls.gdx.incubator")
	public static int incubatorKey = Suit.INCUBATOR.defaultKeyCode;
	@MJ1(key="client.controls.gdx.previous")
	public static int previousKey = Suit.PREVIOUS.defaultKeyCode;
	@MJ1(key="client.controls.gdx.next")
	public static int nextKey = Suit.NEXT.defaultKeyCode;
	
	/**
	 * Written by saveControllerMaps and read by parseControllerMaps: device sections joined by
	 * '|', each a device name followed by ';'-separated bindings of the form suit,BUTTON,slot or
	 * suit,AXIS,index,inverted.
	 */
	@MJ1(key="client.controls.controller_input_maps_gdx", defaultValue= "")
	public static String controllerInputMaps; //controller config, serialized


	@MJ1(key="client.input.controllers.enable_native_support", defaultValue= "true")
	public static boolean nativeControllerSupport;

	/**
	 * The initializer matches the declared default, so the volume is already 50 before settings
	 * are loaded.
	 */
	@MJ1(key="client.sound_engine.music_volume", defaultValue= "50")
	public static int musicVolume = 50;
	@MJ1(key="client.sound_engine.sfx_volume", defaultValue= "50")
	public static int sfxVolume = 50;
	@MJ1(key="client.sound_engine.system_volume", defaultValue= "50")
	public static int systemVolume = 50;
	@MJ1(key="client.sound_engine.output_device", defaultValue= "")
	public static String soundOutputDevice;
	@MJ1(key="client.sound_engine.music_mute_when_unfocused", defaultValue= "true")
	public static boolean muteMusicWhenUnfocused;
	@MJ1(key="client.sound_engine.battle_sfx.panning", defaultValue= "1")
	public static float battleSfxPanning;
	@MJ1(key="client.gameplay.autosprint.enabled", defaultValue = "true")
	public static boolean autosprintEnabled;
	@MJ1(key="client.gameplay.follower_bounce", defaultValue = "0")
	public static int followerBounce;
	@MJ1(key="client.gameplay.hatching_animations", defaultValue = "0")
	public static int hatchingAnimations;

	@MJ1(key="client.ui.chat.word_filter.enabled", defaultValue= "true")
	public static boolean wordFilterEnabled;
	@MJ1(key="client.ui.smallhud", defaultValue= "true")
	public static boolean smallHud;
	@MJ1(key="client.ui.particles", defaultValue= "true")
	public static boolean particlesEnabled;
	@MJ1(key="client.ui.chat.name_highlight.enabled", defaultValue= "true")
	public static boolean nameHighlightEnabled;
	@MJ1(key="client.ui.chat.whisper_highlight.enabled", defaultValue= "true")
	public static boolean whisperHighlightEnabled;
	@MJ1(key="client.ui.chat.timestamp.enabled", defaultValue= "false")
	public static boolean chatTimestampEnabled;
	@MJ1(key="client.ui.chat.type_name_display.enabled", defaultValue = "true")
	public static boolean typeNameDisplayEnabled;
	@MJ1(key="client.ui.chat.language_name_display.enabled", defaultValue = "true")
	public static boolean languageNameDisplayEnabled;
	@MJ1(key="client.ui.chat.buffer.size", defaultValue= "2") //size index
	public static int chatBufferSize;
	
	@MJ1(key="client.ui.string.lang", defaultValue= "en")
	public static String uiLanguage;
	@MJ1(key="client.ui.string.lang.selected_manually", defaultValue= "false")
	public static boolean uiLanguageManual;
	@MJ1(key="client.ui.japanese.charactermode", defaultValue= "0")
	public static int japaneseCharacterMode;
	@MJ1(key="client.ui.nameplate.others", defaultValue = "true")
	public static boolean nameplateOthers; //if false, don't show nametag
	@MJ1(key="client.ui.nameplate.self", defaultValue = "false")
	public static boolean nameplateSelf; //if false, don't show self nametag
	@MJ1(key="client.ui.chat.transparency", defaultValue = "90")
	public static int chatTransparency; //chat transparency
	/**
	 * parseChatTabs pairs the i-th title with the i-th group in chatHiddenTypes, so both strings
	 * must list tabs in the same order.
	 */
	@MJ1(key="client.ui.chat.tab.names", defaultValue = "Local;Global;Trade;Whispers;Battle")
	public static String chatTabNames;
	/**
	 * The default holds five groups for the five default titles; a title without a matching group
	 * is dropped by parseChatTabs.
	 */
	@MJ1(key="client.ui.chat.tab.hidden_chat_types", defaultValue = "6,18,5;7,18,0,3,4,5,9,8,17;7,6,18,0,3,4,9,8,17;7,6,18,0,3,5,9,8;7,16,6,0,3,4,5,9,8,17")
	public static String chatHiddenTypes; //hidden chat type ids per tab, comma separated, tabs separated by ;
	/**
	 * Holds "" until settings are loaded, although the declared default is "Local".
	 */
	@MJ1(key="client.ui.chat.tab.currently_active_tab", defaultValue = "Local")
	public static String currentChatTab = "";
	@MJ1(key="client.ui.chat.linked_images.enabled", defaultValue= "true")
	public static boolean linkedImagesEnabled;
	@MJ1(key="client.ui.theme", defaultValue = "default")
	public static String themeName;
	@MJ1(key="client.ui.theme.mobile", defaultValue = "false")
	public static boolean mobileTheme;
	@MJ1(key="client.ui.theme.color1", defaultValue = "") //override color1 for custom color1 themes
	public static String themeColor1;
	/**
	 * decodeThemeData and saveThemeData share one layout: a big-endian int entry count, then per
	 * entry an int byte length and UTF-8 bytes for the key, then the same for the value.
	 */
	@MJ1(key="client.ui.theme_constant_data", defaultValue = "")
	public static String themeData; //custom theme constants, base64 of length-prefixed key/value entries

	@MJ1(key="client.mobile.notch", defaultValue="false")
	public static boolean mobileNotch;

	@MJ1(key="client.mobile.dpad.scale", defaultValue = "1")
	public static float dpadScale = 1.0F;
	@MJ1(key="client.mobile.dpad.deadzone_radius", defaultValue = "0.2")
	public static float dpadDeadzone;
	@MJ1(key="client.mobile.ab.scale", defaultValue = "1")
	public static float abScale = 1.0F;
	@MJ1(key="client.mobile.dpad.sticky_directionals_strength", defaultValue = "3")
	public static int dpadStickyStrength;
	@MJ1(key="client.mobile.ab.reversed", defaultValue = "false")
	public static boolean abReversed = false;
	@MJ1(key="client.mobile.hotbar.swap_party", defaultValue = "false")
	public static boolean hotbarSwapParty = false;
	@MJ1(key="client.mobile.onscreencontrols.show", defaultValue = "true")
	public static boolean onScreenControlsShown;

	@MJ1(key="client.ui.hud.battle.force_enable_battle_hud", defaultValue = "1")
	public static int forceBattleHud;
	@MJ1(key="client.ui.hud.battle.show_damage_percentage_level", defaultValue = "1")
	public static int showDamagePercentage;
	@MJ1(key="client.ui.hud.battle.replays.enable_instant_replays", defaultValue = "false")
	public static boolean instantReplays;
	
	@MJ1(key="client.cache.model_cache.enable", defaultValue = "true")
	public static boolean modelCacheEnabled;
	@MJ1(key="client.cache.model_cache.regenerate", defaultValue = "false")
	public static boolean modelCacheRegenerate;
	
	@MJ1(key="ipv6.enable", defaultValue = "true")
	public static boolean ipv6Enabled;

	@MJ1(key="client.user.testing_group", defaultValue = "0")
	public static int testingGroup; // group this client belongs to for option testing

	@MJ1(key="client.notifications.online_friend", defaultValue = "true")
	public static boolean notifyOnlineFriend;
	@MJ1(key="client.notifications.online_team", defaultValue = "true")
	public static boolean notifyOnlineTeam;
	@MJ1(key="client.notifications.spectator", defaultValue = "true")
	public static boolean notifySpectator;

	@MJ1(key="client.android.foreground_service.enable", defaultValue = "true")
	public static boolean androidForegroundService; // whether to enable the client foreground service on android

	/**
	 * Collections.synchronizedList guards each single call; iterating it still needs a lock on the
	 * list itself.
	 */
	public static List listeners = Collections.synchronizedList(new ArrayList<>());


	/**
	 * findTheme casts every element to ThemeInfo, so anything else in this list throws
	 * ClassCastException when the scan reaches it.
	 */
	public static List themes = new ArrayList<ThemeInfo>();
	public static List skins = new ArrayList<Object>();
	/**
	 * saveThemeData writes each constant with a resolved key into themeData and removes the
	 * entries of those without one.
	 */
	public static List constantsList = new ArrayList<LocalizedString>();
	public static Compositor[] compositors = null;

	public static boolean initialized;

	public static final int VERSION_A = 7;
	public static final int VERSION_B = 1;
	public static final int VERSION_C = 1;
	

	@MJ1(key="client.ui.chat.notification.word_list", defaultValue= "")
	public static String notificationWordList;

	public static String[] controllerMapsArray = null;
	
	/**
	 * Language codes joined by ';'; setIgnoredLanguageSet writes them sorted, and
	 * ignoredLanguageSetGet parses them once and caches the result.
	 */
	@MJ1(key="client.ui.chat.language.ignored_languages", defaultValue = "")
	public static String ignoredLanguages; 

	@MJ1(key="client.ui.chat.language.current_language", defaultValue = "en")
	public static String currentLanguage; //current chat language
	
	@MJ1(key="client.ui.chat.language.current_language.selected_manually", defaultValue = "false")
	public static boolean currentLanguageManual; //whether player manually selected the current language or if client detected it

	/**
	 * Codes here are separated by ',', unlike the ';' used for ignoredLanguages.
	 */
	@MJ1(key="client.ui.matchmaking.languages", defaultValue="")
	public static String matchmakingLanguages = ""; //languages which can be selected for matchmaking info

	/**
	 * True as soon as any text is stored, even a lone comma, which sends matchmakingLanguageSet
	 * down its split path.
	 */
	public static boolean hasMatchmakingLanguages() {
		return !matchmakingLanguages.isEmpty();
	}

	/**
	 * Cache built lazily by ignoredLanguageSetGet or replaced by setIgnoredLanguageSet;
	 * ignoredLanguageFlags stays 0 until one of those two has run.
	 */
	private static HashSet ignoredLanguageSet = null;
	public static short ignoredLanguageFlags = 0;

	/**
	 * The cache is never cleared here, so once the set exists a direct change to ignoredLanguages
	 * is not seen; setIgnoredLanguageSet replaces string, set and flags together.
	 */
	public static HashSet ignoredLanguageSetGet() {
		if (ignoredLanguageSet != null) {
			return ignoredLanguageSet;
		}
		// "".split(";") yields one empty element, which the trim check below skips, so an empty
		// setting gives an empty set and flags 0.
		String[] languageStr = ignoredLanguages.split(";");
		short languageFlags = 0;
		ignoredLanguageSet = new HashSet<Language>();
		for (int i = 0; i < languageStr.length; i++) {
			if (!languageStr[i].trim().isEmpty()) {
				// Tags that Language.findByCode rejects with null are skipped, so they add neither a
				// set entry nor a flag bit.
				Language lang = Language.findByCode(languageStr[i]);
				if (lang != null) {
					ignoredLanguageSet.add(lang);
					// Flags combine by OR; e.g. two languages whose flags are 1 and 4 give 5, and
					// a repeated code adds nothing new.
					languageFlags |= lang.flag;
				}
			}
		}
		ignoredLanguageFlags = languageFlags;
		return ignoredLanguageSet;
	}

	/**
	 * The caller's set becomes the cache itself, so later changes to it show through
	 * ignoredLanguageSetGet without touching the flags or the string. Returns false without saving
	 * when the rebuilt text equals the stored one ignoring case, true after storing it and calling
	 * saveConfig.
	 */
	public static boolean setIgnoredLanguageSet(HashSet<Language> mySet) {
		ignoredLanguageSet = mySet;
		short languageFlags = 0;
		ArrayList<String> converted = new ArrayList<String>();
		for (Language l : mySet) {
			converted.add(l.code);
			languageFlags |= l.flag;
		}
		// Sorting makes the text independent of the set's iteration order, so the same set always
		// yields the same string and the comparison below works; e.g. {fr, de} becomes "de;fr".
		Collections.sort(converted);
		StringBuilder str = new StringBuilder();
		for (String s : converted) {
			if (str.length() > 0) {
				str.append(";");
			}
			str.append(s);
		}
		// The flags follow the passed set even when the method returns false and saves nothing.
		ignoredLanguageFlags = languageFlags;
		if (ignoredLanguages.equalsIgnoreCase(str.toString())) {
			return false;
		}
		ignoredLanguages = str.toString();
		saveConfig();
		return true;
	}


	/**
	 * The UI and chat languages are always included. On the no-list path a null from
	 * Language.findByCode can also end up in the set.
	 */
	public static Set matchmakingLanguageSet() {
		Language uiLang = Language.findByCode(uiLanguage);
		Language chatLang = Language.findByCode(currentLanguage);
		// With no stored list the result has at most two entries, and one when the UI and chat
		// languages are the same.
		if (!hasMatchmakingLanguages()) {
			HashSet<Language> languages = new HashSet<Language>();
			languages.add(uiLang);
			languages.add(chatLang);
			return languages;
		}
		// Each comma-separated piece goes through Language.findByCode untrimmed; with "fr,de" and
		// English for UI and chat the set holds French, German and English once each, since the
		// set merges duplicates.
		Set<Language> matchmakingLanguageSet = Arrays.stream(GameConfig.matchmakingLanguages.split(","))
				.map(Language::findByCode)
				.collect(Collectors.toSet());
		matchmakingLanguageSet.add(uiLang);
		matchmakingLanguageSet.add(chatLang);
		return matchmakingLanguageSet;
	}


	
	@MJ1(key="client.gameplay.textspeed", defaultValue = "4")
	public static int textSpeed = 4;

	/**
	 * Mod names separated by '/'; enabledModList trims them and drops empties and repeats.
	 */
	@MJ1(key="client.mods.enabled_mods", defaultValue = "")
	public static String enabledMods;

	@MJ1(key="client.mods.debugs.verbose.enabled", defaultValue = "false")
	public static boolean verboseModDebug;

	@MJ1(key="client.integrations.discord_rich_presence.enabled", defaultValue = "true")
	public static boolean discordRichPresence;

	/**
	 * Both formatters are set only by initBindings; their getters return null until it has run.
	 */
	private static TextProvider primaryBinding;
	private static TextProvider secondaryBinding;


	/**
	 * Immutable value that fullscreenMonitorSpec builds from the "name,x,y" setting.
	 */
	public static class MonitorSpec {
		public final String name; //monitor name
		public final int x, y; //monitor position
		public MonitorSpec(String name, int x, int y) {
			this.name = name;
			this.x = x;
			this.y = y;
		}
	}
	/**
	 * setCurrentTheme and saveThemeData set this without saving; saveConfig clears it after a
	 * successful write, and a failed write leaves it as it was.
	 */
	public static boolean configDirty = false;
	
	/**
	 * A binding whose code an earlier binding already took is reset to 0, so one key acts for one
	 * binding only. X and Y are checked here even though they are not among the KeyChecks hooks.
	 */
	public static void loadKeyBindings() {
		// Codes are added in a fixed order and a binding is set to 0 whenever add reports false,
		// so order decides which of two clashing bindings keeps its code; e.g. if keyB and keyUp
		// hold the same code, keyUp becomes 0.
		HiddenIdSet keySet = new HiddenIdSet();
		
		if (!keySet.add(keyA)) keyA = 0;
		if (!keySet.add(keyB)) keyB = 0;
		if (!keySet.add(keyUp)) keyUp = 0;
		if (!keySet.add(keyDown)) keyDown = 0;
		if (!keySet.add(keyLeft)) keyLeft = 0;
		if (!keySet.add(keyRight)) keyRight = 0;
		if (!keySet.add(keyX)) keyX = 0;
		if (!keySet.add(keyY)) keyY = 0;

		final int _BTN_COUNT = 10;
		//copy into a larger set; the checks below keep using keySet
		HiddenIdSet resized = new HiddenIdSet(Math.max(keySet.size, _BTN_COUNT));
		resized.loadFactor = keySet.loadFactor;
		int defaultValue = keySet.noEntryValue;
		resized.noEntryValue = defaultValue;
		// A new int array already holds zeros, so the keys are filled only when the empty-entry
		// value is something else.
		if (defaultValue != 0) {
			Arrays.fill(resized.keys, defaultValue);
		}
		// State capacity is ceil(10 / loadFactor); e.g. a load factor of 0.5 gives 20.
		resized.allocateStates((int) Math.ceil(10.0F / resized.loadFactor));
		resized.unionWith(keySet);
		
		// Hotbar and menu keys go into the same set, so they clash with the movement and action
		// keys too; a hotbar key equal to keyA becomes 0, not keyA.
		if (!keySet.add(hotbar1Key)) hotbar1Key = 0;
		if (!keySet.add(hotbar2Key)) hotbar2Key = 0;
		if (!keySet.add(hotbar3Key)) hotbar3Key = 0;
		if (!keySet.add(hotbar4Key)) hotbar4Key = 0;
		if (!keySet.add(hotbar5Key)) hotbar5Key = 0;
		if (!keySet.add(hotbar6Key)) hotbar6Key = 0;
		if (!keySet.add(hotbar7Key)) hotbar7Key = 0;
		if (!keySet.add(hotbar8Key)) hotbar8Key = 0;
		if (!keySet.add(hotbar9Key)) hotbar9Key = 0;
		if (!keySet.add(friendListKey)) friendListKey = 0;
		if (!keySet.add(bagKey)) bagKey = 0;
		if (!keySet.add(trainerKey)) trainerKey = 0;
		if (!keySet.add(codexKey)) codexKey = 0;
		if (!keySet.add(gameMenuKey)) gameMenuKey = 0;
		if (!keySet.add(hideGuiKey)) hideGuiKey = 0;
		if (!keySet.add(faqKey)) faqKey = 0;
		if (!keySet.add(teamKey)) teamKey = 0;
		if (!keySet.add(screenshotKey)) screenshotKey = 0;
		if (!keySet.add(tradeLinkKey)) tradeLinkKey = 0;
		if (!keySet.add(incubatorKey)) incubatorKey = 0;
	}

	public static boolean hasTheme(String id) {
		return findTheme(id) != null;
	}

	/**
	 * Linear scan with case-sensitive name comparison, returning the first match; a null id
	 * matches nothing and gives null.
	 */
	public static ThemeInfo findTheme(String id) {
		for (Iterator iter = GameConfig.themes.iterator(); iter.hasNext();){
			ThemeInfo t = (ThemeInfo)iter.next();
			if (t.name.equals(id)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Null when themeName names no theme in the themes list.
	 */
	public static ThemeInfo currentTheme() {
		return findTheme(themeName);
	}

	/**
	 * Throws IllegalArgumentException for null. Marks the config dirty only when the name or
	 * mobile flag really changes, and leaves the write itself to a later saveConfig.
	 */
	public static void setCurrentTheme(ThemeInfo t) {
		if (t == null) {
			throw new IllegalArgumentException();
		}
		if (!t.name.equals(themeName) || mobileTheme != t.mobile) {
			themeName = t.name;
			mobileTheme = t.mobile;
			configDirty = true;
		}
	}

	
	//encode edited theme constants into the theme data string
	public static void saveThemeData() {
		// Starting from the stored entries keeps constants that are not in constantsList; each
		// listed constant is keyed as namespace-key, e.g. namespace "ui" and key "bg" give
		// "ui-bg".
		HashMap<String, String> map = decodeThemeData(themeData);
		for (LocalizedString str : (List<LocalizedString>)constantsList) {
			// A constant with a resolved key overwrites its entry, while one without removes any
			// saved entry for it.
			if (str.resolvedKey != null) {
				map.put(str.namespace+"-"+str.key, str.getResolvedKey());
			}
			else {
				map.remove(str.namespace+"-"+str.key);
			}
		}
		
		// Sizes use UTF-8 byte lengths, not char counts, so the buffer fits non-ASCII text; e.g.
		// one entry with key "a-b" (3 bytes) and value "x" (1 byte) needs 4 + (4+3) + (4+1) = 16
		// bytes. Both loops walk the same unchanged map, so the sizes match and no put overflows.
		int byteCount = 4; // count of entries
		for (Map.Entry<String, String> e : map.entrySet()) {
			byte[] bk = e.getKey().getBytes(StandardCharsets.UTF_8);
			byte[] bv = e.getValue().getBytes(StandardCharsets.UTF_8);
			byteCount += 4 + bk.length; //key payload + key length 4 bytes
			byteCount += 4 + bv.length; //value payload + value length 4 bytes
		}
		ByteBuffer bl = ByteBuffer.allocate(byteCount);
		//pack byte string
		bl.putInt(map.size());
		for (Map.Entry<String, String> e : map.entrySet()) {
			byte[] bk = e.getKey().getBytes(StandardCharsets.UTF_8);
			byte[] bv = e.getValue().getBytes(StandardCharsets.UTF_8);
			bl.putInt(bk.length);
			bl.put(bk);
			bl.putInt(bv.length);
			bl.put(bv);
		}
		// The array is exactly byteCount long, so the encoded text carries no spare bytes.
		String str64 = Base64.getEncoder().encodeToString(bl.array());
		themeData = str64;
		configDirty = true;
	}

	//serialize control mappings to a string
	public static void saveControllerMaps(ControllerInputMap[] controllerMaps) {
		// Maps with no entries are left out entirely, so a device whose bindings were all cleared
		// disappears from the string.
		StringBuilder builder = new StringBuilder();
		for (ControllerInputMap inputMap : controllerMaps) {
			if (inputMap.entries.isEmpty()) {
				continue;
			}
			if (builder.length() > 0) {
				builder.append("|");
			}
			builder.append(inputMap.deviceName);
			// Entries lacking a suit or a kind are skipped; one whose kind maps to neither branch
			// below still writes ";name," with nothing after it, which parseControllerMaps drops
			// for having fewer than three fields.
			for (TouchSession b : (Collection<TouchSession>) inputMap.entries.values()) {
				if (b.suit == null || b.kind == null) {
					continue;
				}
				builder.append(";");
				builder.append(b.suit.name);
				builder.append(",");
				// The value looked up by the kind's ordinal picks the format; e.g. an axis entry
				// for a suit named Up with index 1 and pressed true appends ";Up,AXIS,1,true".
				int inputType = OrdinalSwitchMapA.switchMap[b.kind.ordinal()];
				if (inputType == 1) { //button binding
					builder.append("BUTTON");
					builder.append(",");
					builder.append(b.slot);
				}
				else if (inputType == 2) { //axis binding
					builder.append("AXIS");
					builder.append(",");
					builder.append(b.index);
					builder.append(",");
					builder.append(b.pressed);
				}
			}
		}
		// Saved at once through saveConfig, unlike theme changes, which only mark the config
		// dirty.
		controllerInputMaps = builder.toString();
		saveConfig();
	}

	/**
	 * Keeps first occurrences in order; e.g. "a / b/a/" splits to "a ", " b", "a" and gives [a,
	 * b].
	 */
	public static ArrayList enabledModList() {
		ArrayList list = new ArrayList<String>();
		String[] values = enabledMods.split("/");
		for (String v : values) {
			String s = v.trim();
			if (!s.isEmpty() && !list.contains(s)) {
				list.add(s);
			}
		}
		return list;
	}

	/** Milliseconds a held key waits before it repeats (canRunKeyCheck); GameMenuPanel reads it. */
	public static final int repeatDelay = 500;

	//check for key press, held keys only repeat after a delay
	public static boolean canRunKeyCheck(Event2 event, Suit keyBinding) {
		// Only repeat events are gated; a fresh press goes straight to checkKeyBinding and leaves
		// the timer as it is. The gate is one timestamp in KeyPressGate shared by all keys, with
		// -1 meaning no timer is running.
		if (event.isRepeat()) {
			long nextCheck = KeyPressGate.nextAllowedAt;
			if (nextCheck == -1) {
				// The first repeat arms a timer 500 ms ahead and is swallowed. E.g. armed at
				// t=1000, repeats up to and including t=1500 return false; the first one after
				// resets the gate to -1 and runs the check, so the next repeat arms it again.
				KeyPressGate.nextAllowedAt = System.currentTimeMillis() + 500;
				return false; //first keypress, don't run, just set timer
			}
			if (nextCheck >= System.currentTimeMillis()) {
				return false; //timer not expired, don't run keyhandler
			}
			KeyPressGate.nextAllowedAt = -1;
		}
		return checkKeyBinding(event, keyBinding);
	}
	

	//check if key binding is true for keycode
	public static boolean checkKeyBinding(Event2 event, Suit keyBinding) {
		// A null binding never matches; otherwise the result is Suit.matches on the event's key
		// code.
		int keycode = event.keyCode;
		return keyBinding == null ? false : keyBinding.matches(keycode);
	}

	/**
	 * The return value is ConfigWriter.save's success flag; a failure is only logged and nothing
	 * is retried.
	 */
	public static boolean saveConfig() {
		File file = new File(Settings.configDir, "main.properties");
		boolean saveSuccess = ConfigWriter.save(file.getAbsolutePath(), GameConfig.class);
		if (saveSuccess) {
			logger.info("Saved config to {}", file.getAbsolutePath());
			GameConfig.configDirty = false;
		}
		else {
			logger.error("Error saving config to {}", file.getAbsolutePath());
		}
		return saveSuccess;
	}

	public static GraphicsApi2 graphicsApiValue() {
		return GraphicsApi2.valueOf(graphicsApi);
	}

	/**
	 * Any parse problem, such as too few parts or a non-numeric coordinate, gives null instead of
	 * throwing; e.g. "Left,1920,0" gives name Left at x 1920, y 0, and parts past the third are
	 * ignored.
	 */
	public static MonitorSpec fullscreenMonitorSpec() {
		if (fullscreenMonitor.isEmpty()) {
			return null;
		}
		try {
			String[] s = fullscreenMonitor.split(",");
			return new MonitorSpec(s[0], Integer.parseInt(s[1]), Integer.parseInt(s[2]));
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * -1 resolves to 20 on mobile and 0 elsewhere; every other stored value, 0 included, is
	 * returned as it is.
	 */
	public static int maxVisiblePlayersValue() {
		int maxp = GameConfig.maxVisiblePlayers;
		if (maxp == -1) {
			return GameGlobals.isMobile() ? 20 : 0;
		}
		return maxp;
	}

	/**
	 * Delegates to bindingForSlot, so each call creates a new provider for the locale current at
	 * that moment.
	 */
	public static TextProvider primaryBindingFor3() {
		return bindingForSlot(3);
	}

	/**
	 * Delegates to defaultBindingValue, which passes -1 as the second argument.
	 */
	public static TextProvider defaultBinding() {
		return defaultBindingValue();
	}

	/**
	 * Reads the locale when it runs, so both formatters keep that locale until this is called
	 * again.
	 */
	public static void initBindings() {
		LocaleHolder locale = LocaleHolder.current();
		// The cast expects create(3, 2, ...) to return a PatternDateFormat; commas are stripped
		// from its pattern, e.g. "MMM d, y" becomes "MMM d y".
		String binding = ((PatternDateFormat) TextProvider.create(3, 2, locale)).pattern;
		binding = binding.replace(",", "");
		//remove unusual spaces
		binding = binding.replaceAll("[\u00A0\u202F\u2007\u2060]", " ");
		primaryBinding = new PatternDateFormat(locale, binding);
		LocaleHolder patternLocale = LocaleHolder.current();
		String localeId = patternLocale.localeId;
		// Generators are cached per locale id and frozen; on a miss one is built, initialized,
		// frozen and stored, so the costly init runs once per locale.
		DatePatternGenerator constants = (DatePatternGenerator) DatePatternGenerator.cache.get(localeId);
		if (constants == null) {
			constants = new DatePatternGenerator();
			constants.init(patternLocale, false);
			constants.frozen = true;
			DatePatternGenerator.cache.put(localeId, constants);
		}
		DatePatternGenerator copy = constants.clone();
		// This unfreezes the clone; the cached instance stays frozen.
		copy.frozen = false;
		// The skeleton is resolved on the clone, so whatever bestPattern changes stays off the
		// cached generator.
		String fallback = copy.bestPattern("Md");
		secondaryBinding = new PatternDateFormat(LocaleHolder.current(), fallback);
	}

	public static TextProvider getPrimaryBinding() {
		return primaryBinding;
	}

	public static TextProvider getSecondaryBinding() {
		return secondaryBinding;
	}

	/** TradeScreen's name: the theme's default font (ThemeManager.defaultFont). */
	public static Hint defaultFont() {
		return ThemeManager.defaultFont;
	}

	/**
	 * The language check is case-sensitive and the script check ignores case; e.g. language "en"
	 * with script "Latn" gives 2, and language "zh" gives 1 whatever the script.
	 */
	public static int chooseFontMode() {
		LocaleHolder locale = LocaleHolder.calendarLocale(1); // the display locale
		String language = locale.getInfo().language;
		String script = locale.getInfo().script;
		boolean cjkFont = false;
		if (language.equals("zh") || language.equals("ja") || language.equals("ko")) {
			cjkFont = true;
		}
		else if (script.equalsIgnoreCase("Hans") || script.equalsIgnoreCase("Hant") || script.equalsIgnoreCase("Jpan") || script.equalsIgnoreCase("Kore")) {
			cjkFont = true;
		}
		return cjkFont ? 1 : 2;
	}

	public static boolean isCameraMovementFull() {
		return battleCameraMovement == 2;
	}

	public static boolean isCameraMovementPartial() {
		return battleCameraMovement == 1 || GameConfig.isCameraMovementFull();
	}

	/**
	 * The null check guards against this being called through KeyChecks before Suit constants are
	 * set up.
	 */
	public static boolean isPreviousKey(int i) {
		// Reading the constant at call time means a rebinding is picked up without resetting the
		// KeyChecks hooks.
		Suit k = Suit.PREVIOUS;
		if (k == null) {
			return false;
		}
		return k.matches(i);
	}

	public static boolean isNextKey(int i) {
		Suit k = Suit.NEXT;
		if (k == null) {
			return false;
		}
		return k.matches(i);
	}

	public static boolean isLeftKey(int i) {
		Suit k = Suit.LEFT;
		if (k == null) {
			return false;
		}
		return k.matches(i);
	}

	public static boolean isRightKey(int i) {
		Suit k = Suit.RIGHT;
		if (k == null) {
			return false;
		}
		return k.matches(i);
	}

	public static boolean isDownKey(int i) {
		Suit k = Suit.DOWN;
		if (k == null) {
			return false;
		}
		return k.matches(i);
	}

	public static boolean isUpKey(int i) {
		Suit k = Suit.UP;
		if (k == null) {
			return false;
		}
		return k.matches(i);
	}

	public static boolean isBKey(int i) {
		Suit k = Suit.B;
		if (k == null) {
			return false;
		}
		return k.matches(i);
	}

	public static boolean isAKey(int i) {
		Suit k = Suit.A;
		if (k == null) {
			return false;
		}
		return k.matches(i);
	}

	/**
	 * Reads the layout saveThemeData writes; only empty text short-circuits. Invalid base64 makes
	 * the decoder throw IllegalArgumentException, and a count or length past the remaining bytes
	 * throws BufferUnderflowException; neither is caught here. A repeated key keeps its last
	 * value.
	 */
	public static HashMap<String, String> decodeThemeData(String encoded) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (encoded.isEmpty()) {
			return map;
		}
		ByteBuffer bl = ByteBuffer.wrap(Base64.getDecoder().decode(encoded));
		int count = bl.getInt();
		for (int i = 0; i < count; i++) {
			byte[] strBuffer = new byte[bl.getInt()];
			bl.get(strBuffer);
			String key = new String(strBuffer, StandardCharsets.UTF_8);
			strBuffer = new byte[bl.getInt()];
			bl.get(strBuffer);
			String val = new String(strBuffer, StandardCharsets.UTF_8);
			map.put(key, val);
		}
		return map;
	}

	/**
	 * Titles are split normally, so trailing empty titles are dropped, while groups use limit -1
	 * so an empty last group still counts; e.g. names "A;B" with types "5;" give A hiding code 5
	 * and B hiding nothing.
	 */
	public static ArrayList parseChatTabs() {
		String[] tabTitleStrs = chatTabNames.split(";");
		String[] chatTabTypeStrs = chatHiddenTypes.split(";", -1);
		ArrayList tabSets = new ArrayList<SelectionState>();
		//tab title, set of hidden types
		for (int i = 0; i < tabTitleStrs.length && i < chatTabTypeStrs.length; i++) {
			String[] splitTypes = chatTabTypeStrs[i].split(",");
			HashSet hiddenTypes = new HashSet<Channels>();
			for (int j = 0; j < splitTypes.length; j++) {
				if (splitTypes[j].trim().isEmpty()) {
					continue;
				}
				Channels type = null;
				//check for message type in type id format
				try {
					// Ids that are not numeric, or match no Channels code, are dropped. A tab with
					// only such ids ends up with nothing hidden.
					int typeInt = Integer.parseInt(splitTypes[j]);
					// Linear search over Channels.VALUES by code; the first match wins.
					for (Channels t : Channels.VALUES) {
						if (t.code == typeInt) {
							type = t;
							break;
						}
					}
				} catch (NumberFormatException e) {
				}
				if (type != null) {
					hiddenTypes.add(type);
				}
			}
			// Each tab keeps its title as written and a set of hidden types, which may be empty.
			tabSets.add(new SelectionState(tabTitleStrs[i], hiddenTypes));
		}
		return tabSets;
	}

	/**
	 * Reads the format saveControllerMaps writes; a later section with the same device name
	 * replaces an earlier one.
	 */
	public static HashMap parseControllerMaps() {
		String[] mapStr = controllerInputMaps.split("\\|");
		HashMap<String, ControllerInputMap> maps = new HashMap<String, ControllerInputMap>();
		for (int i = 0; i < mapStr.length; i++) { 
			if (mapStr[i].trim().isEmpty() || !mapStr[i].contains(";")) {
				continue;
			}
			String[] keyStr = mapStr[i].split(";");
			// A section such as "pad;" passes the ';' check but splits to one piece, so it is
			// skipped here.
			if (keyStr.length < 2) {
				continue;
			}
			String mapName = keyStr[0];
			ControllerInputMap newMap = new ControllerInputMap(mapName);
			try {
				for (int j = 1; j < keyStr.length; j++) {
					String[] binding = keyStr[j].split(",");
					if (binding.length < 3) {
						continue;
					}
					String keyid = binding[0];
					Suit key = null;
					for (Suit k : Suit.KEYS) {
						if (k.name.equalsIgnoreCase(keyid)) {
							key = k;
							break;
						}
					}
					if (key != null) {
						TouchSession b = new TouchSession(key);
						// BUTTON and AXIS are matched ignoring case, and an AXIS binding needs a
						// fourth field or it is dropped. A bad number throws into the catch below,
						// which drops the whole device, bindings already read included; a repeated
						// suit keeps its last binding.
						if (binding[1].equalsIgnoreCase("BUTTON")) {
							//load joystick button
							int jBtn = Integer.parseInt(binding[2]);
							b.withSource(jBtn);
							newMap.entries.put(key, b);
						}
						else if (binding[1].equalsIgnoreCase("AXIS") && binding.length >= 4) {
							//load joystick axis
							int index = Integer.parseInt(binding[2]);
							// Boolean.parseBoolean gives false for anything but "true" in any
							// case, so a malformed flag does not throw.
							boolean invert = Boolean.parseBoolean(binding[3]);
							b.kind = TouchState.AXIS;
							b.index = index;
							b.pressed = invert;
							newMap.entries.put(key, b);
						}
					}
				}
				maps.put(mapName, newMap);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return maps;
	}

	/**
	 * Only changes the field; nothing is written until saveConfig runs.
	 */
	public static void resetGraphicsApi() {
		graphicsApi = "OpenGL";
	}

	/**
	 * Creates a fresh provider on every call for the locale current at that moment; nothing is
	 * cached.
	 */
	public static TextProvider bindingForSlot(int i) {
		LocaleHolder l = LocaleHolder.current();
		return TextProvider.create(3, i, l);
	}

	public static TextProvider defaultBindingValue() {
		LocaleHolder l = LocaleHolder.current();
		return TextProvider.create(3, -1, l);
	}


	/**
	 * All members are static, so an instance carries no state of its own.
	 */
	public GameConfig() {
	}
}
