/*
 * Each placement creates a TEWaterPlant, which TFCMod binds to TESRWaterPlant. BlockSpecialRender
 * gives the block itself no block render.
 */
package com.elteto.tfc.Blocks;

import com.elteto.tfc.TileEntities.TEWaterPlant;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * A starfish or scallop, drawn by TESRWaterPlant.
 */
public class BlockWaterPlant extends BlockSpecialRender
{
	public BlockWaterPlant()
	{
		super(Material.field_151595_p);
	}

	@Override
	public TileEntity func_149915_a(World world, int meta)
	{
		return new TEWaterPlant();
	}
}
