// Stand-in for the fingerprint reader SDK's Engine: SourceAFIS extracts and matches the templates.
package com.digitalpersona.uareu;

import com.machinezoo.sourceafis.FingerprintImage;
import com.machinezoo.sourceafis.FingerprintImageOptions;
import com.machinezoo.sourceafis.FingerprintMatcher;
import com.machinezoo.sourceafis.FingerprintTemplate;

public class Engine
{
	// data holds the image's 8-bit gray pixels, row by row.
	public Fmd CreateFmd(byte[] data, int width, int height, int resolution, int finger_position, int cbeff_id, Fmd.Format format) throws UareUException
	{
		if (data.length != width * height)
		{
			throw new UareUException();
		}
		return new Fmd(new FingerprintTemplate(new FingerprintImage(width, height, data, new FingerprintImageOptions().dpi(resolution))));
	}

	// Dissimilarity: 0 for identical prints, Integer.MAX_VALUE for unrelated ones. Each 10 points of
	// SourceAFIS's score is a tenfold lower false match rate.
	public int Compare(Fmd fmd1, int view1, Fmd fmd2, int view2) throws UareUException
	{
		double score = new FingerprintMatcher(fmd1.template).match(fmd2.template);
		return (int)(Integer.MAX_VALUE * Math.pow(10, -score / 10));
	}
}
