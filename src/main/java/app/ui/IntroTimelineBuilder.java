/*
 * Builds and starts a timed intro sequence for a unit. returnSelf1 assembles one nested chain of
 * move, center, tint, decal, controller, animation and hide actions. Each Sequence.insertAt call
 * pairs the chain built so far with one more action and a time (0.6, 1.8, 3.4, 3.7 and 4.3, from
 * innermost outward), and pauses of 1.4 and 4.82 seconds separate the blocks. The finished chain
 * is stored as pendingSequence and handed to the scene.
 */
package app.ui;

final public class IntroTimelineBuilder extends SkillEffect

{
    public IntroTimelineBuilder(Unit u)
    {
        super(u);
    }

    /**
     * Builds the whole chain, keeps it in pending, attaches it to scene.timeline and starts it, then
     * returns this.
     */
    @Override
    public final SkillEffect returnSelf1()
    {

        // centerèL and centerèR (1 and 2) go into buildMoveAction's third argument; sementèL and
        // dièL (14 and 16) are the ids that the decal, hide, move, scale and refresh actions act
        // on.
        int centerèL = 1;
        int centerèR = 2;
        int sementèL = 14;
        int dièL = 16;
        // Used at full length for the closing decal fades and halved to 0.25 for two controller
        // actions after the first pause.
        float bodyAnimTime = 0.5f;
        // Each fade-in has a matching fade-out later in the chain. The tint and both decals go
        // from 0 to 0.75 and later from 0.75 back to 0, using the same color value. sementèL is
        // hidden in the first block and shown again after the final 2.41*2 pause.
        var intro = Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(ChainFactory.startAt(
                        Chain
                                .create().begin()
                                    .add(
                                            buildMoveAction((byte) 2, (short) 2006, centerèL, sementèL, 0.0f, 0.9921875f, target)
                                    ).add(  buildCenterEffect(1, 1, 640f, 320f)          ).add(
                                            buildMoveAction((byte) 2, (short) 1376, centerèL, sementèL, 1000.0f, 0.0f, target)
                                    ).add(
                                            buildMoveAction((byte) 2, (short) 1976, centerèR, sementèL, 833.3333f, 0.9921875f, target)
                                    ).add(buildMoveAction((byte) 2, (short) 1590, centerèL, sementèL, 1333.3334f, 0.9921875f, target)
                                    ).add(buildMoveAction((byte) 2, (short) 1995, centerèR, dièL, 2166.6667f, 0.9921875f, target)
                                    ).add(  buildCenterEffect(2, 1, 2080f, 160f)
                                    ).add(buildPositionAction(0, 0.8f)

                                    ).add(applyTint(4, 0, 0.0f, 0.75f, 0.05f)

                                    ).add(buildDecalFade(sementèL, 0.5f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(22912))
                                    ).push(spawnAutoEffect(731)

                                    ),
                                buildControllerAction(-1, 731, 4,  9,8, 0.75f), 0.6f)
                            .add(buildControllerAction(-1, 731, 4,  9,8, 0.75f))
                            .add(buildControllerAction(-1, 731, 0,  9,8, 0.75f))
                            .push(makeHiddenAction(sementèL, true)
                            ).end().end()
                            .pause().forSeconds(0.7f*2f).begin()  // Waiting...

                            .add(buildMoveAnimation(sementèL, 1, 0, 0.016f, 0.384f, 0,12)     )
                            .add(buildControllerAction(-1, 731, 3,  9,8, bodyAnimTime*0.5f))
                            .add(buildControllerAction(-1, 731, 1,  9,8, bodyAnimTime*0.5f)),

                                 buildControllerAction(-1, 731, 6,  9,8, 0.75f), 1.8f)
                            .add(buildDecalAlpha(sementèL, 3))
                            .add(buildControllerAction(-1, 731, 4,  0,0, 2.5f)),
                                    buildControllerAction(-1, 731, 7,  0,0, 2.5f), 3.4f)
                            .add(buildControllerAction(-1, 731, 2, 2, 0, 0))

                            .add(buildPositionAction(1, 0.3f))
   .add(buildMoveAction((byte) 2, (short) 1816, centerèL, dièL, 0f, 0.9921875f, target)), buildMoveAction((byte) 2, (short) 1981, centerèR, dièL, 333.33334f, 0.9921875f, target), 3.7f)
                            .add(buildDecalFade(dièL, 0.5f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(22912)))
                            .add(buildScaleAnimation(dièL, 2, 1, 0.016f, 0.064f,  0.30004883f, -0.30004883f))
                            .add(buildMoveAnimation(dièL, 2, 12, 0.016f, 0.016f, 0.5f, 0))
                            .add(buildControllerAction(-1, 731, 3, 11, 8, 0.25f))
                            .add(buildControllerAction(-1, 731, 5, 11, 8, 0.75f))
                            .add(buildControllerAction(-1, 731, 1, 11, 8, 0.75f))
                            .add(buildRefreshAction(dièL, 1))
                            .add(buildDecalAlpha(sementèL, 4)),

                                buildMoveAnimation(sementèL, 5, 0, 0.016f, 0.128f, 0,0), 4.3f)
                            .add(applyTint(4, 0, 0.75f, 0.0f, 0.05f))

                           .add(buildDecalFade(sementèL, bodyAnimTime, 0.75f, 0.0f,BinaryDecoding.rgb555ToColor(22912)))
                            .add(buildDecalFade(dièL, bodyAnimTime, 0.75f, 0.0f,BinaryDecoding.rgb555ToColor(22912)))

                            .add(buildRefreshAction(dièL, 0)).add(buildFadeAction(0.4f,0.0f))


                            .end().end()
                            .pause().forSeconds(2.41f * 2).begin().push(makeHiddenAction(sementèL, false))

                            .end().end().end()
                            .begin()
                        .end();

        // Stored first so that the attach and setPendingChain calls below, and later users of the
        // field, all refer to this chain.
        this.pendingSequence = intro;
        // The chain is attached to the scene timeline before the scene records it as pending.
        pendingSequence.attach(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
