/*
 * Builds one long chain for the caster by nesting three combineChains calls. It opens with a tint,
 * then runs moves and a center effect on 14 with auto effect 360 and a controller copy. Next come
 * a refresh, three moves and two center effects on 16, with decal fades on 14 and 16. The reverse
 * tint and a fade close it. The finished chain is stored in pendingSequence, given the scene's
 * timeline through setLayer and then registered with the scene.
 */
package app.ui;

/**
 * The first half's moves use index 1 on 14: sprite 1480 at offset 0, then 1376 at 1333.33 with 0.0
 * as its sixth argument. The second half works on 16: 1478 at index 0, then 1728 and 1376 at index
 * 2, with 1376 again at 1333.33.
 */
public final class SkillEffectType194 extends SkillEffect
{
	/**
	 * All four decal fades pass colour value 31710 and 0.75 as their second argument. Keep each
	 * rising fade matched to its falling one when editing either.
	 */
	public SkillEffectType194( final Unit unit )
	{
		super( unit );
	}

	/**
	 * Builds the whole chain, sets it on the scene's default layer, keeps it in pendingSequence
	 * and submits it. The opening tint runs 0 to 1 and the closing one 1 to 0. Refresh on 16 goes
	 * 1 then 0, and each advance pair on 14 and 16 runs 0 to 0.625 and back.
	 */
	@Override public final SkillEffect returnSelf1()
	{
        (pendingSequence = ChainCombiner.combineChains( ChainCombiner.combineChains( ChainCombiner.combineChains(
                Chain.create().toSequence(), applyTint( 4, 0, 0.0F, 1.0F, 0.075F ) ).then(
                      buildMoveAction( (byte) 2, (short) 1480, 1, 14, 0.0F, 0.8984375F, caster ) ).then(
                                buildMoveAction( (byte) 2, (short) 1376, 1, 14, 1333.3334F, 0.0F, caster ) ).then(
                                          buildCenterEffect( 1, 1, 640.0F, 640.0F ) ).or(
                                                    spawnAutoEffect( 360 ) ),
                                                              buildControllerCopy( 360, 0, 9, 11, 0.5F, 600.0F ) ).then(
                 buildRefreshAction( 16, 1 ) ).then(
                 buildMoveAction( (byte) 2, (short) 1478, 0, 16, 0.0F, 0.3125F, caster ) ).then(
                         buildMoveAction( (byte) 2, (short) 1728, 2, 16, 0.0F, 0.9375F, caster ) ).then(
                                 buildMoveAction( (byte) 2, (short) 1376, 2, 16, 1333.3334F, 0.0F, caster ) ).then(
                                         buildCenterEffect( 2, 1, 960.0F, 320.0F ) ).then(
                                                 buildCenterEffect( 2, 0, 0.0F, 1280.0F ) ).then(
                                                         buildDecalFade( 14, 0.75F, 0.0F, 0.625F,
                                                                             BinaryDecoding.rgb555ToColor( 31710 ) ) ),
                                                                     buildDecalFade( 16, 0.75F, 0.0F, 0.625F,
                                                                             BinaryDecoding.rgb555ToColor( 31710 ) ) ).then(
                                                                             buildDecalFade( 14, 0.75F, 0.625F, 0.0F,
                                                                                 BinaryDecoding.rgb555ToColor( 31710 ) ) ).then(
                                                                                 buildDecalFade( 16, 0.75F, 0.625F, 0.0F,
                                                                                     BinaryDecoding.rgb555ToColor( 31710 ) ) ).then(
                                                                                     buildRefreshAction( 16, 0 ) ).then(
                 applyTint( 4, 0, 1.0F, 0.0F, 0.075F ) ).then( buildFadeAction( 0.4F, 0.0F ) ).reverse().toSequence().reverse() )
                 .setLayer( scene.timeline );
        // Submitted only after the layer is set.
        scene.setPendingChain( pendingSequence );
        
        // Returns this so calls can chain.
        return this;
	}
}
