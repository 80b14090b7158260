/*
 * Checked exception with no message or cause, so its type alone signals the condition.
 */
package be.zalsatro.prosub.plugin;

public class IncompatiblePluginException extends Exception
{
	
	public IncompatiblePluginException ()
	{ super (); }
}
