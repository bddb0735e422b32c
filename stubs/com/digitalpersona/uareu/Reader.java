// Stand-in for the fingerprint reader SDK's Reader, a device: Try only declares a field of it.
package com.digitalpersona.uareu;

public interface Reader
{
}
