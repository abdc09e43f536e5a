/*
 * Weather overlay that creates particles in initialize and steps and draws them in render. Each
 * particle steps on its own timer: it first slides diagonally until it reaches offsetX, then plays
 * a short frame sequence and is recalculated.
 */
package app.ui;

public final class ParticleSystem extends FadingOverlay {
    public int frameInterval;
    public ViewportLayout[] particles;

    public ParticleSystem(WeatherType type, boolean initialState) {
        super(type, initialState);
    }

    @Override
    public final void initialize() {
        super.initialize();

        int areaFactor;
        if (context == WeatherType.STORM) {
            frameInterval = 20;
            areaFactor = 40;
        } else {
            frameInterval = 35;
            areaFactor = 30;
        }

        // STORM gives 40 × 1.4 = 56 particles stepping every 20 ticks. Any other type gives 30 ×
        // 1.4 = 42 particles every 35 ticks.
        particles = new ViewportLayout[(int) (areaFactor * 1.4)];
        for (int i = 0; i < particles.length; i++) {
            particles[i] = new ViewportLayout(this);
            particles[i].recalculate(startVisible);
        }
    }

    @Override
    public final void render(FlippedSpriteBatch batch) {
        super.render(batch);

        for (ViewportLayout particle : particles) {
            // A dirty particle is neither stepped nor drawn.
            if (particle.dirty) continue;

            // A particle steps only when more than frameInterval ticks have passed since its last
            // step. The interval is read from the particle's host.
            if (particle.startTime + particle.host.frameInterval < Clock.clock) {
                particle.startTime = Clock.clock;
                // Each step moves the particle 16 to the left in x and 32 up in y until originX is
                // no longer greater than offsetX.
                if (particle.originX > particle.offsetX) {
                    particle.originX -= 16;
                    particle.originY += 32;
                } else if (context != WeatherType.DRIZZLE && context != WeatherType.SHOWER) {
                    // Frames run 0 → 1 → 2 → 3, and at frame 3 the particle is recalculated.
                    switch (particle.frameCounter) {
                        case 0:
                        case 1:
                        case 2: particle.frameCounter++; break;
                        case 3: particle.recalculate(false); break;
                    }
                } else {
                    // DRIZZLE and SHOWER run frames 0 → 1 → 4 → 5 and recalculate at 5. Frames 2
                    // and 3 are never reached here and would stay unchanged.
                    switch (particle.frameCounter) {
                        case 0: particle.frameCounter = 1; break;
                        case 1: particle.frameCounter = 4; break;
                        default: if (particle.frameCounter == 4) {
                            particle.frameCounter = 5;
                        } else if (particle.frameCounter == 5) {
                            particle.recalculate(false);
                        }
                    }
                }
            }

            SpriteSheets holder = SpriteSheets.getInstance();
            Entry2 region;
            // frameCounter indexes directly into cursorRegions to pick the sprite that is drawn.
            int counter = particle.frameCounter;
            if (counter < 0 || counter >= holder.cursorRegions.length) {
                region = null;
            } else {
                region = holder.cursorRegions[counter];
            }
            batch.draw(region.getTexture(), particle.originX, particle.originY);
        }
    }
}
