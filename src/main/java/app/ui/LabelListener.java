package app.ui;

/** Told of a TextLabel's clicks, double clicks and layouts (LabelEvent). */
public interface LabelListener extends EnumListener {
}
