package be.zalsatro.prosub.plugin;

/**
 * Class used as a return status for the several plug-in management
 * operations. 
 */
public class PluginOperationResult {

	/** SUCCESS value for generic and specific functions. */
	public static final int SUCCESS_VALUE = 1;
	/** REPLACE_SUCCESS value for the addPlugin(...) as the function replace an older version of the plug-in. */
	public static final int REPLACE_SUCCESS_VALUE = 2;	

	/** Error for the uninstall function : The plug-in is used somewhere in the program. */
	public static final int ERROR_PLUGIN_IN_USE = -1;	
	/** Error for the uninstall function : All the elements of the plug-in were not removed. */
	public static final int SOME_FILES_NOT_DELETED = -2;

	/** Error for the add function. The Source does not point on a valid plugin or does not exist. */
	public static final int NO_PLUGIN_FOUND = -3;
	
	/** Error for the add function when the add fails to uninstall plug-in before adding the update. */
	public static final int NOT_ABLE_TO_UNINSTALLED_PREVIOUS_VERSION = -4;
	/** Error for the addPlugin function : the plug-in to add is older than an installed plug-in. */
	public static final int OLD_VERSION = -5;
	/** Error for the addPlugin function : the plug-in to add is not compatible with the application. */  
	public static final int PLUGIN_TOO_OLD = -6;
	/** Error for the addPlugin function : the application is too old to handle the specific plug-in. */ 
	public static final int PROTOOL_TOO_OLD = -7;
	/** Error for the addPlugin fuction : the plugin file access is not possible for the operating system. */
	public static final int FILE_ACCESS_ERROR = -8;
	
	/** Result value of the operation; positive values mean success. */
	public int value = SUCCESS_VALUE;
	/**
	 * Context for the result, which depends on the operation. It holds the source File for
	 * NO_PLUGIN_FOUND, the PluginFile on replace, and the nested removal result when the uninstall
	 * fails. It holds the exception for FILE_ACCESS_ERROR, and the Vector of undeleted Files after
	 * removal.
	 */
	public Object info = null;
	
	public boolean isSuccess(){
		// Only SUCCESS_VALUE and REPLACE_SUCCESS_VALUE are positive. Every error code is negative.
		return (this.value > 0);
	}

	/**
	 * Function to print the operation result
	 */
	public String toString(){
		String res = "PluginOperationResult (";
		res += "    value  "+value;
		res += "\n    object ";
		res += String.valueOf(info);
		res += "\n  )";
		return res;
	}
}
