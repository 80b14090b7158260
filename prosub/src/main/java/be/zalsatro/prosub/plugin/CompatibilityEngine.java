package be.zalsatro.prosub.plugin;

public class CompatibilityEngine
{
	
	//Every plugin is accepted as compatible
	public static boolean testCompatibility(PluginFile pf)
	{
		boolean res=true;
		return res;
	}
	
}
