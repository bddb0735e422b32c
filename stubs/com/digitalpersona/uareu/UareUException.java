// Stand-in for the fingerprint reader SDK's UareUException.
package com.digitalpersona.uareu;

public class UareUException extends Exception
{
}
