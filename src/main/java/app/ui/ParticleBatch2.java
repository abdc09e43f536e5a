/*
 * Animates and draws a fixed set of 80 particles. update must run first: it sets the step interval
 * to 18 and builds fresh particles, discarding any old ones. handleEvent then draws each particle
 * not marked needsRefresh, stepping it when its interval has passed on Clock.clock.
 */
package app.ui;

public final class ParticleBatch2 extends FrameTask {
    public PanelLayout[] particles;

    public int lifetime;

    public ParticleBatch2(final WeatherType type, final boolean someBool) {
        super(type, someBool);
    }

    @Override
    public void update() {
        lifetime = 18;

        particles = new PanelLayout[80];

        for (int i = 0; i < particles.length; ++i) {
            particles[i] = new PanelLayout(this);
            particles[i].recalculate(visible);
        }
    }

    @Override
    public void handleEvent(final FlippedSpriteBatch target) {
        for (final PanelLayout particle : particles) {
            if (!particle.needsRefresh) {
                // A particle steps only once more than host.lifetime clock units have passed since
                // its last step; it is drawn on every call either way.
                if (particle.startTime + particle.host.lifetime < Clock.clock) {
                    particle.startTime = Clock.clock;

                    // While cursorX exceeds originX the particle moves one unit down in x and
                    // three up in y; at the origin its phase counts down 2, 1, 0, each lasting 9
                    // steps because elapsedTicks must exceed 8, and at the end of phase 0 it is
                    // recalculated.
                    if (particle.cursorX > particle.originX) {
                        --particle.cursorX;
                        particle.cursorY += 3;
                    } else {
                        switch (particle.phase) {
                            case 0:
                                ++particle.elapsedTicks;

                                if (particle.elapsedTicks > 8) {
                                    particle.elapsedTicks = 0;
                                    particle.recalculate(false);
                                }

                                break;

                            case 1:
                                ++particle.elapsedTicks;

                                if (particle.elapsedTicks > 8) {
                                    particle.elapsedTicks = 0;
                                    particle.phase = 0;
                                }

                                break;

                            case 2:
                                ++particle.elapsedTicks;

                                if (particle.elapsedTicks > 8) {
                                    particle.elapsedTicks = 0;
                                    particle.phase = 1;
                                }

                                break;
                        }
                    }
                }

                // The texture drawn is selected by the particle's current phase.
                target.draw(Assets.getInstance().getPublicTex(particle.phase), particle.cursorX, particle.cursorY);
            }
        }
    }

}
