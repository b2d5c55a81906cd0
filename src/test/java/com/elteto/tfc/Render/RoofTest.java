package com.elteto.tfc.Render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elteto.tfc.Quads;
import com.elteto.tfc.api.TFCBlocks;
import com.elteto.tfc.example.Example;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.Tessellator.Quad;
import net.minecraft.init.Blocks;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

public class RoofTest
{
	@BeforeClass
	public static void load() throws Exception
	{
		Example.load();
	}

	/** Draws a roof of the given metadata at (0, 1, 0), with block below it at (0, 0, 0). */
	private static List<Quad> roof(Block roof, int meta, Block below, Block above)
	{
		World world = new World(1);
		world.setBlock(0, 1, 0, roof, meta);
		if (below != null)
			world.setBlock(0, 0, 0, below, 0);
		if (above != null)
			world.setBlock(0, 2, 0, above, 0);
		return Example.renderBlock(world, 0, 1, 0);
	}

	/** How many triangles face (x, y, z) to 0.01, either way round. */
	private static int trianglesFacing(List<Quad> quads, double x, double y, double z)
	{
		int count = 0;
		for (Quad quad : quads)
		{
			double[] a = quad.vertices[0], b = quad.vertices[1], c = quad.vertices[2];
			double[] u = { b[0] - a[0], b[1] - a[1], b[2] - a[2] }, v = { c[0] - a[0], c[1] - a[1], c[2] - a[2] };
			double[] n = { u[1] * v[2] - u[2] * v[1], u[2] * v[0] - u[0] * v[2], u[0] * v[1] - u[1] * v[0] };
			double length = Math.sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]) * Math.signum(n[1]);
			if (Math.abs(n[0] / length - x) < 0.01 && Math.abs(n[1] / length - y) < 0.01 && Math.abs(n[2] / length - z) < 0.01)
				count++;
		}
		return count;
	}

	@Test
	public void aLoneRoofRisesAlongItsBlocksDiagonal()
	{
		List<Quad> quads = roof(TFCBlocks.roof, 0, null, null);
		// One slab: six faces of six triangles, with the roof's own texture.
		assertEquals(36, quads.size());
		assertEquals(36, Quads.named(quads, "tfc:roof").size());
		// It rises one block over one block toward +z, overhanging the eaves below the block.
		for (Quad quad : quads)
			for (double[] vertex : quad.vertices)
				assertTrue(vertex[1] - vertex[2] > 0.85 && vertex[1] - vertex[2] < 1.07);
		double[] box = Quads.box(quads);
		assertTrue(box[4] > 2 && box[4] < 2.1 && box[5] > 1 && box[5] < 1.2);
		// Centred across x, a little wider than the block.
		assertEquals(1, box[0] + box[3], 1e-6);
		assertTrue(box[0] < 0);
	}

	@Test
	public void eachFacingIsTheFirstTurnedByQuarterTurns()
	{
		List<double[]> first = vertices(roof(TFCBlocks.roof, 0, null, null), 0);
		for (int meta = 1; meta < 8; meta++)
		{
			List<double[]> turned = vertices(roof(TFCBlocks.roof, meta, null, null), meta & 3);
			assertEquals(first.size(), turned.size());
			for (int i = 0; i < first.size(); i++)
				for (int axis = 0; axis < 3; axis++)
					assertEquals("meta " + meta, first.get(i)[axis], turned.get(i)[axis], 1e-4);
		}
	}

	/** The vertices turned back by quarter turns about the block's vertical centre line, sorted. */
	private static List<double[]> vertices(List<Quad> quads, int quarterTurns)
	{
		List<double[]> vertices = new ArrayList<double[]>();
		for (Quad quad : quads)
			for (double[] vertex : quad.vertices)
			{
				Vec3 v = Vec3.func_72443_a(vertex[0] - 0.5, vertex[1], vertex[2] - 0.5);
				v.func_72442_b((float) (-quarterTurns * Math.PI / 2));
				vertices.add(new double[] { Math.round((v.field_72450_a + 0.5) * 1e5) / 1e5, v.field_72448_b,
						Math.round((v.field_72449_c + 0.5) * 1e5) / 1e5 });
			}
		Collections.sort(vertices, new Comparator<double[]>()
		{
			public int compare(double[] a, double[] b)
			{
				int c = Double.compare(Math.round(a[0] * 1e4), Math.round(b[0] * 1e4));
				c = c != 0 ? c : Double.compare(Math.round(a[1] * 1e4), Math.round(b[1] * 1e4));
				return c != 0 ? c : Double.compare(Math.round(a[2] * 1e4), Math.round(b[2] * 1e4));
			}
		});
		return vertices;
	}

	@Test
	public void aCornerHidesHalfOfEachSlopeAndTurnsTheSecondSlope()
	{
		double s = Math.sqrt(0.5);
		// Alone: the slope's top and bottom are twelve triangles, facing (0, s, -s).
		List<Quad> lone = roof(TFCBlocks.roof, 0, null, null);
		assertEquals(12, trianglesFacing(lone, 0, s, -s));
		assertEquals(0, trianglesFacing(lone, -s, s, 0));

		// A roof a quarter turn on, on the ridge side, makes a corner: each of the two slopes keeps
		// the half of its top and bottom on its side of the corner's diagonal.
		World world = new World(1);
		world.setBlock(0, 1, 0, TFCBlocks.roof, 0);
		world.setBlock(0, 1, 1, TFCBlocks.roof, 1);
		List<Quad> corner = Example.renderBlock(world, 0, 1, 0);
		assertEquals(6, trianglesFacing(corner, 0, s, -s));
		assertEquals(6, trianglesFacing(corner, -s, s, 0));

		// Facing the same way as the neighbour is a straight run: no corner.
		world.setBlock(0, 1, 1, TFCBlocks.roof, 0);
		assertEquals(12, trianglesFacing(Example.renderBlock(world, 0, 1, 0), 0, s, -s));
	}

	@Test
	public void snowAboveAddsAShellWithTheSnowIcon()
	{
		List<Quad> quads = roof(TFCBlocks.roof, 0, null, TFCBlocks.snow);
		assertEquals(72, quads.size());
		List<Quad> snow = Quads.named(quads, "tfc:snow");
		assertEquals(36, snow.size());
		// The shell lies over the roof: higher and longer.
		double[] roofBox = Quads.box(Quads.named(quads, "tfc:roof")), snowBox = Quads.box(snow);
		assertTrue(snowBox[4] > roofBox[4] && snowBox[5] > roofBox[5]);
	}

	@Test
	public void theWallBeneathIsFilledWithTheTextureOfTheBlockBelow()
	{
		for (Block wall : new Block[] { TFCBlocks.mudBricks, TFCBlocks.stoneIgIn, TFCBlocks.plasteredBlock,
				Blocks.field_150359_w })
		{
			List<Quad> filled = Quads.named(roof(TFCBlocks.roof, 0, wall, null), wall.func_149691_a(0, 0).func_94215_i());
			// Under a 45 degree slope: the triangular halves of the side walls, the low face and
			// the top, within the roof's own block.
			assertEquals(wall.toString(), 12, filled.size());
			double[] box = Quads.box(filled);
			assertEquals(0, box[0], 1e-6);
			assertEquals(1, box[1], 1e-6);
			assertEquals(2, box[4], 1e-6);
		}
		// Dirt is no wall a roof fills, nor is another roof.
		assertEquals(36, roof(TFCBlocks.roof, 0, TFCBlocks.dirt, null).size());
		assertEquals(36, roof(TFCBlocks.roof, 0, TFCBlocks.roofSteep, null).size());
	}

	@Test
	public void aPaneBelowFillsOnlyASingleSlopeWithAThinWall()
	{
		List<Quad> pane = Quads.named(roof(TFCBlocks.roof, 0, Blocks.field_150410_aZ, null), "glass");
		assertEquals(12, pane.size());
		double[] box = Quads.box(pane);
		assertEquals(0.45, box[0], 1e-6);
		assertEquals(0.55, box[3], 1e-6);
		// A turned pane for a turned roof.
		box = Quads.box(Quads.named(roof(TFCBlocks.roof, 1, Blocks.field_150410_aZ, null), "glass"));
		assertEquals(0.45, box[2], 1e-6);
		assertEquals(0.55, box[5], 1e-6);

		// A corner draws two slopes: the pane is not filled.
		World world = new World(1);
		world.setBlock(0, 0, 0, Blocks.field_150410_aZ, 0);
		world.setBlock(0, 1, 0, TFCBlocks.roof, 0);
		world.setBlock(0, 1, 1, TFCBlocks.roof, 1);
		assertEquals(0, Quads.named(Example.renderBlock(world, 0, 1, 0), "glass").size());
	}

	@Test
	public void theInventoryCentrePieceIsTwoSlopesAndARidge()
	{
		List<Quad> quads = Example.renderInventory(TFCBlocks.roofCenter, 0);
		assertEquals(18, quads.size());
		assertEquals(18, Quads.named(quads, "tfc:roofCenter").size());
		double[] box = Quads.box(quads);
		// Centred on the origin, the two slopes mirror each other.
		assertEquals(-box[0], box[3], 1e-6);
		assertEquals(-box[2], box[5], 1e-6);
		assertTrue(box[3] < 0.5 && box[5] <= 0.5 + 1e-6);
	}

	@Test
	public void facesAreSixTrianglesThatCanBeSwitchedOff()
	{
		World world = new World(1);
		world.setBlock(0, 0, 0, TFCBlocks.dirt, 0);
		RenderBlocksWithRotation renderer = new RenderBlocksWithRotation(new RenderBlocks(world));
		RenderBlocksWithRotation.rotation = 0;
		RenderBlocksWithRotation.yRotation = 0;
		renderer.func_147782_a(0, 0, 0, 1, 1, 1);
		Tessellator.field_78398_a.clear();
		GL11.reset();
		renderer.func_147784_q(TFCBlocks.dirt, 0, 0, 0);
		assertEquals(36, Tessellator.field_78398_a.quads.size());

		// Only bot, uRight and lRight of the top face: the half under the diagonal BL-TR, whose
		// corners are BL (1, 1, 0), BR (0, 1, 0) and TR (0, 1, 1) with up +z and right -x.
		renderer.setYNegFace(false, false, false, false, false, false);
		renderer.setYPosFace(true, false, false, false, true, true);
		renderer.setZNegFace(false, false, false, false, false, false);
		renderer.setZPosFace(false, false, false, false, false, false);
		renderer.setXNegFace(false, false, false, false, false, false);
		renderer.setXPosFace(false, false, false, false, false, false);
		Tessellator.field_78398_a.clear();
		renderer.func_147784_q(TFCBlocks.dirt, 0, 0, 0);
		List<Quad> quads = Tessellator.field_78398_a.quads;
		assertEquals(3, quads.size());
		for (Quad quad : quads)
			for (double[] vertex : quad.vertices)
				assertTrue(vertex[1] == 1 && vertex[0] + vertex[2] <= 1 + 1e-9);
		renderer.resetFaces();
	}
}
