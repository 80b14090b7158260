package be.zalsatro.prosub.proposals;

/**
 * This exception is thrown if a proposal plugin cannot be loaded
 * during a data set loading.
 *
 * It's used to store the missing plugin name and version
 */
public class PluginNotInstalledException extends Exception {


  private String _pName = null;
  private String _pVersion = null;


  /**
	 * The constructor (reuse the super constructor but
	 * adds the plugin name and version)
	 */
  public PluginNotInstalledException(String p_name, String p_version)
  {
	// No detail message is set, so the plugin name and version can only be read through the
	// getters.
	super();
    // Both values are stored as given, null included.
    _pName = p_name;
    _pVersion = p_version;
  }


  /**
	 * Returns the plugin name
	 */
  public String getPluginName()
  {
    return _pName;
  }

  /**
	 * Returns the plugin version
	 */
  public String getPluginVersion()
  {
    return _pVersion;
  }

}
