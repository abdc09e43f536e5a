package app.ui;

/**
 * An event a logger records for later handling (RequestState, which the code has implement
 * Payload, the code's name of an unrelated final SkillEffect): the code doesn't give this type or
 * any member that its callers use, so it carries none.
 */
public interface LoggedEvent {
}
