// Stand-in for Minecraft 1.7.10's RenderBlocks (the host's block renderer): render bounds, the
// override icon, the standard cube, the six faces, and the host's dispatch by render type.
package net.minecraft.client.renderer;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraft.block.Block;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

public class RenderBlocks
{
	/** Per side (down, up, north, south, west, east): the corners, as bits x 1, y 2, z 4 for max. */
	private static final int[][] CORNERS = { { 4, 0, 1, 5 }, { 7, 3, 2, 6 }, { 2, 3, 1, 0 }, { 6, 4, 5, 7 },
			{ 6, 2, 0, 4 }, { 5, 1, 3, 7 } };
	/** Per side: the axis U runs along and the axis V runs along (V runs down the sides). */
	private static final int[] U_AXIS = { 0, 0, 0, 0, 2, 2 };
	private static final int[] V_AXIS = { 2, 2, 1, 1, 1, 1 };

	private static RenderBlocks instance;

	public IBlockAccess field_147845_a;
	public IIcon field_147840_d;
	public boolean field_147837_f;
	public double field_147859_h;
	public double field_147861_i;
	public double field_147855_j;
	public double field_147857_k;
	public double field_147851_l;
	public double field_147853_m;

	public RenderBlocks()
	{
	}

	public RenderBlocks(IBlockAccess world)
	{
		field_147845_a = world;
	}

	public static RenderBlocks getInstance()
	{
		if (instance == null)
			instance = new RenderBlocks();
		return instance;
	}

	public void func_147782_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		field_147859_h = minX;
		field_147855_j = minY;
		field_147851_l = minZ;
		field_147861_i = maxX;
		field_147857_k = maxY;
		field_147853_m = maxZ;
	}

	public void func_147757_a(IIcon icon)
	{
		field_147840_d = icon;
	}

	public void func_147771_a()
	{
		field_147840_d = null;
	}

	public boolean func_147784_q(Block block, int x, int y, int z)
	{
		Tessellator.field_78398_a.func_78380_c(block.func_149677_c(field_147845_a, x, y, z));
		for (int side = 0; side < 6; side++)
			face(side, x, y, z, field_147840_d != null ? field_147840_d : block.func_149673_e(field_147845_a, x, y, z, side));
		return true;
	}

	public void func_147768_a(Block block, double x, double y, double z, IIcon icon)
	{
		face(0, x, y, z, icon);
	}

	public void func_147806_b(Block block, double x, double y, double z, IIcon icon)
	{
		face(1, x, y, z, icon);
	}

	public void func_147761_c(Block block, double x, double y, double z, IIcon icon)
	{
		face(2, x, y, z, icon);
	}

	public void func_147734_d(Block block, double x, double y, double z, IIcon icon)
	{
		face(3, x, y, z, icon);
	}

	public void func_147798_e(Block block, double x, double y, double z, IIcon icon)
	{
		face(4, x, y, z, icon);
	}

	public void func_147764_f(Block block, double x, double y, double z, IIcon icon)
	{
		face(5, x, y, z, icon);
	}

	/**
	 * One face of the bounds at (x, y, z). The icon spans a unit block; bounds that reach past the
	 * block along an axis get the whole icon spread over them instead.
	 */
	private void face(int side, double x, double y, double z, IIcon icon)
	{
		double[] min = { field_147859_h, field_147855_j, field_147851_l };
		double[] max = { field_147861_i, field_147857_k, field_147853_m };
		for (int corner : CORNERS[side])
		{
			double[] p = new double[3];
			for (int axis = 0; axis < 3; axis++)
				p[axis] = (corner >> axis & 1) == 1 ? max[axis] : min[axis];
			double u = share(p, min, max, U_AXIS[side]);
			double v = share(p, min, max, V_AXIS[side]);
			Tessellator.field_78398_a.func_78374_a(x + p[0], y + p[1], z + p[2], icon.func_94214_a(16 * u),
					icon.func_94207_b(16 * (side > 1 ? 1 - v : v)));
		}
	}

	private static double share(double[] p, double[] min, double[] max, int axis)
	{
		double span = max[axis] - min[axis];
		return (min[axis] < 0 || max[axis] > 1) && span != 0 ? (p[axis] - min[axis]) / span : p[axis];
	}

	/** The host's dispatch: 0 a standard cube, -1 nothing, any other the handler under that id. */
	public boolean renderBlockByRenderType(Block block, int x, int y, int z)
	{
		int type = block.func_149645_b();
		if (type == 0)
		{
			func_147782_a(0, 0, 0, 1, 1, 1);
			return func_147784_q(block, x, y, z);
		}
		ISimpleBlockRenderingHandler handler = RenderingRegistry.getHandler(type);
		return handler != null && handler.renderWorldBlock(field_147845_a, x, y, z, block, type, this);
	}

	/** The host drawing a block in the inventory through its handler. */
	public void renderBlockAsItem(Block block, int meta)
	{
		ISimpleBlockRenderingHandler handler = RenderingRegistry.getHandler(block.func_149645_b());
		if (handler != null)
			handler.renderInventoryBlock(block, meta, block.func_149645_b(), this);
	}
}
