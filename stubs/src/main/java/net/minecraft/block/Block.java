// Stand-in for Minecraft 1.7.10's Block (the host): only the members the mod calls or overrides.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

public class Block
{
	/** Full sky light, as the host packs it; the stand-in world keeps no light. */
	private static final int FULL_BRIGHTNESS = 15 << 20 | 15 << 4;

	protected IIcon field_149761_L;
	private final Material material;
	private String textureName;
	private String unlocalizedName;

	protected Block(Material material)
	{
		this.material = material;
	}

	public Material func_149688_o()
	{
		return material;
	}

	public boolean func_149686_d()
	{
		return true;
	}

	public boolean func_149662_c()
	{
		return true;
	}

	public int func_149645_b()
	{
		return 0;
	}

	public int func_149677_c(IBlockAccess world, int x, int y, int z)
	{
		// Fixed here; the host's Block asks the world for the light at this position.
		return FULL_BRIGHTNESS;
	}

	public IIcon func_149691_a(int side, int meta)
	{
		return field_149761_L;
	}

	public IIcon func_149673_e(IBlockAccess world, int x, int y, int z, int side)
	{
		return func_149691_a(side, world.func_72805_g(x, y, z));
	}

	public void func_149651_a(IIconRegister register)
	{
		field_149761_L = register.func_94245_a(func_149641_N());
	}

	protected String func_149641_N()
	{
		// Null when unset; the host's Block makes up a missing-icon name instead.
		return textureName;
	}

	public Block func_149663_c(String name)
	{
		unlocalizedName = name;
		return this;
	}

	public Block func_149658_d(String name)
	{
		textureName = name;
		return this;
	}

	@Override
	public String toString()
	{
		return unlocalizedName != null ? unlocalizedName : textureName;
	}
}
