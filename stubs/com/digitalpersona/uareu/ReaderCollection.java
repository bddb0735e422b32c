// Stand-in for the fingerprint reader SDK's ReaderCollection: Try only declares a field of it.
package com.digitalpersona.uareu;

public interface ReaderCollection
{
}
