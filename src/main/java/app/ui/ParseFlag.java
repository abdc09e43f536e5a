package app.ui;

/**
 * Options that control how parsing matches input.
 */
public enum ParseFlag {
    PARSE_ALLOW_WHITESPACE,
    PARSE_ALLOW_NUMERIC,
    PARSE_MULTIPLE_PATTERNS_FOR_MATCH,
    PARSE_PARTIAL_LITERAL_MATCH,
    PARSE_PARTIAL_MATCH
}
