/*
 * A rotator whose axis comes from metadata decoded by the water wheel block rather than the
 * bearing.
 */
package com.elteto.tfc.TileEntities;

import com.elteto.tfc.Blocks.Devices.BlockWaterWheel;

public class TEWaterWheel extends TERotator
{
	@Override
	protected int getAxis()
	{
		return BlockWaterWheel.getDirectionFromMetadata(field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e));
	}
}
