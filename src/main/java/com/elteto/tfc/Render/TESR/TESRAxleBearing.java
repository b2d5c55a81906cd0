/*
 * Draws the wooden axle of an axle bearing, and draws nothing when the tile reports no axle.
 * Directions above 1 are drawn inside a 90° turn about Z around the block centre, which is undone
 * at the end, so every shape in between is built along local X. After the main axle, shorter stubs
 * are drawn toward a neighbouring water wheel, gear or quern. Each stub overwrites the shared
 * static axleVectors, and initVectors then restores the default shape.
 */
package com.elteto.tfc.Render.TESR;

import com.elteto.tfc.Blocks.Devices.BlockAxleBearing;
import com.elteto.tfc.TileEntities.TEGears;
import com.elteto.tfc.TileEntities.TEQuern;
import com.elteto.tfc.TileEntities.TERotator;
import com.elteto.tfc.TileEntities.TEWaterWheel;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Vec3;

import org.lwjgl.opengl.GL11;

public class TESRAxleBearing extends TESRRotator
{
	/**
	 * Static, so every instance shares it; stub drawing replaces it briefly within a frame.
	 */
	private static Vec3[] axleVectors;

	public TESRAxleBearing()
	{
		super();
		initVectors();
	}

	@Override
	public void initVectors()
	{
		// Default axle: length 1 with a 0.3 by 0.3 section, matching the sizes passed to the first
		// handleVectorRotation call.
		axleVectors = setupVecs(0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0.3, 0.3);
	}

	@Override
	public void renderSpecificRotator(TERotator te, float teRotation, float dt)
	{
		if(!te.hasAxle())
			return;

		int direction = getDirection(te);
		func_147499_a(WOOD_TEXTURE);

		// normalRotationZ records the turn so the inherited drawing code knows whether the axle is
		// vertical.
		if(direction>1) 
		{
			GL11.glTranslated(0.5, 0.5, 0.5);
			GL11.glRotatef(90f, 0, 0, 1);
			normalRotationZ = 90f;
			GL11.glTranslated(-0.5, -0.5, -0.5);
		}
		else
		{
			normalRotationZ = 0f;
		}

		handleVectorRotation(axleVectors,1f, 0.3f, 0.3f, 0f, teRotation);

		// The neighbours sit one block either way along the axle: x for direction 0, z for 1, y
		// otherwise.
		TileEntity adjacentTe1 = te.func_145831_w().func_147438_o(te.field_145851_c + (direction==0?1:0), te.field_145848_d + (direction>1?1:0), te.field_145849_e + (direction==1?1:0));
		TileEntity adjacentTe2 = te.func_145831_w().func_147438_o(te.field_145851_c - (direction==0?1:0), te.field_145848_d - (direction>1?1:0), te.field_145849_e - (direction==1?1:0));
		// Face checked on each neighbour's gears: 2 and 3 for direction 0, 4 and 5 for 1, 0 and 1
		// otherwise.
		int dir2 = direction==0 ? 3 : (direction==1 ? 5 : 1);
		int dir1 = direction==0 ? 2 : (direction==1 ? 4 : 0);

		// Water wheel stubs are drawn only for horizontal axles and have a fixed length of 0.5.
		if(adjacentTe1 != null && adjacentTe1 instanceof TEWaterWheel && direction<2)
		{
			axleVectors = setupVecs(0.75, 0, 0, 0, 0, 0, 0, 0, 0, 0.5, 0.3, 0.3);
			handleVectorRotation(axleVectors,0.5f, 0.3f, 0.3f, 0f, teRotation);
			initVectors();
		}
		if(adjacentTe2 != null && adjacentTe2 instanceof TEWaterWheel && direction<2)
		{
			axleVectors = setupVecs(-0.75, 0, 0, 0, 0, 0, 0, 0, 0, 0.5, 0.3, 0.3);
			handleVectorRotation(axleVectors,0.5f, 0.3f, 0.3f, 0f, teRotation);
			initVectors();
		}
		
		if (adjacentTe1 != null && adjacentTe1 instanceof TEGears && ((TEGears)adjacentTe1).hasGear(dir1)) {
			// The stub fills the gap up to the gear. For example, a gear offset of 0.15 gives
			// offset 0.4, a stub of length 0.4 centred at 0.7.
			float offset = 0.55f - ((TEGears) adjacentTe1).getGearOffset(dir1);
			axleVectors = setupVecs(0.5 + offset / 2, 0, 0, 0, 0, 0, 0, 0, 0, offset, 0.3, 0.3);
			handleVectorRotation(axleVectors, offset, 0.3f, 0.3f, 0f, teRotation);
			initVectors();
		}
		// && binds tighter than ||, so a quern is accepted without any gear check, and only on the
		// minus side.
		if (adjacentTe2 != null && (adjacentTe2 instanceof TEGears && ((TEGears) adjacentTe2).hasGear(dir2) || adjacentTe2 instanceof TEQuern)) {
			float offset = 0.25f;
			if(adjacentTe2 instanceof TEGears)
				offset = 0.55f - ((TEGears) adjacentTe2).getGearOffset(dir2);
			axleVectors = setupVecs(-(0.5 + (offset / 2)), 0, 0, 0, 0, 0, 0, 0, 0, offset, 0.3, 0.3);
			handleVectorRotation(axleVectors, offset, 0.3f, 0.3f, 0f, teRotation);
			initVectors();
		}

		// Reverses the earlier turn so later drawing is unaffected.
		if(direction>1) 
		{
			GL11.glTranslated(0.5, 0.5, 0.5);
			GL11.glRotatef(-90f, 0, 0, 1);
			GL11.glTranslated(-0.5, -0.5, -0.5);
		}

	}

	@Override
	public int getDirection(TERotator te)
	{
		return BlockAxleBearing.getDirectionFromMetadata(te.func_145831_w().func_72805_g(te.field_145851_c, te.field_145848_d, te.field_145849_e));
	}

}
