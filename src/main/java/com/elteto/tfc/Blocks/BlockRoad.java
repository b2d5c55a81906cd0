/*
 * A road block that makes a TERoad for each placement and hands its drawing to the handler
 * registered under TFCBlocks.roadRenderId.
 */
package com.elteto.tfc.Blocks;

import com.elteto.tfc.TileEntities.TERoad;
import com.elteto.tfc.api.TFCBlocks;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

/**
 * A road, whose layers are kept on its TERoad and drawn by RenderRoad. Side 6 gives the stone
 * surface icon.
 */
public class BlockRoad extends BlockContainer
{
	/**
	 * Registered under the block's texture name plus "_stone"; for the dirt road that is
	 * "tfc:dirtRoad_stone".
	 */
	private IIcon stoneIcon;

	public BlockRoad(Material material)
	{
		super(material);
	}

	@Override
	public TileEntity func_149915_a(World world, int meta)
	{
		return new TERoad();
	}

	@Override
	public int func_149645_b()
	{
		// Read on each call, so it holds the real id only after TFCMod.init has run.
		return TFCBlocks.roadRenderId;
	}

	@Override
	public IIcon func_149691_a(int side, int meta)
	{
		// Sides 0 to 5 all get the main icon; 6 lies past the real faces.
		return side == 6 ? stoneIcon : field_149761_L;
	}

	@Override
	public void func_149651_a(IIconRegister register)
	{
		// Super runs first, so field_149761_L is set along with stoneIcon.
		super.func_149651_a(register);
		stoneIcon = register.func_94245_a(func_149641_N() + "_stone");
	}
}
