package app.ui;

// claimed by core: being written
final class SortedSet2 { ClaimedByCore claim; }
