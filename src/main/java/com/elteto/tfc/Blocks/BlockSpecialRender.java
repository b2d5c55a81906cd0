/*
 * Base for blocks with a tile entity and no block model. Their drawing is left to the tile entity
 * renderer.
 */
package com.elteto.tfc.Blocks;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;

/**
 * A block drawn by its tile entity's renderer alone.
 */
public abstract class BlockSpecialRender extends BlockContainer
{
	protected BlockSpecialRender(Material material)
	{
		super(material);
	}

	@Override
	public int func_149645_b()
	{
		// Example.main skips any block returning -1 in its block pass.
		return -1;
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
