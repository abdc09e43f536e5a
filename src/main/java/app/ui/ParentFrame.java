package app.ui;

/**
 * The frame a ChangelogFrame sits in, laid out again once the feed's links are added. The code
 * doesn't give this class; a plain widget does what ChangelogFrame asks of it.
 */
public class ParentFrame extends Widget3 {
}
