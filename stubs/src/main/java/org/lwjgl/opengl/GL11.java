// Stand-in for LWJGL 2's GL11 (the host's OpenGL), which needs a live GL context: it keeps only the
// modelview matrix stack, which the Tessellator stand-in applies to every vertex it records.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;

public class GL11
{
	public static final int GL_CULL_FACE = 2884;

	private static double[] matrix = identity();
	private static final Deque<double[]> stack = new ArrayDeque<double[]>();

	private static double[] identity()
	{
		return new double[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
	}

	/** Clears the stack and the matrix; used by the host before a frame. */
	public static void reset()
	{
		stack.clear();
		matrix = identity();
	}

	public static void glPushMatrix()
	{
		stack.push(matrix.clone());
	}

	public static void glPopMatrix()
	{
		matrix = stack.pop();
	}

	/** Multiplies the current matrix on the right by m (row-major 4x4). */
	private static void multiply(double[] m)
	{
		double[] r = new double[16];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				for (int k = 0; k < 4; k++)
					r[i * 4 + j] += matrix[i * 4 + k] * m[k * 4 + j];
		matrix = r;
	}

	public static void glTranslated(double x, double y, double z)
	{
		multiply(new double[] { 1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1 });
	}

	public static void glTranslatef(float x, float y, float z)
	{
		glTranslated(x, y, z);
	}

	public static void glScaled(double x, double y, double z)
	{
		multiply(new double[] { x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1 });
	}

	public static void glScalef(float x, float y, float z)
	{
		glScaled(x, y, z);
	}

	/** Turns by angle degrees counter-clockwise about the axis (x, y, z), as OpenGL does. */
	public static void glRotatef(float angle, float x, float y, float z)
	{
		double len = Math.sqrt(x * x + y * y + z * z);
		if (len == 0)
			return;
		double a = x / len, b = y / len, c = z / len;
		double r = Math.toRadians(angle), s = Math.sin(r), k = Math.cos(r), t = 1 - k;
		multiply(new double[] { a * a * t + k, a * b * t - c * s, a * c * t + b * s, 0,
				b * a * t + c * s, b * b * t + k, b * c * t - a * s, 0,
				c * a * t - b * s, c * b * t + a * s, c * c * t + k, 0,
				0, 0, 0, 1 });
	}

	public static void glDisable(int cap)
	{
	}

	/** The point (x, y, z) after the current matrix. */
	public static double[] transform(double x, double y, double z)
	{
		double[] m = matrix;
		return new double[] { m[0] * x + m[1] * y + m[2] * z + m[3], m[4] * x + m[5] * y + m[6] * z + m[7],
				m[8] * x + m[9] * y + m[10] * z + m[11] };
	}
}
