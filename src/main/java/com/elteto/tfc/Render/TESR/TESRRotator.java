package com.elteto.tfc.Render.TESR;

import com.elteto.tfc.TileEntities.TERotator;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;

import org.lwjgl.opengl.GL11;

/**
 * Draws a rotator's turning parts as boxes. Each box is set up once as eight corners around the
 * origin, then turned by its own angle and the rotator's spin, and placed in the block.
 */
public abstract class TESRRotator extends TESRBase
{
	public static final ResourceLocation WOOD_TEXTURE = new ResourceLocation("tfc", "textures/blocks/wood/Oak Plank.png");
	public static final ResourceLocation IRON_TEXTURE = new ResourceLocation("tfc", "textures/blocks/metal/Wrought Iron.png");

	/**
	 * Faces of a box as indices into its corners (xyz, Xyz, xyZ, XyZ, xYz, XYz, xYZ, XYZ): bottom, top,
	 * north, south, west, east.
	 */
	private static final int[][] FACES = { { 0, 1, 3, 2 }, { 4, 6, 7, 5 }, { 0, 4, 5, 1 }, { 2, 3, 7, 6 }, { 0, 2, 6, 4 },
			{ 1, 5, 7, 3 } };

	/** Degrees the face normals are turned about z, for parts turned onto another axis. */
	protected float normalRotationZ = 0f;

	/**
	 * Direction 1 lies along z: the x-axis geometry is turned onto it about the block's vertical
	 * centre line. Direction 2 is turned by the subclass.
	 */
	@Override
	public void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTick)
	{
		TERotator te = (TERotator) tileEntity;
		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);
		if (getDirection(te) == 1)
		{
			GL11.glTranslated(0.5, 0, 0.5);
			GL11.glRotatef(-90f, 0, 1, 0);
			GL11.glTranslated(-0.5, 0, -0.5);
		}
		renderSpecificRotator(te, te.rotation + (te.nextRotation - te.rotation) * partialTick, partialTick);
		GL11.glPopMatrix();
	}

	public abstract void initVectors();

	public abstract void renderSpecificRotator(TERotator te, float teRotation, float partialTick);

	public abstract int getDirection(TERotator te);

	/**
	 * The eight corners of a width x height x depth box centred on the origin, each turned about the
	 * pivot by rotX about x, rotY about y and rotZ about z (radians), then moved by the offsets.
	 */
	protected Vec3[] setupVecs(double xOff, double yOff, double zOff, double pivotX, double pivotY, double pivotZ,
			double rotX, double rotY, double rotZ, double width, double height, double depth)
	{
		Vec3[] corners = new Vec3[8];
		for (int i = 0; i < 8; i++)
		{
			Vec3 v = Vec3.func_72443_a(((i & 1) == 0 ? -width : width) / 2 - pivotX, ((i & 4) == 0 ? -height : height) / 2
					- pivotY, ((i & 2) == 0 ? -depth : depth) / 2 - pivotZ);
			v.func_72440_a((float) rotX);
			v.func_72442_b((float) rotY);
			v.func_72446_c((float) rotZ);
			corners[i] = Vec3.func_72443_a(v.field_72450_a + pivotX + xOff, v.field_72448_b + pivotY + yOff,
					v.field_72449_c + pivotZ + zOff);
		}
		return corners;
	}

	/**
	 * A new vector: v moved by d on every axis.
	 */
	protected Vec3 tv(Vec3 v, double d)
	{
		return Vec3.func_72443_a(v.field_72450_a + d, v.field_72448_b + d, v.field_72449_c + d);
	}

	protected void handleVectorRotation(Vec3[] corners, float width, float height, float depth, float rotation, float spin)
	{
		handleVectorRotation(corners[0], corners[1], corners[2], corners[3], corners[4], corners[5], corners[6], corners[7],
				width, height, depth, rotation, spin);
	}

	/**
	 * Turns copies of the corners about x by rotation, then by spin, moves them into the block and
	 * draws the box.
	 */
	protected void handleVectorRotation(Vec3 xyz, Vec3 Xyz, Vec3 xyZ, Vec3 XyZ, Vec3 xYz, Vec3 XYz, Vec3 xYZ, Vec3 XYZ,
			float width, float height, float depth, float rotation, float spin)
	{
		Vec3[] corners = { xyz, Xyz, xyZ, XyZ, xYz, XYz, xYZ, XYZ };
		for (int i = 0; i < 8; i++)
		{
			Vec3 v = tv(corners[i], 0);
			v.func_72440_a(rotation);
			v.func_72440_a(spin);
			corners[i] = tv(v, 0.5);
		}
		renderBox(corners[0], corners[1], corners[2], corners[3], corners[4], corners[5], corners[6], corners[7], width,
				height, depth);
	}

	/**
	 * The six faces of the box in one batch, UVs scaled by the sizes across each face, each face's
	 * normal taken from its corners and turned about z by normalRotationZ.
	 */
	protected void renderBox(Vec3 xyz, Vec3 Xyz, Vec3 xyZ, Vec3 XyZ, Vec3 xYz, Vec3 XYz, Vec3 xYZ, Vec3 XYZ, float width,
			float height, float depth)
	{
		Vec3[] corners = { xyz, Xyz, xyZ, XyZ, xYz, XYz, xYZ, XYZ };
		// The sizes along each face's first and second edge.
		float[][] sizes = { { width, depth }, { depth, width }, { height, width }, { width, height }, { depth, height },
				{ height, depth } };
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		for (int f = 0; f < 6; f++)
		{
			Vec3 a = corners[FACES[f][0]], b = corners[FACES[f][1]], d = corners[FACES[f][3]];
			double ux = b.field_72450_a - a.field_72450_a, uy = b.field_72448_b - a.field_72448_b, uz = b.field_72449_c - a.field_72449_c;
			double vx = d.field_72450_a - a.field_72450_a, vy = d.field_72448_b - a.field_72448_b, vz = d.field_72449_c - a.field_72449_c;
			Vec3 normal = Vec3.func_72443_a(uy * vz - uz * vy, uz * vx - ux * vz, ux * vy - uy * vx);
			double length = Math.sqrt(normal.field_72450_a * normal.field_72450_a + normal.field_72448_b * normal.field_72448_b
					+ normal.field_72449_c * normal.field_72449_c);
			normal.func_72446_c((float) Math.toRadians(normalRotationZ));
			if (length > 0)
				tessellator.func_78375_b((float) (normal.field_72450_a / length), (float) (normal.field_72448_b / length),
						(float) (normal.field_72449_c / length));
			double[][] uv = { { 0, 0 }, { sizes[f][0], 0 }, { sizes[f][0], sizes[f][1] }, { 0, sizes[f][1] } };
			for (int k = 0; k < 4; k++)
			{
				Vec3 c = corners[FACES[f][k]];
				tessellator.func_78374_a(c.field_72450_a, c.field_72448_b, c.field_72449_c, uv[k][0], uv[k][1]);
			}
		}
		tessellator.func_78381_a();
	}
}
