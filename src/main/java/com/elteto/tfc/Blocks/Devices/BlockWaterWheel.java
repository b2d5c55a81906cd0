/*
 * A water wheel block that makes a TEWaterWheel for each placement and is drawn only through that
 * tile entity's renderer.
 */
package com.elteto.tfc.Blocks.Devices;

import com.elteto.tfc.Blocks.BlockSpecialRender;
import com.elteto.tfc.TileEntities.TEWaterWheel;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockWaterWheel extends BlockSpecialRender
{
	public BlockWaterWheel()
	{
		super(Material.field_151575_d);
	}

	/**
	 * The axis: 0 along x, 1 along z.
	 */
	public static int getDirectionFromMetadata(int meta)
	{
		// Only the lowest bit counts: meta 2 gives 0 and meta 3 gives 1.
		return meta & 1;
	}

	@Override
	public TileEntity func_149915_a(World world, int meta)
	{
		return new TEWaterWheel();
	}
}
