package app.ui;

/**
 * The owner that SaveTask shows again (BaseComponent.commit) after the client's step, as
 * GameSaveTask's owner refreshes. The code doesn't give this class nor a subclass of it; its
 * plainest form from SaveTask is a component.
 */
public class PanelComponent extends BaseComponent {
}
