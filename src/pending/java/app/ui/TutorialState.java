package app.ui;

// claimed by start (being written)
public class TutorialState {
}
