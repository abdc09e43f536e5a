package app.ui;

/**
 * The node a ParseState is at; the code names the type for ParseState.node and calls nothing on
 * it, so it has no members.
 */
public class ParseNode {
}
