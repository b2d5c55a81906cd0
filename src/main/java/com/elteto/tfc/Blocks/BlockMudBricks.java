/*
 * A full block with nothing of its own but its material.
 */
package com.elteto.tfc.Blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockMudBricks extends Block
{
	public BlockMudBricks()
	{
		super(Material.field_151578_c);
	}
}
