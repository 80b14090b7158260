package com.sun.xml.parser;

import java.io.File;
import java.io.IOException;

import org.xml.sax.InputSource;

/**
 * Stand-in for the Resolver class of Sun's early XML parser (com.sun.xml.parser), which no
 * registry serves: it makes the input source of a file.
 */
public class Resolver
{
	public static InputSource createInputSource(File file) throws IOException
	{
		if (!file.isFile())
			throw new IOException("Not a readable file: " + file);
		return new InputSource(file.toURI().toString());
	}
}
