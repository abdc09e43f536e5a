/*
 * Lists two scaling filter choices, NearestNeighbour and BiLinear.
 */
package app.ui;

public enum ScaleFilter
{
	NearestNeighbour,
	BiLinear
}
