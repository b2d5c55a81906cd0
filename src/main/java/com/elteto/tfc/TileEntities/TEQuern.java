package com.elteto.tfc.TileEntities;

import net.minecraft.tileentity.TileEntity;

/**
 * A quern. A bearing beside it draws a fixed stub toward it.
 */
public class TEQuern extends TileEntity
{
}
