package app.ui;

// claimed by core: being written
final class Decompressor { ClaimedByCore claim; }
