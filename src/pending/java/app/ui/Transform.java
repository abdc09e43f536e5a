package app.ui;

/**
 * Adds no members to SortedSet2.
 */
public final class Transform extends SortedSet2 {}
