// Stand-in for Minecraft 1.7.10's ItemStack (the host).
package net.minecraft.item;

import net.minecraft.util.IIcon;

public class ItemStack
{
	private final Item item;
	private final int damage;

	/**
	 * Ignores size; the host's ItemStack keeps it.
	 */
	public ItemStack(Item item, int size, int damage)
	{
		this.item = item;
		this.damage = damage;
	}

	public int func_77960_j()
	{
		return damage;
	}

	public IIcon func_77954_c()
	{
		return item.func_77650_f(this);
	}

	public int func_94608_d()
	{
		return item.func_94901_k();
	}
}
