/*
 * Abstract class with no members; it declares nothing to use.
 */
package app.ui;

public abstract class EnumSwitchMaps2
{
}
