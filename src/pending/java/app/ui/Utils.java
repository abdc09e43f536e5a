package app.ui;

// claimed by core: being written
final class Utils { ClaimedByCore claim; }
