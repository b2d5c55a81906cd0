package com.elteto.tfc.Blocks;

import com.elteto.tfc.api.TFCBlocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * One shape of a roof type: 45 degrees, shallow or steep, as an edge or a centre piece. RenderRoof
 * draws it from its metadata: the low two bits face it in quarter turns, bit 8 marks the top piece
 * of a two-block roof.
 */
public class BlockRoof extends Block
{
	private final int roofType;
	private final float thickness;
	private final boolean shallow;
	private final boolean steep;
	private final boolean center;

	public BlockRoof(int roofType, float thickness, boolean shallow, boolean steep, boolean center)
	{
		super(Material.field_151575_d);
		this.roofType = roofType;
		this.thickness = thickness;
		this.shallow = shallow;
		this.steep = steep;
		this.center = center;
	}

	public int getRoofType()
	{
		return roofType;
	}

	public float getThickness()
	{
		return thickness;
	}

	public boolean isShallow()
	{
		return shallow;
	}

	public boolean isSteep()
	{
		return steep;
	}

	public boolean isCenter()
	{
		return center;
	}

	@Override
	public int func_149645_b()
	{
		return TFCBlocks.roofRenderId;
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
