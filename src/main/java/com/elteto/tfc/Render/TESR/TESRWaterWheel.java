/*
 * Draws a water wheel from boxes: twelve wooden spoke-and-paddle pairs spaced 30 degrees apart,
 * and four sets of iron reinforcement bars at 90-degree steps. The corner vectors for each box
 * come from setupVecs and are kept in static arrays shared by every instance.
 * renderSpecificRotator rebuilds those arrays on each call and then draws every piece through
 * handleVectorRotation with its angle and teRotation. getDirection turns the block metadata at the
 * tile's position into a direction through BlockWaterWheel.
 */
package com.elteto.tfc.Render.TESR;

import com.elteto.tfc.Blocks.Devices.BlockWaterWheel;
import com.elteto.tfc.TileEntities.TERotator;

import net.minecraft.util.Vec3;

public class TESRWaterWheel extends TESRRotator
{
	private static Vec3[] spokeVectors;
	private static Vec3[] flatVectors;
	private static Vec3[] flat1Vectors;
	private static Vec3[] flat2Vectors;
	private static Vec3[] reinforcementVectors1;
	private static Vec3[] reinforcementVectors2;
	private static Vec3[] reinforcementVectors3;
	private static Vec3[] reinforcementVectors4;

	private static float spokeHeight = 1.8f;
	private static float spokeWidth = 0.5f;
	private static float spokeDepth = 0.075f;
	private static float spokeXOffset = 0.0f;
	/**
	 * Evaluates to -0.1 - 1.8/2 = -1.0.
	 */
	private static float spokeYOffset = -0.1f - (spokeHeight / 2.0f);
	private static float spokeZOffset = 0.0f;

	private static float flatHeight = 0.075f;
	private static float flatWidth = 0.4f;
	private static float flatDepth = 0.7f;
	private static float flatXOffset = 0.0f;
	private static float flatYOffset = -1.4f;
	private static float flatZOffset = 0.0f;
	/**
	 * -PI/12 is -15 degrees, passed to setupVecs as the X angle along with the flatRotP* pivot
	 * values; flatRotPZ works out to -0.35, half of flatDepth.
	 */
	private static float flatRotX = -(float) Math.PI / 12.0f;
	private static float flatRotY = 0.0f;
	private static float flatRotZ = 0.0f;
	private static float flatRotPX = 0.0f;
	private static float flatRotPY = 0.0f;
	private static float flatRotPZ = -flatDepth / 2.0f;

	/**
	 * Fills the static arrays before any render; each new instance rebuilds them for all
	 * instances.
	 */
	public TESRWaterWheel()
	{
		this.initVectors();
	}

	@Override
	public void initVectors()
	{
		spokeVectors = setupVecs(spokeXOffset, spokeYOffset, spokeZOffset, 0.0d, 0.0d, 0.0d, 0.0f, 0.0f, 0.0f, spokeWidth, spokeHeight, spokeDepth);
		flatVectors = setupVecs(flatXOffset, flatYOffset, flatZOffset, flatRotPX, flatRotPY, flatRotPZ, flatRotX, flatRotY, flatRotZ, flatWidth,
				flatHeight, flatDepth);
		// These two narrower pieces sit 0.2 to either side of the paddle and 0.2 lower. Their
		// width and height are swapped, and their depth is 0.91 (0.7 * 1.3).
		flat1Vectors = setupVecs(flatXOffset + (flatWidth / 2.0f), flatYOffset - (flatWidth / 2.0f), flatZOffset, flatRotPX, flatRotPY, flatRotPZ,
				flatRotX, flatRotY, flatRotZ, flatHeight, flatWidth, flatDepth * 1.3f);
		flat2Vectors = setupVecs(flatXOffset - (flatWidth / 2.0f), flatYOffset - (flatWidth / 2.0f), flatZOffset, flatRotPX, flatRotPY, flatRotPZ,
				flatRotX, flatRotY, flatRotZ, flatHeight, flatWidth, flatDepth * 1.3f);
		// Reinforcements come in pairs mirrored on X: flat bars at ±0.4125 and upright bars at
		// ±0.275.
		reinforcementVectors1 = setupVecs(0.4125d, 0.175d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0f, 0.0f, 0.0f, 0.225d, 0.05f, 0.25d);
		reinforcementVectors2 = setupVecs(-0.4125d, 0.175d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0f, 0.0f, 0.0f, 0.225d, 0.05f, 0.25d);
		reinforcementVectors3 = setupVecs(0.275d, 0.2625d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0f, 0.0f, 0.0f, 0.05d, 0.225f, 0.25d);
		reinforcementVectors4 = setupVecs(-0.275d, 0.2625d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0f, 0.0f, 0.0f, 0.05d, 0.225f, 0.25d);
	}

	@Override
	public void renderSpecificRotator(TERotator te, float teRotation, float partialTick)
	{
		func_147499_a(WOOD_TEXTURE);

		float numPaddles = 12.0f;
		// Resets the three paddle statics to their starting numbers before rebuilding, so the
		// arrays come from these values whatever the statics held before.
		flatDepth = 0.7f;
		flatRotX = -(float) Math.PI / 12.0f;
		flatRotPZ = -flatDepth / 2.0f;
		initVectors();

		// Takes twelve steps of 2*PI/12, or 30 degrees each; for example, i=3 gives PI/2. Spoke
		// and paddle share each angle, and teRotation goes to every piece so the whole wheel moves
		// together.
		for (float i = 0.0f; i < numPaddles; i += 1.0f)
		{
			float rot = 2 * i * (float) (Math.PI / numPaddles);
			handleVectorRotation(spokeVectors, spokeWidth, spokeHeight, spokeDepth, rot, teRotation);
			handleVectorRotation(flatVectors, flatWidth, flatHeight, flatDepth, rot, teRotation);

		}

		func_147499_a(IRON_TEXTURE);
		// Takes four steps of PI/2, placing each reinforcement set every 90 degrees with the iron
		// texture bound.
		for (float i = 0.0f; i < 4.0f; i += 1.0f)
		{
			float rot = 2 * i * (float) (Math.PI / 4.0d);
			handleVectorRotation(reinforcementVectors1, 0.225f, 0.05f, 0.4f, rot, teRotation);
			handleVectorRotation(reinforcementVectors2, 0.225f, 0.05f, 0.4f, rot, teRotation);
			handleVectorRotation(reinforcementVectors3, 0.05f, 0.225f, 0.4f, rot, teRotation);
			handleVectorRotation(reinforcementVectors4, 0.05f, 0.225f, 0.4f, rot, teRotation);
		}
	}

	@Override
	protected void handleVectorRotation(Vec3 src_xyz, Vec3 src_Xyz, Vec3 src_xyZ, Vec3 src_XyZ, Vec3 src_xYz, Vec3 src_XYz, Vec3 src_xYZ, Vec3 src_XYZ,
			float width, float height, float depth, float rotation, float spin)
	{
		Vec3 xyz = tv(src_xyz, 0.0d);
		Vec3 Xyz = tv(src_Xyz, 0.0d);
		Vec3 xyZ = tv(src_xyZ, 0.0d);
		Vec3 XyZ = tv(src_XyZ, 0.0d);
		Vec3 xYz = tv(src_xYz, 0.0d);
		Vec3 XYz = tv(src_XYz, 0.0d);
		Vec3 xYZ = tv(src_xYZ, 0.0d);
		Vec3 XYZ = tv(src_XYZ, 0.0d);

		// Every corner gets the same calls in the same order: the piece's angle, the fixed 0.03,
		// then spin. This keeps each box's shape intact, and spin applies to the whole arrangement
		// because it comes last.
		xyz.func_72440_a(rotation);
		Xyz.func_72440_a(rotation);
		xyZ.func_72440_a(rotation);
		XyZ.func_72440_a(rotation);
		xYz.func_72440_a(rotation);
		XYz.func_72440_a(rotation);
		xYZ.func_72440_a(rotation);
		XYZ.func_72440_a(rotation);

		xyz.func_72442_b(0.03f);
		Xyz.func_72442_b(0.03f);
		xyZ.func_72442_b(0.03f);
		XyZ.func_72442_b(0.03f);
		xYz.func_72442_b(0.03f);
		XYz.func_72442_b(0.03f);
		xYZ.func_72442_b(0.03f);
		XYZ.func_72442_b(0.03f);

		xyz.func_72440_a(spin);
		Xyz.func_72440_a(spin);
		xyZ.func_72440_a(spin);
		XyZ.func_72440_a(spin);
		xYz.func_72440_a(spin);
		XYz.func_72440_a(spin);
		xYZ.func_72440_a(spin);
		XYZ.func_72440_a(spin);

		// opengl translation for placing the TE in the block
		xyz = tv(xyz, 0.5d);
		Xyz = tv(Xyz, 0.5d);
		xyZ = tv(xyZ, 0.5d);
		XyZ = tv(XyZ, 0.5d);
		xYz = tv(xYz, 0.5d);
		XYz = tv(XYz, 0.5d);
		xYZ = tv(xYZ, 0.5d);
		XYZ = tv(XYZ, 0.5d);

		// renderBox gets the corners in parameter order along with the size values passed in.
		renderBox(xyz, Xyz, xyZ, XyZ, xYz, XYz, xYZ, XYZ, width, height, depth);
	}

	@Override
	public int getDirection(TERotator te)
	{
		// The metadata at the tile's own position decides the direction.
		int meta = te.func_145831_w().func_72805_g(te.field_145851_c, te.field_145848_d, te.field_145849_e);
		return BlockWaterWheel.getDirectionFromMetadata(meta);
	}

}
