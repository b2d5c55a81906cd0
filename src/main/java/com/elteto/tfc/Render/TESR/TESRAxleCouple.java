/*
 * Draws an axle couple as two half axles with four teeth each, one half on each side along the
 * block's axis. A half is drawn only when the neighbour on that side is a TERotator that is not
 * another couple and accepts rotation from this face. Each half turns with its neighbour's
 * interpolated rotation. When the tile is connected and both spins match, both halves use side 1's
 * rotation and grow from 0.35 to 0.5 long. The shapes live in static arrays that initVectors
 * rebuilds from the instance field connects, so connects must be final before that call.
 */
package com.elteto.tfc.Render.TESR;

import com.elteto.tfc.Blocks.Devices.BlockAxleBearing;
import com.elteto.tfc.TileEntities.TEAxleCouple;
import com.elteto.tfc.TileEntities.TERotator;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Vec3;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;

public class TESRAxleCouple extends TESRRotator
{
	/**
	 * Static and shared by all instances, so they are rebuilt on every render from the current
	 * connects value.
	 */
	private static Vec3[] axle1Vectors;
	private static Vec3[] axle2Vectors;
	private static Vec3[][] axle1Teeth;
	private static Vec3[][] axle2Teeth;
	
	/**
	 * Set from the tile at each render, and cleared for that frame when the two spins differ.
	 */
	boolean connects = false;
	
	
	public TESRAxleCouple()
	{
		super();
		initVectors();
	}
	
	@Override
	public void initVectors()
	{
		
		// With connects false, length is 0.35 and offset 0.325, so teeth sit at x -0.15 and 0.15.
		// With connects true, length is 0.5 and offset 0.25, so both tooth sets sit at x 0.
		double length = connects ? 0.5 : 0.35;
		double offset = ((1-length)/2);
		axle1Vectors = setupVecs(-offset, 0, 0, 0, 0, 0, 0, 0, 0, length, 0.3, 0.3);
		axle2Vectors = setupVecs(offset, 0, 0, 0, 0, 0, 0, 0, 0, length, 0.3, 0.3);
		axle1Teeth = new Vec3[4][];
		axle2Teeth = new Vec3[4][];
		
		axle1Teeth[0] = setupVecs(length/2 -offset, 0.2, -0.1, 0, 0,0, 0, 0, 0, 0.2, 0.1, 0.1);
		axle1Teeth[1] = setupVecs(length/2 -offset, 0.1, 0.2, 0, 0,0, 0, 0, 0, 0.2, 0.1, 0.1);
		axle1Teeth[2] = setupVecs(length/2 -offset, -0.2, 0.1, 0, 0,0, 0, 0, 0, 0.2, 0.1, 0.1);
		axle1Teeth[3] = setupVecs(length/2 -offset, -0.1, -0.2, 0, 0,0, 0, 0, 0, 0.2, 0.1, 0.1);
		
		// The second tooth set is the first mirrored in z.
		axle2Teeth[0] = setupVecs(offset-length/2, 0.2, 0.1, 0, 0,0, 0, 0, 0, 0.2, 0.1, 0.1);
		axle2Teeth[1] = setupVecs(offset-length/2, 0.1, -0.2, 0, 0,0, 0, 0, 0, 0.2, 0.1, 0.1);
		axle2Teeth[2] = setupVecs(offset-length/2, -0.2, -0.1, 0, 0,0, 0, 0, 0, 0.2, 0.1, 0.1);
		axle2Teeth[3] = setupVecs(offset-length/2, -0.1, 0.2, 0, 0,0, 0, 0, 0, 0.2, 0.1, 0.1);
	}
	
	
	@Override
	public void renderSpecificRotator(TERotator te, float teRotation, float dt)
	{
		int direction = getDirection(te);
		func_147499_a(WOOD_TEXTURE);
		connects = ((TEAxleCouple)te).isConnected();

		if(direction>1) 
		{
			GL11.glTranslated(0.5, 0.5, 0.5);
			GL11.glRotatef(90f, 0, 0, 1);
			GL11.glTranslated(-0.5, -0.5, -0.5);
		}
		
		boolean renderCouple1 = true;
		boolean renderCouple2 = true;
		float teRotation1 = teRotation;
		float teRotation2 = teRotation;
		// Gives faces 2 and 3 for direction 0, 4 and 5 for 1, and 0 and 1 for 2, the same mapping
		// the bearing uses.
		int dir1 = (2 + direction*2) % 6;
		int dir2 = (3 + direction*2) % 6;
		// These input spins are kept only when the neighbour on that side does not qualify.
		float spin1 = te.getInputSpin(dir1);
		float spin2 = te.getInputSpin(dir2);
		ForgeDirection fd1 = te.getForgeDirectionFromInternalDirection(dir1);
		ForgeDirection fd2 = te.getForgeDirectionFromInternalDirection(dir2);
		
		TileEntity te1 = te.func_145831_w().func_147438_o(te.field_145851_c + fd1.offsetX, te.field_145848_d + fd1.offsetY, te.field_145849_e + fd1.offsetZ);
		TileEntity te2 = te.func_145831_w().func_147438_o(te.field_145851_c + fd2.offsetX, te.field_145848_d + fd2.offsetY, te.field_145849_e + fd2.offsetZ);
		
		if(te1 != null && te1 instanceof TERotator && !(te1 instanceof TEAxleCouple) && ((TERotator)te1).canAcceptRotation(fd1.getOpposite()))
		{
			float r0 = ((TERotator)te1).rotation, r1 = ((TERotator)te1).nextRotation;
			// Interpolates between ticks. For example, with rotation 10, nextRotation 20 and dt
			// 0.25, this gives 12.5.
			teRotation1 = r0 + (r1 - r0)*dt;
			spin1 = ((TERotator)te1).getSpin();
		}
		else
		{
			renderCouple1 = false;
		}
		if(te2 != null && te2 instanceof TERotator && !(te2 instanceof TEAxleCouple) && ((TERotator)te2).canAcceptRotation(fd2.getOpposite()))
		{
			float r0 = ((TERotator)te2).rotation, r1 = ((TERotator)te2).nextRotation;
			teRotation2 = r0 + (r1 - r0)*dt;
			spin2 = ((TERotator)te2).getSpin();
		}
		else
		{
			renderCouple2 = false;
		}
		
		// Copying side 1's rotation keeps the meshed teeth in step. If side 1 has no neighbour, it
		// is the tile's own teRotation.
		if(connects && spin1 == spin2)
		{
			teRotation2 = teRotation1;

		}//The teeth are meant to fail if not spinning in the same direction...
		else if(connects && spin1 != spin2)
		{
			connects = false;
		}
		
		// Must follow the spin check, or the vectors would be built with the unchecked connects
		// value.
		initVectors();

		// Must match the length initVectors just used.
		float length = connects ? 0.5f : 0.35f;
		if(renderCouple1) handleVectorRotation(axle1Vectors, length, 0.3f, 0.3f, 0f, teRotation1);
		if(renderCouple2) handleVectorRotation(axle2Vectors, length, 0.3f, 0.3f, 0f, teRotation2);

		for(int i = 0; i<4; i++)
		{
			if(renderCouple1) handleVectorRotation(axle1Teeth[i], 0.2f, 0.1f, 0.1f, 0f, teRotation1);
			if(renderCouple2) handleVectorRotation(axle2Teeth[i], 0.2f, 0.1f, 0.1f, 0f, teRotation2);
		}

		// Reverses the vertical turn made before drawing.
		if(direction>1) 
		{
			GL11.glTranslated(0.5, 0.5, 0.5);
			GL11.glRotatef(-90f, 0, 0, 1);
			GL11.glTranslated(-0.5, -0.5, -0.5);
		}

	}

	@Override
	public int getDirection(TERotator te)
	{
		return BlockAxleBearing.getDirectionFromMetadata(te.func_145831_w().func_72805_g(te.field_145851_c, te.field_145848_d, te.field_145849_e));
	}
}
