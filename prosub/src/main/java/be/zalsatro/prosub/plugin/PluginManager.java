package be.zalsatro.prosub.plugin;

import be.zalsatro.prosub.ProToolUserParameters;
import be.zalsatro.prosub.UserParameters;
import be.zalsatro.prosub.UserParametersContainer;
import be.zalsatro.prosub.exception.FileAccessException;
import be.zalsatro.prosub.proposals.ProposalType;
import be.zalsatro.prosub.util.FileStreamFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

/**
 * Manages plugin archives kept in the user's extension directory: it lists, installs, replaces and
 * uninstalls them and loads their proposal types. PDF entries of a plugin are kept in a sibling
 * directory named after the plugin id.
 */
public class PluginManager implements UserParametersContainer  {

	private PluginUser main = null;
	private UserParametersContainer userParametersStore = null; 
	/* **************************************************
	 *      Private Adresses for resource bundle
	 * **************************************************/
	private static final int ERROR_PLUGIN_IN_USE = 0;
	private static final int WARNING_ALL_FILE_NOT_DELETED = 1;
	private static final String RES_FILE = "ProTool";
	/**
	 * Status codes from getStatus. They are a separate scale from the PluginOperationResult
	 * values, so do not compare the two.
	 */
	public final static int OLD_PLUGIN = -1;
	public final static int OUTDATED_PLUGIN = -2;
	public final static int NEW_PLUGIN = 0;
	public final static int NEW_VERSION_PLUGIN = 1;

	public PluginManager(PluginUser user,UserParametersContainer  parametersContainer) {
		main = user;
		userParametersStore = parametersContainer;
	}
	
	/**
	 * Get the list of the actually installed plug-ins. 
	 * @return an array of PluginDescription corresponding to the plugins
	 */
	public PluginDescription[] getAvailablePlugins(){
		Vector v = new Vector();
		File root = main.getExtensionPath();
		// The extension path must be an existing, readable directory. File.list() returns null
		// otherwise.
		String[] rootFiles = root.list();
		for(int i=0;i<rootFiles.length;i++){
			File f = new File(root, rootFiles[i]);
			if(f.isFile()){
				try{
					// A file counts as a plugin only if PluginDescription can read it. Non-zip
					// files are skipped silently, and other read errors are printed and skipped.
					PluginDescription desc = new PluginDescription(f);
					if(desc != null){
						v.addElement(desc);
					}	
				} catch (ZipException e) {
					// not a plugin archive, skip it
				} catch (IOException	 e) {
					e.printStackTrace();
				}
			}

		}
		PluginDescription[] result = new PluginDescription[v.size()];
		v.copyInto(result);
		return result;
	}
	
	/**
	 * Get the source of the plugin from the given File. If file is missing or is not a plugin
	 * null is returned. If an IO error occurs when reading (this implies that the
	 * file is corrupted or in use by some other process) null is returned.
	 * @param f the File to get the plugin from
	 * @return the plug-in if succeeded, else null
	 * @throws IncompatiblePluginException if the Plugin is not compatible with this application
	 */
	public PluginFile getPluginFile(File f) throws IncompatiblePluginException{
		PluginFile res = null;
		try {
			res = new PluginFile(f);
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} catch (NotAPluginException e) {
		}
		return res;
	}
	
	/**
	 * Get the status of the given plug-in. The function returns one of the following values:
	 * <UL>
	 *		<LI>PluginManager.OLD_PLUGIN - if the given plugin is an out-dated version </LI>
	 *		<LI>PluginManager.OUTDATED_PLUGIN - if the plugin is not compatible with this version of ProSub </LI>
	 *		<LI>PluginManager.NEW_PLUGIN - if the plugin did not previously exist </LI>
	 *		<LI>PluginManager.NEW_VERSION_PLUGIN - if the plugin is to replace an existing one</LI>
	 * </UL>
	 * @param pDesc The plugin's description to check
	 * @return one of the values defined as constant of this class
	 */
	public int getStatus(PluginFile pDesc){
		// Compatibility is tested first, so an incompatible plugin is OUTDATED_PLUGIN even when a
		// matching plugin is installed.
		int res = NEW_PLUGIN;
		if( !(CompatibilityEngine.testCompatibility(pDesc)) ){
			res = OUTDATED_PLUGIN;
		} else {
			// An installed plugin matches only on the same name and the same version number. Any
			// other version counts as NEW_PLUGIN.
			PluginDescription installedVersion = findInstalledPluginDescription(pDesc);
			if(installedVersion != null){
				// test if the version is newer than the older one
				int plugBugFix = new Integer(pDesc.getBugFixNumber()).intValue();
				int iPlugBugFix = new Integer(installedVersion.getBugFixNumber()).intValue();
				if(plugBugFix < iPlugBugFix){ // old plug-in
					res = OLD_PLUGIN;
				} else { // the new plug-in is more recent that the installed one.
					res = NEW_VERSION_PLUGIN;
				}
			}
		}
 		return res;
	}

	public PluginDescription findInstalledPluginDescription(PluginFile pDesc){
		PluginDescription res = null;
		String pluginName = pDesc.getPluginName();
		String pluginVersion = pDesc.getVersionNumber();
		// Rescans the extension directory on every call. The loop stops at the first match.
		PluginDescription[] alreadyInstalled = getAvailablePlugins();
		for(int i=0;i<alreadyInstalled.length  && res == null ;i++){
			String iPlugName = alreadyInstalled[i].getPluginName();
			String iPlugVersion = alreadyInstalled[i].getVersionNumber();
			if(iPlugName.equals(pluginName) && iPlugVersion.equals(pluginVersion) ){
				res = alreadyInstalled[i];
			}
		}
		return res;
	}

	/**
	 * Add a plug-in to the list of available plug-ins. The function is the same as 
	 * <BR> <code>addPlugin(new PluginFile(f))</code> <BR>
	 * except that if the file is not a valid plugin, FileNotFoundexception,
	 * IOException and NotAPluginException, exceptions are handled and 
	 * a PluginOperationResult.NO_PLUGIN_FOUND is immediately returned.
	 * @param f the file pointing on the plug-in to add
	 * @return a PluginOperationResult for the suite of operations
	 */
	public PluginOperationResult addPlugin(File f){
		// The PluginFile is opened here, so it is closed here in finally, on success and on
		// failure. Errors are caught as well, so a broken archive is reported as NO_PLUGIN_FOUND.
		PluginOperationResult res = new PluginOperationResult();
		PluginFile pluginFile = null;
		try{
			try{
				 
				pluginFile = new PluginFile(f);
				res = addPlugin(pluginFile);
			} catch (FileNotFoundException ex) {
				res.value = PluginOperationResult.NO_PLUGIN_FOUND;
				res.info = f;
			} catch (IOException ex){
				res.value = PluginOperationResult.NO_PLUGIN_FOUND;
				res.info = f;
			} catch (NotAPluginException ex) {
				res.value = PluginOperationResult.NO_PLUGIN_FOUND;
				res.info = f;
			} catch (Exception ex) {
				ex.printStackTrace();
				res.value = PluginOperationResult.NO_PLUGIN_FOUND;
				res.info = f;
			} catch (Error ex) {
				ex.printStackTrace();
				res.value = PluginOperationResult.NO_PLUGIN_FOUND;
				res.info = f;
			}
		} finally {
			if(pluginFile != null){
				try {
					pluginFile.close();
				} catch (IOException ex1) {
				}
			}
		}
		return res;
	}

	/**
	 * Copy the plugin in the given File to the plugin installation. If a version of
	 * that plug-in is already installed, the method tries to replace it if the given
	 * plug-in is an update of the installed plug-in, and do not replace it if the installed
	 * plugin is more recent. When the new plugin and the installed version have the same
	 * version number, the bug-fix number is compared.
	 * @param pluginFile the plugin to add to the application.
	 * @return PluginOperationResult <BR> 
	 *		<UL>
	 *			<LI>SUCCESS_VALUE - if the plugin is correctly installed</LI>
	 *			<LI>REPLACE_SUCCESS_VALUE - if the plugin replaced an older version</LI>
	 *			<LI>NOT_ABLE_TO_UNINSTALLED_PREVIOUS_VERSION - if the older version can not be uninstalled</LI>
	 *			<LI>OLD_VERSION - if the plugin is older than an installed plugin</LI>
	 *			<LI>PLUGIN_TOO_OLD - if the plugin is not compatible with this application</LI>
	 *			<LI>FILE_ACCESS_ERROR - if the plugin file can not be written</LI>
	 *		</UL>
	 */
	public PluginOperationResult addPlugin(PluginFile pluginFile){
		PluginOperationResult res = new PluginOperationResult();
		try{

			switch(getStatus(pluginFile)){
				case OLD_PLUGIN :
					res.value = PluginOperationResult.OLD_VERSION;
					break;
				case OUTDATED_PLUGIN :
					res.value = PluginOperationResult.PLUGIN_TOO_OLD;
					break;
				case NEW_VERSION_PLUGIN :
					PluginDescription installedPlug = findInstalledPluginDescription(pluginFile);
					// The installed version is deleted before the new archive is written.
					// REPLACE_SUCCESS_VALUE is positive, so the copy below still runs.
					PluginOperationResult remResult = removePlugin(installedPlug);
					if( !(remResult.isSuccess()) ){
						res.value = PluginOperationResult.NOT_ABLE_TO_UNINSTALLED_PREVIOUS_VERSION;
						res.info = remResult;
						break;
					}
					res.value = PluginOperationResult.REPLACE_SUCCESS_VALUE;
					res.info = pluginFile;
					break;
				default : // continue to copy
					break;
			}
			if(res.isSuccess()){
				// The archive is stored under the plugin name, the same path that removePlugin
				// deletes and getInstance loads.
				File out = new File(main.getExtensionPath(), pluginFile.getPluginName());
				FileOutputStream fos = null;
				try {
					fos = FileStreamFactory.getFileOutputStream(out);
				}catch (FileAccessException e) {
					System.err.println("File Access Exception");
					System.err.println("File : "+out);
					e.printStackTrace();
						res.value = PluginOperationResult.FILE_ACCESS_ERROR;
						res.info = e;
					
				}
				// Checked again because fos stays null when the output stream could not be opened.
				if(res.isSuccess()){
					ZipOutputStream zos        = new ZipOutputStream( fos );
					try {
						// force the deflate method
						zos.setMethod( ZipOutputStream.DEFLATED );
						Enumeration entries = pluginFile.getEntries();
						while(entries.hasMoreElements()){
							ZipEntry ze = (ZipEntry)entries.nextElement();
							InputStream zis = pluginFile.getZipFile().getInputStream(ze);
							// Each entry is buffered whole in memory. read() may return fewer bytes
							// than asked, so the loop repeats until the buffer is full or the stream
							// ends.
							int size = (int)ze.getSize();
							byte[] b = new byte[ size ];
							int rb=0;
							int chunk=0;
							while (( size - rb) > 0) {
								chunk = zis.read( b, rb, size - rb );
								if(chunk == -1){
									break;
								}
								rb += chunk;
							}
							// PDF entries are extracted as plain files into the plugin-id directory
							// and are left out of the rewritten archive.
							if(ze.getName().endsWith(".pdf")){
								File plugDir = new File(main.getExtensionPath(), pluginFile.getPluginId());
								if(!plugDir.exists()){
									plugDir.mkdir();
								}
								File fi =  new File(plugDir, ze.getName());
								// Canonical-path check, so that entry names containing ".." cannot
								// write outside plugDir. Entries that fail the check are skipped
								// without notice.
								if(isInsideDirectory(plugDir, fi)){
									FileOutputStream saveTo	= new FileOutputStream(fi);
									try {
										saveTo.write(b);
									} finally {
										saveTo.close();
									}
								}
							} else{
								// Zero-size entries, including directory entries, are dropped from the
								// copy.
								if(ze.getSize() > 0){
									String name = ze.getName();
									// rename the older infoplugin.properties
									if(name.equals("infoplugin.properties")){
										name = "info.properties";
									}
									ZipEntry newEntry = new ZipEntry(name);
									zos.putNextEntry(newEntry);           
									// Write the contents
									zos.write( b );
									// Close the current entry
									zos.closeEntry();
								}
							}
						}
						// finish() completes the zip central directory before the streams are closed.
						zos.finish();
					} finally {
						try {
							zos.close();
						} finally {
							fos.close();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			res.value = PluginOperationResult.FILE_ACCESS_ERROR;
			res.info = e;
		} catch (Error e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Uninstall the plug-in. If possible, delete all the files of the plugin.
	 * @param desc The PluginDescription of an installed plug-in.
	 * @return a PluginOperationResult. This could be :
	 * 			SUCCESS_VALUE - if all the elements of the plugins are deleted successfully
	 *			ERROR_PLUGIN_IN_USE - if the ProSub application seems to be using this plugin
	 *			SOME_FILES_NOT_DELETED - only some of the files are deleted. You should ask the user to try to delete 
	 *											them again later on.
	 */
	public PluginOperationResult removePlugin(PluginDescription desc){
		PluginOperationResult res = new PluginOperationResult();
		// test if the plugin is used by looking at all the used plug-in.
		PluginDescription[] usedPlugins = main.getUsedExtensions();
		// A null list means no plugin is in use. Matching relies on PluginDescription.equals.
		for(int i=0;(usedPlugins!=null)&&(i<usedPlugins.length);i++){
			if(usedPlugins[i].equals(desc)){
				res.value = PluginOperationResult.ERROR_PLUGIN_IN_USE;
			}
		}
		
		// Deletion is attempted only when the plugin is not in use.
		if(res.isSuccess()){
			Vector notDeleted = new Vector();
			File extDir = main.getExtensionPath();
			File plugDir = new File(extDir, desc.getPluginId());
			File plugFile = new File(extDir, desc.getPluginName());
			// Every failed delete is collected, and res.info always holds the Vector, which is
			// empty on full success.
			if(plugFile.exists()){
				if( !(plugFile.delete()) ){
					res.value = PluginOperationResult.SOME_FILES_NOT_DELETED;
					notDeleted.addElement(plugFile);
				}
			}

			if(plugDir.exists()){
				String[] l = plugDir.list();
				for(int i=0;i<l.length;i++){// note : files only !
					File toDel = new File(plugDir, l[i]);
					if(!toDel.delete()){
						notDeleted.addElement(toDel);
						res.value = PluginOperationResult.SOME_FILES_NOT_DELETED;
					}				
				}
				// The directory delete fails if anything remains in it, for example a subdirectory
				// that was not removed above.
				if( !(plugDir.delete()) ){
					notDeleted.addElement(plugDir);
					res.value = PluginOperationResult.SOME_FILES_NOT_DELETED;
				}
			}
			res.info = notDeleted;
		}
		return res;
	}
	
	
	/**
	 * Get the proposal type as defined in the given plug-in.
	 * @param pDesc The description of the plug-in to use
	 * @return an instance of the proposal type
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 */
	public ProposalType getInstance(PluginDescription pDesc) throws InstantiationException, IllegalAccessException, ClassNotFoundException{
		ProposalType res = null;
		File plugin = new File(main.getExtensionPath(),pDesc.getPluginName());
		PluginClassLoader loader = new PluginClassLoader(plugin);
		Class c = loader.loadClass(pDesc.getProposalTypeClassName());
		// The proposal type class needs an accessible no-argument constructor for newInstance().
		res = (ProposalType) c.newInstance();
		res.setManager(this);
		return res;
	}

	private static boolean isInsideDirectory(File dir, File f) throws IOException {
		String base = dir.getCanonicalPath();
		// The trailing separator stops a sibling from matching. For example, "/ext/abc2/x" must
		// not pass for base "/ext/abc".
		if(!base.endsWith(File.separator)){
			base += File.separator;
		}
		return f.getCanonicalPath().startsWith(base);
	}

	/**
	 * Prefers the container's parameters and falls back to loading ProToolUserParameters when it
	 * returns null.
	 */
	public UserParameters getUserParameters() {
		UserParameters res = this.userParametersStore.getUserParameters();
		if (res == null) {
			res = ProToolUserParameters.load();
		}
		return res;
	}

}
