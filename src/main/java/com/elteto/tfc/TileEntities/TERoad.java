package com.elteto.tfc.TileEntities;

import net.minecraft.tileentity.TileEntity;

/**
 * A road's layers. An id of -1 leaves the layer out; ids above 15 name the second block of the
 * pair (dirt2, gravel2), offset by 16.
 */
public class TERoad extends TileEntity
{
	public int dirtId = -1;
	public int gravelId = -1;
	public int stoneId = -1;
	public boolean mortar;
	public boolean halfHeight;

	public int getDirtId()
	{
		return dirtId;
	}

	public int getGravelId()
	{
		return gravelId;
	}

	public int getStoneId()
	{
		return stoneId;
	}

	public boolean getMortar()
	{
		return mortar;
	}

	public boolean getHalfHeight()
	{
		return halfHeight;
	}
}
