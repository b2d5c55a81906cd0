package com.elteto.tfc.Render.TESR;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elteto.tfc.Quads;
import com.elteto.tfc.TileEntities.TEAxleCouple;
import com.elteto.tfc.TileEntities.TEGears;
import com.elteto.tfc.TileEntities.TEQuern;
import com.elteto.tfc.TileEntities.TERotator;
import com.elteto.tfc.api.TFCBlocks;
import com.elteto.tfc.example.Example;

import java.util.List;

import net.minecraft.client.renderer.Tessellator.Quad;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;

public class RotatorTest
{
	private static final String WOOD = TESRRotator.WOOD_TEXTURE.toString();
	private static final String IRON = TESRRotator.IRON_TEXTURE.toString();

	@BeforeClass
	public static void load() throws Exception
	{
		Example.load();
	}

	/** The box drawn, relative to the block at (x, 1, 10). */
	private static double[] box(List<Quad> quads, int x)
	{
		double[] box = Quads.box(quads);
		return new double[] { box[0] - x, box[1] - 1, box[2] - 10, box[3] - x, box[4] - 1, box[5] - 10 };
	}

	private static List<Quad> render(World world, int x)
	{
		return Example.renderTileEntity(world.func_147438_o(x, 1, 10), 0);
	}

	@Test
	public void aBearingDrawsItsAxleAlongItsAxis()
	{
		World world = new World(1);
		TERotator bearing = Example.bearing(world, 0, 0, 0.1f);
		bearing.func_145845_h();
		bearing.func_145845_h();
		List<Quad> quads = render(world, 0);
		assertEquals(6, Quads.named(quads, WOOD).size());
		double[] box = box(quads, 0);
		assertEquals(0, box[0], 1e-6);
		assertEquals(1, box[3], 1e-6);
		assertTrue(box[1] > 0.28 && box[4] < 0.72 && box[2] > 0.28 && box[5] < 0.72);

		// Along z, and vertical.
		Example.bearing(world, 2, 1, 0.1f);
		box = box(render(world, 2), 2);
		assertEquals(0, box[2], 1e-6);
		assertEquals(1, box[5], 1e-6);
		assertTrue(box[0] > 0.28 && box[3] < 0.72);
		Example.bearing(world, 4, 2, 0.1f);
		box = box(render(world, 4), 4);
		assertEquals(0, box[1], 1e-6);
		assertEquals(1, box[4], 1e-6);
		assertTrue(box[0] > 0.28 && box[3] < 0.72 && box[2] > 0.28 && box[5] < 0.72);
	}

	@Test
	public void theAxleTurnsByTheInterpolatedRotation()
	{
		World world = new World(1);
		TERotator bearing = Example.bearing(world, 0, 0, 0.4f);
		bearing.func_145845_h();
		assertEquals(0, bearing.rotation, 0);
		assertEquals(0.4f, bearing.nextRotation, 0);
		List<Quad> halfway = Example.renderTileEntity(bearing, 0.5f);
		List<Quad> still = Example.renderTileEntity(bearing, 0);
		bearing.rotation = 0.2f;
		bearing.nextRotation = 0.2f;
		List<Quad> turned = Example.renderTileEntity(bearing, 0);
		for (int i = 0; i < 6; i++)
			for (int k = 0; k < 4; k++)
			{
				assertArrayEquals(turned.get(i).vertices[k], halfway.get(i).vertices[k], 1e-6);
				assertFalse(Math.abs(still.get(i).vertices[k][1] - turned.get(i).vertices[k][1]) < 1e-3);
			}
	}

	@Test
	public void bearingsReachIntoWheelsGearsAndQuernsWithStubs()
	{
		World world = new World(1);
		Example.bearing(world, 0, 0, 0.1f);
		Example.place(world, 1, 1, 10, TFCBlocks.waterWheel, 0);
		List<Quad> wheel = render(world, 0);
		assertEquals(12, wheel.size());
		assertEquals(1.5, box(wheel, 0)[3], 1e-6);

		// A gear 0.25 from its centre, on the side facing the bearing, gets a stub up to it; one
		// without a gear on that side gets none.
		TEGears gears = Example.place(world, 1, 1, 10, TFCBlocks.axleBearing, 0, new TEGears());
		gears.gears[2] = true;
		gears.gearOffsets[2] = 0.25f;
		assertEquals(1.3, box(render(world, 0), 0)[3], 1e-6);
		gears.gears[2] = false;
		gears.gears[3] = true;
		assertEquals(6, render(world, 0).size());

		Example.place(world, -1, 1, 10, TFCBlocks.axleBearing, 0, new TEQuern());
		assertEquals(-0.25, box(render(world, 0), 0)[0], 1e-6);
		// Along z, the stub reaches the quern on the -z side.
		Example.bearing(world, 2, 1, 0.1f);
		Example.place(world, 2, 1, 9, TFCBlocks.axleBearing, 0, new TEQuern());
		assertEquals(-0.25, box(render(world, 2), 2)[2], 1e-6);

		// A vertical axle joins no wheel.
		Example.bearing(world, 4, 2, 0.1f);
		Example.place(world, 4, 2, 10, TFCBlocks.waterWheel, 0);
		assertEquals(6, render(world, 4).size());
	}

	@Test
	public void aCoupleMeshesOnlyWhenBothNeighboursTurnTheSameWay()
	{
		World world = new World(1);
		Example.bearing(world, 0, 0, 0.1f);
		TEAxleCouple couple = Example.place(world, 1, 1, 10, TFCBlocks.axleBearing, 0, new TEAxleCouple());
		couple.connected = true;
		TERotator right = Example.bearing(world, 2, 0, 0.1f);
		// Two halves and eight teeth; the halves meet at the centre.
		List<Quad> meshed = render(world, 1);
		assertEquals(60, meshed.size());
		assertTrue(verticesBetween(meshed, 1.46, 1.54) > 0);

		// Turning opposite ways, the halves draw short, with a gap between them.
		right.spin = -0.1f;
		List<Quad> apart = render(world, 1);
		assertEquals(60, apart.size());
		assertEquals(0, verticesBetween(apart, 1.46, 1.54));
		couple.connected = false;
		right.spin = 0.1f;
		assertEquals(0, verticesBetween(render(world, 1), 1.46, 1.54));

		// A half is drawn only toward a rotator other than a couple that turns on this axis.
		Example.bearing(world, 2, 1, 0.1f);
		assertEquals(30, render(world, 1).size());
		Example.place(world, 2, 1, 10, TFCBlocks.axleBearing, 0, new TEAxleCouple());
		assertEquals(30, render(world, 1).size());
		world.setBlock(0, 1, 10, TFCBlocks.dirt, 0);
		assertEquals(0, render(world, 1).size());

		// Along z, the one half lies toward the bearing on the -z side.
		Example.bearing(world, 6, 1, 0.1f);
		TEAxleCouple alongZ = Example.place(world, 6, 1, 11, TFCBlocks.axleBearing, 1, new TEAxleCouple());
		alongZ.connected = true;
		double[] half = Quads.box(Example.renderTileEntity(alongZ, 0));
		assertEquals(11, half[2], 1e-6);
		assertTrue(half[5] < 11.5);
	}

	private static int verticesBetween(List<Quad> quads, double minX, double maxX)
	{
		int count = 0;
		for (Quad quad : quads)
			for (double[] vertex : quad.vertices)
				if (vertex[0] > minX && vertex[0] < maxX)
					count++;
		return count;
	}

	@Test
	public void aWheelTurnsTwelveWoodenPaddlesAndSixteenIronPieces()
	{
		World world = new World(1);
		TERotator wheel = Example.place(world, 0, 1, 10, TFCBlocks.waterWheel, 0);
		List<Quad> still = render(world, 0);
		// A spoke and a paddle each, six faces a box.
		assertEquals(12 * 2 * 6, Quads.named(still, WOOD).size());
		assertEquals(16 * 6, Quads.named(still, IRON).size());

		wheel.spin = 0.3f;
		wheel.func_145845_h();
		wheel.func_145845_h();
		List<Quad> turned = render(world, 0);
		assertEquals(still.size(), turned.size());
		assertFalse(Math.abs(still.get(0).vertices[0][1] - turned.get(0).vertices[0][1]) < 1e-3);
		// It turns about its axle: every piece keeps its distance from it.
		for (int i = 0; i < still.size(); i++)
			for (int k = 0; k < 4; k++)
				assertEquals(reach(still.get(i).vertices[k]), reach(turned.get(i).vertices[k]), 1e-6);
	}

	/** The distance from the wheel's axle, along x through the centre of the block at (0, 1, 10). */
	private static double reach(double[] vertex)
	{
		return Math.hypot(vertex[1] - 1.5, vertex[2] - 10.5);
	}
}
