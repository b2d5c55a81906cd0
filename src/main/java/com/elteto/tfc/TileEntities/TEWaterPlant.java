package com.elteto.tfc.TileEntities;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.tileentity.TileEntity;

public class TEWaterPlant extends TileEntity
{
	/** Built once by the renderer. */
	public EntityItem renderItem;
	/** The plant's turn, in degrees. */
	public float rotation;

	public float getRotation()
	{
		return rotation;
	}
}
