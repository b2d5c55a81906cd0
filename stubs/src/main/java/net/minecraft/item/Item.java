// Stand-in for Minecraft 1.7.10's Item (the host).
package net.minecraft.item;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.IIcon;

public class Item
{
	protected IIcon field_77791_bV;
	private String textureName;
	private String unlocalizedName;

	public Item func_77655_b(String name)
	{
		unlocalizedName = name;
		return this;
	}

	public Item func_111206_d(String name)
	{
		textureName = name;
		return this;
	}

	public void func_94581_a(IIconRegister register)
	{
		// An unset texture name passes as null here; the host substitutes a placeholder.
		field_77791_bV = register.func_94245_a(textureName);
	}

	public IIcon func_77617_a(int damage)
	{
		return field_77791_bV;
	}

	public IIcon func_77650_f(ItemStack stack)
	{
		return func_77617_a(stack.func_77960_j());
	}

	public int func_94901_k()
	{
		return 1;
	}

	@Override
	public String toString()
	{
		return unlocalizedName;
	}
}
