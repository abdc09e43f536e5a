/*
 * Combines CharSequence and Chooser into one type and adds no members.
 */
package app.ui;

public interface TextSequence2 extends CharSequence, Chooser {}
