package app.ui;

public interface Canvas {
}
