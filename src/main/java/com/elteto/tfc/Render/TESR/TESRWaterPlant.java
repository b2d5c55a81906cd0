/*
 * Draws starfish and scallop water plants one block above the tile entity's position. It looks up
 * the block at the tile's coordinates, maps it to an item, and returns without drawing for any
 * other block. A Random seeded from the position gives each plant a size and offset that stay the
 * same from frame to frame. When field_74347_j is set, the item's icon is drawn as a thin slab
 * with one side strip per texel column and row; otherwise a single flat textured quad is drawn.
 * func_147500_a is the entry point and passes straight to renderAt.
 */
package com.elteto.tfc.Render.TESR;

import com.elteto.tfc.TileEntities.TEWaterPlant;
import com.elteto.tfc.api.TFCBlocks;
import com.elteto.tfc.api.TFCItems;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;

import org.lwjgl.opengl.GL11;

public class TESRWaterPlant extends TESRBase
{
	public static Random rand = new Random();

	/**
	 * Does nothing when func_145831_w() is null or the block is neither starfish nor scallop; both
	 * exits come before any matrix push, and every push made later is popped before the method
	 * ends.
	 */
	public void renderAt(TEWaterPlant te, double x, double y, double z, float partialTick)
	{
		if (te.func_145831_w() != null)
		{

			Block plant = te.func_145831_w().func_147439_a(te.field_145851_c, te.field_145848_d, te.field_145849_e);

			Item plantItem = null;
			if (plant == TFCBlocks.starfish)
			{
				plantItem = TFCItems.starfish;
			}
			else if (plant == TFCBlocks.scallop)
			{
				plantItem = TFCItems.scallop;
			}

			if (plantItem == null)
			{
				return;
			}

			// The seed mixes func_72905_C() with the position, so the same plant draws the same
			// size and offsets each frame. For example, x=3, y=64, z=5 gives (48+256+5) % 100000 =
			// 309. For negative coordinates the Java remainder can be negative, but the seed is
			// still fixed for that spot.
			Random rand = new Random(te.func_145831_w().func_72905_C() * (((te.field_145851_c << 4) + (te.field_145848_d << 2) + te.field_145849_e)
					% 100000));
			// size falls in (0.7, 1.0] and each offset in [-0.5, 0.5); both are drawn before the
			// reseed below, so the reseed does not change them.
			float size = 1.0f - (rand.nextFloat() * 0.3f);
			float xOffset = rand.nextFloat() - 0.5f;
			float zOffset = rand.nextFloat() - 0.5f;

			ItemStack item = new ItemStack(plantItem, 1, 0);

			// The EntityItem is built once and cached on the tile entity. The Random is first
			// reseeded from x and z alone; for example, x=2, z=3 gives (2+3)*2 = 10. The angle
			// passed to func_70082_c is drawn from that seed.
			if (te.renderItem == null)
			{
				rand.setSeed((te.field_145851_c + te.field_145849_e) * te.field_145851_c);
				te.renderItem = new EntityItem(field_147501_a.field_147550_f);
				te.renderItem.func_70082_c(rand.nextFloat() * 360.0f, 90.0f);
				te.renderItem.field_70290_d = 0.0f;
				te.renderItem.func_92058_a(item);
			}
			if (item != null)
			{
				// These four bounds are used only by the plain branch; the fancy branch reads the
				// icon again and swaps them.
				float minU = item.func_77954_c().func_94209_e();
				float maxU = item.func_77954_c().func_94212_f();
				float minV = item.func_77954_c().func_94206_g();
				float maxV = item.func_77954_c().func_94210_h();

				if (item.func_94608_d() == 0)
				{
					func_147499_a(TextureMap.field_110575_b);
				}
				else
				{
					func_147499_a(TextureMap.field_110576_c);
				}

				// The flag is read into fancy here and written back after drawing; the branch test
				// below reads the field again.
				boolean fancy = RenderManager.field_78727_a.field_78733_k.field_74347_j;
				RenderBlocks renderer = RenderBlocks.getInstance();
				// Assigned only when unset, so an existing value is kept.
				if (renderer.field_147845_a == null)
				{
					renderer.field_147845_a = Minecraft.func_71410_x().field_71441_e;
				}

				GL11.glPushMatrix();

				int rotation = 0;

				// Light comes from the block one above, where the plant is drawn, and this same
				// value is set before every batch.
				Block aboveBlock = te.func_145831_w().func_147439_a(te.field_145851_c, te.field_145848_d + 1, te.field_145849_e);
				int aboveBrightness = aboveBlock.func_149677_c(te.func_145831_w(), te.field_145851_c, te.field_145848_d + 1, te.field_145849_e);

				if (RenderManager.field_78727_a.field_78733_k.field_74347_j)
				{

					GL11.glPushMatrix();
					// Moves to the middle of the block's top plus a small lift and turns by the
					// tile's rotation. It then tips the unit quad 90 degrees about X so it lies
					// flat.
					GL11.glTranslatef((float) x + 0.5f, (float) y + 0.021f + 1.0f, (float) z + 0.5f);
					GL11.glRotatef(te.getRotation(), 0.0F, 1.0F, 0.0F);
					GL11.glRotatef(90 * rotation, 0.0F, 1.0F, 0.0F);
					GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
					Tessellator tessellator = Tessellator.field_78398_a;
					tessellator.func_78380_c(aboveBrightness);
					IIcon icon = item.func_77954_c();
					// U and V bounds are swapped relative to the icon, which mirrors the texture
					// on both axes.
					float uMin = icon.func_94212_f();
					float uMax = icon.func_94209_e();
					float vMax = icon.func_94206_g();
					float vMin = icon.func_94210_h();

					// Scaling and then shifting by -0.5 centers the unit quad on the pivot. With
					// size 0.8 the plant spans 0.4 of a block, and the offsets, scaled with it,
					// move it by at most 0.2.
					GL11.glScaled(0.5 * size, 0.5 * size, 0.5 * size);
					GL11.glTranslatef(-0.5f + xOffset, -0.5f + zOffset, 0.0f);

					int iconWidth = icon.func_94211_a();
					int iconHeight = icon.func_94216_b();

					tessellator.func_78382_b();
					tessellator.func_78380_c(aboveBrightness);

					// The front face sits at depth 0 and the back at -0.0625, with opposite normal
					// and winding so both sides show.
					tessellator.func_78375_b(0.0f, 0.0f, 1.0f);
					tessellator.func_78374_a(0.0, 0.0, 0.0, uMin, vMin);
					tessellator.func_78374_a(1.0, 0.0, 0.0, uMax, vMin);
					tessellator.func_78374_a(1.0, 1.0, 0.0, uMax, vMax);
					tessellator.func_78374_a(0.0, 1.0, 0.0, uMin, vMax);
					tessellator.func_78381_a();
					tessellator.func_78382_b();
					tessellator.func_78380_c(aboveBrightness);

					tessellator.func_78375_b(0.0f, 0.0f, -1.0f);
					tessellator.func_78374_a(0.0, 1.0, -0.0625, uMin, vMax);
					tessellator.func_78374_a(1.0, 1.0, -0.0625, uMax, vMax);
					tessellator.func_78374_a(1.0, 0.0, -0.0625, uMax, vMin);
					tessellator.func_78374_a(0.0, 0.0, -0.0625, uMin, vMin);
					tessellator.func_78381_a();

					// side pixels

					float halfPixelU = 0.5F * (uMin - uMax) / iconWidth;
					// This is half a texel in texture units; subtracting it makes each strip
					// sample from the middle of its texel.
					float halfPixelV = 0.5F * (vMin - vMax) / iconHeight;

					tessellator.func_78382_b();
					tessellator.func_78380_c(aboveBrightness);

					tessellator.func_78375_b(-1.0F, 0.0F, 0.0F);
					int k;
					float nextStripPosition;
					float stripTexCoord;

					// Draws one strip per texel column on the -X side at k/iconWidth; for width 16
					// they sit at 0, 1/16, ..., 15/16, each spanning the slab's thickness.
					for (k = 0; k < iconWidth; ++k)
					{
						float stripPosition = (float) k / iconWidth;
						stripTexCoord = uMin + (uMax - uMin) * stripPosition - halfPixelU;
						tessellator.func_78374_a(stripPosition, 0.0, -0.0625, stripTexCoord, vMin);
						tessellator.func_78374_a(stripPosition, 0.0, 0.0, stripTexCoord, vMin);
						tessellator.func_78374_a(stripPosition, 1.0, 0.0, stripTexCoord, vMax);
						tessellator.func_78374_a(stripPosition, 1.0, -0.0625, stripTexCoord, vMax);
					}

					tessellator.func_78381_a();
					tessellator.func_78382_b();
					tessellator.func_78380_c(aboveBrightness);

					tessellator.func_78375_b(1.0F, 0.0F, 0.0F);

					// The +X side uses the next column edge, (k+1)/iconWidth, so its strips close
					// the right side of each texel, ending at 1.0.
					for (k = 0; k < iconWidth; ++k)
					{
						float stripPosition = (float) k / iconWidth;
						stripTexCoord = uMin + (uMax - uMin) * stripPosition - halfPixelU;
						nextStripPosition = stripPosition + 1.0F / iconWidth;
						tessellator.func_78374_a(nextStripPosition, 1.0, -0.0625, stripTexCoord, vMax);
						tessellator.func_78374_a(nextStripPosition, 1.0, 0.0, stripTexCoord, vMax);
						tessellator.func_78374_a(nextStripPosition, 0.0, 0.0, stripTexCoord, vMin);
						tessellator.func_78374_a(nextStripPosition, 0.0, -0.0625, stripTexCoord, vMin);
					}

					tessellator.func_78381_a();
					tessellator.func_78382_b();
					tessellator.func_78380_c(aboveBrightness);

					tessellator.func_78375_b(0.0F, 1.0F, 0.0F);

					// Rows follow the same pattern: +Y strips at (k+1)/iconHeight and -Y strips at
					// k/iconHeight.
					for (k = 0; k < iconHeight; ++k)
					{
						float stripPosition = (float) k / iconHeight;
						stripTexCoord = vMin + (vMax - vMin) * stripPosition - halfPixelV;
						nextStripPosition = stripPosition + 1.0F / iconHeight;
						tessellator.func_78374_a(0.0, nextStripPosition, 0.0, uMin, stripTexCoord);
						tessellator.func_78374_a(1.0, nextStripPosition, 0.0, uMax, stripTexCoord);
						tessellator.func_78374_a(1.0, nextStripPosition, -0.0625, uMax, stripTexCoord);
						tessellator.func_78374_a(0.0, nextStripPosition, -0.0625, uMin, stripTexCoord);
					}

					tessellator.func_78381_a();
					tessellator.func_78382_b();
					tessellator.func_78380_c(aboveBrightness);

					tessellator.func_78375_b(0.0F, -1.0F, 0.0F);

					for (k = 0; k < iconHeight; ++k)
					{
						float stripPosition = (float) k / iconHeight;
						stripTexCoord = vMin + (vMax - vMin) * stripPosition - halfPixelV;
						tessellator.func_78374_a(1.0, stripPosition, 0.0, uMax, stripTexCoord);
						tessellator.func_78374_a(0.0, stripPosition, 0.0, uMin, stripTexCoord);
						tessellator.func_78374_a(0.0, stripPosition, -0.0625, uMin, stripTexCoord);
						tessellator.func_78374_a(1.0, stripPosition, -0.0625, uMax, stripTexCoord);
					}

					tessellator.func_78381_a();
					// This pops only the fancy branch's own matrix; the outer one is popped after
					// the if-else.
					GL11.glPopMatrix();

				}
				else
				{

					GL11.glPushMatrix();
					// Draws one flat quad from 0.2 to 0.8 in X and Z, a 0.6 square before scaling,
					// at y+1.001 just above the block top. The offsets are applied before the
					// scale, so they are in block units.
					GL11.glTranslated(x, y + 0.001 + 1.0d, z);
					GL11.glTranslated(0.5d, 0.0d, 0.5d);
					GL11.glTranslated(-0.5f + xOffset, 0.0d, -0.5f + zOffset);
					GL11.glScalef(size, size, size);
					Tessellator tessellator = Tessellator.field_78398_a;

					// The turn pivots on the translated origin, a corner of the 0..1 area, not the
					// quad's middle.
					GL11.glRotatef(te.getRotation(), 0.0F, 1.0F, 0.0F);
					tessellator.func_78382_b();
					tessellator.func_78375_b(0.0F, 1.0F, 0.0F);
					tessellator.func_78380_c(aboveBrightness);
					tessellator.func_78374_a(0.2, 0, 0.8, minU, maxV);
					tessellator.func_78374_a(0.8, 0, 0.8, maxU, maxV);
					tessellator.func_78374_a(0.8, 0, 0.2, maxU, minV);
					tessellator.func_78374_a(0.2, 0, 0.2, minU, minV);
					tessellator.func_78381_a();

					GL11.glPopMatrix();

				}
				// Balances the push made before the branch.
				GL11.glPopMatrix();

				RenderManager.field_78727_a.field_78733_k.field_74347_j = fancy;
			}

		}
	}

	/**
	 * The cast is unchecked, so this renderer must only get TEWaterPlant tiles; any other type
	 * throws ClassCastException.
	 */
	@Override
	public void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTick)
	{
		this.renderAt((TEWaterPlant) tileEntity, x, y, z, partialTick);
	}

}
