package com.elteto.tfc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.Tessellator.Quad;

/**
 * Reads what the host's stand-in recorded.
 */
public class Quads
{
	/** The quads that show the named texture. */
	public static List<Quad> named(List<Quad> quads, String texture)
	{
		List<Quad> named = new ArrayList<Quad>();
		for (Quad quad : quads)
			if (texture.equals(quad.textureName()))
				named.add(quad);
		return named;
	}

	/** The bounding box of the vertices: min x, y, z, then max x, y, z. */
	public static double[] box(List<Quad> quads)
	{
		double[] box = { Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE,
				-Double.MAX_VALUE };
		for (Quad quad : quads)
			for (double[] vertex : quad.vertices)
				for (int axis = 0; axis < 3; axis++)
				{
					box[axis] = Math.min(box[axis], vertex[axis]);
					box[axis + 3] = Math.max(box[axis + 3], vertex[axis]);
				}
		return box;
	}
}
