package app.ui;

/**
 * Adds no members to ComponentHolder.
 */
public final class Transform extends ComponentHolder {}
