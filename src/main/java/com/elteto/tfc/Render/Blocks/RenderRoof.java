/*
 * Draws roof blocks for a simple block-rendering handler, in two paths: a GL-rotated inventory
 * preview and a metadata-driven world render. In the inventory path, renderInventoryBlock tilts
 * one thin slab, or two slabs plus a ridge piece for a center roof, and hands each to
 * renderInvBlock. In the world path, renderWorldBlock wraps the renderer in
 * RenderBlocksWithRotation and calls renderWorldBlockWithRotation. That method reads this block's
 * metadata and its neighbours, fills per-rotation masks, offsets and split settings, and then
 * draws the roof slab once for each needed quarter turn, with an optional snow pass. It may also
 * redraw the block beneath inside the roof cell. The static yRotation and rotation fields of
 * RenderBlocksWithRotation carry the current turn and pitch between the setup code, the draw loop
 * and the face-mask helpers.
 */
package com.elteto.tfc.Render.Blocks;

import com.elteto.tfc.Blocks.BlockChimney;
import com.elteto.tfc.Blocks.BlockMudBricks;
import com.elteto.tfc.Blocks.BlockRoof;
import com.elteto.tfc.Blocks.Vanilla.BlockCustomSnow;
import com.elteto.tfc.Render.RenderBlocksWithRotation;
import com.elteto.tfc.api.TFCBlocks;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.init.Blocks;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;

import org.lwjgl.opengl.GL11;

/**
 * Has no instance fields, so each call keeps its state in locals, apart from the static rotation
 * fields it writes on RenderBlocksWithRotation.
 */
public class RenderRoof implements ISimpleBlockRenderingHandler {

	/**
	 * Builds the preview purely through GL rotations and render bounds; anything other than a
	 * BlockRoof falls through both branches and draws nothing.
	 */
	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderer) {

		// A non-center roof is one slab spanning the full x and y of the cell but only thickness
		// deep in z, starting at 0.4, so a thickness of 0.15 gives z from 0.4 to 0.55.
		if (block instanceof BlockRoof && !((BlockRoof) block).isCenter()) {
			renderer.func_147782_a(0D, 0D, 0.4f, 1D, 1D, 0.4f + ((BlockRoof) block).getThickness());

			// The tilt about the X axis is chosen by pitch: -70 degrees for shallow, -15 for
			// steep, and -45 for any other roof.
			if (((BlockRoof) block).isShallow()) {
				GL11.glRotatef(-70F, 1F, 0F, 0F);
			}
			else if (((BlockRoof) block).isSteep()) {
				GL11.glRotatef(-15F, 1F, 0F, 0F);
			}
			else {
				GL11.glRotatef(-45F, 1F, 0F, 0F);
			}
			renderInvBlock(block, 0, renderer);
		}
		else if (block instanceof BlockRoof && ((BlockRoof) block).isCenter()) {
			// The 90-degree turn about Y comes first, so both slopes and the ridge are built
			// around this turned axis.
			GL11.glRotatef(90F, 0F, 1F, 0F);
			renderer.func_147782_a(0D, 0D, 0.4f, 1D, 0.5D, 0.6f);
			if (((BlockRoof) block).isShallow()) {
				GL11.glRotatef(-70F, 1F, 0F, 0F);
			}
			else if (((BlockRoof) block).isSteep()) {
				GL11.glRotatef(-15F, 1F, 0F, 0F);
			}
			else {
				GL11.glRotatef(-45F, 1F, 0F, 0F);
			}
			renderInvBlock(block, 0, renderer);
			// The tilt is reversed before the 180-degree turn, so the second slab is tilted from
			// the same upright state as the first one.
			if (((BlockRoof) block).isShallow()) {
				GL11.glRotatef(70F, 1F, 0F, 0F);
			}
			else if (((BlockRoof) block).isSteep()) {
				GL11.glRotatef(15F, 1F, 0F, 0F);
			}
			else {
				GL11.glRotatef(45F, 1F, 0F, 0F);
			}
			renderer.func_147782_a(0D, 0D, 0.4f, 1D, 0.5D, 0.6f);
			// Turning 180 degrees about Y makes the second slab slope the opposite way from the
			// first.
			GL11.glRotatef(180F, 0F, 1F, 0F);

			if (((BlockRoof) block).isShallow()) {
				GL11.glRotatef(-70F, 1F, 0F, 0F);
			}
			else if (((BlockRoof) block).isSteep()) {
				GL11.glRotatef(-15F, 1F, 0F, 0F);
			}
			else {
				GL11.glRotatef(-45F, 1F, 0F, 0F);
			}
			renderInvBlock(block, 0, renderer);
			if (((BlockRoof) block).isShallow()) {
				GL11.glRotatef(-60F, 1F, 0F, 0F);
			}
			else if (((BlockRoof) block).isSteep()) {
				GL11.glRotatef(-30F, 1F, 0F, 0F);
			}
			else {
				GL11.glRotatef(-45F, 1F, 0F, 0F);
			}
			GL11.glRotatef(180F, 0F, 1F, 0F);

			// The ridge piece spans y 0.5 to 0.6 and z 0.4 to 0.6, and it always gets a fixed -45
			// degree tilt whatever the pitch; the 45 and -90 rotations that follow are applied
			// after it is drawn.
			renderer.func_147782_a(0D, 0.5D, 0.4f, 1D, 0.6f, 0.6f);
			GL11.glRotatef(-45F, 1F, 0F, 0F);
			renderInvBlock(block, 0, renderer);
			GL11.glRotatef(45F, 1F, 0F, 0F);
			GL11.glRotatef(-90F, 0F, 1F, 0F);
		}
	}

	/**
	 * Draws a unit cube whose bounds come from the renderer, with the GL origin moved to the
	 * cube's center while it draws, so the caller's earlier rotations pivot about the middle of
	 * the cell. Each side index 0 to 5 takes its icon from func_149691_a(side, metadata); the
	 * callers in this class always pass metadata 0.
	 */
	public static void renderInvBlock(Block block, int metadata, RenderBlocks renderer) {
		Tessellator tessellator = Tessellator.field_78398_a;
		GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
		// Each side is issued in its own tessellator batch, opened by func_78382_b and closed by
		// func_78381_a, with a unit axis vector passed to func_78375_b just before the face is
		// drawn.
		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 1.0F, 0.0F);
		renderer.func_147768_a(block, 0.0D, 0.0D, 0.0D, block.func_149691_a(0, metadata));
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, -1.0F, 0.0F);
		renderer.func_147806_b(block, 0.0D, 0.0D, 0.0D, block.func_149691_a(1, metadata));
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 0.0F, 1.0F);
		renderer.func_147798_e(block, 0.0D, 0.0D, 0.0D, block.func_149691_a(2, metadata));
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 0.0F, -1.0F);
		renderer.func_147764_f(block, 0.0D, 0.0D, 0.0D, block.func_149691_a(3, metadata));
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78375_b(1.0F, 0.0F, 0.0F);
		renderer.func_147761_c(block, 0.0D, 0.0D, 0.0D, block.func_149691_a(4, metadata));
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78375_b(-1.0F, 0.0F, 0.0F);
		renderer.func_147734_d(block, 0.0D, 0.0D, 0.0D, block.func_149691_a(5, metadata));
		tessellator.func_78381_a();
		// Undoing the -0.5 translation leaves the GL matrix offset as it was on entry, but any
		// rotations the caller applied are still in effect.
		GL11.glTranslatef(0.5F, 0.5F, 0.5F);
	}

	@Override
	public boolean shouldRender3DInInventory(int modelId) {
		return true;
	}

	@Override
	public int getRenderId() {
		return 0;
	}

	/**
	 * The block is cast straight to BlockRoof, so this handler may only be registered for roof
	 * blocks; any other block class would throw a ClassCastException here.
	 */
	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId,
			RenderBlocks renderer) {
		// A fresh RenderBlocksWithRotation is built around the passed renderer on every call,
		// which gives each block its own wrapper instance for the face masks and offsets set
		// below.
		renderer = new RenderBlocksWithRotation(renderer);
		return renderWorldBlockWithRotation(world, x, y, z, (BlockRoof) block, modelId,
				(RenderBlocksWithRotation) renderer);
	}

	/**
	 * Works in stages: it decodes metadata and sets the base offsets, reads the neighbours, and
	 * sets the split and mask arrays for a matching back or fore roof. It then applies the
	 * center-roof overrides, decides for each rotation whether the slab extends downward, draws
	 * each rotation, and last redraws the supporting block. Later stages read arrays written by
	 * earlier ones, so the stage order must be kept. It always returns true.
	 */
	protected boolean renderWorldBlockWithRotation(IBlockAccess world, int x, int y, int z, BlockRoof block, int modelId,
			RenderBlocksWithRotation renderer) {

		// Metadata layout as read here: bits 0-1 give the facing, bit 2 is the look-backward flag,
		// and bit 3 is a flag that the attach code calls top.
		int meta = world.func_72805_g(x, y, z);
		// Uses meta & 0x7, so bit 2 is part of the product, but adding 4 quarter turns is a full
		// circle; for example, meta 6 gives 3 pi, which is the same facing as meta 2.
		RenderBlocksWithRotation.yRotation = (float) (((meta & 0x7)) * Math.PI / 2d);

		// Local copy of the block thickness; the snow branches below add to it and then subtract
		// the same amount, so later code still sees the block's own value.
		float thickness = block.getThickness();

		boolean canRenderAttachedBlock = false;

		Block under = null;

		// The block directly below decides whether an attached block or pane is drawn inside this
		// cell; the lookDownDouble check may move the lookup one more block down.
		under = world.func_147439_a(x, y - 1, z);
		int underMeta = world.func_72805_g(x, y - 1, z);
		boolean lookDownDouble = false;
		boolean pane = false;

		// Skips past a lower steep roof whose bit 3 is clear when this steep roof has bit 3 set
		// and the facings differ by something other than two quarter turns. For example, meta 9
		// gives (1 + 2) % 4 = 3, so a lower roof facing 3 does not trigger it, while one facing 0
		// does.
		if (under instanceof BlockRoof && ((BlockRoof) under).isSteep() && (underMeta & 0x8) != 0x8
				&& block.isSteep() && ((meta & 0x8) == 0x8) && ((meta & 0x7) + 2) % 4 != ((underMeta & 0x7) % 4)) {
			lookDownDouble = true;
			under = world.func_147439_a(x, y - 2, z);
			underMeta = world.func_72805_g(x, y - 2, z);
		}

		// The block below is only redrawn inside the roof when its material is field_151576_e or
		// field_151575_d, or it is mud brick, Blocks.field_150359_w, plastered or wattle-and-daub.
		// It must also pass func_149686_d (Blocks.field_150359_w is exempt from that check), and
		// it must not itself be a roof.
		if (under != null
				&& (under.func_149688_o() == Material.field_151576_e
						|| under instanceof BlockMudBricks || under == Blocks.field_150359_w
						|| under == TFCBlocks.plasteredBlock | under == TFCBlocks.wattleDaub
						|| under.func_149688_o() == Material.field_151575_d) && (under.func_149686_d() || under == Blocks.field_150359_w) && !(under instanceof BlockRoof)) {
			canRenderAttachedBlock = true;
		}else if(under == Blocks.field_150410_aZ){
			pane = true;
		}
		
		// Snow directly above adds a second, snow-textured pass for each slab.
		boolean hasSnow = world.func_147439_a(x, y + 1, z) instanceof BlockCustomSnow;

		boolean attachedSplitX = false;
		boolean attachedSplitZ = false;
		boolean rotateAttachSplit = false;

		// Masks for the attached-block pieces, indexed by piece, then surface, then triangle. The
		// piece index is i + 2 * j from the attach loop, surface 4 is the top, and surfaces 0 to 3
		// are sides chosen by the facing.
		boolean[][][] attachedTris = new boolean[4][5][6];
		attachedTris = setAll(attachedTris, false);

		// A steep roof also counts as snowed when the block above is this same roof and snow sits
		// one block above that.
		if (block.isSteep())
			hasSnow = hasSnow || ((world.func_147439_a(x, y + 1, z) == block)
					&& world.func_147439_a(x, y + 2, z) instanceof BlockCustomSnow);

		// Slab length along the slope: sqrt(2), about 1.4142, for the regular pitch, or
		// sqrt(1.25), about 1.1180, for shallow and steep roofs.
		float length = (float) Math.sqrt(2);

		if (block.isShallow() || block.isSteep())
			length = (float) Math.sqrt(1.25);

		boolean isCenter = block.isCenter();

		boolean lookBackward = false;

		// Bit 2 decides which neighbour is checked for a corner join: the back one when set, the
		// fore one when clear.
		lookBackward = (meta & 0b0100) == 0b0100;

		// roof pitch in radians
		float rotationAngle;
		// 0.017453292 is pi / 180, so the shallow and steep values are converted from degrees, and
		// 0.7853982 is pi / 4, which is 45 degrees.
		if (block.isShallow())
			rotationAngle = 0.017453292f * 26.565052f;
		else if (block.isSteep())
			rotationAngle = 0.017453292f * 63.434948f;
		else
			rotationAngle = 0.7853982f;

		// Stored in the static field so the wrapper renderer can use the pitch when it places
		// vertices.
		RenderBlocksWithRotation.rotation = rotationAngle;

		// A non-steep center slab only reaches the ridge, so it gets half the slope length: 1.4142
		// becomes 0.7071, and a shallow 1.1180 becomes 0.5590.
		if (isCenter && !block.isSteep())
			length /= 2.0F;

		// Base z shift of the slab, linear in thickness: -0.48225 at thickness 0.15 and -0.34025
		// at 0.35.
		double absoluteZOffset = -0.48225 + (thickness - 0.15) * 0.71;

		// Starts at -1, which pairs with the y + 1 passed to func_147784_q when each slab is
		// drawn.
		double absoluteYOffset = -1f;

		// Steep roofs shift in z by bit 3: at thickness 0.15, the z offset becomes -0.67625 when
		// bit 3 is clear or the roof is a center, and -0.17625 otherwise.
		if (block.isSteep() && (((meta & 8) != 8) || isCenter)) {
			absoluteZOffset -= 0.194 - (thickness - 0.15) * 0.62975;
		}
		else if (block.isSteep() && !isCenter) {
			absoluteZOffset += 0.306 + (thickness - 0.15) * 0.62975;
		}

		// Shallow roofs move the same amount in z whatever bit 3 says, but with bit 3 set they are
		// raised half a block as well.
		if (block.isShallow() && (meta & 8) != 8) {
			absoluteZOffset += 0.16115 - (thickness - 0.15) * 0.275;
		}
		else if (block.isShallow()) {
			absoluteYOffset += 0.5f;
			absoluteZOffset += 0.16115 - (thickness - 0.15) * 0.275;
		}
		// At thickness 0.15, a non-steep roof rises by 0.05 to -0.95, while a steep roof stays at
		// -1; a thicker steep roof rises by half its extra thickness.
		if (!block.isSteep())
			absoluteYOffset += 0.125f - thickness / 2f - (thickness - 0.15) * 0.225;
		else
			absoluteYOffset += 0.5 * (thickness - 0.15);

		// The regular pitch gets a further lift of 0.03 at thickness 0.15, which gives -0.92
		// before any shallow or bit-3 change.
		if (!block.isSteep() && !block.isShallow())
			absoluteYOffset += 0.03 + (thickness - 0.15) * 0.25;

		// Marks which quarter turns of the slab are drawn. Turn 0 is always drawn, turn 2 adds the
		// other side of a center ridge, and the neighbour checks below may add turns 1 or 3.
		boolean[] renderableFaceOnRotation = new boolean[] { false, false, false, false };

		// Triangle masks for each drawn turn: the draw loop reads surface 1 for top and bottom, 2
		// for front, 3 for back, 4 for right and 5 for left, with six triangle flags each.
		// Everything starts true, so only the cleared triangles are hidden. The second array masks
		// the second half of a split center slab.
		boolean[][][] rotationTris = new boolean[4][6][6]; // rotation, surfaces
															// by surfaces
		boolean[][][] rotationTris2 = new boolean[4][6][6];

		// Marks turns whose center slab is drawn in two halves, the second of which uses the
		// rotationTris2 masks.
		boolean[] splitCenter = new boolean[] { false, false, false, false };
		splitCenter = setAll(splitCenter, false);

		rotationTris = setAll(rotationTris, true);
		rotationTris2 = setAll(rotationTris2, true);

		renderableFaceOnRotation[0] = true;
		if (isCenter)
			renderableFaceOnRotation[2] = true;

		// Unit neighbour directions are turned by the roof's yRotation, so back, left and right
		// follow the facing; their components are cast to int to form block offsets.
		Vec3 backward = Vec3.func_72443_a(0, 0, -1);
		Vec3 left = Vec3.func_72443_a(1, 0, 0);
		Vec3 right = Vec3.func_72443_a(-1, 0, 0);

		backward.func_72442_b(RenderBlocksWithRotation.yRotation);
		left.func_72442_b(RenderBlocksWithRotation.yRotation);
		right.func_72442_b(RenderBlocksWithRotation.yRotation);

		int backBlockMeta = 0;
		int foreBlockMeta = 0;
		Block backBlock = world.func_147439_a(x + (int) backward.field_72450_a, y + (int) backward.field_72448_b,
				z + (int) backward.field_72449_c);
		backBlockMeta = world.func_72805_g(x + (int) backward.field_72450_a, y + (int) backward.field_72448_b,
				z + (int) backward.field_72449_c);
		// The fore block's metadata is read at the negated backward offset, the same cell that
		// forward points to further down.
		foreBlockMeta = world.func_72805_g(x - (int) backward.field_72450_a, y - (int) backward.field_72448_b,
				z - (int) backward.field_72449_c);

		// The left and right lookups go one block lower, to find roofs that meet a center roof
		// from below.
		Block leftDownBlock = world.func_147439_a(x + (int) left.field_72450_a, y + (int) left.field_72448_b - 1,
				z + (int) left.field_72449_c);
		int leftDownBlockMeta = world.func_72805_g(x + (int) left.field_72450_a, y + (int) left.field_72448_b - 1,
				z + (int) left.field_72449_c);
		Block rightDownBlock = world.func_147439_a(x + (int) right.field_72450_a, y + (int) right.field_72448_b - 1,
				z + (int) right.field_72449_c);
		int rightDownBlockMeta = world.func_72805_g(x + (int) right.field_72450_a, y + (int) right.field_72448_b - 1,
				z + (int) right.field_72449_c);

		Vec3 forward = Vec3.func_72443_a(-backward.field_72450_a, -backward.field_72448_b, -backward.field_72449_c);

		Block foreBlock = world.func_147439_a(x + (int) forward.field_72450_a, y + (int) forward.field_72448_b,
				z + (int) forward.field_72449_c);

		// Indexed by quarter turn so the draw loop can look up neighbours for turn i. leftBlock
		// holds left, back, right and fore; rightBlock holds right, fore, left and back;
		// blockDownBack holds the cells below back, right, forward and left.
		Block[] leftBlock = new Block[4];
		Block[] rightBlock = new Block[4];
		Block[] blockDownBack = new Block[4];

		blockDownBack[0] = world.func_147439_a(x + (int) backward.field_72450_a, y + (int) backward.field_72448_b - 1,
				z + (int) backward.field_72449_c);
		blockDownBack[1] = rightDownBlock;
		blockDownBack[2] = world.func_147439_a(x + (int) forward.field_72450_a, y + (int) forward.field_72448_b - 1,
				z + (int) forward.field_72449_c);
		blockDownBack[3] = leftDownBlock;

		leftBlock[0] = world.func_147439_a(x + (int) left.field_72450_a, y + (int) left.field_72448_b,
				z + (int) left.field_72449_c);
		leftBlock[2] = world.func_147439_a(x + (int) right.field_72450_a, y + (int) right.field_72448_b,
				z + (int) right.field_72449_c);

		leftBlock[1] = backBlock;
		leftBlock[3] = foreBlock;

		rightBlock[0] = leftBlock[2];
		rightBlock[1] = foreBlock;
		rightBlock[2] = leftBlock[0];
		rightBlock[3] = backBlock;

		// Always the cell directly below, even when lookDownDouble has moved under two blocks
		// down.
		Block blockDown = world.func_147439_a(x, y - 1, z);

		// Per-turn split settings. A split slab is drawn as two halves, 0 to 0.5 and 0.5 to 1 in
		// x. renderSplitRight picks which half is drawn first, and the hide flags skip a half.
		boolean[] splitBlock = new boolean[4];
		boolean[] renderSplitRight = new boolean[4];
		boolean[] hideSplitRight = new boolean[4];
		boolean[] hideSplitLeft = new boolean[4];

		setAll(splitBlock, false);
		setAll(renderSplitRight, false);
		setAll(hideSplitRight, false);
		setAll(hideSplitLeft, false);

		// For the 0.5-to-1 half, translateSplitLeft shifts both edges, expandSplitLeftRight moves
		// only its low edge and expandSplitLeftLeft only its high edge; the Right arrays do the
		// same for the 0-to-0.5 half. The unsplit slab also uses expandSplitLeftLeft and
		// expandSplitRightRight at its outer edges.
		double[] translateSplitLeft = new double[4];
		double[] translateSplitRight = new double[4];
		double[] expandSplitLeftRight = new double[4];
		double[] expandSplitLeftLeft = new double[4];
		double[] expandSplitRightRight = new double[4];
		double[] expandSplitRightLeft = new double[4];

		// Added only on the snow pass, where they are multiplied by the pass index 1, so the snow
		// layer can end at different x edges from the roof beneath it.
		double[] translateSplitSnowLeft = new double[4];
		double[] translateSplitSnowRight = new double[4];
		double[] expandSplitSnowLeftRight = new double[4];
		double[] expandSplitSnowLeftLeft = new double[4];
		double[] expandSplitSnowRightRight = new double[4];
		double[] expandSplitSnowRightLeft = new double[4];

		// Extra z shift for one turn's slab, added into the absolute offset before it is turned by
		// yRotation.
		double[] zOffsetSplitRotations = new double[4];

		// setting attached triangles for the basic roof
		// roofs flat faces and steep roof top

		attachedTris[0][1][0] = true;
		// Default pieces for the attached block: the top and the surface-1 and surface-3 triangles
		// of piece 0 stay visible; every other piece stays hidden unless a later branch enables
		// it.
		attachedTris[0][1][5] = true;
		attachedTris[0][1][4] = true;

		attachedTris[0][3][0] = true;
		attachedTris[0][3][1] = true;
		attachedTris[0][3][2] = true;

		attachedTris[0][2] = setAll(attachedTris[0][2], true);

		// A steep roof with bit 3 clear splits the attached block in x and shows every surface of
		// piece 1.
		if (block.isSteep() && (meta & 8) != 8) {
			attachedSplitX = true;
			setAll(attachedTris[1][0], true);
			setAll(attachedTris[1][1], true);
			setAll(attachedTris[1][2], true);
			setAll(attachedTris[1][3], true);
			attachedTris[1][4] = setAll(attachedTris[1][4], true);
		}
		else if (block.isSteep()) {
			// With bit 3 set, the steep masks move to piece 1 as copies, and piece 0's sides and
			// top are cleared; clone keeps the two pieces independent.
			attachedSplitX = true;

			attachedTris[1][1] = attachedTris[0][1].clone();
			attachedTris[1][3] = attachedTris[0][3].clone();
			attachedTris[1][2] = attachedTris[0][2].clone();
			attachedTris[1][0] = attachedTris[0][0].clone();

			attachedTris[0][1] = setAll(attachedTris[0][1], false);
			attachedTris[0][3] = setAll(attachedTris[0][3], false);
			attachedTris[0][2] = setAll(attachedTris[0][2], false);

		}
		else
			// shallow

			if (block.isShallow() && (meta & 8) != 8) {
				attachedSplitX = true;

				attachedTris[1][1] = setAll(attachedTris[1][1], false);
				attachedTris[1][3] = setAll(attachedTris[1][3], false);
				attachedTris[1][2] = setAll(attachedTris[1][2], false);
				attachedTris[1][4] = setAll(attachedTris[1][4], false);
				rotateAttachSplit = true;
			}
			else if (block.isShallow()) {
				attachedSplitX = true;
				attachedTris[1][1] = attachedTris[0][1].clone();
				attachedTris[1][3] = attachedTris[0][3].clone();
				attachedTris[1][2] = attachedTris[0][2].clone();
				attachedTris[1][0] = attachedTris[0][0].clone();

				attachedTris[0][1] = setAll(attachedTris[0][1], true);
				attachedTris[0][3] = setAll(attachedTris[0][3], true);
				attachedTris[0][2] = setAll(attachedTris[0][2], true);
				attachedTris[0][0] = setAll(attachedTris[0][0], true);
				attachedTris[1][2] = setAll(attachedTris[1][2], true);
				rotateAttachSplit = true;
			}

		// A back neighbour counts only when it is this block or a roof of the same type, pitch and
		// center kind.
		if (backBlock == block
				|| (backBlock instanceof BlockRoof
						&& ((BlockRoof) backBlock).getRoofType() == block.getRoofType()
						&& ((BlockRoof) backBlock).isShallow() == block.isShallow()
						&& ((BlockRoof) backBlock).isSteep() == block.isSteep()
						&& ((BlockRoof) backBlock).isCenter() == block.isCenter())) {
			if (lookBackward) {
				// The facings must be perpendicular. For example, back 1 with this meta 2 passes,
				// while 1 with 1 (same) or 1 with 3 (opposite) is rejected; % 4 ignores bits 2 and
				// 3.
				if ((backBlockMeta % 4) != (meta % 4) && ((backBlockMeta % 4 + 2) % 4) != meta % 4) {
					// Center roofs never join at a corner, and neither do shallow roofs whose
					// bit-3 flags differ.
					if (!((backBlockMeta & 8) != (meta & 8) && block.isShallow()) && !isCenter) {
						// split part so rotationside 0
						// meta 00 -> right side rendering
						if (((backBlockMeta % 4) + 1) % 4 == meta % 4) {
							// Steep roofs choose among four cases by the bit-3 flags of this block
							// and the back neighbour; the flags shift the split point and the
							// attached-block pieces.
							if (block.isSteep()) {
								if ((meta & 0x8) == 0x8 && (backBlockMeta & 0x8) == 0x8) {
									splitBlock[0] = true;
									renderSplitRight[0] = true;
									splitBlock[3] = true;
									renderSplitRight[3] = false;

									// The split edge moves in by 0.13635 + (thickness - 0.15) *
									// 0.875, which is 0.13635 at thickness 0.15 and 0.31135 at
									// 0.35.
									translateSplitRight[0] = -(0.13635 + (thickness - 0.15) * 0.875);
									expandSplitLeftRight[0] = -(0.13635 + (thickness - 0.15) * 0.875);

									translateSplitLeft[3] = +(0.13635 + (thickness - 0.15) * 0.875);
									expandSplitRightLeft[3] = +(0.13635 + (thickness - 0.15) * 0.875);
									
									attachedSplitZ = true;
									setAll(attachedTris[3][2], true);
									setAll(attachedTris[3][3], attachedTris[1][3]);
									setAll(attachedTris[1][1], true);

									setAll(attachedTris[2][3], attachedTris[0][3]);
									setAll(attachedTris[0][1], true);
								}
								else if ((meta & 0x8) == 0x8 && (backBlockMeta & 0x8) != 0x8) {
									splitBlock[0] = true;
									renderSplitRight[0] = true;
									hideSplitRight[0] = false;
									// Bit 3 here but not on the back neighbour shifts turn 3 back
									// half a block in z, and turn 0's right half moves out by 0.5
									// less the usual inset.
									zOffsetSplitRotations[3] = -0.5;
									splitBlock[3] = true;
									renderSplitRight[3] = false;

									// At thickness 0.15 this gives 0.5 - 0.13635 = 0.36365.
									translateSplitRight[0] = +0.5 - (0.13635 + (thickness - 0.15) * 0.875);
									expandSplitLeftRight[0] = +0.5 - (0.13635 + (thickness - 0.15) * 0.875);

									translateSplitLeft[3] = +(0.13635 + (thickness - 0.15) * 0.875);
									expandSplitRightLeft[3] = +(0.13635 + (thickness - 0.15) * 0.875);
									
									attachedSplitZ = true;
									setAll(attachedTris[3][2], true);
									setAll(attachedTris[3][3], attachedTris[1][3]);
									setAll(attachedTris[1][1], true);

									setAll(attachedTris[2][3], attachedTris[0][3]);
									setAll(attachedTris[0][1], true);
									
									setAll(attachedTris[1][4], true);
									setAll(attachedTris[0][4], true);
								}
								else if ((meta & 0x8) == 0) {
									// A lower steep roof meeting a raised back neighbour pushes
									// turn 3 forward half a block, and the inset on the left half
									// is mirrored.
									if ((backBlockMeta & 0x8) == 0x8) {
										splitBlock[0] = true;
										splitBlock[3] = true;
										renderSplitRight[0] = true;
										zOffsetSplitRotations[3] = +0.5;

										renderSplitRight[3] = false;
										hideSplitLeft[3] = false;

										translateSplitRight[0] = -(0.13635 + (thickness - 0.15) * 0.875);
										expandSplitLeftRight[0] = -(0.13635 + (thickness - 0.15) * 0.875);

										translateSplitLeft[3] = -(0.5 - (0.13635 + (thickness - 0.15) * 0.875));
										expandSplitRightLeft[3] = -(0.5 - (0.13635 + (thickness - 0.15) * 0.875));
										
										attachedSplitZ = true;
										setAll(attachedTris[3][2], true);
										setAll(attachedTris[3][3], true);

										setAll(attachedTris[2][3], attachedTris[0][3]);
										setAll(attachedTris[0][1], true);
									
										setAll(attachedTris[3][4], true);
									}
									else {
										splitBlock[0] = true;
										splitBlock[3] = true;
										renderSplitRight[0] = true;
										renderSplitRight[3] = false;

										hideSplitLeft[3] = false;
										hideSplitRight[0] = false;

										translateSplitRight[0] = +0.5 - (0.13635 + (thickness - 0.15) * 0.875);
										expandSplitLeftRight[0] = +0.5 - (0.13635 + (thickness - 0.15) * 0.875);

										translateSplitLeft[3] = -(0.5 - (0.13635 + (thickness - 0.15) * 0.875));
										expandSplitRightLeft[3] = -(0.5 - (0.13635 + (thickness - 0.15) * 0.875));
										
										attachedSplitZ = true;
										setAll(attachedTris[3][2], true);
										setAll(attachedTris[3][3], true);

										setAll(attachedTris[2][3], attachedTris[0][3]);
										setAll(attachedTris[0][1], true);
									
										setAll(attachedTris[3][4], true);
										setAll(attachedTris[0][4], true);
									}
								}
							}
							else {
								// The regular and shallow pitches share one formula; shallowAdjust
								// adds 0.039 + (thickness - 0.15) * 0.45 for shallow roofs only.
								// At thickness 0.35 the expand term is 0.2482 for the regular
								// pitch and 0.3772 for shallow.
								double shallowAdjust = block
										.isShallow() ? 1d : 0d;

								double shallowAdjust2 = 0.45d;

								splitBlock[0] = true;
								splitBlock[3] = true;
								renderSplitRight[0] = true;

								expandSplitRightLeft[0] = 0.5;

								expandSplitLeftRight[0] = 0.2482 - (thickness - 0.35) * 0.71
										+ (shallowAdjust * 0.039 + shallowAdjust * ((thickness - 0.15) * shallowAdjust2)); // tweaked

								expandSplitRightLeft[3] = -(0.2482 - (thickness - 0.35) * 0.71
										+ (shallowAdjust * 0.039 + shallowAdjust * ((thickness - 0.15) * shallowAdjust2)));
								// The translate term uses the opposite signs: at thickness 0.35 it
								// is 0.2482 for the regular pitch and 0.2482 - 0.129 = 0.1192 for
								// shallow.
								translateSplitLeft[3] = +(0.2482 + (thickness - 0.35) * 0.71
										- (shallowAdjust * 0.039 + shallowAdjust * ((thickness - 0.15) * shallowAdjust2)));

								translateSplitRight[0] = -(0.2482 + (thickness - 0.35) * 0.71
										- (shallowAdjust * 0.039 + shallowAdjust * ((thickness - 0.15) * shallowAdjust2)));

								expandSplitLeftRight[3] = -0.5;

								attachedTris[0][0][0] = true;
								attachedTris[0][0][5] = true;
								attachedTris[0][0][4] = true;
								attachedTris[0][1] = setAll(attachedTris[0][1], true);

								if ((meta & 0x8) == 0x8) {
									attachedTris[1][0][0] = true;
									attachedTris[1][0][5] = true;
									attachedTris[1][0][4] = true;
									attachedTris[1][1] = setAll(attachedTris[1][1], true);

								}
							}
							// Hides the triangles and surfaces where turns 0 and 3 meet, and turns
							// on turn 3 so the second slab of the corner is drawn.
							rotationTris[0][1][0] = false;
							rotationTris[0][1][4] = false;
							rotationTris[0][1][5] = false;
							rotationTris[0][5] = setAll(rotationTris[0][5], false); // hide left faces (part 0)
							rotationTris[0][2] = setAll(rotationTris[0][2], false); // hide front

							renderableFaceOnRotation[3] = true;
							rotationTris[3][1][0] = false;
							rotationTris[3][1][1] = false;
							rotationTris[3][1][2] = false;

							rotationTris[3][4] = setAll(rotationTris[3][4], false); // hide rights faces
							rotationTris[3][2] = setAll(rotationTris[3][2], false); // hide front
						}
						else {
							// For the other perpendicular case the join is between turns 0 and 1,
							// with the same four steep cases mirrored.
							if (block.isSteep()) {
								if ((meta & 0x8) == 0x8 && (backBlockMeta & 0x8) == 0x8) {
									splitBlock[0] = true;
									renderSplitRight[0] = false;
									splitBlock[1] = true;
									renderSplitRight[1] = true;
									
									attachedSplitZ = true;
									setAll(attachedTris[3][2], true);
									setAll(attachedTris[3][3], true);
									setAll(attachedTris[2][3], true);
								}
								else if ((meta & 0x8) == 0x8 && (backBlockMeta & 0x8) != 0x8) {
									splitBlock[0] = true;
									renderSplitRight[0] = true;

									hideSplitLeft[0] = true;
									zOffsetSplitRotations[1] = -0.5;
									splitBlock[1] = true;
									renderSplitRight[1] = true;

									attachedSplitZ = true;
									setAll(attachedTris[3][2], true);
									setAll(attachedTris[3][3], true);
									setAll(attachedTris[2][3], true);
									
									setAll(attachedTris[3][4], true);
									setAll(attachedTris[2][4], true);
								}
								else if ((meta & 0x8) == 0) {
									if ((backBlockMeta & 0x8) == 0x8) {
										splitBlock[0] = true;
										splitBlock[1] = true;
										renderSplitRight[0] = false;
										zOffsetSplitRotations[1] = +0.5;
										renderSplitRight[1] = false;
										hideSplitRight[1] = true;
										
										attachedSplitZ = true;
										setAll(attachedTris[3][2], true);
										setAll(attachedTris[3][3], true);
										setAll(attachedTris[2][3], true);
										
										setAll(attachedTris[3][4], true);
									}
									else {
										splitBlock[0] = true;
										splitBlock[1] = true;
										renderSplitRight[0] = true;
										renderSplitRight[1] = false;
										
										hideSplitRight[1] = true;
										hideSplitLeft[0] = true;
										
										attachedSplitZ = true;
										setAll(attachedTris[3][2], true);
										setAll(attachedTris[3][3], true);
										setAll(attachedTris[2][3], true);
										
										setAll(attachedTris[3][4], true);
										setAll(attachedTris[2][4], true);
									}
								}
							}
							else {
								// Mirror of the earlier regular and shallow formula, with the 0.5
								// expansion applied to turn 1 instead of turn 0.
								double shallowAdjust = block
										.isShallow() ? 1d : 0d;

								double shallowAdjust2 = 0.45d;

								splitBlock[0] = true;
								splitBlock[1] = true;
								renderSplitRight[0] = false;
								renderSplitRight[1] = true;

								expandSplitLeftRight[0] = -0.5;

								expandSplitRightLeft[0] = -(0.2482 - (thickness - 0.35) * 0.71
										+ (shallowAdjust * 0.039 + shallowAdjust * ((thickness - 0.15)
												* shallowAdjust2))); // tweaked

								expandSplitLeftRight[1] = 0.2482 - (thickness - 0.35) * 0.71
										+ (shallowAdjust * 0.039 + shallowAdjust * ((thickness - 0.15) * shallowAdjust2));
								translateSplitRight[1] = -(0.2482 + (thickness - 0.35) * 0.71
										- (shallowAdjust * 0.039 + shallowAdjust * ((thickness - 0.15)
												* shallowAdjust2)));

								translateSplitLeft[0] = +(0.2482 + (thickness - 0.35) * 0.71
										- (shallowAdjust * 0.039 + shallowAdjust * ((thickness - 0.15)
												* shallowAdjust2)));

								expandSplitRightLeft[1] = 0.5;

								attachedTris[0][0][0] = true;
								attachedTris[0][0][1] = true;
								attachedTris[0][0][2] = true;
								attachedTris[0][3] = setAll(attachedTris[0][3], true);

								if ((meta & 0x8) == 0x8) {
									attachedTris[1][0][0] = true;
									attachedTris[1][0][1] = true;
									attachedTris[1][0][2] = true;
									attachedTris[1][3] = setAll(attachedTris[1][3], true);
								}
							}

							// Clears where turns 0 and 1 overlap and turns on turn 1.
							rotationTris[0][1][0] = false;
							rotationTris[0][1][1] = false;
							rotationTris[0][1][2] = false;
							rotationTris[0][4] = setAll(rotationTris[0][4], false); // hide right faces

							rotationTris[0][2] = setAll(rotationTris[0][2], false); // hide front
							renderableFaceOnRotation[1] = true;
							rotationTris[1][1][0] = false;
							rotationTris[1][1][4] = false;
							rotationTris[1][1][5] = false;
							rotationTris[1][5] = setAll(rotationTris[1][5], false); // hide left faces

							rotationTris[1][2] = setAll(rotationTris[1][2], false); // hide front
						}
					}
				}
			}
		}
		// The fore neighbour is checked with the same matching rules, but only when bit 2 is
		// clear, so each block handles at most one of its two neighbours.
		if (foreBlock == block
				|| (foreBlock instanceof BlockRoof
						&& ((BlockRoof) foreBlock).getRoofType() == block.getRoofType()
						&& ((BlockRoof) foreBlock).isShallow() == block.isShallow()
						&& ((BlockRoof) foreBlock).isSteep() == block.isSteep()
						&& ((BlockRoof) foreBlock).isCenter() == block.isCenter())) {
			if (!lookBackward) {
				// Same perpendicular test; fore 1 with meta 0 passes because (1 + 3) % 4 = 0, and
				// it goes into the part-0 branch below.
				if ((foreBlockMeta % 4) != (meta % 4) && ((foreBlockMeta % 4 + 2) % 4) != meta % 4) {
					if (!(((foreBlockMeta) & 8) != ((meta) & 8) && block.isShallow())
							&& !isCenter) {

						if (((foreBlockMeta % 4) + 3) % 4 == meta % 4) {// part 0 fore

							rotationTris[0][1][3] = false;
							rotationTris[0][1][4] = false;
							rotationTris[0][1][5] = false;

							if (block.isSteep()) {
								if ((meta & 0x8) == 0x8 && (foreBlockMeta & 0x8) == 0x8) {

									splitBlock[0] = true;
									renderSplitRight[0] = true;
									splitBlock[1] = true;
									renderSplitRight[1] = false;
									expandSplitLeftRight[0] = 0.5 - (0.0 + (thickness - 0.15) * 0.0);
									translateSplitRight[0] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);

									translateSplitLeft[1] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
									expandSplitRightLeft[1] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));

									// This copy helper copies element values, so clearing piece 1
									// right after leaves the copy in piece 3 intact.
									attachedSplitZ = true;
									setAll(attachedTris[3], attachedTris[1]);
									setAll(attachedTris[1], false);
									setAll(attachedTris[3][2], attachedTris[3][1]);
									setAll(attachedTris[3][1], false);
									// The snow edges are worked out with the thickness temporarily
									// raised by 0.595 + (getThickness - 0.35) * -1, which is 0.595
									// at 0.35 and 0.795 at 0.15; the matching subtraction puts it
									// back.
									if (hasSnow) {
										thickness += 0.595 + (block.getThickness() - 0.35) * -1.0;
										expandSplitSnowLeftRight[0] = 0.5 - (0.0 + (thickness - 0.15) * 0.0);
										translateSplitSnowRight[0] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);

										translateSplitSnowLeft[1] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
										expandSplitSnowRightLeft[1] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));

										thickness -= 0.595 + (block.getThickness() - 0.35) * -1.0;
									}

								}
								else if ((meta & 0x8) == 0x8 && (foreBlockMeta & 0x8) != 0x8) {

									splitBlock[0] = true;
									renderSplitRight[0] = true;
									splitBlock[1] = true;
									renderSplitRight[1] = false;
									zOffsetSplitRotations[1] = -0.5;

									expandSplitLeftRight[0] = -(0.0 + (thickness - 0.15) * 0.0);
									translateSplitRight[0] = -(0.0 + (thickness - 0.15) * 0.0);

									translateSplitLeft[1] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
									expandSplitRightLeft[1] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));

									attachedSplitZ = true;
									setAll(attachedTris[3], attachedTris[1]);
									setAll(attachedTris[1][2], attachedTris[1][1]);
									setAll(attachedTris[1][1], false);
									if (hasSnow) {
										thickness += 0.595 + (block.getThickness() - 0.35) * -1.0;
										expandSplitSnowLeftRight[0] = 0.5 - (0.0 + (thickness - 0.15) * 0.0);
										translateSplitSnowRight[0] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);

										translateSplitSnowLeft[1] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
										expandSplitSnowRightLeft[1] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));

										thickness -= 0.595 + (block.getThickness() - 0.35) * -1.0;
									}
								}
								else if ((meta & 0x8) == 0) {
									if ((foreBlockMeta & 0x8) == 0x8) {

										splitBlock[0] = true;
										splitBlock[1] = true;
										renderSplitRight[0] = true;
										zOffsetSplitRotations[1] = +0.5;

										expandSplitLeftLeft[0] = -(0.5 - (0.0 + (thickness - 0.15)
												* 0.0));
										translateSplitLeft[0] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);
										translateSplitRight[0] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);

										translateSplitLeft[1] = +(0 + (thickness - 0.15) * 0);
										expandSplitRightLeft[1] = +(0 + (thickness - 0.15) * 0);

										renderSplitRight[1] = false;
										hideSplitLeft[0] = false;

										attachedSplitZ = true;
										// The order matters: pieces 3 and 2 take value copies of
										// piece 0 before piece 0 is cleared.
										setAll(attachedTris[3], attachedTris[0]);
										setAll(attachedTris[2], attachedTris[0]);
										setAll(attachedTris[0], false);
										// clone replaces the row objects, so pieces 3's surfaces 2
										// and 1 no longer share arrays with the surfaces they were
										// copied from.
										attachedTris[3][2] = attachedTris[3][1].clone();
										attachedTris[3][1] = attachedTris[3][0].clone();
										setAll(attachedTris[3][3], true);
										setAll(attachedTris[1], false);
										setAll(attachedTris[2][2], false);
										setAll(attachedTris[2][1], false);

										if (hasSnow) {
											thickness += 0.595 + (block.getThickness() - 0.35) * -1.0;
											expandSplitSnowLeftLeft[0] = -(0.5 - (0.0 + (thickness - 0.15)
													* 0.0));
											translateSplitSnowLeft[0] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);
											translateSplitSnowRight[0] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);

											translateSplitSnowLeft[1] = +(0 + (thickness - 0.15) * 0) - 0.5;
											expandSplitSnowRightLeft[1] = +(0 + (thickness - 0.15) * 0) - 0.5;

											thickness -= 0.595 + (block.getThickness() - 0.35) * -1.0;
										}
									}
									else {
										splitBlock[0] = true;
										splitBlock[1] = true;
										renderSplitRight[0] = true;

										expandSplitLeftRight[0] = -(0 + (thickness - 0.15) * 0);
										translateSplitRight[0] = -(0 + (thickness - 0.15) * 0);

										translateSplitLeft[1] = +(0 + (thickness - 0.15) * 0);
										expandSplitRightLeft[1] = +(0 + (thickness - 0.15) * 0);

										renderSplitRight[1] = false; // just hide, but split needs to be true
										hideSplitLeft[0] = false;
										attachedSplitZ = true;
										setAll(attachedTris[3], attachedTris[1]);
										setAll(attachedTris[2], attachedTris[0]);
										setAll(attachedTris[1], attachedTris[2]);
										setAll(attachedTris[0], false);
										attachedTris[1][2] = attachedTris[1][1].clone();
										attachedTris[1][1] = attachedTris[1][0].clone();
										if (hasSnow) {
											thickness += 0.595 + (block.getThickness() - 0.35) * -1.0;
											expandSplitSnowLeftRight[0] = 0.5 - (0.0 + (thickness - 0.15) * 0);
											translateSplitSnowRight[0] = +0.5 - (0.0 + (thickness - 0.15) * 0);

											translateSplitSnowLeft[1] = +(0 + (thickness - 0.15) * 0) - 0.5;
											expandSplitSnowRightLeft[1] = +(0 + (thickness - 0.15) * 0) - 0.5;

											thickness -= 0.595 + (block.getThickness() - 0.35) * -1.0;
										}
									}
								}
							}
							else {
								// shallow

								attachedTris[0][2][3] = false;
								attachedTris[0][2][1] = false;
								attachedTris[0][2][2] = false;
								attachedTris[0][1] = setAll(attachedTris[0][1], false);


								if ((meta & 0x8) == 0x8) {
									attachedTris[0][2] = setAll(attachedTris[0][2], true);
									attachedTris[0][1] = setAll(attachedTris[0][1], true);

									attachedTris[1][1] = setAll(attachedTris[1][1], false);

									attachedTris[1][2][3] = false;
									attachedTris[1][2][1] = false;
									attachedTris[1][2][2] = false;
									
								}
								
							}

							// Hides the back and left surfaces of turn 0 and enables turn 1 with
							// its matching faces cleared.
							rotationTris[0][3] = setAll(rotationTris[0][3], false); // hide border medium
							rotationTris[0][5] = setAll(rotationTris[0][5], false); // hide border left
							renderableFaceOnRotation[1] = true;
							rotationTris[1][1][3] = false;
							rotationTris[1][1][1] = false;
							rotationTris[1][1][2] = false;
							rotationTris[1][3] = setAll(rotationTris[1][3], false); // hide front left faces
							rotationTris[1][4] = setAll(rotationTris[1][4], false); // face
							
						
						}
						else {
							// The other fore corner joins turns 0 and 3, with the same four bit-3
							// cases as above.
							if (block.isSteep()) {
								if ((meta & 0x8) == 0x8 && (foreBlockMeta & 0x8) == 0x8) {// part 3 fore
								
									splitBlock[0] = true;
									renderSplitRight[0] = false;
									splitBlock[3] = true;
									renderSplitRight[3] = true;
									expandSplitRightLeft[0] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
									translateSplitLeft[0] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
									translateSplitRight[3] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);
									expandSplitLeftRight[3] = 0.5 - (0.0 + (thickness - 0.15) * 0.0);

									attachedSplitZ = true;
									setAll(attachedTris[1][2], attachedTris[1][3]);
									setAll(attachedTris[1][3], false);
									
								
									if (hasSnow) {
										thickness += 0.595 + (block.getThickness() - 0.35) * -1.0;
										expandSplitSnowRightLeft[0] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
										translateSplitSnowLeft[0] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
										translateSplitSnowRight[3] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);
										expandSplitSnowLeftRight[3] = 0.5 - (0.0 + (thickness - 0.15) * 0.0);
										thickness -= 0.595 + (block.getThickness() - 0.35) * -1.0;
									}

								}
								else if ((meta & 0x8) == 0x8 && (foreBlockMeta & 0x8) != 0x8) {

									splitBlock[0] = true;
									renderSplitRight[0] = false;
									hideSplitRight[0] = false;
									zOffsetSplitRotations[3] = -0.5;
									splitBlock[3] = true;
									renderSplitRight[3] = true;
									expandSplitLeftRight[3] = 0.5 - (0.0 + (thickness - 0.15) * 0.0);
									translateSplitRight[3] = 0.5 - (0.0 + (thickness - 0.15) * 0.0);

									translateSplitLeft[0] = +(0 + (thickness - 0.15) * 0);
									expandSplitRightLeft[0] = +(0 + (thickness - 0.15) * 0);

									attachedSplitZ = true;
									setAll(attachedTris[3][2], attachedTris[1][3]);
									
									if (hasSnow) {
										
										thickness += 0.595 + (block.getThickness() - 0.35) * -1.0;
										expandSplitSnowLeftRight[3] = 0.5 - (0.0 + (thickness - 0.15) * 0.0);
										translateSplitSnowRight[3] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);

										translateSplitSnowLeft[0] = +(0 + (thickness - 0.15) * 0) - 0.5;
										expandSplitSnowRightLeft[0] = +(0 + (thickness - 0.15) * 0) - 0.5;
										thickness -= 0.595 + (block.getThickness() - 0.35) * -1.0;
									}
								
								}
								else if ((meta & 0x8) == 0) {
									if ((foreBlockMeta & 0x8) == 0x8) {
										
										splitBlock[0] = true;
										splitBlock[3] = true;
										renderSplitRight[0] = false;
										zOffsetSplitRotations[3] = +0.5;

										expandSplitRightLeft[0] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
										translateSplitLeft[0] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
										translateSplitRight[3] = -(0 + (thickness - 0.15) * 0);
										expandSplitLeftRight[3] = -(0 + (thickness - 0.15) * 0);

										renderSplitRight[3] = true;
										hideSplitLeft[0] = false;
										attachedSplitZ = true;
										setAll(attachedTris[1][2], attachedTris[0][3]);
										setAll(attachedTris[0][3], false);
										setAll(attachedTris[0][2], false);
										setAll(attachedTris[1][3], false);
										setAll(attachedTris[1][0], false);
										setAll(attachedTris[1][4], false);
										
										if (hasSnow) {
											
											thickness += 0.595 + (block.getThickness() - 0.35) * -1.0;
											expandSplitSnowRightLeft[0] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
											translateSplitSnowLeft[0] = -(0.5 - (0.0 + (thickness - 0.15) * 0.0));
											translateSplitSnowRight[3] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);
											expandSplitSnowLeftRight[3] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);
											thickness -= 0.595 + (block.getThickness() - 0.35) * -1.0;
										}
									}
									else {

										
										translateSplitLeft[0] = +(0 + (thickness - 0.15) * 0);
										translateSplitRight[3] = -(0 + (thickness - 0.15) * 0);

										expandSplitRightLeft[0] = +(0 + (thickness - 0.15) * 0);
										expandSplitLeftRight[3] = -(0 + (thickness - 0.15) * 0);

										splitBlock[0] = true;
										splitBlock[3] = true;
										renderSplitRight[0] = false;
										renderSplitRight[3] = true;
										attachedSplitZ = true;
										setAll(attachedTris[3][2], attachedTris[0][3]);
										if (hasSnow) {
											
											thickness += 0.595 + (block.getThickness() - 0.35) * -1.0;
											translateSplitSnowLeft[0] = +(0 + (thickness - 0.15) * 0) - 0.5;
											translateSplitSnowRight[3] = +0.5 - (0.0 + (thickness - 0.15) * 0);

											expandSplitSnowRightLeft[0] = +(0 + (thickness - 0.15) * 0) - 0.5;
											expandSplitSnowLeftRight[3] = +0.5 - (0.0 + (thickness - 0.15) * 0);
											thickness -= 0.595 + (block.getThickness() - 0.35) * -1.0;
										}
									}
								}
							}
							else {
								// shallow

								attachedTris[0][2][3] = false;
								attachedTris[0][2][4] = false;
								attachedTris[0][2][5] = false;
								attachedTris[1][3] = setAll(attachedTris[0][3], false);


								if ((meta & 0x8) == 0x8) {
									attachedTris[0][2] = setAll(attachedTris[0][2], true);
									attachedTris[0][3] = setAll(attachedTris[0][2], true);

									attachedTris[1][2][3] = false;
									attachedTris[1][2][4] = false;
									attachedTris[1][2][5] = false;

								}
								
							}

							// Clears turn 0's back and right surfaces and enables turn 3 with the
							// mirrored masks.
							rotationTris[0][1][1] = false;
							rotationTris[0][1][2] = false;
							rotationTris[0][1][3] = false;
							rotationTris[0][3] = setAll(rotationTris[0][3], false); // hide border right
							rotationTris[0][4] = setAll(rotationTris[0][4], false); // hide right blocks
							renderableFaceOnRotation[3] = true;
							rotationTris[3][1][3] = false;
							rotationTris[3][1][4] = false;
							rotationTris[3][1][5] = false;
							rotationTris[3][3] = setAll(rotationTris[3][3], false); // hide front-right faces
							rotationTris[3][5] = setAll(rotationTris[3][5], false); // hide face
						}
					}
				}
			}
		}

		// Per-turn center settings: ignoreCenterHeightDrop keeps that turn at full length and
		// forces the downward extension on even turns, and steepOffsetCenter adds a z shift for
		// that turn.
		boolean[] ignoreCenterHeightDrop = new boolean[4];
		double[] steepOffsetCenter = new double[4];
		
		// Center roofs throw away every attached mask and split flag set above and rebuild them
		// from the roofs below and beside.
		if (block.isCenter()) { // setting attached triangles for center roof

			attachedTris = setAll(attachedTris, false);
			rotateAttachSplit = false;
			attachedSplitX = true;
			attachedSplitZ = false;

			// A non-center roof one level down on the left, facing one quarter turn before this
			// block (for example left-down meta 1 with meta 2), splits turns 0, 2 and 3; a steep
			// one counts only when its bit 3 is set.
			if (leftDownBlock instanceof BlockRoof
					&& isCenter && ((leftDownBlockMeta % 4 + 1) % 4) == (meta % 4)
					&& !((BlockRoof) leftDownBlock).isCenter()
					&& (((((BlockRoof) leftDownBlock).isSteep())
							&& ((leftDownBlockMeta & 0x8) == 0x8))
							|| !((BlockRoof) leftDownBlock).isSteep())) {

				
				// The second halves of turns 0 and 3 use rotationTris2, while turn 2 uses the main
				// masks; together they hide the faces that run into the lower roof.
				splitCenter[0] = true;
				splitCenter[2] = true;
				splitCenter[3] = true;

				rotationTris2[0][1][1] = false;
				rotationTris2[0][1][2] = false;
				rotationTris2[0][1][3] = false;
				rotationTris2[0][3] = setAll(rotationTris2[0][3], false); // hide face
				rotationTris2[0][4] = setAll(rotationTris2[0][4], false); // hide back face
				rotationTris2[0][5] = setAll(rotationTris2[0][5], false); // hide face

				rotationTris[2][3] = setAll(rotationTris[2][3], false); // hide left faces
				rotationTris[2][4] = setAll(rotationTris[2][4], false); // hide front faces
				rotationTris[2][5] = setAll(rotationTris[2][5], false); // hide face
				rotationTris[2][1][3] = false;
				rotationTris[2][1][4] = false;
				rotationTris[2][1][5] = false;

				rotationTris2[3][1][1] = false;
				rotationTris2[3][1][2] = false;
				rotationTris2[3][1][3] = false;
				rotationTris2[3][3] = setAll(rotationTris2[3][3], false); // hide face
				rotationTris2[3][4] = setAll(rotationTris2[3][4], false); // hide back face
				rotationTris2[3][5] = setAll(rotationTris2[3][5], false); // hide face

				rotationTris[3][1][3] = false;
				rotationTris[3][1][4] = false;
				rotationTris[3][1][5] = false;
				rotationTris[3][3] = setAll(rotationTris[3][3], false); // hide left faces
				rotationTris[3][4] = setAll(rotationTris[3][4], false); // hide front faces
				rotationTris[3][5] = setAll(rotationTris[3][5], false); // hide face
				renderableFaceOnRotation[3] = true;
			}
			else {
				// With no lower roof on the left, attached pieces 0 and 1 each show a half of
				// surface 3.
				attachedTris[0][3][0] = true;
				attachedTris[0][3][1] = true;
				attachedTris[0][3][2] = true;
				
				attachedTris[1][3][0] = true;
				attachedTris[1][3][4] = true;
				attachedTris[1][3][5] = true;
			}

			// A lower roof on the right must face three quarter turns from this block, for example
			// right-down meta 3 with meta 2, and it then splits turns 0, 2 and 1.
			if (rightDownBlock instanceof BlockRoof
					&& isCenter && ((rightDownBlockMeta % 4 + 3) % 4) == (meta % 4)
					&& !((BlockRoof) rightDownBlock).isCenter()
					&& (((((BlockRoof) rightDownBlock).isSteep())
							&& ((rightDownBlockMeta & 0x8) == 0x8))
							|| !((BlockRoof) rightDownBlock).isSteep())) {

				splitCenter[0] = true;
				splitCenter[2] = true;
				splitCenter[1] = true;

				rotationTris[0][1][3] = false;
				rotationTris[0][1][4] = false;
				rotationTris[0][1][5] = false;
				rotationTris[0][3] = setAll(rotationTris[0][3], false); // hide face
				rotationTris[0][4] = setAll(rotationTris[0][4], false); // hide back face
				rotationTris[0][5] = setAll(rotationTris[0][5], false); // hide face

				rotationTris2[2][3] = setAll(rotationTris2[2][3], false); // hide left faces
				rotationTris2[2][4] = setAll(rotationTris2[2][4], false); // hide front faces
				rotationTris2[2][5] = setAll(rotationTris2[2][5], false); // hide face
				rotationTris2[2][1][1] = false;
				rotationTris2[2][1][2] = false;
				rotationTris2[2][1][3] = false;

				rotationTris[1][1][3] = false;
				rotationTris[1][1][4] = false;
				rotationTris[1][1][5] = false;
				rotationTris[1][3] = setAll(rotationTris[1][3], false); // hide face
				rotationTris[1][4] = setAll(rotationTris[1][4], false); // hide back face
				rotationTris[1][5] = setAll(rotationTris[1][5], false); // hide face

				rotationTris2[1][1][1] = false;
				rotationTris2[1][1][2] = false;
				rotationTris2[1][1][3] = false;
				rotationTris2[1][3] = setAll(rotationTris2[1][3], false); // hide left faces
				rotationTris2[1][4] = setAll(rotationTris2[1][4], false); // hide front faces
				rotationTris2[1][5] = setAll(rotationTris2[1][5], false); // hide face
				renderableFaceOnRotation[1] = true;
				renderSplitRight[1] = false;
				hideSplitLeft[0] = false;
				// The same temporary thickness raise is used for the snow edges of turns 0 and 1.
				if (hasSnow) {
					thickness += 0.595 + (block.getThickness() - 0.35) * -1.0;
					expandSplitSnowLeftRight[0] = 0.5 - (0.0 + (thickness - 0.15) * 0.0);
					translateSplitSnowRight[0] = +0.5 - (0.0 + (thickness - 0.15) * 0.0);

					translateSplitSnowLeft[1] = +(0 + (thickness - 0.15) * 0) - 0.5;
					expandSplitSnowRightLeft[1] = +(0 + (thickness - 0.15) * 0) - 0.5;
					thickness -= 0.595 + (block.getThickness() - 0.35) * -1.0;
				}
			}
			else if (!block.isShallow()) {
				attachedTris[0][1][0] = true;
				attachedTris[0][1][4] = true;
				attachedTris[0][1][5] = true;
				
				attachedTris[1][1][0] = true;
				attachedTris[1][1][1] = true;
				attachedTris[1][1][2] = true;
			}
			else
				// shallow
				if ((meta & 8) == 8) {
					attachedSplitZ = true;
					rotateAttachSplit = true;
					setAll(attachedTris[0], true);
					setAll(attachedTris[1], true);
					setAll(attachedTris[2], false);
					setAll(attachedTris[3], false);
					attachedTris[2][1][0] = true;
					attachedTris[2][1][4] = true;
					attachedTris[2][1][5] = true;
					attachedTris[2][3][0] = true;
					attachedTris[2][3][2] = true;
					attachedTris[2][3][1] = true;

					attachedTris[3][1][0] = true;
					attachedTris[3][1][1] = true;
					attachedTris[3][1][2] = true;
					attachedTris[3][3][0] = true;
					attachedTris[3][3][4] = true;
					attachedTris[3][3][5] = true;
				}
				else {
					attachedTris[0][1][0] = true;
					attachedTris[0][1][4] = true;
					attachedTris[0][1][5] = true;
					
					attachedTris[1][1][0] = true;
					attachedTris[1][1][1] = true;
					attachedTris[1][1][2] = true;
					
				}

			BlockRoof backRoof = null;
			BlockRoof foreRoof = null;

			// A center roof between straight roofs of its own type can open turn 1 or turn 3, so
			// the ridge meets a roof running through.
			if (backBlock instanceof BlockRoof || foreBlock instanceof BlockRoof)
			{

				if (backBlock instanceof BlockRoof)
					backRoof = (BlockRoof) backBlock;
				if (foreBlock instanceof BlockRoof)
					foreRoof = (BlockRoof) foreBlock;

				if ((backRoof == null || backRoof.getRoofType() == block.getRoofType())
						&& (foreRoof == null || (foreRoof.getRoofType() == block.getRoofType())))
				{

					// Both neighbours must be non-center roofs with this block's pitch, and a
					// shallow block must share bit 3 with the back neighbour.
					if (backRoof != null
							&& foreRoof != null
							&& backRoof.isShallow() == foreRoof.isShallow()
							&& backRoof.isShallow() == block.isShallow()
							&& backRoof.isSteep() == foreRoof.isSteep()
							&& backRoof.isSteep() == block.isSteep()
							&& !backRoof.isCenter()
							&& !foreRoof.isCenter() && !(block.isShallow() && ((meta & 8) != (backBlockMeta & 8))
									&& block.isShallow())) {

						// Back and fore must share facing and bit 3, and the back facing plus
						// three quarter turns must equal this facing; then turn 1 is drawn at full
						// length, with its front hidden.
						if (((backBlockMeta % 4 + 3) % 4) == (meta % 4)
								&& (backBlockMeta % 4) == (foreBlockMeta % 4)
								&& (backBlockMeta & 8) == (foreBlockMeta & 8)) {
							// removing part

							if (backRoof.isSteep() && (backBlockMeta & 0x8) == 0x8)
								steepOffsetCenter[1] = 0.5;

							renderableFaceOnRotation[1] = true;
							setAll(rotationTris[1][2], false); // hide front faces
							rotationTris[1][1][0] = false;

							ignoreCenterHeightDrop[1] = true;

							// A steep center also splits turn 1 so that each half can hide its own
							// faces.
							if (block.isSteep()) {
								splitCenter[1] = true;
								rotationTris[1][1][1] = false;
								rotationTris[1][1][2] = false;
								rotationTris2[1][1][0] = false;
								
								setAll(rotationTris2[1][2], false);
								setAll(rotationTris2[1][5], false);
								setAll(rotationTris[1][4], false);
								rotationTris2[1][1][5] = false;
								rotationTris2[1][1][4] = false;
								
							}

						}
						else if (((backBlockMeta % 4 + 1) % 4) == (meta % 4)
								&& (backBlockMeta % 4) == (foreBlockMeta % 4)
								&& (backBlockMeta & 8) == (foreBlockMeta & 8)) {

							// Mirror case, with the back facing plus one quarter turn: turn 3 is
							// opened instead, with the same steep handling.
							if (backRoof.isSteep() && (backBlockMeta & 0x8) == 0x8)
								steepOffsetCenter[3] = 0.5;

							renderableFaceOnRotation[3] = true;
							setAll(rotationTris[3][2], false); // hide front faces
							rotationTris[3][1][0] = false;

							ignoreCenterHeightDrop[3] = true;

							if (block.isSteep()) {
								splitCenter[3] = true;
								rotationTris[3][1][1] = false;
								rotationTris[3][1][2] = false;
								rotationTris2[3][1][0] = false;
								setAll(rotationTris2[3][2], false);
								setAll(rotationTris2[3][5], false);
								setAll(rotationTris[3][4], false);
								rotationTris2[3][1][5] = false;
								rotationTris2[3][1][4] = false;
							}
						}
					}
					else if (backRoof != null && foreRoof != null
							&& backRoof.isCenter()
							&& foreRoof.isCenter()) {
						renderableFaceOnRotation[1] = true;
						renderableFaceOnRotation[3] = true;
					}
					else if (backRoof != null && backRoof.isCenter()) {
						renderableFaceOnRotation[1] = true;
						renderableFaceOnRotation[3] = true;
						expandSplitRightRight[1] = -0.5;
						expandSplitLeftLeft[3] = -0.5;

					}
					else if (foreRoof != null && foreRoof.isCenter()) {
						renderableFaceOnRotation[1] = true;
						renderableFaceOnRotation[3] = true;
						expandSplitRightRight[3] = -0.5;
						expandSplitLeftLeft[1] = -0.5;
					}
				}
			}
		}

		// Highest turn index to draw; turns in between are still stepped through so yRotation
		// keeps advancing. For example, with turns 0 and 3 the loop makes four steps and draws on
		// the first and last.
		int numRotations = 0;

		for (int i = 0; i < 4; i++)
			if (renderableFaceOnRotation[i])
				numRotations = i;

		// Saved so every turn, and the first pass of each snow loop, starts from the same
		// thickness, offsetY and length.
		float oldThickness = thickness;
		double oldOffsetY = renderer.offsetY;

		float oldLength = length;

		// Marks turns whose slab is stretched downward past the cell edge; it starts true and is
		// cleared where something below or beside already meets the slab.
		boolean[] extendRoofDown = new boolean[] { true, true, true, true };
		
		boolean chimneyExtension = false;
		
		// A chimney below uses the smaller stretch ratio in the draw loop.
		if(under instanceof BlockChimney)
			chimneyExtension = true;
		
		for (int i = 0; i < 4; i++) {
			// A raised steep non-center roof extends only when the cell below is neither a roof
			// nor passes func_149662_c, and only for drawn turns.
			if (block.isSteep() && (meta & 0x8) == 0x8 && !block.isCenter()) {
				extendRoofDown[i] = !(blockDown instanceof BlockRoof) && !blockDown.func_149662_c()
						&& renderableFaceOnRotation[i];
			}
			else
				// shallow
				if (((blockDownBack[i] instanceof BlockRoof) || blockDownBack[i].func_149662_c())
						&& !(block.isShallow() && (meta & 0x8) == 0x8)
						|| (((block.isShallow() && (meta & 0x8) == 0x8)))
								&& (((leftBlock[(i + 1) % 4] instanceof BlockRoof) || leftBlock[(i + 1) % 4]
										.func_149662_c()))
						|| !renderableFaceOnRotation[i]) {
					extendRoofDown[i] = false;
				}
				else {
					// For a raised shallow roof, a roof or func_149662_c block on either side
					// stops the extension when the turn facing that side is also drawn.
					if (block.isShallow() && (meta & 0x8) == 0x8) {
						if ((leftBlock[i] instanceof BlockRoof || leftBlock[i].func_149662_c())
								&& renderableFaceOnRotation[(i + 3) % 4]) {
							extendRoofDown[i] = false;
						}
						else {
							if ((rightBlock[i] instanceof BlockRoof || rightBlock[i].func_149662_c())
									&& renderableFaceOnRotation[(i + 1) % 4]) {
								extendRoofDown[i] = false;
							}
						}
					}
					else {
						// Other roofs stop extending when the cell below either adjacent turn's
						// neighbour holds a roof or func_149662_c block and that adjacent turn is
						// drawn.
						if (((blockDownBack[(i + 3) % 4] instanceof BlockRoof) || blockDownBack[(i + 3)
								% 4].func_149662_c())
								&& renderableFaceOnRotation[(i + 3) % 4]) {
							extendRoofDown[i] = false;
						}
						else {
							if (((blockDownBack[(i + 1) % 4] instanceof BlockRoof) || blockDownBack[(i + 1)
									% 4].func_149662_c())
									&& renderableFaceOnRotation[(i + 1) % 4]) {
								extendRoofDown[i] = false;
							}
						}
					}
				}
		}

		float baseLength = length;

		// yRotation grows by a quarter turn on every step after the first, so turn r is drawn at
		// the base facing plus r * pi / 2.
		for (int rotations = 0; rotations <= numRotations; rotations++) {
			thickness = oldThickness;
			renderer.offsetY = oldOffsetY;
			RenderBlocksWithRotation.yRotation += rotations > 0 ? (float) Math.PI / 2f : 0.0f;

			// 3 is the normal downward stretch factor; a chimney below, or an opened center side,
			// lowers it to 0.8.
			double stretchRatio = 3;

			//when a roof is steep approaching a chimney / can be useful otherwise
			
			if(chimneyExtension || ignoreCenterHeightDrop[1] || ignoreCenterHeightDrop[3])
			{
				stretchRatio = .80d;
			}
			
			double zOff = 0.125d;

			double xStretchLeft = 0.0d;
			double xStretchRight = 0.0d;

			double shallowRatio = block.isShallow() ? 1.2625d : 1;
			
			// Keeps the base length unless the turn extends; when either center side is opened,
			// the even turns always take the extended branch.
			if (!extendRoofDown[rotations]
					&& (!(ignoreCenterHeightDrop[1] || ignoreCenterHeightDrop[3]) || rotations % 2 != 0)) {

				length = baseLength;
			}
			else {
				// With ratio 3 the slab grows by 0.75 and zOff falls from 0.125 to -0.625; with
				// 0.8 it grows by 0.2 and zOff becomes -0.075.
				length = baseLength + 0.25f * (float) stretchRatio;
				zOff -= 0.25d * stretchRatio;
				
				// Each extended neighbour turn widens this slab at one x edge by 0.17725 * ratio,
				// which is 0.53175 at ratio 3 and 0.67133 for shallow; a split slab instead gets
				// 0.33500 on its outer half.
				if (extendRoofDown[(rotations + 3) % 4]) {
					xStretchLeft = 0.17725d * stretchRatio * shallowRatio;
					
					if (splitBlock[rotations] || splitCenter[rotations])
						expandSplitLeftLeft[rotations] = 0.17725d * stretchRatio * 0.63d;
				}

				if (extendRoofDown[(rotations + 1) % 4]) {
					xStretchRight = 0.17725d * stretchRatio * shallowRatio;
					
					if (splitBlock[rotations] || splitCenter[rotations])
						expandSplitRightRight[rotations] = -0.17725d * stretchRatio * 0.63d;
				}
			}

			// A roof of the same pitch on the left, or a drawn adjacent turn that is not an opened
			// center side, keeps the current stretch, and it is zeroed when bit 2 is set;
			// otherwise the left edge gets a quarter stretch, 0.13294 at ratio 3.
			if (leftBlock[rotations] instanceof BlockRoof
					&& ((BlockRoof) leftBlock[rotations]).isSteep() == block.isSteep()
					&& ((BlockRoof) leftBlock[rotations]).isShallow() == block.isShallow()
					|| (renderableFaceOnRotation[(3 + rotations) % 4] || (renderableFaceOnRotation[(1 + rotations) % 4]))
					&& !(ignoreCenterHeightDrop[(3 + rotations) % 4] || ignoreCenterHeightDrop[(1 + rotations) % 4])) {
				if (lookBackward) {
					xStretchLeft = 0.0f;
					expandSplitLeftLeft[rotations] = 0.0f;
				}

			}
			else {
				xStretchLeft = 0.17725d * stretchRatio * shallowRatio * 1d / 4d;
				if (splitBlock[rotations] || splitCenter[rotations])
					expandSplitLeftLeft[rotations] = 0.17725d * stretchRatio * 0.63d * (1d / 4d);
			}

			// Same rule for the right edge, where the split expansion is negative because it moves
			// the low x bound.
			if (rightBlock[rotations] instanceof BlockRoof
					&& ((BlockRoof) rightBlock[rotations]).isSteep() == block.isSteep()
					&& ((BlockRoof) rightBlock[rotations]).isShallow() == block.isShallow()
					|| (renderableFaceOnRotation[(3 + rotations) % 4] || (renderableFaceOnRotation[(1 + rotations) % 4]))
					&& !(ignoreCenterHeightDrop[(3 + rotations) % 4] || ignoreCenterHeightDrop[(1 + rotations) % 4])) {
				if (lookBackward) {
					xStretchRight = 0.0f;
					expandSplitRightRight[rotations] = 0.0f;
				}
			}
			else {
				xStretchRight = 0.17725d * stretchRatio * shallowRatio * 1d / 4d;
				if (splitBlock[rotations] || splitCenter[rotations])
					expandSplitRightRight[rotations] = -0.17725d * stretchRatio * 0.63d * 1d / 4d;
			}

			// Only a center drawn on all four turns gets the bottom clip fraction; for example,
			// length 0.7071 with thickness 0.15 gives (0.7071 - 0.15) / 0.7071, about 0.788.
			if (isCenter && renderableFaceOnRotation[0] && renderableFaceOnRotation[1]
					&& renderableFaceOnRotation[2] && renderableFaceOnRotation[3]) {

				renderer.preventBlockClippingBottom = (length - thickness) / length;

			}
			else
				renderer.preventBlockClippingBottom = 0.0f;

			oldLength = length;

			if (renderableFaceOnRotation[rotations]) {

				renderer.resetFaces();

				length = oldLength;

				// An opened center side spans the full slope, so its non-steep half length is
				// doubled back: 0.7071 becomes 1.4142.
				if (ignoreCenterHeightDrop[rotations]
						&& !block.isSteep())
					length *= 2;

				oldLength = length;

				// The shared offsets, plus this turn's split and center z shifts, are turned by
				// the current yRotation before they are handed to the renderer.
				Vec3 absoluteOffset = Vec3.func_72443_a(0D, absoluteYOffset,
						absoluteZOffset + zOffsetSplitRotations[rotations] + steepOffsetCenter[rotations]);
				absoluteOffset.func_72442_b(RenderBlocksWithRotation.yRotation);
				renderer.setAbsoluteOffset(absoluteOffset);
				renderer.field_147837_f = true;
				// Face culling is switched off so triangles are drawn whichever way they wind
				// after the turn and tilt.
				GL11.glDisable(GL11.GL_CULL_FACE);

				// Loads this turn's five surface masks before any slab is drawn.
				setTopAndBottomTrianglesWithRotation(renderer, rotationTris[rotations][1]);
				setLeftTrianglesWithRotation(renderer, rotationTris[rotations][5]);
				setRightTrianglesWithRotation(renderer, rotationTris[rotations][4]);

				setFrontTrianglesWithRotation(renderer, rotationTris[rotations][2]);
				setBackTrianglesWithRotation(renderer, rotationTris[rotations][3]);
				renderer.offsetZ = zOff;

				if (block.isSteep()) {
					// Steep slabs move back by their extra thickness over 0.22, so a thickness of
					// 0.22 adds no shift.
					renderer.offsetZ -= (thickness - 0.22) * 1d;
				}

				if (!splitBlock[rotations] && !splitCenter[rotations]) {
					// Pass 0 draws the roof and pass 1, present only with snow, draws the snow
					// layer over it.
					for (int snow = 0; snow < (hasSnow ? 2 : 1); snow++) {

						if (snow > 0) {
							// The snow layer is 0.1 plus 99 percent of the roof thickness, so 0.15
							// gives 0.2485; it also sits 0.01 higher and is 0.1 longer.
							thickness = 0.1f + thickness * 0.99f;
							renderer.offsetY = 0.01;
							// Switches the texture to snow for this pass by storing the snow
							// block's func_149691_a(0, 0) icon in field_147840_d.
							renderer.field_147840_d = TFCBlocks.snow
									.func_149691_a(0, 0); // over roof, top faces
							length += 0.1D;
						}
						else {
							// The first pass calls func_147771_a and restores length, offsetY and
							// thickness, so the settings of the previous turn's snow pass do not
							// reach the roof surface.
							length = oldLength;
							renderer.func_147771_a();
							renderer.offsetY = oldOffsetY;
							thickness = oldThickness;
						}

						// Full-width slab from 0 to 1 in x, pushed out by the stretches and by
						// 0.01 per snow pass; for example, with both edges stretched at ratio 3
						// and no split expansion it spans -0.53175 to 1.53175.
						renderer.func_147782_a(0.0 - snow * 0.01 - xStretchRight - expandSplitRightRight[rotations], 0.0,
								0, 1.0 + snow * 0.01 + xStretchLeft + expandSplitLeftLeft[rotations], thickness,
								length);
						renderer.func_147784_q(block, x, y + 1, z);
					}
				}
				else if (!renderSplitRight[rotations] && !splitCenter[rotations]) {

					for (int snow = 0; snow < (hasSnow ? 2 : 1); snow++) {

						if (snow > 0) {
							thickness = 0.1f + thickness * 0.99f;
							renderer.offsetY = 0.01;
							renderer.field_147840_d = TFCBlocks.snow
									.func_149691_a(0, 0); // over roof, top faces
							length += 0.1;
						}
						else {
							length = oldLength;
							renderer.func_147771_a();
							renderer.offsetY = oldOffsetY;
							thickness = oldThickness;
						}

						if (!hideSplitLeft[rotations]) {
							// The low x edge is 0.5 plus the left translate and the left-right
							// expand, and the high edge is 1 plus the translate and left-left
							// expand; snow-only terms apply on pass 1.
							renderer.func_147782_a(0.5 + translateSplitLeft[rotations] + expandSplitLeftRight[rotations]
									+ translateSplitSnowLeft[rotations] * snow + expandSplitSnowLeftRight[rotations]
											* snow,
									0.0,
									0,
									1.00 + snow * 0.01
											+ translateSplitLeft[rotations] + expandSplitLeftLeft[rotations]
											+ translateSplitSnowLeft[rotations] * snow + expandSplitSnowLeftLeft[rotations]
													* snow,
									thickness, length);
							renderer.func_147784_q(block, x, y + 1, z);
						}
					}

					// draw other part of split
					renderer.resetFaces();

					for (int snow = 0; snow < (hasSnow ? 2 : 1); snow++) {

						if (snow > 0) {
							thickness = 0.1f + thickness * 0.99f;
							renderer.offsetY = 0.01;
							renderer.field_147840_d = TFCBlocks.snow
									.func_149691_a(0, 0); // over roof, top faces
							length += 0.1;
						}
						else {
							length = oldLength;
							renderer.func_147771_a();
							renderer.offsetY = oldOffsetY;
							thickness = oldThickness;
						}

						// Second half, 0 to 0.5 plus the right translate and expansions, skipped
						// when hideSplitRight is set.
						if (!hideSplitRight[rotations]) {
							renderer.func_147782_a(
									0.0 - snow * 0.01
											+ translateSplitRight[rotations]
											+ expandSplitRightRight[rotations]
											+ translateSplitSnowRight[rotations] * snow
											+ expandSplitSnowRightRight[rotations] * snow,
									0.0,
									0,
									0.50 + translateSplitRight[rotations] + expandSplitRightLeft[rotations]
											+ translateSplitSnowRight[rotations] * snow + expandSplitSnowRightLeft[rotations]
													* snow, thickness,
									length);
							renderer.func_147784_q(block, x, y + 1, z);
						}
					}
				}
				else {

					for (int snow = 0; snow < (hasSnow ? 2 : 1); snow++) {

						if (snow > 0) {
							thickness = 0.1f + thickness * 0.99f;
							renderer.offsetY = 0.01;
							renderer.field_147840_d = TFCBlocks.snow
									.func_149691_a(0, 0); // over roof, top faces
							length += 0.1;
						}
						else {
							length = oldLength;
							renderer.func_147771_a();
							renderer.offsetY = oldOffsetY;
							thickness = oldThickness;
						}

						if (!hideSplitRight[rotations]) {
							renderer.func_147782_a(
									0.0 - snow * 0.01
											+ translateSplitRight[rotations]
											+ expandSplitRightRight[rotations]
											+ translateSplitSnowRight[rotations] * snow
											+ expandSplitSnowRightRight[rotations] * snow,
									0.0,
									0,
									0.50 + translateSplitRight[rotations] + expandSplitRightLeft[rotations]
											+ translateSplitSnowRight[rotations] * snow + expandSplitSnowRightLeft[rotations]
													* snow, thickness,
									length);
							renderer.func_147784_q(block, x, y + 1, z);
						}
					}

					// draw other part of split
					renderer.resetFaces();

					// The second half of a split center swaps in its own masks, so its faces can
					// be hidden apart from the first half's.
					if (splitCenter[rotations]) {
						setTopAndBottomTrianglesWithRotation(renderer, rotationTris2[rotations][1]);
						setLeftTrianglesWithRotation(renderer, rotationTris2[rotations][5]);
						setRightTrianglesWithRotation(renderer, rotationTris2[rotations][4]);
						setFrontTrianglesWithRotation(renderer, rotationTris2[rotations][2]);
						setBackTrianglesWithRotation(renderer, rotationTris2[rotations][3]);
					}

					for (int snow = 0; snow < (hasSnow ? 2 : 1); snow++) {

						if (snow > 0) {
							thickness = 0.1f + thickness * 0.99f;
							renderer.offsetY = 0.01;
							renderer.field_147840_d = TFCBlocks.snow
									.func_149691_a(0, 0); // over roof, top faces
							length += 0.1;
						}
						else {
							length = oldLength;
							renderer.func_147771_a();
							renderer.offsetY = oldOffsetY;
							thickness = oldThickness;
						}

						if (!hideSplitLeft[rotations]) {
							renderer.func_147782_a(0.5 + translateSplitLeft[rotations] + expandSplitLeftRight[rotations]
									+ translateSplitSnowLeft[rotations] * snow + expandSplitSnowLeftRight[rotations]
											* snow,
									0.0,
									0,
									1.00 + snow * 0.01
											+ translateSplitLeft[rotations] + expandSplitLeftLeft[rotations]
											+ translateSplitSnowLeft[rotations] * snow + expandSplitSnowLeftLeft[rotations]
													* snow,
									thickness, length);
							renderer.func_147784_q(block, x, y + 1, z);
						}
					}
				}
			}
		}
		// Redraws the block beneath inside this cell, clipped under the slope, either as a whole
		// block or as a pane strip.
		if (canRenderAttachedBlock || pane) { // render attached block

			renderer.resetFaces();
			// Offsets and both static rotations are cleared, so the attached block is drawn
			// axis-aligned and untilted.
			renderer.resetAbsoluteOffset();
			renderer.resetOffset();
			RenderBlocksWithRotation.yRotation = 0.0f;
			RenderBlocksWithRotation.rotation = 0.0f;

			// box to store the four corners with the new rotation

			Vec3 bL = Vec3.func_72443_a(-0.5, -0.5, -0.5);
			Vec3 tR = Vec3.func_72443_a(0.5, 0.5, 0.5);

			boolean good = true;
			// A pane keeps only a strip 0.1 wide in x, from -0.05 to 0.05, and is drawn only for a
			// roof with a single drawn turn or a center roof.
			if(pane && (numRotations == 0 || block.isCenter())){
				bL.field_72450_a += 0.45d;
				tR.field_72450_a -= 0.45d;
			}else if(pane){
				good = false;
			}
				
			// Both corners are turned by the facing, and min and max are taken again because a
			// turn can swap which corner holds the lower x or z.
			bL.func_72442_b((float) (Math.PI / 2d * (meta & 3)));
			tR.func_72442_b((float) (Math.PI / 2d * (meta & 3)));

			double xBL = Math.min(bL.field_72450_a, tR.field_72450_a);
			double zBL = Math.min(bL.field_72449_c, tR.field_72449_c);
			double xTR = Math.max(bL.field_72450_a, tR.field_72450_a);
			double zTR = Math.max(bL.field_72449_c, tR.field_72449_c);

			int rot = (meta) & 0x3;

			// Draws one, two or four pieces, depending on whether the attached block is split in
			// x, in z, or both.
			for (int i = 0; i < (attachedSplitX ? 2 : 1) && good; i++) {
				for (int j = 0; j < (attachedSplitZ ? 2 : 1) && good; j++) {
					boolean top = (meta & 8) == 8;

					// Piece placement: a vertical split on an odd facing with bit 3 set walks i
					// backwards through z, a vertical split on an even facing with bit 3 set fixes
					// x to 1, and otherwise i and j pick the z and x halves.
					int zTranslate = rotateAttachSplit && (rot % 2 == 1) && top ? 1 - i
							: (i * (attachedSplitX ? 1 : 0));
					int xTranslate = rotateAttachSplit && (rot % 2 == 0) && top ? 1 : j;
					int yTranslate = 0;

					boolean aSX = attachedSplitX;
					boolean aSZ = attachedSplitZ;

					// Facings 2 and 3 mirror the half choices, unless a vertical split is in use
					// that is not a raised center.
					if ((rot == 2 || rot == 3)
							&& (!rotateAttachSplit || (block.isCenter() && top))) {
						zTranslate = (1 - zTranslate) * (attachedSplitX ? 1 : 0);
						xTranslate = (1 - xTranslate) * (attachedSplitZ ? 1 : 0);
					}

					// Odd facings swap the x and z choices and split flags, because the roof's
					// width runs along the other axis.
					if ((rot == 3 || rot == 1)
							&& (!rotateAttachSplit || (block.isCenter() && top))) {

						int t = zTranslate;
						zTranslate = xTranslate;
						xTranslate = t;
						aSX = attachedSplitZ;
						aSZ = attachedSplitX;
					}

					// With a vertical split the chosen index lifts the piece half a block, using j
					// for centers and i otherwise, and non-centers stay at z half 0.
					if (rotateAttachSplit) {
						yTranslate = block.isCenter() ? j : i;
						zTranslate = block.isCenter() ? zTranslate : 0;

					}

					renderer.resetFaces();
					renderer.resetAbsoluteOffset();
					renderer.resetOffset();
					RenderBlocksWithRotation.yRotation = 0.0f;
					RenderBlocksWithRotation.rotation = 0.0f;

					// Piece index for the masks; with facing 1 and both splits, i = 0 and j = 0
					// map to piece 2, and a vertically split center maps instead to 1 - i + 2 * j.
					int index = i + 2 * j;

					if (((rot == 3 || rot == 1) && attachedSplitZ)
							&& !(rotateAttachSplit && block.isCenter()))
						index = i + 2 * (1 - j);
					else if ((rot == 3 || rot == 1) && attachedSplitZ)
						index = 1 - i + 2 * j;

					// Clears both the top and bottom faces, then enables only the top from surface
					// 4, so no bottom is drawn.
					setTopAndBottomTrianglesWithRotation(renderer, false, false, false, false,
							false,
							false);
					setTopTrianglesWithRotation(renderer, attachedTris[index][4]);
					// Side surfaces follow the facing: with rot 0 front, right, back and left read
					// surfaces 0, 3, 2 and 1, and with rot 1 they read 3, 2, 1 and 0.
					setFrontTrianglesWithRotation(renderer, attachedTris[index][(4 - rot) % 4]);
					setRightTrianglesWithRotation(renderer, attachedTris[index][(7 - rot) % 4]);
					setBackTrianglesWithRotation(renderer, attachedTris[index][(6 - rot) % 4]);
					setLeftTrianglesWithRotation(renderer, attachedTris[index][(5 - rot) % 4]);

					double yAdjust = 0.0;
					boolean useYAdjust = false;
					// A raised shallow center piece is capped at 0.5 high on the lower layer and
					// 0.75 on the upper one.
					if (block.isShallow() && block.isCenter() && top) {
						useYAdjust = true;
						if (yTranslate == 0)
							yAdjust = 0.5d;
						else
							yAdjust = 0.75d;
					}
					// A raised shallow roof on an even facing keeps every piece at x half 0.
					if (top && block.isShallow() && ((rot) % 2 == 0)) {
						xTranslate = 0;
					}

					// Picks between the renderer's two texture flags, using the second one when
					// the block beneath was looked up two blocks down.
					renderer.useTextureBelow = !lookDownDouble;
					renderer.useTexture2Below = lookDownDouble;

					// Bounds of the piece: the rotated cell corners, plus half-block steps for its
					// x, y and z halves. The height is 1 or 0.5 with a vertical split, scaled by
					// 1/2 for a non-steep center and by 1/4 for a shallow one, unless the yAdjust
					// cap applies.
					renderer.func_147782_a(0.5 + xBL
							+ (xTranslate * 0.5 *
							((rotateAttachSplit &&
									(!block.isCenter() ||
											(rot % 2 != 0))) ||
									!top || !block.isShallow() ? 1 : 0)),
							0 + yTranslate * 0.5, 0.5 + zBL
									+ (zTranslate * 0.5 *
									((rotateAttachSplit &&
											(!block.isCenter() ||
													(rot % 2 != 1))) ||
											!top || !block.isShallow() ? 1 : 0)),
							0.5 + xTR
									+ (aSZ &&
											(!rotateAttachSplit || (block.isCenter() && ((rot % 2) == 1) && top)) ? -0.5d * (1 - xTranslate)
											: 0.0D),
							(useYAdjust ? yAdjust : (1.0
									+ (rotateAttachSplit ? -0.5d * (1 - yTranslate) : 0D))
											* (block.isCenter() && !block.isSteep() ? (block.isShallow() ? 1d / 4d : 1d / 2d) : 1)),
							0.5 + zTR
									+ (aSX &&
											(!rotateAttachSplit || (block.isCenter() && ((rot % 2) == 0) && top)) ? -0.5d * (1 - zTranslate)
											: 0.0D));

					// The block beneath is drawn at this roof's own position, with its own
					// textures.
					renderer.func_147784_q(under, x, y, z);
				}
			}
		}

		return true;
	}

	/**
	 * Fills in place and returns the same array, so assigning the result and ignoring it do the
	 * same thing. The inner bounds come from array[0] and array[0][0], so every row must be as
	 * long as the first.
	 */
	private boolean[][][] setAll(boolean[][][] array, boolean value) {

		for (int i = 0; i < array.length; i++) {

			for (int j = 0; j < array[0].length; j++) {

				for (int k = 0; k < array[0][0].length; k++) {

					array[i][j][k] = value;
				}
			}
		}

		return array;
	}

	private boolean[] setAll(boolean[] tris, boolean value) {

		for (int i = 0; i < tris.length; i++) {

			tris[i] = value;
		}

		return tris;
	}

	private boolean[][] setAll(boolean[][] tris, boolean value) {

		for (int i = 0; i < tris.length; i++) {

			for (int j = 0; j < tris[i].length; j++) {

				tris[i][j] = value;
			}
		}

		return tris;
	}

	/**
	 * Copies values element by element rather than rows, so the two arrays share no storage
	 * afterwards; value must be at least as large as array in every dimension.
	 */
	private boolean[][][] setAll(boolean[][][] array, boolean[][][] value) {

		for (int i = 0; i < array.length; i++) {

			for (int j = 0; j < array[i].length; j++) {

				for (int k = 0; k < array[i][j].length; k++) {

					array[i][j][k] = value[i][j][k];
				}
			}
		}

		return array;
	}

	private boolean[] setAll(boolean[] tris, boolean[] value) {

		for (int i = 0; i < tris.length; i++) {

			tris[i] = value[i];
		}

		return tris;
	}

	private boolean[][] setAll(boolean[][] tris, boolean[][] value) {

		for (int i = 0; i < tris.length; i++) {

			for (int j = 0; j < tris[i].length; j++) {

				tris[i][j] = value[i][j];
			}
		}

		return tris;
	}

	/**
	 * Applies one mask to both top and bottom; the bottom gets it with the left and right flags
	 * swapped, since that face is seen from the other side.
	 */
	private void setTopAndBottomTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean bot,
			boolean lLeft,
			boolean uLeft, boolean top, boolean uRight, boolean lRight) {
		// Each setter resets the face before setting it, so flags from an earlier mask never
		// remain.
		renderer.resetYPosFace();
		renderer.resetYNegFace();
		renderer.setYPosFace(bot, lLeft, uLeft, top, uRight, lRight);
		renderer.setYNegFace(bot, lRight, uRight, top, uLeft, lLeft);

	}

	private void setTopTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean bot, boolean lLeft,
			boolean uLeft, boolean top, boolean uRight, boolean lRight) {
		renderer.resetYPosFace();
		renderer.setYPosFace(bot, lLeft, uLeft, top, uRight, lRight);

	}

	/**
	 * The bottom-only setter uses the same left-right swap as the combined one.
	 */
	private void setBottomTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean bot, boolean lLeft,
			boolean uLeft, boolean top, boolean uRight, boolean lRight) {

		renderer.resetYNegFace();
		renderer.setYNegFace(bot, lRight, uRight, top, uLeft, lLeft);

	}

	private void setLeftTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean bot, boolean lLeft,
			boolean uLeft, boolean top, boolean uRight, boolean lRight) {
		renderer.resetXNegFace();
		renderer.setXNegFace(bot, lLeft, uLeft, top, uRight, lRight);

	}

	private void setRightTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean bot, boolean lLeft,
			boolean uLeft, boolean top, boolean uRight, boolean lRight) {
		renderer.resetXPosFace();
		renderer.setXPosFace(bot, lLeft, uLeft, top, uRight, lRight);

	}

	private void setFrontTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean bot, boolean lLeft,
			boolean uLeft, boolean top, boolean uRight, boolean lRight) {
		renderer.resetZNegFace();
		renderer.setZNegFace(bot, lLeft, uLeft, top, uRight, lRight);

	}

	private void setBackTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean bot, boolean lLeft,
			boolean uLeft, boolean top, boolean uRight, boolean lRight) {
		renderer.resetZPosFace();
		renderer.setZPosFace(bot, lLeft, uLeft, top, uRight, lRight);

	}

	/**
	 * Array adapters read flags 0 to 5 in the order bot, lower left, upper left, top, upper right,
	 * lower right; an array shorter than six throws.
	 */
	private void setTopAndBottomTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean[] tris) {
		setTopAndBottomTrianglesWithRotation(renderer, tris[0], tris[1], tris[2], tris[3], tris[4], tris[5]);
	}

	private void setTopTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean[] tris) {
		setTopTrianglesWithRotation(renderer, tris[0], tris[1], tris[2], tris[3], tris[4], tris[5]);
	}

	private void setBottomTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean[] tris) {
		setBottomTrianglesWithRotation(renderer, tris[0], tris[1], tris[2], tris[3], tris[4], tris[5]);
	}

	private void setLeftTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean[] tris) {
		setLeftTrianglesWithRotation(renderer, tris[0], tris[1], tris[2], tris[3], tris[4], tris[5]);
	}

	private void setRightTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean[] tris) {
		setRightTrianglesWithRotation(renderer, tris[0], tris[1], tris[2], tris[3], tris[4], tris[5]);
	}

	private void setFrontTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean[] tris) {
		setFrontTrianglesWithRotation(renderer, tris[0], tris[1], tris[2], tris[3], tris[4], tris[5]);
	}

	private void setBackTrianglesWithRotation(RenderBlocksWithRotation renderer, boolean[] tris) {
		setBackTrianglesWithRotation(renderer, tris[0], tris[1], tris[2], tris[3], tris[4], tris[5]);
	}

}
