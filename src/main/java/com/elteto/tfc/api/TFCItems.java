/*
 * Static fields holding the starfish and scallop items.
 */
package com.elteto.tfc.api;

import net.minecraft.item.Item;

public class TFCItems
{
	public static Item starfish;
	public static Item scallop;
}
