package app.ui;

/** Widget3 under the name a few subclasses extend; casts and parameters should use Widget3. */
public class BaseComponent extends Widget3 {
}
