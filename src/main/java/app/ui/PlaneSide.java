/*
 * Three positions of something relative to a plane: on it, behind it, or in front of it.
 */
package app.ui;

public enum PlaneSide {
    OnPlane,
    Back,
    Front
}
