package app.ui;

/**
 * The base MessagePresenter extends beside ActionHandler3. The code doesn't give this class or any member of it
 * (MessagePresenter overrides only ActionHandler3.apply), so it has none.
 */
public abstract class ActionHandlerBase {
}
