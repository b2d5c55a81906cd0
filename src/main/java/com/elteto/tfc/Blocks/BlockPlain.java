package com.elteto.tfc.Blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * A full block with nothing of its own but its material and texture: dirt, gravel, stone, plaster,
 * wattle and daub.
 */
public class BlockPlain extends Block
{
	public BlockPlain(Material material)
	{
		super(material);
	}
}
