package app.ui;

// claimed by gfx
public class Renderer {
}
