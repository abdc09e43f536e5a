/*
 * Two kinds of payment: standard and cash.
 */
package app.ui;

public enum PaymentType {
    STANDARD, CASH
}
