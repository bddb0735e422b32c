// Stand-in for the fingerprint reader SDK's Fmd: holds a SourceAFIS template.
package com.digitalpersona.uareu;

import com.machinezoo.sourceafis.FingerprintTemplate;

public class Fmd
{
	public enum Format
	{
		ISO_19794_2_2005
	}

	final FingerprintTemplate template;

	Fmd(FingerprintTemplate template)
	{
		this.template = template;
	}
}
