/*
 * Runs the example's main with standard output captured, then checks what it printed. It expects
 * 45 lines. Every line names its textures and holds no null, except the two lines that report zero
 * quads. Both of those must be the plant tile entity at (4, 0, 14).
 */
package com.elteto.tfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elteto.tfc.example.Example;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class StartTest
{
	@Test
	public void theExamplePrintsGeometryForEveryThingInItsWorld() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			Example.main(new String[0]);
		}
		finally
		{
			// Restored in finally, so a main that throws does not leave later tests writing into
			// this buffer.
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\n");
		int empty = 0;
		for (String line : lines)
		{
			if (line.endsWith(": 0 quads"))
			{
				// Only the plant's tile entity under another block draws nothing, fancy and fast.
				assertTrue(line, line.startsWith("(4, 0, 14) tile entity TEWaterPlant"));
				empty++;
			}
			else
				assertTrue(line, line.contains("textures [") && !line.contains("null"));
		}
		assertEquals(2, empty);
		assertEquals(45, lines.length);
	}
}
