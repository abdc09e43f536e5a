package app.ui;

/**
 * Immutable bundle of scene references, fixed at construction; null is accepted for any field.
 */
public final class SceneState {
  public final ResultCode camera;
  public final RuleKind sceneGraph;
  public final StatKind renderContext;
  public final boolean enabled;
  public final MapView viewport;
  public final Side2 timer;

  public SceneState(ResultCode camera,
                    RuleKind sceneGraph,
                    StatKind renderContext,
                    boolean enabled,
                    MapView viewport,
                    Side2 timer) {
    this.camera = camera;
    this.sceneGraph = sceneGraph;
    this.renderContext = renderContext;
    this.enabled = enabled;
    this.viewport = viewport;
    this.timer = timer;
  }

  public final StatKind getRenderContext() {
    return renderContext;
  }
}
