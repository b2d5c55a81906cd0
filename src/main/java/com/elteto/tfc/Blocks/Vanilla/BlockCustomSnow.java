package com.elteto.tfc.Blocks.Vanilla;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * The snow layer. Roofs under it draw a snow shell with its icon.
 */
public class BlockCustomSnow extends Block
{
	public BlockCustomSnow()
	{
		super(Material.field_151597_y);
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
