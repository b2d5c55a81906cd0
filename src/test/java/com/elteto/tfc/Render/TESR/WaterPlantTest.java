/*
 * Renders starfish and scallop tile entities and checks their quads and TEWaterPlant's cached
 * renderItem. The shared game settings flag field_74347_j picks the drawing: when true, an
 * extruded sprite; when false, one flat quad. The @After method sets the flag back to true, so a
 * test that clears it cannot affect the next.
 */
package com.elteto.tfc.Render.TESR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elteto.tfc.Quads;
import com.elteto.tfc.TileEntities.TEWaterPlant;
import com.elteto.tfc.api.TFCBlocks;
import com.elteto.tfc.example.Example;

import java.util.List;

import net.minecraft.client.renderer.Tessellator.Quad;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.world.World;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class WaterPlantTest
{
	private static final GameSettings settings = RenderManager.field_78727_a.field_78733_k;

	@BeforeClass
	public static void load() throws Exception
	{
		Example.load();
	}

	@After
	public void fancy()
	{
		settings.field_74347_j = true;
	}

	private static List<Quad> plant(World world, int x)
	{
		return Example.renderTileEntity(world.func_147438_o(x, 0, 0), 0);
	}

	@Test
	public void aStarfishIsItsExtrudedSpriteOneBlockAbove()
	{
		World world = new World(1);
		TEWaterPlant starfish = Example.place(world, 0, 0, 0, TFCBlocks.starfish, 0);
		List<Quad> quads = plant(world, 0);
		// Front, back, and a strip per pixel row and column on each of the four edges.
		assertEquals(2 + 4 * 16, Quads.named(quads, "tfc:starfish").size());
		// Quads are bound to the block texture atlas, TextureMap.field_110576_c.
		assertEquals(TextureMap.field_110576_c, quads.get(0).texture);
		double[] box = Quads.box(quads);
		// Flat, 1/16 thick, lying on the block above.
		assertTrue(box[1] > 1 && box[4] - box[1] < 0.07 && box[0] > -0.5 && box[3] < 1.5);
		// The first render creates renderItem; the second must reuse the same instance.
		EntityItem item = starfish.renderItem;
		assertNotNull(item);
		plant(world, 0);
		assertSame(item, starfish.renderItem);
	}

	@Test
	public void fastGraphicsDrawOneFlatQuadAndTheFlagIsLeftAsItWas()
	{
		World world = new World(1);
		Example.place(world, 0, 0, 0, TFCBlocks.scallop, 0);
		settings.field_74347_j = false;
		List<Quad> quads = plant(world, 0);
		// Rendering must leave the flag false, exactly as it was set.
		assertFalse(settings.field_74347_j);
		assertEquals(1, quads.size());
		double[] box = Quads.box(quads);
		assertEquals(box[1], box[4], 1e-9);
		// The single quad is flat and sits 0.001 above the block's top.
		assertEquals(1.001, box[1], 1e-6);
		// A scallop shows the scallop's icon.
		assertEquals("tfc:scallop", quads.get(0).textureName());

		settings.field_74347_j = true;
		assertEquals(66, Quads.named(plant(world, 0), "tfc:scallop").size());
		// Rendering does not change the flag when it is true.
		assertTrue(settings.field_74347_j);
	}

	@Test
	public void aPlantsTileEntityUnderAnotherBlockDrawsNothing()
	{
		World world = new World(1);
		// A water plant tile entity under a dirt block draws nothing and leaves renderItem
		// unbuilt.
		TEWaterPlant plant = Example.place(world, 0, 0, 0, TFCBlocks.dirt, 0, new TEWaterPlant());
		assertEquals(0, plant(world, 0).size());
		assertEquals(null, plant.renderItem);
	}
}
