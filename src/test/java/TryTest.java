/*
 * Tests the command-line Try program with synthetic fingerprint PNGs written to a temporary
 * folder. Each test passes the probe's folder and file, then the candidates' folder and files, to
 * Try.main and compares the captured standard output. A candidate made with the probe's seed but
 * shifted counts as the same finger, and the expected output is then "true"; otherwise it is
 * "false".
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TryTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Writes a 300x300 gray ridge pattern: seed picks the finger, shift moves it to make a second
	// impression. Each atan2 twist makes a ridge ending or fork.
	private String finger(String name, long seed, int shift) throws Exception
	{
		Random random = new Random(seed);
		double[][] twists = new double[12][];
		for (int i = 0; i < twists.length; i++)
		{
			// Twist centres fall in 40..279, so each singularity lies inside the 300-pixel image;
			// the third entry sets its winding direction.
			twists[i] = new double[] { 40 + random.nextInt(240), 40 + random.nextInt(240), random.nextBoolean() ? 1 : -1 };
		}
		BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_BYTE_GRAY);
		for (int y = 0; y < 300; y++)
		{
			for (int x = 0; x < 300; x++)
			{
				double px = x + shift, py = y + shift;
				// Phase grows 2π per 9 pixels of distance from a far-off centre (-700,-900),
				// giving gently curved ridges about 9 pixels apart.
				double psi = 2 * Math.PI / 9 * Math.hypot(px + 700, py + 900);
				for (double[] t : twists)
				{
					psi += t[2] * Math.atan2(py - t[1], px - t[0]);
				}
				// Samples span 28..228, so no pixel saturates.
				img.getRaster().setSample(x, y, 0, (int)(128 + 100 * Math.cos(psi)));
			}
		}
		ImageIO.write(img, "png", new File(folder.getRoot(), name));
		return name;
	}

	private String run(String... args)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try
		{
			Try.main(args);
		}
		finally
		{
			// Restoring in finally keeps later tests printing normally even if main throws.
			System.setOut(old);
		}
		// Dropping carriage returns lets expected strings use "\n" on every platform.
		return out.toString().replace("\r", "");
	}

	private String dir()
	{
		return folder.getRoot().getPath();
	}

	@Test
	public void matchesFourthCandidate() throws Exception
	{
		// d.png is the probe's seed 1 shifted 20 pixels, the only matching candidate.
		assertEquals("true\n", run(dir(), finger("p.png", 1, 0), dir(), finger("a.png", 2, 0), finger("b.png", 3, 0), finger("c.png", 4, 0), finger("d.png", 1, 20)));
	}

	@Test
	public void matchesColourCandidate() throws Exception
	{
		File file = new File(folder.getRoot(), finger("d.png", 1, 20));
		BufferedImage colour = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		// Redrawing the gray image into an RGB one checks that colour input is still accepted.
		colour.getGraphics().drawImage(ImageIO.read(file), 0, 0, null);
		ImageIO.write(colour, "png", file);
		assertEquals("true\n", run(dir(), finger("p.png", 1, 0), dir(), finger("a.png", 2, 0), finger("b.png", 3, 0), finger("c.png", 4, 0), "d.png"));
	}

	@Test
	public void otherFingersDoNotMatch() throws Exception
	{
		assertEquals("false\n", run(dir(), finger("p.png", 1, 0), dir(), finger("a.png", 2, 0), finger("b.png", 3, 0), finger("c.png", 4, 0), finger("d.png", 5, 0)));
	}

	@Test
	public void missingFilePrintsOneFalse() throws Exception
	{
		// The missing first candidate is followed by names of files never written, yet a single
		// "false" line is expected.
		assertEquals("false\n", run(dir(), finger("p.png", 1, 0), dir(), finger("a.png", 2, 0), "missing.png", "b.png", "c.png"));
	}
}
