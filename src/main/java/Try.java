/*
 * Decides whether a probe fingerprint image matches any of four candidate images, and prints true
 * or false. main reads the probe from directory args[0], file args[1], and reads the candidates
 * from directory args[2], files args[3] to args[6]. toBytes turns each image into 8-bit gray
 * samples, and the SDK engine builds an ISO 19794-2 template from each. The probe template is
 * compared with each candidate template, and any score below the threshold yields true.
 */
import com.digitalpersona.uareu.Engine;
import com.digitalpersona.uareu.Fmd;
import com.digitalpersona.uareu.Reader;
import com.digitalpersona.uareu.ReaderCollection;
import com.digitalpersona.uareu.UareUException;
import com.digitalpersona.uareu.UareUGlobal;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Application
 *
 */
public class Try
{
	private static ReaderCollection m_collection;
	private static Reader m_reader;
	
    public static void main( String[] args )
    {	
		// Slot 0 holds the probe and slots 1 to 4 hold the candidates, in the order args[3] to
		// args[6]. Fewer than seven arguments throws ArrayIndexOutOfBoundsException, which neither
		// catch handles.
		Fmd[] m_fmds = new Fmd[5];
		Engine engine=UareUGlobal.GetEngine();

		try 
		{
			//get first fingerprint from constructed
			BufferedImage img = ImageIO.read(new File(args[0],args[1])); 
			// ImageIO.read returns null when no installed reader can decode the file. Throwing
			// here sends that case to the catch that prints false.
			if (img == null)
			{
				throw new IOException("not an image");
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ImageIO.write(img, "png", baos);
			baos.flush();
			baos.close();

			//get second fingerprint from constructed
			BufferedImage img2 = ImageIO.read(new File(args[2],args[3])); 
			if (img2 == null)
			{
				throw new IOException("not an image");
			}
			ByteArrayOutputStream baos2= new ByteArrayOutputStream();
			ImageIO.write(img2, "png", baos2);
			baos2.flush();
			baos2.close();

			BufferedImage img3 = ImageIO.read(new File(args[2],args[4])); 
			if (img3 == null)
			{
				throw new IOException("not an image");
			}
			ByteArrayOutputStream baos3= new ByteArrayOutputStream();
			ImageIO.write(img3, "png", baos3);
			baos3.flush();
			baos3.close();

			BufferedImage img4 = ImageIO.read(new File(args[2],args[5])); 
			if (img4 == null)
			{
				throw new IOException("not an image");
			}
			ByteArrayOutputStream baos4= new ByteArrayOutputStream();
			ImageIO.write(img4, "png", baos4);
			baos4.flush();
			baos4.close();

			BufferedImage img5 = ImageIO.read(new File(args[2],args[6])); 
			if (img5 == null)
			{
				throw new IOException("not an image");
			}
			ByteArrayOutputStream baos5= new ByteArrayOutputStream();
			ImageIO.write(img5, "png", baos5);
			baos5.flush();
			baos5.close();


			//get fmd for first fingerprint
			Fmd fmd = UareUGlobal.GetEngine().CreateFmd(
					toBytes(img),
					img.getWidth(),
					img.getHeight(),
					500,
					0, 
					3407615, 
					Fmd.Format.ISO_19794_2_2005);
			//get fmd for second fingerprint
			
			Fmd fmd2 = UareUGlobal.GetEngine().CreateFmd(
					toBytes(img2),
					img2.getWidth(),
					img2.getHeight(),
					500,
					0, 
					3407615, 
					Fmd.Format.ISO_19794_2_2005);

			Fmd fmd3 = UareUGlobal.GetEngine().CreateFmd(
					toBytes(img3),
					img3.getWidth(),
					img3.getHeight(),
					500,
					0, 
					3407615, 
					Fmd.Format.ISO_19794_2_2005);

			Fmd fmd4 = UareUGlobal.GetEngine().CreateFmd(
					toBytes(img4),
					img4.getWidth(),
					img4.getHeight(),
					500,
					0, 
					3407615, 
					Fmd.Format.ISO_19794_2_2005);

			Fmd fmd5 = UareUGlobal.GetEngine().CreateFmd(
					toBytes(img5),
					img5.getWidth(),
					img5.getHeight(),
					500,
					0, 
					3407615, 
					Fmd.Format.ISO_19794_2_2005);

			
			//initialize fmd array
			m_fmds[0]=fmd;
			m_fmds[1]=fmd2;
			m_fmds[2]=fmd3;
			m_fmds[3]=fmd4;
			m_fmds[4]=fmd5;
			
		}	
		catch (IOException ex)
		{System.out.println("false");
			// Returning here skips matching. An image that can't be read, or that can't be turned
			// into a template, gives the same output as a non-match.
			return;
		}
		catch(UareUException ex)
		{
			System.out.println("false");
			return;
		}


		//now do the matching
		try
		{
		// All four scores are computed before any is tested. An SDK error on any comparison
		// therefore prints false, even if an earlier candidate would have matched.
		int falsematch_rate=engine.Compare(m_fmds[0], 0, m_fmds[1], 0);
		int falsematch_rate2=engine.Compare(m_fmds[0], 0, m_fmds[2], 0);
		int falsematch_rate3=engine.Compare(m_fmds[0], 0, m_fmds[3], 0);
		int falsematch_rate4=engine.Compare(m_fmds[0], 0, m_fmds[4], 0);


		// a candidate matches when its dissimilarity score is below this threshold
		int target_falsematch_rate = 2147483;
		// The chain stops at the first score below the threshold, so exactly one line is printed.
		// For example, scores of 5000000 and then 100 print true, because 100 is below 2147483.
		// False is printed only when all four scores are at or above the threshold.
		if (falsematch_rate < target_falsematch_rate) 
		{
		    System.out.println("" + true);
		}
		else if (falsematch_rate2 < target_falsematch_rate) 
		{
		    System.out.println("" + true);
		}
		else if (falsematch_rate3 < target_falsematch_rate) 
		{
		    System.out.println("" + true);
		}
		else if (falsematch_rate4 < target_falsematch_rate) 
		{
		    System.out.println("" + true);
		}
		else {
			System.out.println("" + false);
		}
		}
		catch(UareUException ex)
		{
			System.out.println("false");
		}

    }



    /**
     * Returns the image's 8-bit gray samples. A gray image's own backing array is returned rather
     * than a copy; any other image, such as colour or 16-bit, is first drawn into a gray copy.
     */
    public static byte[] toBytes(BufferedImage image) {
        // Drawing into a new TYPE_BYTE_GRAY image converts colour to gray. For a 300 by 400 image,
        // the returned array then holds 120000 bytes, one per pixel in row order.
        if (image.getType() != BufferedImage.TYPE_BYTE_GRAY) {
            BufferedImage gray = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
            gray.getGraphics().drawImage(image, 0, 0, null);
            image = gray;
        }
        WritableRaster raster  = image.getRaster();
        // The cast holds because a TYPE_BYTE_GRAY image is backed by a DataBufferByte.
        DataBufferByte  buffer = (DataBufferByte) raster.getDataBuffer();
        return buffer.getData();
    }

    
}
