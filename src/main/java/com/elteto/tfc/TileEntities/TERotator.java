package com.elteto.tfc.TileEntities;

import com.elteto.tfc.Blocks.Devices.BlockAxleBearing;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * A turning part on an axle: the axle bearing's own tile entity and the base of the others. Its
 * internal directions are 0 down, 1 up, 2 west, 3 east, 4 north and 5 south.
 */
public class TERotator extends TileEntity
{
	private static final ForgeDirection[] INTERNAL_DIRECTIONS = { ForgeDirection.DOWN, ForgeDirection.UP,
			ForgeDirection.WEST, ForgeDirection.EAST, ForgeDirection.NORTH, ForgeDirection.SOUTH };

	/** Radians, this tick and the next. */
	public float rotation;
	public float nextRotation;
	/** Radians a tick. */
	public float spin;
	public boolean axle = true;

	@Override
	public void func_145845_h()
	{
		rotation = nextRotation;
		nextRotation += spin;
	}

	public float getSpin()
	{
		return spin;
	}

	public boolean hasAxle()
	{
		return axle;
	}

	public ForgeDirection getForgeDirectionFromInternalDirection(int i)
	{
		return INTERNAL_DIRECTIONS[i];
	}

	/**
	 * The spin of the rotator next to this one on side i, or 0 when there is none.
	 */
	public float getInputSpin(int i)
	{
		ForgeDirection side = getForgeDirectionFromInternalDirection(i);
		TileEntity te = field_145850_b.func_147438_o(field_145851_c + side.offsetX, field_145848_d + side.offsetY,
				field_145849_e + side.offsetZ);
		return te instanceof TERotator ? ((TERotator) te).getSpin() : 0;
	}

	/**
	 * The axis from the block's metadata: 0 along x, 1 along z, 2 vertical.
	 */
	protected int getAxis()
	{
		return BlockAxleBearing.getDirectionFromMetadata(field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e));
	}

	/**
	 * Whether side lies on this rotator's axis.
	 */
	public boolean canAcceptRotation(ForgeDirection side)
	{
		int axis = getAxis();
		return axis == 0 ? side.offsetX != 0 : axis == 1 ? side.offsetZ != 0 : side.offsetY != 0;
	}
}
