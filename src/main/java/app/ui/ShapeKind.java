/*
 * Nine constants with no fields or methods of their own.
 */
package app.ui;

public enum ShapeKind
{
	AUTO,

	ALWAYS,

	NEVER,

	ACCOUNTING,

	ACCOUNTING_ALWAYS,

	EXCEPT_ZERO,

	ACCOUNTING_EXCEPT_ZERO,

	NEGATIVE,

	ACCOUNTING_NEGATIVE;

}
