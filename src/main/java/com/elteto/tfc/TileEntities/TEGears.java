package com.elteto.tfc.TileEntities;

import net.minecraftforge.common.util.ForgeDirection;

/**
 * Gears by internal direction, each with its offset from the block's centre. It takes rotation on
 * the sides that have a gear.
 */
public class TEGears extends TERotator
{
	public final boolean[] gears = new boolean[6];
	public final float[] gearOffsets = new float[6];

	public boolean hasGear(int i)
	{
		return gears[i];
	}

	public float getGearOffset(int i)
	{
		return gearOffsets[i];
	}

	@Override
	public boolean canAcceptRotation(ForgeDirection side)
	{
		for (int i = 0; i < 6; i++)
			if (getForgeDirectionFromInternalDirection(i) == side)
				return hasGear(i);
		return false;
	}
}
