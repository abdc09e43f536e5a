package app.ui;

/**
 * Draws models: render collects the renderables of a source (a Drawable, a Sprite) with the
 * lights they are lit by, and the shader that provider picks for each; flush, at the latest in
 * end, sorts them and draws them shader by shader with the camera given to begin.
 */
public class Renderer implements Disposable {
    public Camera camera;
    public final GlStateCache context;
    public final ShaderProvider provider;
    public final RenderSorter sorter;
    public final Bag<Renderable2> renderables = new Bag();
    public final Factory2 pool = new Factory2() {
        @Override
        public Object newObject() {
            return new Renderable2();
        }
    };

    public Renderer(ShaderProvider provider, RenderSorter sorter) {
        this.provider = provider;
        this.sorter = sorter;
        // Units from 1 on, round-robin (mode 0): unit 0 stays free for whoever loads textures.
        this.context = new GlStateCache(new TextureUnitBinder(0, 1));
    }

    public void begin(Camera camera) {
        if (this.camera != null) throw new IllegalStateException("begin called twice without end");
        this.camera = camera;
    }

    /** Draws what is collected with the camera so far, then goes on with the new one. */
    public void setCamera(Camera camera) {
        if (this.camera == null) throw new IllegalStateException("setCamera outside begin and end");
        if (!renderables.isEmpty()) flush();
        this.camera = camera;
    }

    public void flush() {
        sorter.sort(camera, renderables);
        Shader current = null;
        for (int i = 0; i < renderables.size; i++) {
            Renderable2 renderable = renderables.get(i);
            if (current != renderable.shader) {
                if (current != null) current.end();
                current = renderable.shader;
                current.begin(camera, context);
            }
            current.render(renderable);
        }
        if (current != null) current.end();
        pool.freeAll(renderables);
        renderables.clear();
    }

    public void end() {
        flush();
        camera = null;
    }

    public void render(RenderableSource source) {
        int offset = renderables.size;
        source.getRenderables(renderables, pool);
        for (int i = offset; i < renderables.size; i++) {
            Renderable2 renderable = renderables.get(i);
            renderable.shader = provider.getShader(renderable);
        }
    }

    /**
     * AbstractWorldRenderer's queue of pending cells: a cell is drawn by its tile behaviour in the
     * world pass, so nothing is queued here (the world only hands null).
     */
    public void submit(Event3 cell) {
    }

    /**
     * A flat textured quad (ModelActor's sprite fallback). Stand-in: the program has no quad batch to
     * draw it through, so it is not drawn.
     */
    public void render(QuadSprite quad) {
    }

    /** EggScreen's form after its particle stage ended: ParticleBatch.end draws the stage's particles itself, so none are left to queue here. */
    public void draw(ParticleBatch stage) {
    }

    public void render(RenderableSource source, Transform environment) {
        int offset = renderables.size;
        source.getRenderables(renderables, pool);
        for (int i = offset; i < renderables.size; i++) {
            Renderable2 renderable = renderables.get(i);
            renderable.environment = environment;
            renderable.shader = provider.getShader(renderable);
        }
    }

    public void render(Iterable<? extends RenderableSource> sources, Transform environment) {
        for (RenderableSource source : sources) render(source, environment);
    }

    @Override
    public void dispose() {
        provider.dispose();
    }
}
