package com.elteto.tfc.Blocks.Devices;

import com.elteto.tfc.Blocks.BlockSpecialRender;
import com.elteto.tfc.TileEntities.TERotator;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Holds an axle. Its metadata carries the axis for the rotator on it, be it the bearing's own, a
 * couple, gears or a quern.
 */
public class BlockAxleBearing extends BlockSpecialRender
{
	public BlockAxleBearing()
	{
		super(Material.field_151575_d);
	}

	/**
	 * The axis: 0 along x, 1 along z, 2 vertical.
	 */
	public static int getDirectionFromMetadata(int meta)
	{
		return meta % 3;
	}

	@Override
	public TileEntity func_149915_a(World world, int meta)
	{
		return new TERotator();
	}
}
