package app.ui;

/**
 * What ConnectTask5 drives: a session that, until it holds the window's render context, connects
 * to it, and after that moves the game state on by the last frame's time. The code doesn't give
 * this class (its callers name it Session, which is the login session elsewhere); its plainest
 * form from ConnectTask5's calls.
 */
public final class RenderSession {
    public RenderContext renderContext;

    /** Takes the render context that MainActivity made at start (null until then). */
    public void connect() {
        this.renderContext = GameGlobals.tutorialState == null ? null : GameGlobals.tutorialState.renderContext;
    }

    public void update() {
        GameGlobals.tutorialState.update(ServiceRegistry.assetLoader.deltaTime, true);
    }
}
