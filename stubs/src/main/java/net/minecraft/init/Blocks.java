// Stand-in for Minecraft 1.7.10's Blocks (the host): air, glass and glass pane.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class Blocks
{
	public static final Block field_150350_a = new Block(Material.field_151579_a)
	{
		@Override
		public boolean func_149662_c()
		{
			return false;
		}

		@Override
		public int func_149645_b()
		{
			return -1;
		}
	}.func_149663_c("air");
	public static final Block field_150359_w = new Glass().func_149663_c("glass").func_149658_d("glass");
	public static final Block field_150410_aZ = new Glass().func_149663_c("glass_pane").func_149658_d("glass");

	/** Glass and its pane: neither a normal block nor opaque. */
	private static class Glass extends Block
	{
		Glass()
		{
			super(Material.field_151592_s);
		}

		@Override
		public boolean func_149686_d()
		{
			return false;
		}

		@Override
		public boolean func_149662_c()
		{
			return false;
		}
	}
}
