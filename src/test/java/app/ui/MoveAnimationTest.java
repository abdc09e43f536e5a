package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.lwjgl.glfw.GLFW;

import org.junit.jupiter.api.Test;

/**
 * A move animation that PacketRegistry2 builds for a move id, started as EffectTrigger starts it,
 * runs to its end as the battle view steps it frame by frame. Needs a display (under CI: xvfb-run
 * with Mesa) for the view's batch.
 *
 * Nothing in the program builds a GameScreen (it is abstract and no subclass is written,
 * and no code sets TutorialState.battleView to one), so the view here fills the two drawing hooks
 * with nothing; the stepping is GameScreen.update's own.
 */
class MoveAnimationTest {
	private static final int MAX_FRAMES = 600;

	@Test
	void aMoveAnimationRunsToItsEnd() {
		boolean[] finishedBefore = {true};
		int[] frames = {-1};
		Lifecycle battle = new Lifecycle() {
			GameScreen scene;
			SkillEffect effect;
			int waited, steps;

			public void start() {
				// The battle as the program builds its default one; its units post their HUD updates.
				GameGlobals.stageHolder = SceneFactory2.createDefaultScene();
				GameGlobals.tutorialState = new TutorialState(null, null);
				// The moves' sounds go through the sound manager, as MainActivity starts it, over the cartridges' data.
				GameGlobals.screenManager = new SoundManager();
				GameGlobals.currentLevel = SettingFlags.load();
			}

			// The battle view on top, once the units' posted HUD updates have run (its HUD isn't built).
			void show() {
				CameraRig rig = new CameraRig();
				scene = new GameScreen(null, GameGlobals.stageHolder, rig) {
					public void create() { }
					public void render() { }
				};
				scene.particleSystem = new ParticleBatch(rig, 0);
				GameGlobals.tutorialState.battleView = scene;
				Unit[][] units = GameGlobals.stageHolder.units;
				// As EffectTrigger.start: the move's effect for the caster, its targets, then returnSelf1.
				effect = PacketRegistry2.instance.create((short) 1, units[0][0]);
				effect.setTargets(new Unit[] {units[1][0]});
				effect.returnSelf1();
				scene.currentEffect = effect;
				finishedBefore[0] = effect.isFinished();
			}

			// Called once a frame: the battle view steps its chains and its current effect.
			public void render() {
				if (frames[0] >= 0 || waited++ == 0) return;
				if (effect == null) show();
				scene.update();
				if (effect.isFinished() || ++steps > MAX_FRAMES) {
					frames[0] = steps;
					GLFW.glfwSetWindowShouldClose(ServiceRegistry.assetLoader.window.windowHandle, true);
				}
			}

			public void resize(int width, int height) { }
			public void pause() { }  public void resume() { }  public void dispose() { }
		};
		WindowHints hints = new WindowHints();
		hints.setSize(320, 240);
		// Frames at 60 a second, as Main sets the frame rate, so the bound is ten seconds of animation.
		hints.setAuxBuffers(60);
		new PlatformInfo(battle, hints);
		// The battle is over: the tests that follow find none on.
		GameGlobals.stageHolder = null;

		assertFalse(finishedBefore[0], "the animation ended before any frame");
		assertTrue(frames[0] >= 1 && frames[0] <= MAX_FRAMES, "frames until the end: " + frames[0]);
	}

	// ChallengeStage's chain: the setup, the main, the fade and an empty group, each closed where it was opened.
	@Test
	void aStageClosesTheGroupsItOpens() {
		int[] groups = {-1};
		Lifecycle battle = new Lifecycle() {
			int waited;

			public void start() {
				GameGlobals.stageHolder = SceneFactory2.createDefaultScene();
				GameGlobals.tutorialState = new TutorialState(null, null);
			}

			public void render() {
				if (groups[0] >= 0 || waited++ == 0) return;
				CameraRig rig = new CameraRig();
				GameScreen scene = new GameScreen(null, GameGlobals.stageHolder, rig) {
					public void create() { }
					public void render() { }
				};
				scene.particleSystem = new ParticleBatch(rig, 0);
				GameGlobals.tutorialState.battleView = scene;
				SkillEffect stage = new ChallengeStage(GameGlobals.stageHolder.units[0][0]).returnSelf1();
				groups[0] = stage.pendingSequence.children.size();
				GLFW.glfwSetWindowShouldClose(ServiceRegistry.assetLoader.window.windowHandle, true);
			}

			public void resize(int width, int height) { }
			public void pause() { }  public void resume() { }  public void dispose() { }
		};
		WindowHints hints = new WindowHints();
		hints.setSize(320, 240);
		new PlatformInfo(battle, hints);
		GameGlobals.stageHolder = null;

		assertEquals(4, groups[0]);
	}
}
