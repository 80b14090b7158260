/*
 * Checked exception created without message or cause, which callers tell apart only by its type.
 */
package be.zalsatro.prosub.plugin;

public class NotAPluginException extends Exception
{
	
	public NotAPluginException ()
	{ super (); }
}
