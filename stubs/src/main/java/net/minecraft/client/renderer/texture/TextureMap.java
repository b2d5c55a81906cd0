// Stand-in for Minecraft 1.7.10's TextureMap (the host's icon atlas): one UV cell per icon name, and
// the way back from a UV to the icon, so that what is drawn can name its textures.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

public class TextureMap implements IIconRegister
{
	public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
	public static final ResourceLocation field_110576_c = new ResourceLocation("textures/atlas/items.png");
	public static final TextureMap blocks = new TextureMap();
	public static final TextureMap items = new TextureMap();

	/** Cells per row and column of the atlas. */
	private static final int CELLS = 32;
	/** A sprite's side in UV: half its cell, so that even its far edges lie inside the cell. */
	private static final float SIZE = 0.5f / CELLS;

	private final List<String> names = new ArrayList<String>();

	public static TextureMap forLocation(ResourceLocation location)
	{
		return field_110575_b.equals(location) ? blocks : field_110576_c.equals(location) ? items : null;
	}

	@Override
	public IIcon func_94245_a(String name)
	{
		if (!names.contains(name))
			names.add(name);
		return new Sprite(name, names.indexOf(name));
	}

	/** The name of the icon whose cell holds (u, v), or null. */
	public String iconAt(double u, double v)
	{
		int index = (int) Math.floor(v * CELLS) * CELLS + (int) Math.floor(u * CELLS);
		return u >= 0 && u < 1 && index >= 0 && index < names.size() ? names.get(index) : null;
	}

	private static class Sprite implements IIcon
	{
		private final String name;
		private final float minU;
		private final float minV;

		Sprite(String name, int index)
		{
			this.name = name;
			minU = (index % CELLS) / (float) CELLS;
			minV = (index / CELLS) / (float) CELLS;
		}

		public int func_94211_a()
		{
			return 16;
		}

		public int func_94216_b()
		{
			return 16;
		}

		public float func_94209_e()
		{
			return minU;
		}

		public float func_94212_f()
		{
			return minU + SIZE;
		}

		public float func_94214_a(double u)
		{
			return minU + (float) (u / 16 * SIZE);
		}

		public float func_94206_g()
		{
			return minV;
		}

		public float func_94210_h()
		{
			return minV + SIZE;
		}

		public float func_94207_b(double v)
		{
			return minV + (float) (v / 16 * SIZE);
		}

		public String func_94215_i()
		{
			return name;
		}
	}
}
