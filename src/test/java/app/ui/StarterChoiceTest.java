package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import app.stub.Intro;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The starter choice: the server's dialog (DialogRequest kind 21) opens a three-choice screen over
 * the game, //intro the intro's (code 387), //intro wheel the wheel (152). The player moves to the
 * third choice, A confirms it and asks, A (yes) reports it on the dialog's slot, and the screen goes;
 * the server gives that starter. The open chat line keeps the keys from the screen until Escape
 * closes it.
 */
class StarterChoiceTest {
    GlBinding gl;

    /** The harness's GL does nothing: here it tells the screens' model renderer it has 16 texture units, as a driver does. */
    @BeforeEach
    void textureUnits() throws Exception {
        InWorld.client();
        GlBinding none = this.gl = ServiceRegistry.textureCache;
        ServiceRegistry.textureCache = (GlBinding) java.lang.reflect.Proxy.newProxyInstance(GlBinding.class.getClassLoader(), new Class<?>[] {GlBinding.class}, (proxy, method, args) -> {
            if (method.getName().equals("glGetIntegerv") && (int) args[0] == com.badlogic.gdx.graphics.GL20.GL_MAX_TEXTURE_IMAGE_UNITS) {
                ((java.nio.IntBuffer) args[1]).put(0, 16);
            }
            return method.invoke(none, args);
        });
    }

    @AfterEach
    void back() {
        ServiceRegistry.textureCache = this.gl;
    }

    @Test
    void theThirdStarterChosenInTheIntroJoinsTheParty() throws Exception {
        GameHandler client = GameGlobals.versionInfo;
        TutorialState game = GameGlobals.tutorialState;
        short starter = Intro.STARTERS[2];
        int before = PrizeCornerTest.party(client, starter);
        // The chat line, open, holds the keys over the scene until Escape closes it.
        press(com.badlogic.gdx.Input.Keys.ENTER);
        IntroScene intro = open("//intro", IntroScene.class);
        // The camera's fly-in, then the middle choice is up.
        frames(() -> intro.phase == 1);
        assertEquals(1, intro.selectedIndex);
        press(GameConfig.nextKey);
        assertEquals(1, intro.selectedIndex);
        press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertFalse(InWorld.root.hud.chatPanel.input.isVisible());
        press(GameConfig.nextKey);
        assertEquals(2, intro.selectedIndex);
        press(GameConfig.keyA);
        assertEquals(2, intro.phase);
        press(GameConfig.keyA);
        // The question holds the keys: A answers it, and the screen, shown over, asks no more.
        InWorld.pumpUntil(() -> AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class) != null);
        press(GameConfig.keyA);
        press(GameConfig.keyA);
        InWorld.pump();
        assertNull(AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class));
        frames(() -> game.choiceScreen == null);
        assertEquals(4, intro.phase);
        InWorld.pumpUntil(() -> PrizeCornerTest.party(client, starter) == before + 1);
    }

    @Test
    void theWheelTurnedToTheThirdReportsIt() throws Exception {
        TutorialState game = GameGlobals.tutorialState;
        SpinWheelActor wheel = open("//intro wheel", SpinWheelActor.class);
        assertEquals(0, wheel.selectedIndex);
        // The first slot's icon fades in; then back from it turns the wheel round to the third.
        frames(() -> wheel.transition == null);
        press(GameConfig.previousKey);
        frames(() -> wheel.currentAngle == -240);
        assertEquals(2, wheel.selectedIndex);
        press(GameConfig.keyA);
        // The zoom, then the wheel asks.
        frames(() -> AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class) != null);
        confirm();
        frames(() -> game.choiceScreen == null);
        assertEquals(4, wheel.phase);
        long character = MiniGamesTest.game().inWorld().id;
        InWorld.pumpUntil(() -> !InWorld.server.intro.open.containsKey(character));
        assertFalse(InWorld.server.intro.open.containsKey(character));
    }

    static <T extends TabbedScreen> T open(String command, Class<T> type) throws InterruptedException {
        ChatPanel chat = InWorld.root.hud.chatPanel;
        chat.input.setText(command);
        chat.send();
        InWorld.pumpUntil(() -> type.isInstance(GameGlobals.tutorialState.choiceScreen));
        return type.cast(GameGlobals.tutorialState.choiceScreen);
    }

    /** Frames of a quarter second each, until the condition holds. */
    static void frames(java.util.function.BooleanSupplier condition) throws InterruptedException {
        float step = ServiceRegistry.assetLoader.deltaTime;
        ServiceRegistry.assetLoader.deltaTime = 0.25f;
        try {
            InWorld.pumpUntil(() -> {
                GameGlobals.tutorialState.update(0.25f, true);
                return condition.getAsBoolean();
            });
        } finally {
            ServiceRegistry.assetLoader.deltaTime = step;
        }
    }

    /** Yes on the screen's question. */
    static void confirm() throws InterruptedException {
        InWorld.pumpUntil(() -> AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class) != null);
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
    }

    static void press(int key) {
        InWorld.key(key, true);
        InWorld.key(key, false);
        GameGlobals.inputState.eventQueue.drain(GameGlobals.inputState.processor);
    }
}
