package app.ui;

/**
 * Immutable bundle of scene references, fixed at construction; null is accepted for any field.
 */
public final class SceneState {
  public final ResultCode camera;
  public final RuleKind sceneGraph;
  public final Config renderContext;
  public final boolean enabled;
  public final MapView viewport;
  /** BattleGui's name for the battle record (LevelLoader makes the same empty-check on it). */
  public final MapView progress;
  public final MoveData timer;
  /** LevelLoader reaches the battle music as fq.context.music; the code gives no other holder, so the scene is its own context. */
  public final SceneState context = this;
  public final MusicTable music = new MusicTable();
  /** SoundManager's names for the same: overlay.mapData.tileTable is this scene's music. */
  public final SceneState mapData = this;
  public final MusicTable tileTable = music;

  public SceneState(ResultCode camera,
                    RuleKind sceneGraph,
                    Config renderContext,
                    boolean enabled,
                    MapView viewport,
                    MoveData timer) {
    this.camera = camera;
    this.sceneGraph = sceneGraph;
    this.renderContext = renderContext;
    this.enabled = enabled;
    this.viewport = viewport;
    this.progress = viewport;
    this.timer = timer;
  }

  public final Config getRenderContext() {
    return renderContext;
  }
}
