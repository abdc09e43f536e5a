package app.ui;

/**
 * Marks a secondary card (CardWidget.isAuxiliary): a slightly shorter health bar, and ModelPathTask
 * lays it inline without padding.
 */
public interface AuxiliaryCardWidget {
}
