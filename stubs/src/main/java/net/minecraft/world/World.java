// Stand-in for Minecraft 1.7.10's World (the host): blocks, metadata and tile entities by position.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;

public class World implements IBlockAccess
{
	private final long seed;
	private final Map<List<Integer>, Block> blocks = new LinkedHashMap<List<Integer>, Block>();
	private final Map<List<Integer>, Integer> metadata = new LinkedHashMap<List<Integer>, Integer>();
	private final Map<List<Integer>, TileEntity> tileEntities = new LinkedHashMap<List<Integer>, TileEntity>();

	public World(long seed)
	{
		this.seed = seed;
	}

	private static List<Integer> key(int x, int y, int z)
	{
		List<Integer> key = new ArrayList<Integer>(3);
		key.add(x);
		key.add(y);
		key.add(z);
		return key;
	}

	public long func_72905_C()
	{
		return seed;
	}

	@Override
	public Block func_147439_a(int x, int y, int z)
	{
		Block block = blocks.get(key(x, y, z));
		return block == null ? Blocks.field_150350_a : block;
	}

	@Override
	public int func_72805_g(int x, int y, int z)
	{
		Integer meta = metadata.get(key(x, y, z));
		return meta == null ? 0 : meta;
	}

	@Override
	public TileEntity func_147438_o(int x, int y, int z)
	{
		return tileEntities.get(key(x, y, z));
	}

	/** Places a block; one that provides a tile entity gets a new one here. */
	public void setBlock(int x, int y, int z, Block block, int meta)
	{
		blocks.put(key(x, y, z), block);
		metadata.put(key(x, y, z), meta);
		tileEntities.remove(key(x, y, z));
		if (block instanceof ITileEntityProvider)
			setTileEntity(x, y, z, ((ITileEntityProvider) block).func_149915_a(this, meta));
	}

	public void setTileEntity(int x, int y, int z, TileEntity te)
	{
		te.func_145834_a(this);
		te.field_145851_c = x;
		te.field_145848_d = y;
		te.field_145849_e = z;
		tileEntities.put(key(x, y, z), te);
	}

	/** Positions of the placed blocks, as {x, y, z}, in the order they were placed. */
	public List<int[]> positions()
	{
		List<int[]> positions = new ArrayList<int[]>();
		for (List<Integer> k : blocks.keySet())
			positions.add(new int[] { k.get(0), k.get(1), k.get(2) });
		return positions;
	}

	public List<TileEntity> tileEntities()
	{
		return new ArrayList<TileEntity>(tileEntities.values());
	}

	/** One tick of every tile entity. */
	public void updateEntities()
	{
		for (TileEntity te : tileEntities())
			te.func_145845_h();
	}
}
