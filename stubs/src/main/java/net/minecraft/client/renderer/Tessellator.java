// Stand-in for Minecraft 1.7.10's Tessellator (the host): instead of drawing, it records every quad,
// each vertex after GL11's modelview matrix, with its UV, the texture bound and the brightness.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class Tessellator
{
	public static final Tessellator field_78398_a = new Tessellator();

	/** One recorded quad: four vertices as {x, y, z, u, v}. */
	public static class Quad
	{
		public final double[][] vertices = new double[4][];
		public ResourceLocation texture;
		public int brightness;
		public float[] normal;

		/** The icon the quad shows when its texture is an atlas, else the texture itself. */
		public String textureName()
		{
			double u = 0, v = 0;
			for (double[] vertex : vertices)
			{
				u += vertex[3] / 4;
				v += vertex[4] / 4;
			}
			TextureMap atlas = TextureMap.forLocation(texture);
			return atlas != null ? atlas.iconAt(u, v) : String.valueOf(texture);
		}
	}

	public final List<Quad> quads = new ArrayList<Quad>();
	/** The texture the host has bound. */
	public ResourceLocation boundTexture;
	private Quad current;
	private int count;
	private int brightness;
	private float[] normal = new float[3];

	public void clear()
	{
		quads.clear();
		count = 0;
	}

	public void func_78382_b()
	{
		count = 0;
	}

	public int func_78381_a()
	{
		count = 0;
		return quads.size();
	}

	public void func_78375_b(float x, float y, float z)
	{
		normal = new float[] { x, y, z };
	}

	public void func_78380_c(int brightness)
	{
		this.brightness = brightness;
	}

	public void func_78374_a(double x, double y, double z, double u, double v)
	{
		if (count == 0)
		{
			current = new Quad();
			current.texture = boundTexture;
			current.brightness = brightness;
			current.normal = normal;
		}
		double[] p = GL11.transform(x, y, z);
		current.vertices[count++] = new double[] { p[0], p[1], p[2], u, v };
		if (count == 4)
		{
			quads.add(current);
			count = 0;
		}
	}
}
