package app.ui;

/**
 * Marks a card drawn at the large size (CardWidget.isLargeLayout): the wide health bar and the large
 * title label.
 */
public interface LargeCardWidget {
}
