package com.callaria.doctorwho;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.GLCommon;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

/**
 * Test support: fills libGDX's static hooks with plain stand-ins (desktop files, an 854x480 window,
 * a GL that does nothing), so the game's loaders run with no natives and no GL.
 */
public final class NoNativeGdx
{
	/**
	 * Each call overwrites the static Gdx fields, so it runs before any code that reads them.
	 */
	public static void Install()
	{
		Gdx.files = new LwjglFiles();
		Gdx.graphics = Stub(Graphics.class, "getWidth", 854, "getHeight", 480);
		// Gdx.app hands back the objects assigned just above, so Gdx.files and Gdx.graphics must
		// be set first.
		Gdx.app = Stub(Application.class, "getFiles", Gdx.files, "getGraphics", Gdx.graphics);
		Gdx.gl = Stub(GLCommon.class);
	}

	/**
	 * An interface whose named methods return the given answers and whose others return 0, false
	 * or null.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T Stub(Class<T> inType, final Object... inAnswers)
	{
		return (T)Proxy.newProxyInstance(inType.getClassLoader(), new Class<?>[] {inType}, (p, m, a) ->
		{
			// Answers come as name/value pairs; the first matching method name wins, whatever the
			// arguments.
			for (int i = 0; i < inAnswers.length; i += 2)
			{
				if (inAnswers[i].equals(m.getName()))
					return inAnswers[i + 1];
			}
			Class<?> t = m.getReturnType();
			// A one-element array of a primitive type holds that type's zero, so int gives 0 and
			// boolean false; void and object returns give null.
			return (t.isPrimitive() && t != void.class) ? Array.get(Array.newInstance(t, 1), 0) : null;
		});
	}
}
