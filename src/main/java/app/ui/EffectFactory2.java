/*
 * Adds the track's decal alpha step to the chain, then closes twice, forks, delays by ratio and
 * reopens.
 */
package app.ui;

public abstract class EffectFactory2 {

    public static Chain buildEffect(BackgroundEffect track, int timeMs, int valueA, Chain chain, float ratio) {
        return chain.add(track.buildDecalAlpha(timeMs, valueA))
                .close()
                .close()
                .fork()
                .delay(ratio)
                .open();
    }
}
