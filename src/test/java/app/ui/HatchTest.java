package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import org.junit.jupiter.api.Test;

/**
 * Hatch an egg: the console's "hatch" puts the hatch of a new monster of the hatch slot over the
 * game, and it plays (blank art for the cartridge's models): the shell's hops and shakes are over
 * before 5.2 s, so the second text, the one naming the monster, shows before the hatched sprite's
 * 6 s, and the scene ends by itself.
 */
class HatchTest {
    @Test
    void theConsolesHatchPutsTheHatchSceneOverTheGame() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        // The party the world entry brings: its first monster is the one hatched.
        InWorld.pumpUntil(() -> client.getSlot(Config.HATCH_SPECIES_ID).findBySlot((short) 0) != null);
        Event ui = InWorld.root.getRoot();
        ui.keyEvent(Input.Keys.GRAVE, (char) 0, true);
        ui.keyEvent(Input.Keys.GRAVE, (char) 0, false);
        ConsoleWindow console = (ConsoleWindow) hud.console;
        console.input.setText("hatch");
        ui.keyEvent(Input.Keys.ENTER, (char) 0, true);
        console.closeButton.fireClick();
        assertTrue(GameGlobals.tutorialState.shownScene instanceof EggScreen);
        EggScreen hatch = (EggScreen) GameGlobals.tutorialState.shownScene;
        assertSame(client.getSlot(Config.HATCH_SPECIES_ID).findBySlot((short) 0), hatch.gameContext);
        // Played 50 ms a frame; the harness's GL tells the scene's model renderer of 16 texture units, as a driver does.
        float delta = ServiceRegistry.assetLoader.deltaTime;
        ServiceRegistry.assetLoader.deltaTime = 0.05F;
        GlBinding none = ServiceRegistry.textureCache;
        GL20 gl = Gdx.gl20;
        ServiceRegistry.textureCache = units(GlBinding.class, none);
        Gdx.gl = Gdx.gl20 = units(GL20.class, gl);
        try {
            for (int i = 0; i < 400 && hatch.elapsed < 6.0F; i++) InWorld.frame();
            assertEquals(Text.format((byte) 2, ServerMessages.HATCH, 260, 1, new String[] {hatch.gameContext.getDisplayName()}), hatch.hostScreen.contentPanel.text);
            for (int i = 0; i < 400 && GameGlobals.tutorialState.shownScene == hatch; i++) InWorld.frame();
            assertNull(GameGlobals.tutorialState.shownScene);
            assertNull(hatch.hostScreen.parent);
        } finally {
            ServiceRegistry.assetLoader.deltaTime = delta;
            ServiceRegistry.textureCache = none;
            Gdx.gl = Gdx.gl20 = gl;
            GameGlobals.tutorialState.shownScene = null;
        }
    }

    static <T> T units(Class<T> type, T gl) {
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("glGetIntegerv") && (int) args[0] == GL20.GL_MAX_TEXTURE_IMAGE_UNITS) ((java.nio.IntBuffer) args[1]).put(0, 16);
            return method.invoke(gl, args);
        }));
    }
}
