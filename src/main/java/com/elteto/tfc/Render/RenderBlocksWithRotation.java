package com.elteto.tfc.Render;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.IIcon;
import net.minecraft.util.Vec3;

/**
 * Draws the render bounds as a box turned by a pitch and a yaw, each face as six triangles that can
 * be switched off one by one. RenderRoof builds its roofs from such boxes.
 */
public class RenderBlocksWithRotation extends RenderBlocks
{
	/**
	 * Per side (down, up, north, south, west, east): the axis the face lies across, the axes of its
	 * up and right, and the sign of its right (up always points to the axis' positive end).
	 */
	private static final int[] FACE_AXIS = { 1, 1, 2, 2, 0, 0 };
	private static final int[] UP_AXIS = { 2, 2, 1, 1, 1, 1 };
	private static final int[] RIGHT_AXIS = { 0, 0, 0, 0, 2, 2 };
	private static final int[] RIGHT_SIGN = { 1, -1, -1, 1, 1, -1 };
	/**
	 * The six triangles bot, lLeft, uLeft, top, uRight, lRight after the centre, as (right, up) steps
	 * from the centre: BL BR, ML BL, TL ML, TR TL, MR TR, BR MR.
	 */
	private static final int[][] TRIANGLES = { { -1, -1, 1, -1 }, { -1, 0, -1, -1 }, { -1, 1, -1, 0 }, { 1, 1, -1, 1 },
			{ 1, 0, 1, 1 }, { 1, -1, 1, 0 } };

	/** Yaw about the block's vertical centre line, in radians. */
	public static float yRotation;
	/** Pitch about the line y = 0.5, z = 0.5, in radians. */
	public static float rotation;

	/** A shift of the box in its own frame, before it is turned. */
	public double offsetX;
	public double offsetY;
	public double offsetZ;
	/** When above 0, the bottom face only spans this share of the box's length along z. */
	public float preventBlockClippingBottom;
	/** Take the icons of the block one, or two, below the drawn position. */
	public boolean useTextureBelow;
	public boolean useTexture2Below;

	private Vec3 absoluteOffset = Vec3.func_72443_a(0, 0, 0);
	/** Per side, the six triangle flags. */
	private final boolean[][] faces = new boolean[6][6];

	public RenderBlocksWithRotation(RenderBlocks base)
	{
		super(base.field_147845_a);
		resetFaces();
	}

	public void resetOffset()
	{
		offsetX = 0;
		offsetY = 0;
		offsetZ = 0;
	}

	/**
	 * A shift in the world, after the box is turned.
	 */
	public void setAbsoluteOffset(Vec3 offset)
	{
		absoluteOffset = offset;
	}

	public void resetAbsoluteOffset()
	{
		absoluteOffset = Vec3.func_72443_a(0, 0, 0);
	}

	public void resetFaces()
	{
		for (int side = 0; side < 6; side++)
			setFace(side, true, true, true, true, true, true);
	}

	public void resetYNegFace()
	{
		setFace(0, true, true, true, true, true, true);
	}

	public void resetYPosFace()
	{
		setFace(1, true, true, true, true, true, true);
	}

	public void resetZNegFace()
	{
		setFace(2, true, true, true, true, true, true);
	}

	public void resetZPosFace()
	{
		setFace(3, true, true, true, true, true, true);
	}

	public void resetXNegFace()
	{
		setFace(4, true, true, true, true, true, true);
	}

	public void resetXPosFace()
	{
		setFace(5, true, true, true, true, true, true);
	}

	public void setYNegFace(boolean bot, boolean lLeft, boolean uLeft, boolean top, boolean uRight, boolean lRight)
	{
		setFace(0, bot, lLeft, uLeft, top, uRight, lRight);
	}

	public void setYPosFace(boolean bot, boolean lLeft, boolean uLeft, boolean top, boolean uRight, boolean lRight)
	{
		setFace(1, bot, lLeft, uLeft, top, uRight, lRight);
	}

	public void setZNegFace(boolean bot, boolean lLeft, boolean uLeft, boolean top, boolean uRight, boolean lRight)
	{
		setFace(2, bot, lLeft, uLeft, top, uRight, lRight);
	}

	public void setZPosFace(boolean bot, boolean lLeft, boolean uLeft, boolean top, boolean uRight, boolean lRight)
	{
		setFace(3, bot, lLeft, uLeft, top, uRight, lRight);
	}

	public void setXNegFace(boolean bot, boolean lLeft, boolean uLeft, boolean top, boolean uRight, boolean lRight)
	{
		setFace(4, bot, lLeft, uLeft, top, uRight, lRight);
	}

	public void setXPosFace(boolean bot, boolean lLeft, boolean uLeft, boolean top, boolean uRight, boolean lRight)
	{
		setFace(5, bot, lLeft, uLeft, top, uRight, lRight);
	}

	private void setFace(int side, boolean... triangles)
	{
		System.arraycopy(triangles, 0, faces[side], 0, 6);
	}

	/**
	 * Draws all six faces of the current bounds, turned, whatever their neighbours.
	 */
	@Override
	public boolean func_147784_q(Block block, int x, int y, int z)
	{
		Tessellator.field_78398_a.func_78380_c(block.func_149677_c(field_147845_a, x, y, z));
		int iconY = useTexture2Below ? y - 2 : useTextureBelow ? y - 1 : y;
		for (int side = 0; side < 6; side++)
		{
			IIcon icon = field_147840_d != null ? field_147840_d : block.func_149673_e(field_147845_a, x, iconY, z, side);
			renderFace(side, x, y, z, icon);
		}
		return true;
	}

	private void renderFace(int side, int x, int y, int z, IIcon icon)
	{
		double[] min = { field_147859_h, field_147855_j, field_147851_l };
		double[] max = { field_147861_i, field_147857_k, field_147853_m };
		if (side == 0 && preventBlockClippingBottom > 0)
			max[2] = min[2] + (max[2] - min[2]) * preventBlockClippingBottom;
		double[] centre = facePoint(side, min, max, 0, 0);
		for (int t = 0; t < 6; t++)
		{
			if (!faces[side][t])
				continue;
			double[] first = facePoint(side, min, max, TRIANGLES[t][0], TRIANGLES[t][1]);
			double[] second = facePoint(side, min, max, TRIANGLES[t][2], TRIANGLES[t][3]);
			addVertex(side, centre, min, max, x, y, z, icon);
			addVertex(side, first, min, max, x, y, z, icon);
			addVertex(side, second, min, max, x, y, z, icon);
			addVertex(side, second, min, max, x, y, z, icon);
		}
	}

	/**
	 * A point of the face in the box's frame: its centre moved by right and up half-extents.
	 */
	private static double[] facePoint(int side, double[] min, double[] max, int right, int up)
	{
		double[] p = new double[3];
		for (int axis = 0; axis < 3; axis++)
			p[axis] = (min[axis] + max[axis]) / 2;
		p[FACE_AXIS[side]] = side % 2 == 0 ? min[FACE_AXIS[side]] : max[FACE_AXIS[side]];
		p[RIGHT_AXIS[side]] += right * RIGHT_SIGN[side] * (max[RIGHT_AXIS[side]] - min[RIGHT_AXIS[side]]) / 2;
		p[UP_AXIS[side]] += up * (max[UP_AXIS[side]] - min[UP_AXIS[side]]) / 2;
		return p;
	}

	/**
	 * Sends p to the Tessellator turned and placed. Its UV follows the bounds as in the base
	 * renderer: U along x (along z on the west and east faces), V along z on the top and bottom and
	 * down the height on the sides; bounds reaching past the block get the whole icon spread over
	 * them.
	 */
	private void addVertex(int side, double[] p, double[] min, double[] max, int x, int y, int z, IIcon icon)
	{
		int uAxis = side < 4 ? 0 : 2;
		int vAxis = side < 2 ? 2 : 1;
		double u = share(p, min, max, uAxis);
		double v = share(p, min, max, vAxis);

		Vec3 point = Vec3.func_72443_a(p[0] + offsetX, p[1] + offsetY - 0.5, p[2] + offsetZ - 0.5);
		point.func_72440_a(rotation);
		// Back from the pitch's line at y = 0.5, z = 0.5, and on to the yaw's line at x = 0.5, z = 0.5.
		point.field_72450_a -= 0.5;
		point.field_72448_b += 0.5;
		point.func_72442_b(yRotation);
		Tessellator.field_78398_a.func_78374_a(x + 0.5 + point.field_72450_a + absoluteOffset.field_72450_a,
				y + point.field_72448_b + absoluteOffset.field_72448_b,
				z + 0.5 + point.field_72449_c + absoluteOffset.field_72449_c, icon.func_94214_a(16 * u),
				icon.func_94207_b(16 * (side > 1 ? 1 - v : v)));
	}

	private static double share(double[] p, double[] min, double[] max, int axis)
	{
		double span = max[axis] - min[axis];
		return (min[axis] < 0 || max[axis] > 1) && span != 0 ? (p[axis] - min[axis]) / span : p[axis];
	}
}
