// Stand-in for Minecraft 1.7.10's TileEntity (the host).
package net.minecraft.tileentity;

import net.minecraft.world.World;

public class TileEntity
{
	public int field_145851_c;
	public int field_145848_d;
	public int field_145849_e;
	protected World field_145850_b;

	public World func_145831_w()
	{
		return field_145850_b;
	}

	public void func_145834_a(World world)
	{
		field_145850_b = world;
	}

	public void func_145845_h()
	{
	}
}
