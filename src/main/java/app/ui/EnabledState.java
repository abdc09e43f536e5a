/*
 * Three-valued setting: enabled, disabled or childrenOnly; no behavior is attached here.
 */
package app.ui;

public enum EnabledState {
    enabled,
    disabled,
    childrenOnly
}
