/*
 * A full block with nothing of its own but its material.
 */
package com.elteto.tfc.Blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockChimney extends Block
{
	public BlockChimney()
	{
		super(Material.field_151576_e);
	}
}
