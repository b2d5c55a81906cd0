/*
 * Checks the road renderer by counting the recorded quads per texture and measuring where each
 * layer's bottom and top sit. road() builds a fresh world with one road per case and renders it.
 * layer() reduces one texture's quads to their y range after asserting they form a single six-face
 * box. Example.load runs once before any test.
 */
package com.elteto.tfc.Render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elteto.tfc.Quads;
import com.elteto.tfc.TileEntities.TERoad;
import com.elteto.tfc.api.TFCBlocks;
import com.elteto.tfc.example.Example;

import cpw.mods.fml.client.registry.RenderingRegistry;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.Tessellator.Quad;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;

public class RoadTest
{
	@BeforeClass
	public static void load() throws Exception
	{
		Example.load();
	}

	/**
	 * Renders the block at (0, 0, 6); the box check in the full-road test confirms it spans z 6 to
	 * 7.
	 */
	private static List<Quad> road(Block block, int dirt, int gravel, boolean mortar, int stone, boolean half)
	{
		World world = new World(1);
		Example.road(world, 0, block, dirt, gravel, mortar, stone, half);
		return Example.renderBlock(world, 0, 0, 6);
	}

	/** The bottom and top of the layer drawn with the named texture. */
	private static double[] layer(List<Quad> quads, String texture)
	{
		List<Quad> layer = Quads.named(quads, texture);
		// A layer must be exactly one box of six faces; the texture is the assert message, so a
		// failure names the layer.
		assertEquals(texture, 6, layer.size());
		double[] box = Quads.box(layer);
		// Indices 1 and 4 are min y and max y in Quads.box's order.
		return new double[] { box[1], box[4] };
	}

	@Test
	public void aFullRoadStacksDirtGravelMortarAndStone()
	{
		List<Quad> quads = road(TFCBlocks.stoneRoad, 0, 0, true, 0, false);
		// Four layers of six quads each: 4 × 6 = 24.
		assertEquals(24, quads.size());
		// At full height the thicknesses are dirt 0.1, gravel 0.2, mortar 0.1 and stone 0.6,
		// summing to 1.
		assertArrayEquals(new double[] { 0, 0.1 }, layer(quads, "tfc:dirt"), 1e-6);
		assertArrayEquals(new double[] { 0.1, 0.3 }, layer(quads, "tfc:gravel"), 1e-6);
		assertArrayEquals(new double[] { 0.3, 0.4 }, layer(quads, "tfc:stoneIgIn"), 1e-6);
		assertArrayEquals(new double[] { 0.4, 1 }, layer(quads, "tfc:dirtRoad_stone"), 1e-6);
		// Each layer spans the whole block across.
		double[] box = Quads.box(quads);
		assertArrayEquals(new double[] { 0, 0, 6, 1, 1, 7 }, box, 1e-6);
	}

	@Test
	public void eachCombinationHasItsLayerHeights()
	{
		// Dirt alone rises to 0.9, so it is a single six-quad box.
		List<Quad> dirt = road(TFCBlocks.dirtRoad, 0, -1, false, -1, false);
		assertEquals(6, dirt.size());
		assertArrayEquals(new double[] { 0, 0.9 }, layer(dirt, "tfc:dirt"), 1e-6);

		// With gravel the dirt drops to 0.5 and gravel adds 0.3, topping out at 0.8.
		List<Quad> gravel = road(TFCBlocks.dirtRoad, 0, 0, false, -1, false);
		assertEquals(12, gravel.size());
		assertArrayEquals(new double[] { 0, 0.5 }, layer(gravel, "tfc:dirt"), 1e-6);
		assertArrayEquals(new double[] { 0.5, 0.8 }, layer(gravel, "tfc:gravel"), 1e-6);

		// Mortar adds 0.1 on top of dirt 0.45 and gravel 0.3: 0.45 + 0.3 + 0.1 = 0.85.
		List<Quad> mortar = road(TFCBlocks.dirtRoad, 0, 0, true, -1, false);
		assertEquals(18, mortar.size());
		assertArrayEquals(new double[] { 0, 0.45 }, layer(mortar, "tfc:dirt"), 1e-6);
		assertArrayEquals(new double[] { 0.45, 0.75 }, layer(mortar, "tfc:gravel"), 1e-6);
		assertArrayEquals(new double[] { 0.75, 0.85 }, layer(mortar, "tfc:stoneIgIn"), 1e-6);
	}

	@Test
	public void halfHeightScalesTheLayersAndStoneReplacesThoseBelow()
	{
		// Half height scales dirt alone from 0.9 to 0.4, a factor of 4/9.
		assertArrayEquals(new double[] { 0, 0.4 }, layer(road(TFCBlocks.dirtRoad, 0, -1, false, -1, true), "tfc:dirt"),
				1e-6);
		List<Quad> gravel = road(TFCBlocks.dirtRoad, 0, 0, true, -1, true);
		// The same 4/9 factor applies to the mortar's top: 0.85 × 4 / 9 ≈ 0.378.
		assertEquals(0.85 * 4 / 9, layer(gravel, "tfc:stoneIgIn")[1], 1e-6);

		List<Quad> stone = road(TFCBlocks.stoneRoad, 0, 0, true, 0, true);
		// The half-height stone layer fills 0 to 0.4 by itself.
		assertArrayEquals(new double[] { 0, 0.4 }, layer(stone, "tfc:dirtRoad_stone"), 1e-6);
		// Only a flat dirt layer is left under it.
		assertArrayEquals(new double[] { 0, 0 }, layer(stone, "tfc:dirt"), 1e-6);
		// Gravel disappears entirely under half-height stone.
		assertEquals(0, Quads.named(stone, "tfc:gravel").size());
	}

	@Test
	public void idsAbove15TakeTheSecondBlockOfThePair()
	{
		// Dirt id 17 and gravel id 18 are over 15, so each layer draws with its second block.
		List<Quad> quads = road(TFCBlocks.dirtRoad, 17, 18, false, -1, false);
		assertEquals(6, Quads.named(quads, "tfc:dirt2").size());
		assertEquals(6, Quads.named(quads, "tfc:gravel2").size());
		// None of the dirt layer draws with the first dirt block.
		assertEquals(0, Quads.named(quads, "tfc:dirt").size());
		// A stone id above 15 takes the stone road's stone, not the dirt road's.
		assertArrayEquals(new double[] { 0.4, 1 }, layer(road(TFCBlocks.stoneRoad, 0, 0, true, 17, false),
				"tfc:stoneRoad_stone"), 1e-6);
	}

	@Test
	public void anotherBlockOverARoadDrawsNoLayers()
	{
		// A dirt block carrying a TERoad, drawn through the road handler, tests the case where the
		// block is not a road.
		World world = new World(1);
		world.setBlock(0, 0, 0, TFCBlocks.dirt, 0);
		TERoad road = new TERoad();
		road.dirtId = 0;
		world.setTileEntity(0, 0, 0, road);
		// Clearing the shared tessellator keeps quads from earlier renders out of the count.
		Tessellator.field_78398_a.clear();
		RenderBlocks renderer = new RenderBlocks(world);
		// The handler still reports true even though nothing is drawn.
		assertTrue(RenderingRegistry.getHandler(TFCBlocks.roadRenderId).renderWorldBlock(world, 0, 0, 0, TFCBlocks.dirt,
				TFCBlocks.roadRenderId, renderer));
		assertEquals(0, Tessellator.field_78398_a.quads.size());
	}
}
