/*
 * Renders a road block as up to four full-width layers stacked bottom-up (dirt, gravel, mortar,
 * stone), with thicknesses chosen from the material ids the TERoad tile entity holds.
 * renderWorldBlock reads those ids, picks layer heights, scales them down for a half-height road,
 * then draws each layer starting at the top of the one beneath it. Ids above 15 take their texture
 * from the second block of each pair, at the id minus 16.
 */
package com.elteto.tfc.Render.Blocks;

import com.elteto.tfc.TileEntities.TERoad;
import com.elteto.tfc.api.TFCBlocks;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.util.ForgeDirection;

public class RenderRoad implements ISimpleBlockRenderingHandler
{

	@Override
	public boolean shouldRender3DInInventory(int modelId) 
	{
		return false;
	}

	@Override
	public int getRenderId() 
	{
		return 0;
	}

	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderer)
	{
		
		return;
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) 
	{
		TileEntity te = world.func_147438_o(x, y, z);
		if(te != null && te instanceof TERoad)
		{
			TERoad road = (TERoad) te;
			int dirt = road.getDirtId();
			int gravel = road.getGravelId();
			int stone = road.getStoneId();
			
			if (block == TFCBlocks.dirtRoad || block == TFCBlocks.stoneRoad)
			{
				double dirtHeight = 0.0D;
				double gravelHeight = 0.0D;
				double mortarHeight = 0.0D;
				double stoneHeight = 0.0D;
				
				// A gravel id of -1 leaves a single dirt layer 0.9 thick.
				if (gravel == -1)
				{
					dirtHeight = 0.9D;
				} else if (dirt >= 0)
				{
					dirtHeight = 0.5D;
					gravelHeight = 0.3D;
					
					// Mortar thins the dirt so the stack is 0.45 + 0.3 + 0.1 = 0.85; with stone it
					// becomes 0.1 + 0.2 + 0.1 + 0.5 = 0.9.
					if (road.getMortar())
					{
						dirtHeight = 0.45D;
						gravelHeight = 0.3D;				
						mortarHeight = 0.1D;
						
						if (stone != -1) 
						{
							dirtHeight = 0.1D;
							gravelHeight = 0.2D;
							stoneHeight = 0.5D;
						}
					}
				}

				if (road.getHalfHeight())
				{
					// Scales a 0.9 stack to 0.4, e.g. dirt alone 0.9 becomes 0.4; a stone road
					// first collapses to one 0.9 stone layer, so it also ends at 0.4.
					double adjust = 0.4444444444444445D;
					if (stoneHeight > 0.0D) {
						stoneHeight = 0.9D;
						mortarHeight = 0.0D;
						gravelHeight = 0.0D;
						dirtHeight = 0.0D;
					}
					dirtHeight *= adjust;
					gravelHeight *= adjust;
					mortarHeight *= adjust;
					stoneHeight *= adjust;
				} else if ((road.getGravelId() != -1) && (road.getStoneId() != -1)) {
					// For a mortared stone road this raises the stack from 0.9 to a full 1.0.
					stoneHeight += 0.1D;
				}

				renderer.func_147782_a(0.0D, 0.0D, 0.0D, 1.0D, dirtHeight, 1.0D);
				if (dirt > 15) {
					renderer.func_147757_a(TFCBlocks.dirt2.func_149691_a(0, dirt - 16));
				} else if (dirt >= 0) {
					renderer.func_147757_a(TFCBlocks.dirt.func_149691_a(0, dirt));
				}
				// The dirt bounds still serve as the base for the layers above, even when a
				// negative dirt id skips drawing it.
				if (dirt >= 0) renderer.func_147784_q(block, x, y, z);

				if (gravelHeight > 0.0D) {
					renderer.func_147782_a(0.0D, dirtHeight, 0.0D, 1.0D, dirtHeight
							+ gravelHeight, 1.0D);
					if (gravel > 15) {
						renderer.func_147757_a(TFCBlocks.gravel2.func_149691_a(0, gravel - 16));
					} else if (gravel >= 0) {
						renderer.func_147757_a(TFCBlocks.gravel.func_149691_a(0, gravel));
					}
					renderer.func_147784_q(block, x, y, z);
				}

				if (mortarHeight > 0.0D) {
					renderer.func_147782_a(0.0D, dirtHeight + gravelHeight, 0.0D, 1.0D, dirtHeight
							+ gravelHeight + mortarHeight, 1.0D);
					// Mortar always uses the same texture whatever the road's materials.
					renderer.func_147757_a(TFCBlocks.stoneIgIn.func_149691_a(0, 0));
					renderer.func_147784_q(block, x, y, z);
				}

				if (stoneHeight > 0.0D) {
					renderer.func_147782_a(0.0D, dirtHeight + gravelHeight + mortarHeight,
							0.0D, 1.0D, dirtHeight + gravelHeight + mortarHeight + stoneHeight, 1.0D);
					if (stone > 15) {
						renderer.func_147757_a(TFCBlocks.stoneRoad.func_149691_a(6, stone - 16));
					} else if (stone >= 0) {
						renderer.func_147757_a(TFCBlocks.dirtRoad.func_149691_a(6, stone));
					}
					renderer.func_147784_q(block, x, y, z);
				}

			}
				
			
			renderer.func_147771_a();
		}
		// Returns true even when no TERoad is found and nothing was drawn.
		return true;
	}

	public boolean isSideSolid(IBlockAccess world, int x, int y, int z, ForgeDirection side) {
		return true;
	}

}
