package be.zalsatro.prosub.managers;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Title:         ResourceManager.java<br>
 * Fichier:       ResourceManager.java<br>
 * Description:   Cette classe fournit des fonctions<br>
 *                d'aide pour l'acces aux ressources.<br>
 */

public class ResourceManager
{
	/**
	 * Starts with English whatever the platform language is, but keeps the platform country.
	 */
	private static Locale		currentLocale		= new Locale("en", Locale.getDefault().getCountry());
	/**
	 * Declared after currentLocale so that getLocale() is already set during static
	 * initialisation. setLocale rebuilds this format.
	 */
	private static DecimalFormat		df			 = (DecimalFormat) NumberFormat.getInstance(getLocale());

	private static final String	RESOURCES_DIR		= "resources";
	private static final String	IMAGES_DIR			= "resources/images/";

    /**
     * Missing entries yield "" rather than null, so callers test for an empty string.
     */
    public static final String RMG_ERROR_STRING = "";
    public static final String RMG_ERROR_LABEL = RMG_ERROR_STRING;
	public static final char 	RMG_ERROR_MNEMO		= '#';
    public static final String RMG_ERROR_HELP = RMG_ERROR_STRING;

	/**
	 * Key suffixes. For example, key "open" looks up "open_TT" for a tooltip, "open_MM" for a
	 * mnemonic and "open_LP" for a help id.
	 */
	private static final String RMG_RESOURCE		= "_RES";
	private static final String RMG_TOOLTIP			= "_TT";
	private static final String RMG_MNEMONIC		=  "_MM";
	private static final String RMG_HELP            =  "_LP";

	/**
	 * A one-entry cache holding only the most recently used bundle. Alternating between two files
	 * reloads a bundle on every call.
	 */
	private static String		latestBundleName	= null;
	private static ResourceBundle	latestBundle	= null;

		/**
	 		**  Permet de changer le locale en cours
	 	**/
	public static void setLocale(Locale newLocale)
	{
		currentLocale = newLocale;
		df = (DecimalFormat) NumberFormat.getInstance(getLocale());
		// The cached bundle is of the old locale.
		latestBundleName = null;
	}

			/**
	 			**  Obtient le locale en cours
		**/
	public static Locale getLocale()
	{
		return currentLocale;
	}

	public static DecimalFormat getDecimalFormat()
	{
		return df; 
	}

	/**
	 * Retrieve a label from a resource bundle
	 * @param filename the filename
	 * @param key
	 * @return the label, or an empty string if not found
	 */
	public static String getLabel(String filename, String key)
	{
		String result = getString(filename, key);
		return result == null?RMG_ERROR_LABEL:result;
	}

	/**
	 * Retrieve a label from a resource bundle
	 * @param requestor the requestor
	 * @param key
	 * @return the label, or an empty string if not found
	 */
	public static String getLabel(Object requestor, String key)
	{
		// Extraction simple du nom de la classe de l'objet ...
		String className = requestor.getClass().getName();
		// Uses the simple class name as the file, so an object of class be.zalsatro.prosub.Application
		// reads bundle "resources.Application_RES".
		return getLabel(className.substring(className.lastIndexOf('.') + 1), key);
	}

	/**
	 ** Retrieve a label from a resource bundle
		** @param filename the filename
	 ** @param key
	 ** @return the label, or an empty string if not found
	 **/
	public static String getString(String filename, String key)
	{
		String result = null;
		ResourceBundle messages = null;
        String bundleName = "";
        try
        {
		// Retrieving the resourcebundle, trying to get it from the cache first
        bundleName = RESOURCES_DIR + "." + filename + RMG_RESOURCE;
        if (bundleName.equals(latestBundleName))
        {
        	messages = latestBundle;
        }
        else
        {
            messages = ResourceBundle.getBundle(bundleName, getLocale());
            latestBundleName = bundleName;
            latestBundle = messages;
        }
        // A missing bundle or key throws here. The exception is caught below, printed, and turned
        // into "".
        result = messages.getString(key);
		}
        catch (Exception e)
        {
           System.out.println("Can not find key = " + bundleName + "." + key);
        }
        return result == null?RMG_ERROR_STRING:result;
	}

	/**
	 ** Retrieve a label from a resource bundle
		** @param requestor
	 ** @param key associated to the requested label
	 ** @return the label
	 **/
	public static String getString(Object requestor, String key)
	{
		// A String requestor is taken as the file name itself, not reduced to its class name.
		if (requestor instanceof String)
			return getString(requestor.toString(), key);
		else
		{
			String className = requestor.getClass().getName();
			return getString(className.substring(className.lastIndexOf('.') + 1), key);
		}

    }

	/**
	 ** Retrieve a tooltip from a resource bundle
		** @param requestor
	 ** @param key associated to the requested tooltip
	 ** @return the tooltip
	 **/
    public static String getToolTip(Object requestor, String key)
    {
    	return getString(requestor, key+RMG_TOOLTIP);
    }

		/**
	 	** Retrieve a tooltip from a resource bundle
	 		*@param filename
		 *@param key associated to the requested tooltip
		 *@return the tooltip
		**/
    public static String getToolTip(String filename, String key)
	{
			return getString(filename, key+RMG_TOOLTIP);
    }

	/**
	 ** Retrieve a mnemonic (char) from a resource bundle
		** @param requestor
	 ** @param key associated to the requested mnemonic
	 ** @return the mnemonic, or '#' if not found
	 **/
    public static char getMnemonic(Object requestor, String key)
	{
    	char result = RMG_ERROR_MNEMO;
        String s = getString(requestor,key+RMG_MNEMONIC);        
        // Only the first character of the value is used, and an empty value keeps '#'.
        if (s != null && !s.equals("")) result = s.charAt(0);
    	return result;
	}

	/**
	 ** Retrieve a mnemonic (char) from a resource bundle
		** @param filename
	 ** @param key associated to the requested mnemonic
	 ** @return the mnemonic, or '#' if not found
	 **/
    public static char getMnemonic(String filename, String key)
	{
    	char result = RMG_ERROR_MNEMO;
        String s = getString(filename,key+RMG_MNEMONIC);        
        if (s != null && !s.equals("")) result = s.charAt(0);
    	return result;
	}

	/**
	 ** Retrieve a helpId (string) from a resource bundle
		**@param requestor
	 **@param key associated to the requested helpId
	 **@return the helpId
	 **/
    public static String getHelpId(Object requestor, String key)
	{
    	String result = RMG_ERROR_HELP;
        String s = getString(requestor,key+RMG_HELP);
        // s is never null because getString returns "" on failure.
        if (!s.equals("")) return s;
    	return result;
	}

	/**
	 * Try to retrieve a image for a given key, and load this icon
	 * First let's find the icon for the current Language. If no icon is found,
	 * then search for the default. Else, return null.
		* @param imageName
	 * @return the icon
	 */
	public static ImageIcon getImageIcon(String imageName)
	{
		URL iconURL = getImageURL(imageName);
        return (iconURL == null?null:new ImageIcon(iconURL));
	}

	/**
	 * Load an image, looked up the same way as getImageIcon.
	 */
	public static Image getImage(String imageName)
	{
		URL iconURL = getImageURL(imageName);
        return (iconURL == null             ?
      			null                          
          			: Toolkit.getDefaultToolkit().getImage(iconURL));
	}

	/**
	 * Locate an image, first in the directory of the current language,
	 * then in the default images directory.
	 */
	private static URL getImageURL(String imageName)
	{
		URL iconURL = null;

		try
		{
			Class thisClass = Class.forName("be.zalsatro.prosub.managers.ResourceManager");
			// Looks first under the current language, for example "/resources/images/en/open.gif",
			// then in "/resources/images/open.gif". The leading "/" makes the path absolute on the
			// classpath.
			iconURL = thisClass.getResource("/" + IMAGES_DIR + currentLocale.getLanguage()+"/"+imageName);
			if (iconURL == null)
				{
					iconURL = thisClass.getResource("/" + IMAGES_DIR + imageName);
				}
			return iconURL;
		}		
		catch (Exception e)
		{
			return iconURL;
		}
	}

	public static String formatDate(Date dt)
	{
		String result = null;
		// This local DateFormat hides the static DecimalFormat df.
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, currentLocale);
		result = df.format(dt);

		return result;
	}
}
