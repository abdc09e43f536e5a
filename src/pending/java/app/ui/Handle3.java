package app.ui;

// claimed by core: being written
final class Handle3 { ClaimedByCore claim; }
