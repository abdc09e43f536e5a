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
  public final MoveData timer;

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
    this.timer = timer;
  }

  public final Config getRenderContext() {
    return renderContext;
  }
}
