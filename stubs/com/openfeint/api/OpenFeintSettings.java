/*
 * STAND-IN for the OpenFeint achievements service's settings class, which cannot be had here: it
 * only holds the values the game passes.
 */
package com.openfeint.api;

public class OpenFeintSettings
{
	public final String name;
	public final String key;
	public final String secret;
	public final String id;

	public OpenFeintSettings(String inName, String inKey, String inSecret, String inId)
	{
		name = inName;
		key = inKey;
		secret = inSecret;
		id = inId;
	}
}
