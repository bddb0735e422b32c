// Stand-in for the fingerprint reader SDK's UareUGlobal: hands out the Engine.
package com.digitalpersona.uareu;

public class UareUGlobal
{
	public static Engine GetEngine()
	{
		return new Engine();
	}
}
