/*
 * Builds the whole in-memory description of an installer for one application and returns its root
 * `Installer`. `loadScript` first creates every element and sets installer-wide options. It then
 * configures each install set, bundle, folder, file, archive, launcher, shortcut and wizard step,
 * and only then links them into two trees. The visual tree places each item under the folder it is
 * written into, while the install-logic tree decides which items each set and bundle carries. The
 * progress monitor is primed from static fields before any element is built and advanced while
 * directory contents are restored. Any `Throwable` is printed and turns the result into null.
 */
import com.zerog.ia.installer.Billboard;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.actions.InstallZipfile;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.steps.ChooseInstallSet;
import com.zerog.ia.installer.steps.ChooseJavaVM;
import com.zerog.ia.installer.steps.ImportantNote;
import com.zerog.ia.installer.steps.InstallComplete;
import com.zerog.ia.installer.steps.InstallDir;
import com.zerog.ia.installer.steps.InstallProgress;
import com.zerog.ia.installer.steps.Intro;
import com.zerog.ia.installer.steps.LicenseAgr;
import com.zerog.ia.installer.steps.ShortcutLoc;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.ProgressMonitor;
import com.zerog.ia.installer.util.PropertyData;

import java.util.Vector;

/**
 * Holds only static members, so callers use `InstallScript.loadScript()` and the public static
 * version fields directly; no instance is ever created or needed.
 */
public class InstallScript
{
	
   /**
    * Returns a fully wired `Installer`, or null if any step throws. The work runs in a fixed
    * order: construct every object, set installer options, set each element's own properties, link
    * the visual tree, link the logic tree, restore directory contents, then stamp build
    * information. Because linking comes after configuration, every object is fully set before it
    * is handed to a parent.
    */
   public static Installer loadScript()
   {
   		// The try covers the whole build and catches `Throwable`, so an `Error` such as a class
   		// that cannot be loaded from the installer library is handled the same way as an ordinary
   		// exception.
   		try {
		
			// set the number of increments and scriptID.
			ProgressMonitor.setScriptNumIncrements(numIncrements);
			// Both values come from the static fields at the end of the class. Java runs their
			// initializers when the class loads, before this static method can run, so they are
			// ready here.
			ProgressMonitor.setScriptIdentifier(scriptID);
			
				// define local variables for each installation element in the script file.
				
					Installer					installer							= new Installer();
					// The two install sets share the bundles below. The logic tree gives
					// `installSet1` both bundles and `installSet2` only `installBundle1`.
					InstallSet					installSet1							= new InstallSet();
					InstallSet					installSet2							= new InstallSet();
					// The logic tree gives both bundles the same list of action objects, so the
					// bundles differ only in the names and descriptions set on them.
					InstallBundle				installBundle1						= new InstallBundle();
					InstallBundle				installBundle2						= new InstallBundle();
					// First root of the installed layout. Its destination folder is given as a
					// numeric code, and every item under it in the visual tree is written into
					// that folder.
					GhostDirectory				aGhostDirectory						= new GhostDirectory();
					// The digit suffixes on the directory, archive and file variables follow
					// declaration order only and say nothing about nesting. Nesting comes solely
					// from the `addVisualChild` calls further down.
					InstallDirectory				aInstallDirectory						= new InstallDirectory();
					InstallUninstaller				aInstallUninstaller						= new InstallUninstaller();
					InstallZipfile				aInstallZipfile						= new InstallZipfile();
					InstallDirectory				aInstallDirectory2						= new InstallDirectory();
					InstallDirectory				aInstallDirectory3						= new InstallDirectory();
					InstallZipfile				aInstallZipfile2						= new InstallZipfile();
					InstallDirectory				aInstallDirectory4						= new InstallDirectory();
					InstallDirectory				aInstallDirectory5						= new InstallDirectory();
					InstallZipfile				aInstallZipfile3						= new InstallZipfile();
					InstallZipfile				aInstallZipfile4						= new InstallZipfile();
					InstallZipfile				aInstallZipfile5						= new InstallZipfile();
					InstallZipfile				aInstallZipfile6						= new InstallZipfile();
					InstallZipfile				aInstallZipfile7						= new InstallZipfile();
					InstallDirectory				aInstallDirectory6						= new InstallDirectory();
					InstallFile				aInstallFile						= new InstallFile();
					InstallFile				aInstallFile2						= new InstallFile();
					InstallFile				aInstallFile3						= new InstallFile();
					InstallFile				aInstallFile4						= new InstallFile();
					InstallDirectory				aInstallDirectory7						= new InstallDirectory();
					InstallFile				aInstallFile5						= new InstallFile();
					InstallDirectory				aInstallDirectory8						= new InstallDirectory();
					InstallFile				aInstallFile6						= new InstallFile();
					InstallDirectory				aInstallDirectory9						= new InstallDirectory();
					// This single `MakeExecutable` is the installer's wizard launcher, the
					// shortcut's target and a visual child of `aGhostDirectory`, so any setting
					// changed on it shows up in all three roles.
					MakeExecutable				aMakeExecutable						= new MakeExecutable();
					// Second root folder, separate from `aGhostDirectory`. Its only visual child
					// is the shortcut.
					GhostDirectory				shortcutGhost						= new GhostDirectory();
					CreateShortcut				aCreateShortcut						= new CreateShortcut();
					// Wizard steps. Each one is later added as a direct visual child of the
					// installer, in the order listed here.
					Intro				aIntro						= new Intro();
					LicenseAgr				aLicenseAgr						= new LicenseAgr();
					ImportantNote				aImportantNote						= new ImportantNote();
					InstallDir				aInstallDir						= new InstallDir();
					ShortcutLoc				aShortcutLoc						= new ShortcutLoc();
					ChooseJavaVM				aChooseJavaVM						= new ChooseJavaVM();
					ChooseInstallSet				aChooseInstallSet						= new ChooseInstallSet();
					InstallProgress				aInstallProgress						= new InstallProgress();
					InstallComplete				aInstallComplete						= new InstallComplete();
					// The billboard is added as a visual child of the installer and also as the
					// first install child of each bundle.
					Billboard				aBillboard						= new Billboard();
				
				// load the global script properties.
				installer.setWizardME(aMakeExecutable);
				// Platform flags as set here: pure Java, web, and the Windows, Unix and Mac OS
				// no-VM targets are on. The plain Windows, Solaris and Mac OS targets, the OS/2
				// no-VM target and the CD-ROM option are off.
				installer.setWantWindows(false);
				installer.setWantCdRom(false);
				// The classpath list holds the six archive action objects themselves, not path
				// strings, plus one trailing string entry. Entries keep the order added:
				// `protool.jar` first, then the lib archives as `cryp`, `swingall`, `pj`, `xml`,
				// `jhbasic`, which differs from their declaration order.
				Vector allClasspathToken = new Vector();
					allClasspathToken.addElement(aInstallZipfile);
					allClasspathToken.addElement(aInstallZipfile3);
					allClasspathToken.addElement(aInstallZipfile6);
					allClasspathToken.addElement(aInstallZipfile5);
					allClasspathToken.addElement(aInstallZipfile7);
					allClasspathToken.addElement(aInstallZipfile4);
					allClasspathToken.addElement("155/");
				installer.setClasspath(allClasspathToken);
				// This path is relative, not absolute, because
				// `setInstallationDestinationAbsolute(false)` is passed further down. It is
				// relative to the folder code given by
				// `setInstallationDestinationRelativeTo(159)`.
				installer.setInstallationDestinationPath("Prosub/ProTool-124");
				installer.setWantSolaris(false);
				installer.setInstallerName("ProTool-124");
				installer.setProductName("ProTool-124");
				// Each platform's shortcut destination is described by three settings: a
				// relative-to code, an absolute flag and a path. All the absolute flags are false.
				// Only Windows gets a non-empty path; the Mac OS, OS/2 and Solaris paths are empty
				// strings.
				installer.setShortcutDestinationRelativeToSolaris(994);
				installer.setInstallationDestinationAbsoluteSolaris(false);
				installer.setWantWeb(true);
				installer.setShortcutDestinationRelativeToMacOS(16);
				installer.setInstallationDestinationAbsolute(false);
				installer.setShortcutDestinationRelativeToOS2(16);
				installer.setRulesFailedMessage("The installer has determined that it cannot run on your configuration.\u0020It\u0020will\u0020now\u0020quit.");
				installer.setShortcutDestinationPathWin32("ProTool-124");
				installer.setWantPureJava(true);
				installer.setShortcutDestinationAbsoluteOS2(false);
				installer.setShortcutDestinationRelativeToWin32(2);
				installer.setUserSplashPath("com/zerog/ia/installer/images/");
				installer.setWantUnInstaller(false);
				installer.setShortcutDestinationAbsoluteWin32(false);
				installer.setDisplayProductName(false);
				installer.setShortcutDestinationAbsoluteMacOS(false);
				installer.setWantOS2NoVM(false);
				installer.setMungeNamesSolaris(true);
				// Six locales are requested, by their standard language codes: English, French,
				// German, Italian, Japanese and Spanish, kept in the order added.
				Vector allLocalesToLoad = new Vector();
					allLocalesToLoad.addElement("en");
					allLocalesToLoad.addElement("fr");
					allLocalesToLoad.addElement("de");
					allLocalesToLoad.addElement("it");
					allLocalesToLoad.addElement("ja");
					allLocalesToLoad.addElement("es");
				installer.setLocalesToBuild(allLocalesToLoad);
				installer.setWantMacOSNoVM(true);
				installer.setWantMacOS(false);
				installer.setShortcutDestinationPathMacOS("");
				installer.setUserSplashName("Splash.jpg");
				installer.setShortcutDestinationPathOS2("");
				installer.setAllowCustomizeInstallSets(false);
				// The binding is tied to the installer first, then its icon names and paths are
				// set, and only then is it attached as the installer icon. The launcher's icon
				// binding further down follows the same order.
				BindingWin32 bindingWin32 = new BindingWin32();
				bindingWin32.setInstaller(installer);
					bindingWin32.setSmallIconName("installIconSmall.gif");
					bindingWin32.setLargeIconName("installIcon.gif");
					bindingWin32.setSmallIconPath("com/zerog/ia/installer/images/");
					bindingWin32.setLargeIconPath("com/zerog/ia/installer/images/");
				installer.setInstallerIcon(bindingWin32);
				installer.setShortcutDestinationAbsoluteSolaris(false);
				installer.setWantWindowsNoVM(true);
				installer.setShortcutDestinationPathSolaris("");
				// Index 0 is the default. `installSet1` is the first install set added to the
				// installer in the logic tree below.
				installer.setDefaultInstallSetIndex(0);
				// The wizard shortcut is the same `CreateShortcut` configured later, whose target
				// is the launcher set as the wizard executable above.
				installer.setWizardSC(aCreateShortcut);
				installer.setWantUnixNoVM(true);
				installer.setInstallationDestinationRelativeTo(159);
				installer.setInstallerWindowName("ProTool-124");
				// Under standard Unix rules, a umask of `002` clears only the write bit for others
				// on newly created files and folders.
				installer.setUnixUmask("002");
				// Across this script, external IDs pair an element type with a number from 2
				// through 17. Each number is used exactly once.
				installer.setExternalID("Installer.2");
			
				// load the installation element content.
				installSet1.setImagePath("com/zerog/ia/installer/images/");
				// The Typical set's only difference from the Minimal set in the logic tree is that
				// it also carries the Help bundle.
				installSet1.setDescription("This\u0020will\u0020install\u0020all\u0020files\u0020for\u0020this\u0020application.");
				installSet1.setShortName("Typical");
				installSet1.setImageName("typicalIcon.gif");
				installSet1.setInstallSetName("Typical\u0020Install");
				installSet1.setExternalID("InstallSet.3");
				installSet2.setImagePath("com/zerog/ia/installer/images/");
				installSet2.setDescription("This\u0020will\u0020only\u0020install\u0020the\u0020required\u0020files\u0020for\u0020this\u0020application.");
				installSet2.setShortName("Minimal");
				installSet2.setImageName("minimalIcon.gif");
				installSet2.setInstallSetName("Minimal\u0020Install");
				installSet2.setExternalID("InstallSet.4");
				// Only text descriptions are used for both bundles: each sets `DescriptionIsText`
				// to true and `DescriptionIsImage` to false.
				installBundle1.setBundleName("Application");
				installBundle1.setDescription("This\u0020installs\u0020the\u0020application");
				installBundle1.setShortName("Appl.");
				installBundle1.setDescriptionIsText(true);
				installBundle1.setDescriptionIsImage(false);
				installBundle1.setExternalID("InstallBundle.5");
				installBundle2.setBundleName("Help");
				installBundle2.setDescription("This\u0020installs\u0020the\u0020help\u0020files");
				installBundle2.setShortName("Help");
				installBundle2.setDescriptionIsText(true);
				installBundle2.setDescriptionIsImage(false);
				installBundle2.setExternalID("InstallBundle.6");
				// Folders use mode `775` and regular files `664`, written as octal strings. The
				// uninstaller, launcher and shortcut use `777`. Every item in the script passes
				// false to `setOverrideUnixPermissions`.
				aGhostDirectory.setDestinationFolder(155);
				aGhostDirectory.setUnixPermissions("775");
				aGhostDirectory.setOverrideUnixPermissions(false);
				aGhostDirectory.setShouldUninstall(true);
				aInstallDirectory.setUnixPermissions("775");
				aInstallDirectory.setOverrideUnixPermissions(false);
				aInstallDirectory.setShouldUninstall(true);
				// The `UninstallerData` folder holds exactly one visual child, the uninstaller
				// action defined next.
				aInstallDirectory.setDestinationName("UninstallerData");
				aInstallUninstaller.setIsDefault(true);
				aInstallUninstaller.setUninstallOtherFiles(false);
				aInstallUninstaller.setUnixPermissions("777");
				aInstallUninstaller.setOverrideUnixPermissions(false);
				aInstallUninstaller.setShouldUninstall(true);
				aInstallUninstaller.setDestinationName("Uninstall\u0020ProTool-124");
				aInstallZipfile.setUnixPermissions("664");
				// Each file, archive or folder names its source by name and path and its installed
				// name by destination name. For every item here that has a source name, the two
				// names are identical.
				aInstallZipfile.setSourceName("protool.jar");
				aInstallZipfile.setOverrideUnixPermissions(false);
				aInstallZipfile.setSingleItem(false);
				aInstallZipfile.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallZipfile.setShouldUninstall(true);
				aInstallZipfile.setDestinationName("protool.jar");
				aInstallDirectory2.setUnixPermissions("775");
				aInstallDirectory2.setSourceName("extensions");
				aInstallDirectory2.setOverrideUnixPermissions(false);
				aInstallDirectory2.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallDirectory2.setShouldUninstall(true);
				aInstallDirectory2.setDestinationName("extensions");
				aInstallDirectory3.setUnixPermissions("775");
				aInstallDirectory3.setSourceName("system");
				aInstallDirectory3.setOverrideUnixPermissions(false);
				// `system` sits inside `extensions` on both sides: its source path ends in
				// `extensions`, and in the visual tree it is a child of `aInstallDirectory2`.
				aInstallDirectory3.setSourcePath("D:/development\\ProTool2-src\\extensions\\");
				aInstallDirectory3.setShouldUninstall(true);
				aInstallDirectory3.setDestinationName("system");
				aInstallZipfile2.setUnixPermissions("664");
				aInstallZipfile2.setSourceName("plug_import.zip");
				aInstallZipfile2.setOverrideUnixPermissions(false);
				aInstallZipfile2.setSingleItem(false);
				// `plug_import.zip` lands two levels down, under `extensions` and then `system`,
				// through the visual-tree chain `aInstallDirectory2` to `aInstallDirectory3`.
				aInstallZipfile2.setSourcePath("D:/development\\ProTool2-src\\extensions\\system\\");
				aInstallZipfile2.setShouldUninstall(true);
				aInstallZipfile2.setDestinationName("plug_import.zip");
				aInstallDirectory4.setUnixPermissions("775");
				aInstallDirectory4.setSourceName("doc");
				aInstallDirectory4.setOverrideUnixPermissions(false);
				aInstallDirectory4.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallDirectory4.setShouldUninstall(true);
				aInstallDirectory4.setDestinationName("doc");
				aInstallDirectory5.setUnixPermissions("775");
				// The `lib` folder's visual children are the five library archives configured
				// next. Each of them has a source path ending in `lib`.
				aInstallDirectory5.setSourceName("lib");
				aInstallDirectory5.setOverrideUnixPermissions(false);
				aInstallDirectory5.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallDirectory5.setShouldUninstall(true);
				aInstallDirectory5.setDestinationName("lib");
				aInstallZipfile3.setUnixPermissions("664");
				aInstallZipfile3.setSourceName("cryp.jar");
				aInstallZipfile3.setOverrideUnixPermissions(false);
				aInstallZipfile3.setSingleItem(false);
				aInstallZipfile3.setSourcePath("D:/development\\ProTool2-src\\lib\\");
				aInstallZipfile3.setShouldUninstall(true);
				aInstallZipfile3.setDestinationName("cryp.jar");
				aInstallZipfile4.setUnixPermissions("664");
				aInstallZipfile4.setSourceName("jhbasic.jar");
				aInstallZipfile4.setOverrideUnixPermissions(false);
				aInstallZipfile4.setSingleItem(false);
				aInstallZipfile4.setSourcePath("D:/development\\ProTool2-src\\lib\\");
				aInstallZipfile4.setShouldUninstall(true);
				aInstallZipfile4.setDestinationName("jhbasic.jar");
				aInstallZipfile5.setUnixPermissions("664");
				aInstallZipfile5.setSourceName("pj.jar");
				aInstallZipfile5.setOverrideUnixPermissions(false);
				aInstallZipfile5.setSingleItem(false);
				aInstallZipfile5.setSourcePath("D:/development\\ProTool2-src\\lib\\");
				aInstallZipfile5.setShouldUninstall(true);
				aInstallZipfile5.setDestinationName("pj.jar");
				aInstallZipfile6.setUnixPermissions("664");
				aInstallZipfile6.setSourceName("swingall.jar");
				aInstallZipfile6.setOverrideUnixPermissions(false);
				aInstallZipfile6.setSingleItem(false);
				aInstallZipfile6.setSourcePath("D:/development\\ProTool2-src\\lib\\");
				aInstallZipfile6.setShouldUninstall(true);
				aInstallZipfile6.setDestinationName("swingall.jar");
				aInstallZipfile7.setUnixPermissions("664");
				aInstallZipfile7.setSourceName("xml.jar");
				aInstallZipfile7.setOverrideUnixPermissions(false);
				aInstallZipfile7.setSingleItem(false);
				aInstallZipfile7.setSourcePath("D:/development\\ProTool2-src\\lib\\");
				aInstallZipfile7.setShouldUninstall(true);
				aInstallZipfile7.setDestinationName("xml.jar");
				aInstallDirectory6.setUnixPermissions("775");
				aInstallDirectory6.setSourceName("certif");
				aInstallDirectory6.setOverrideUnixPermissions(false);
				aInstallDirectory6.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallDirectory6.setShouldUninstall(true);
				aInstallDirectory6.setDestinationName("certif");
				aInstallFile.setUnixPermissions("664");
				aInstallFile.setSourceName("pptTOC.xml");
				aInstallFile.setOverrideUnixPermissions(false);
				aInstallFile.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallFile.setShouldUninstall(true);
				aInstallFile.setDestinationName("pptTOC.xml");
				aInstallFile2.setUnixPermissions("664");
				aInstallFile2.setSourceName("Readme.txt");
				aInstallFile2.setOverrideUnixPermissions(false);
				aInstallFile2.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallFile2.setShouldUninstall(true);
				aInstallFile2.setDestinationName("Readme.txt");
				aInstallFile3.setUnixPermissions("664");
				aInstallFile3.setSourceName("pptMap.jhm");
				aInstallFile3.setOverrideUnixPermissions(false);
				aInstallFile3.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallFile3.setShouldUninstall(true);
				aInstallFile3.setDestinationName("pptMap.jhm");
				aInstallFile4.setUnixPermissions("664");
				// `License.txt` is installed here and is also the file the license step displays.
				// `Readme.txt` likewise is both installed and shown by the important-note step.
				aInstallFile4.setSourceName("License.txt");
				aInstallFile4.setOverrideUnixPermissions(false);
				aInstallFile4.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallFile4.setShouldUninstall(true);
				aInstallFile4.setDestinationName("License.txt");
				aInstallDirectory7.setUnixPermissions("775");
				aInstallDirectory7.setSourceName("resources");
				aInstallDirectory7.setOverrideUnixPermissions(false);
				aInstallDirectory7.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallDirectory7.setShouldUninstall(true);
				aInstallDirectory7.setDestinationName("resources");
				aInstallFile5.setUnixPermissions("664");
				aInstallFile5.setSourceName("pptIndex.xml");
				aInstallFile5.setOverrideUnixPermissions(false);
				aInstallFile5.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallFile5.setShouldUninstall(true);
				aInstallFile5.setDestinationName("pptIndex.xml");
				aInstallDirectory8.setUnixPermissions("775");
				aInstallDirectory8.setSourceName("guide");
				aInstallDirectory8.setOverrideUnixPermissions(false);
				aInstallDirectory8.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallDirectory8.setShouldUninstall(true);
				aInstallDirectory8.setDestinationName("guide");
				aInstallFile6.setUnixPermissions("664");
				aInstallFile6.setSourceName("pptHelp.hs");
				aInstallFile6.setOverrideUnixPermissions(false);
				aInstallFile6.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallFile6.setShouldUninstall(true);
				aInstallFile6.setDestinationName("pptHelp.hs");
				aInstallDirectory9.setUnixPermissions("775");
				aInstallDirectory9.setSourceName("values");
				aInstallDirectory9.setOverrideUnixPermissions(false);
				aInstallDirectory9.setSourcePath("D:/development\\ProTool2-src\\");
				aInstallDirectory9.setShouldUninstall(true);
				aInstallDirectory9.setDestinationName("values");
				aMakeExecutable.setUnixPermissions("777");
				aMakeExecutable.setOverrideUnixPermissions(false);
				// Each `PropertyData` is a name, value and comment triple. The vector collects
				// twelve of them in the order added and becomes the launcher's property list.
				// Values wrapped in dollar signs, such as `$USER_INSTALL_DIR$`, are passed through
				// unchanged by this script.
				Vector allPropertyData = new Vector();
					PropertyData propertyData1 = new PropertyData();
					propertyData1.setPropertyValue("2750");
					propertyData1.setPropertyName("lax.nl.win32.microsoftvm.min.version");
					propertyData1.setPropertyComment("The\u0020minimum\u0020version\u0020of\u0020Microsoft's\u0020VM\u0020this\u0020launcher\u0020will\u0020run\u0020with");
					allPropertyData.addElement(propertyData1);
					PropertyData propertyData2 = new PropertyData();
					propertyData2.setPropertyValue("$USER_INSTALL_DIR$");
					propertyData2.setPropertyName("lax.root.install.dir");
					propertyData2.setPropertyComment("path\u0020to\u0020the\u0020installdir\u0020magic\u0020folder");
					allPropertyData.addElement(propertyData2);
					PropertyData propertyData3 = new PropertyData();
					propertyData3.setPropertyValue("The\u0020application\u0020either\u0020could\u0020not\u0020find\u0020a\u0020Java\u0020VM,\u0020or\u0020the\u0020Java\u0020VM\u0020on\u0020this\u0020system\u0020is\u0020too\u0020old.\u0020The\u0020application\u0020requires\u0020Java\u00201.1.5,\u0020Microsoft\u0020Java\u0020version\u00202750,\u0020or\u0020Mac\u0020OS\u0020Runtime\u0020for\u0020Java\u00202.0.\u0020These\u0020can\u0020be\u0020downloaded\u0020from\u0020http://java.sun.com/products/jdk/1.1/jre/\u0020or\u0020http://www.microsoft.com/java\u0020or\u0020http://www.apple.com/java");
					propertyData3.setPropertyName("lax.nl.message.vm.not.loaded");
					propertyData3.setPropertyComment("text\u0020to\u0020show\u0020the\u0020user\u0020in\u0020a\u0020dialog\u0020if\u0020NO\u0020VM\u0020can\u0020be\u0020found.");
					allPropertyData.addElement(propertyData3);
					PropertyData propertyData4 = new PropertyData();
					propertyData4.setPropertyValue("$IA_CLASSPATH$");
					propertyData4.setPropertyName("lax.class.path");
					propertyData4.setPropertyComment("the\u0020Java\u0020classpath\u0020necessary\u0020to\u0020run\u0020this\u0020application\nCan\u0020be\u0020separated\u0020by\u0020colons\u0020or\u0020semicolons");
					allPropertyData.addElement(propertyData4);
					PropertyData propertyData5 = new PropertyData();
					propertyData5.setPropertyValue("2.5");
					propertyData5.setPropertyName("lax.version");
					propertyData5.setPropertyComment("version\u0020of\u0020LaunchAnywhere\u0020that\u0020created\u0020this\u0020properties\u0020file");
					allPropertyData.addElement(propertyData5);
					PropertyData propertyData6 = new PropertyData();
					propertyData6.setPropertyValue("JDK\u0020JRE\u0020MSJ\u0020MRJ");
					propertyData6.setPropertyName("lax.nl.valid.vm.list");
					propertyData6.setPropertyComment("a\u0020string\u0020containing\u0020one\u0020or\u0020more\u0020of\u0020JDK\u0020JRE\u0020MSJ\u0020MRJ\u0020delimited\u0020by\u0020spaces\u0020or\u0020commas.\nif\u0020the\u0020native\u0020launcher\u0020cannot\u0020find\u0020the\u0020current\u0020vm,\nit\u0020will\u0020search\u0020for\u0020ones\u0020in\u0020this\u0020list");
					allPropertyData.addElement(propertyData6);
					PropertyData propertyData7 = new PropertyData();
					propertyData7.setPropertyValue("");
					propertyData7.setPropertyName("lax.stderr.redirect");
					propertyData7.setPropertyComment("leave\u0020blank\u0020for\u0020no\u0020output,\u0020\"console\"\u0020to\u0020send\u0020to\u0020a\u0020console\u0020window,\nand\u0020any\u0020path\u0020to\u0020a\u0020file\u0020to\u0020save\u0020to\u0020a\u0020file");
					allPropertyData.addElement(propertyData7);
					PropertyData propertyData8 = new PropertyData();
					// The value is `.` rather than blank, so by the property's own comment the
					// launcher sets the user dir to a path relative to itself instead of keeping
					// the platform default.
					propertyData8.setPropertyValue(".");
					propertyData8.setPropertyName("lax.user.dir");
					propertyData8.setPropertyComment("left\u0020blank,\u0020this\u0020property\u0020will\u0020cause\u0020the\u0020native\u0020launcher\u0020to\u0020not\nalter\u0020the\u0020platform\u0020default\u0020behavior\u0020for\u0020setting\u0020the\u0020user\u0020dir.\nTo\u0020override\u0020this\u0020you\u0020may\u0020set\u0020this\u0020property\u0020to\u0020a\u0020relative\u0020or\u0020absolute\u0020path.\nRelative\u0020paths\u0020are\u0020relative\u0020to\u0020the\u0020launcher.");
					allPropertyData.addElement(propertyData8);
					PropertyData propertyData9 = new PropertyData();
					// The launcher's entry point is spread over three properties: the main class
					// here, the method name in `lax.main.method` and the arguments in
					// `lax.command.line.args`. Changing how the application starts means keeping
					// all three consistent.
					propertyData9.setPropertyValue("be.zalsatro.prosub.Main");
					propertyData9.setPropertyName("lax.main.class");
					propertyData9.setPropertyComment("the\u0020class\u0020that\u0020contains\u0020the\u0020main\u0020method\u0020for\u0020the\u0020application");
					allPropertyData.addElement(propertyData9);
					PropertyData propertyData10 = new PropertyData();
					propertyData10.setPropertyValue("$CMD_LINE_ARGUMENTS$");
					propertyData10.setPropertyName("lax.command.line.args");
					propertyData10.setPropertyComment("what\u0020will\u0020be\u0020passed\u0020to\u0020the\u0020main\u0020method\u0020--\u0020be\u0020sure\u0020to\u0020quote\u0020arguments\u0020with\u0020spaces\u0020in\u0020them");
					allPropertyData.addElement(propertyData10);
					PropertyData propertyData11 = new PropertyData();
					propertyData11.setPropertyValue("");
					propertyData11.setPropertyName("lax.stdout.redirect");
					propertyData11.setPropertyComment("leave\u0020blank\u0020for\u0020no\u0020output,\u0020\"console\"\u0020to\u0020send\u0020to\u0020a\u0020console\u0020window,\nand\u0020any\u0020any\u0020path\u0020to\u0020a\u0020file\u0020to\u0020save\u0020to\u0020a\u0020file");
					allPropertyData.addElement(propertyData11);
					PropertyData propertyData12 = new PropertyData();
					propertyData12.setPropertyValue("main");
					propertyData12.setPropertyName("lax.main.method");
					propertyData12.setPropertyComment("the\u0020method\u0020in\u0020the\u0020main\u0020class\u0020that\u0020will\u0020be\u0020invoked");
					allPropertyData.addElement(propertyData12);
				// The list is attached only after all twelve entries have been added to it.
				aMakeExecutable.setPropertyList(allPropertyData);
				aMakeExecutable.setShouldUninstall(true);
				aMakeExecutable.setDestinationName("ProTool-124");
				// A second, separate icon binding for the launcher itself. Like the installer's
				// binding, it is tied to the installer before its icon names and paths are set.
				BindingWin32 bindingWin322 = new BindingWin32();
				bindingWin322.setInstaller(installer);
					bindingWin322.setSmallIconName("protool-123.jpg");
					bindingWin322.setLargeIconName("protool-123.jpg");
					bindingWin322.setSmallIconPath("D:\\Development\\PTIcons\\iMacicons\\");
					bindingWin322.setLargeIconPath("D:\\Development\\PTIcons\\iMacicons\\");
				aMakeExecutable.setExecutableIcon(bindingWin322);
				aMakeExecutable.setExternalID("MakeExecutable.16");
				// The shortcut folder gets its own destination code, distinct from the `155` used
				// by `aGhostDirectory`.
				shortcutGhost.setDestinationFolder(158);
				shortcutGhost.setUnixPermissions("775");
				shortcutGhost.setOverrideUnixPermissions(false);
				shortcutGhost.setShouldUninstall(true);
				// The shortcut targets the very same `MakeExecutable` object configured above, not
				// a copy. Its working directory and arguments are empty strings.
				aCreateShortcut.setTargetAction(aMakeExecutable);
				aCreateShortcut.setUnixPermissions("777");
				aCreateShortcut.setWorkingDir("");
				aCreateShortcut.setOverrideUnixPermissions(false);
				aCreateShortcut.setShouldUninstall(true);
				aCreateShortcut.setDestinationName("ProTool-124");
				aCreateShortcut.setArgs("");
				aCreateShortcut.setExternalID("CreateShortcut.17");
				aIntro.setEnabled(true);
				aIntro.setTitle("Introduction");
				aIntro.setDisplayText("InstallAnywhere\u0020will\u0020guide\u0020you\u0020through\u0020the\u0020installation\u0020of\u0020your\u0020application.\n\nUse\u0020the\u0020\"Next\"\u0020button\u0020to\u0020proceed\u0020to\u0020the\u0020next\u0020screen.\u0020If\u0020you\u0020want\u0020to\u0020change\u0020something\u0020in\u0020a\u0020previous\u0020screen,\u0020click\u0020the\u0020\"Previous\"\u0020button.\u0020You\u0020may\u0020quit\u0020the\u0020installer\u0020at\u0020any\u0020time\u0020by\u0020clicking\u0020the\u0020\"Exit\u0020Install\"\u0020button.");
				aIntro.setExternalID("Intro.7");
				aLicenseAgr.setPath("D:\\Development\\ProTool2-src\\");
				// The license step opens with agreement already selected.
				aLicenseAgr.setAgreeWithLicenseByDefault(true);
				aLicenseAgr.setEnabled(true);
				aLicenseAgr.setTitle("License\u0020Agreement");
				aLicenseAgr.setFileName("License.txt");
				aLicenseAgr.setExternalID("LicenseAgr.8");
				aImportantNote.setPath("D:\\Development\\ProTool2-src\\");
				aImportantNote.setEnabled(true);
				aImportantNote.setTitle("Important\u0020Information");
				aImportantNote.setFileName("Readme.txt");
				aImportantNote.setExternalID("ImportantNote.9");
				aInstallDir.setEnabled(true);
				aInstallDir.setTitle("Choose\u0020Install\u0020Folder");
				aInstallDir.setExternalID("InstallDir.10");
				aShortcutLoc.setOs2Title("Choose\u0020Shadow\u0020Location");
				// `ShortcutLoc` and `ChooseInstallSet` are the only wizard steps disabled in this
				// script; every other step is enabled.
				aShortcutLoc.setEnabled(false);
				aShortcutLoc.setSolarisTitle("Choose\u0020Link\u0020Location");
				aShortcutLoc.setTitle("Choose\u0020Shortcut\u0020Location");
				aShortcutLoc.setWin32Title("Choose\u0020Shortcut\u0020Location");
				aShortcutLoc.setMacOSTitle("Choose\u0020Alias\u0020Location");
				aShortcutLoc.setExternalID("ShortcutLoc.11");
				aChooseJavaVM.setEnabled(true);
				// The VM step allows all three VM kinds but gives the user no VM choice.
				aChooseJavaVM.setUserHasVMChoice(false);
				aChooseJavaVM.setTitle("Choose\u0020Java\u0020Virtual\u0020Machine");
				aChooseJavaVM.setCanUseJRE(true);
				aChooseJavaVM.setCanUseMicrosoft(true);
				aChooseJavaVM.setCanUseJDK(true);
				aChooseJavaVM.setExternalID("ChooseJavaVM.12");
				aChooseInstallSet.setEnabled(false);
				aChooseInstallSet.setTitle("Choose\u0020Install\u0020Set");
				aChooseInstallSet.setExternalID("ChooseInstallSet.13");
				aInstallProgress.setEnabled(true);
				aInstallProgress.setTitle("ProTool-124");
				aInstallProgress.setMinTimePerBillboard(2);
				aInstallProgress.setBillboardStrategy(0);
				aInstallComplete.setEnabled(true);
				aInstallComplete.setTitle("Install\u0020Complete");
				aInstallComplete.setDisplayText("Congratulations!\u0020The\u0020installation\u0020is\ncomplete.\u0020Press\u0020\"Done\"\u0020to\u0020quit\nthe\u0020installer.");
				aInstallComplete.setExternalID("InstallComplete.14");
				aBillboard.setImagePath("com/zerog/ia/installer/images/");
				aBillboard.setImageName("BillboardGen.jpg");
				aBillboard.setExternalID("Billboard.15");
			
				// load the component trees.
				installer.addVisualChild(installSet1);
				installer.addVisualChild(installSet2);
				installer.addVisualChild(installBundle1);
				installer.addVisualChild(installBundle2);
				installer.addVisualChild(aGhostDirectory);
				installer.addVisualChild(shortcutGhost);
				installer.addVisualChild(aIntro);
				installer.addVisualChild(aLicenseAgr);
				installer.addVisualChild(aImportantNote);
				installer.addVisualChild(aInstallDir);
				installer.addVisualChild(aShortcutLoc);
				installer.addVisualChild(aChooseJavaVM);
				installer.addVisualChild(aChooseInstallSet);
				installer.addVisualChild(aInstallProgress);
				installer.addVisualChild(aInstallComplete);
				installer.addVisualChild(aBillboard);
				// Items whose folders are not created by another item in this script hang directly
				// under `aGhostDirectory`. `aInstallDirectory3`, `aInstallZipfile2` and the lib
				// archives are left out here because they are attached to their own folders just
				// below.
				aGhostDirectory.addVisualChild(aInstallDirectory);
				aGhostDirectory.addVisualChild(aInstallZipfile);
				aGhostDirectory.addVisualChild(aInstallDirectory2);
				aGhostDirectory.addVisualChild(aInstallDirectory4);
				aGhostDirectory.addVisualChild(aInstallDirectory5);
				aGhostDirectory.addVisualChild(aInstallDirectory6);
				aGhostDirectory.addVisualChild(aInstallFile);
				aGhostDirectory.addVisualChild(aInstallFile2);
				aGhostDirectory.addVisualChild(aInstallFile3);
				aGhostDirectory.addVisualChild(aInstallFile4);
				aGhostDirectory.addVisualChild(aInstallDirectory7);
				aGhostDirectory.addVisualChild(aInstallFile5);
				aGhostDirectory.addVisualChild(aInstallDirectory8);
				aGhostDirectory.addVisualChild(aInstallFile6);
				aGhostDirectory.addVisualChild(aInstallDirectory9);
				aGhostDirectory.addVisualChild(aMakeExecutable);
				// These calls build the nested folders: the uninstaller into `UninstallerData`,
				// `system` into `extensions`, `plug_import.zip` into `system`, and the five
				// archives into `lib`.
				aInstallDirectory.addVisualChild(aInstallUninstaller);
				aInstallDirectory2.addVisualChild(aInstallDirectory3);
				aInstallDirectory3.addVisualChild(aInstallZipfile2);
				aInstallDirectory5.addVisualChild(aInstallZipfile3);
				aInstallDirectory5.addVisualChild(aInstallZipfile4);
				aInstallDirectory5.addVisualChild(aInstallZipfile5);
				aInstallDirectory5.addVisualChild(aInstallZipfile6);
				aInstallDirectory5.addVisualChild(aInstallZipfile7);
				// The shortcut is the only item under the second root folder.
				shortcutGhost.addVisualChild(aCreateShortcut);
			
				// load the installation logic tree.
				installer.addInstallChild(installSet1);
					installer.addInstallChild(installSet2);
					installSet1.addInstallChild(installBundle1);
						installSet1.addInstallChild(installBundle2);
						installSet2.addInstallChild(installBundle1);
						// The billboard is the first install child of each bundle, ahead of every
						// file and folder action.
						installBundle1.addInstallChild(aBillboard);
							installBundle1.addInstallChild(aInstallDirectory);
								installBundle1.addInstallChild(aInstallUninstaller);
							installBundle1.addInstallChild(aInstallZipfile);
							installBundle1.addInstallChild(aInstallDirectory2);
								installBundle1.addInstallChild(aInstallDirectory3);
							installBundle1.addInstallChild(aInstallZipfile2);
							installBundle1.addInstallChild(aInstallDirectory4);
							installBundle1.addInstallChild(aInstallDirectory5);
							installBundle1.addInstallChild(aInstallZipfile3);
							installBundle1.addInstallChild(aInstallZipfile4);
							installBundle1.addInstallChild(aInstallZipfile5);
							installBundle1.addInstallChild(aInstallZipfile6);
							installBundle1.addInstallChild(aInstallZipfile7);
							installBundle1.addInstallChild(aInstallDirectory6);
							installBundle1.addInstallChild(aInstallFile);
							installBundle1.addInstallChild(aInstallFile2);
							installBundle1.addInstallChild(aInstallFile3);
							installBundle1.addInstallChild(aInstallFile4);
							installBundle1.addInstallChild(aInstallDirectory7);
							installBundle1.addInstallChild(aInstallFile5);
							installBundle1.addInstallChild(aInstallDirectory8);
							installBundle1.addInstallChild(aInstallFile6);
							installBundle1.addInstallChild(aInstallDirectory9);
							installBundle1.addInstallChild(aCreateShortcut);
							installBundle1.addInstallChild(aMakeExecutable);
						// `installBundle2` repeats `installBundle1`'s list item for item, so every
						// action object sits under both bundles. An action added to only one of
						// the two lists would be carried only by that bundle.
						installBundle2.addInstallChild(aBillboard);
							installBundle2.addInstallChild(aInstallDirectory);
								installBundle2.addInstallChild(aInstallUninstaller);
							installBundle2.addInstallChild(aInstallZipfile);
							installBundle2.addInstallChild(aInstallDirectory2);
								installBundle2.addInstallChild(aInstallDirectory3);
							installBundle2.addInstallChild(aInstallZipfile2);
							installBundle2.addInstallChild(aInstallDirectory4);
							installBundle2.addInstallChild(aInstallDirectory5);
							installBundle2.addInstallChild(aInstallZipfile3);
							installBundle2.addInstallChild(aInstallZipfile4);
							installBundle2.addInstallChild(aInstallZipfile5);
							installBundle2.addInstallChild(aInstallZipfile6);
							installBundle2.addInstallChild(aInstallZipfile7);
							installBundle2.addInstallChild(aInstallDirectory6);
							installBundle2.addInstallChild(aInstallFile);
							installBundle2.addInstallChild(aInstallFile2);
							installBundle2.addInstallChild(aInstallFile3);
							installBundle2.addInstallChild(aInstallFile4);
							installBundle2.addInstallChild(aInstallDirectory7);
							installBundle2.addInstallChild(aInstallFile5);
							installBundle2.addInstallChild(aInstallDirectory8);
							installBundle2.addInstallChild(aInstallFile6);
							installBundle2.addInstallChild(aInstallDirectory9);
							installBundle2.addInstallChild(aCreateShortcut);
							installBundle2.addInstallChild(aMakeExecutable);
			
				// load any instance-based variables.
				ProgressMonitor.updateScriptIncrement();
				aInstallDirectory4.restoreContents();
				ProgressMonitor.updateScriptIncrement();
				aInstallDirectory6.restoreContents();
				ProgressMonitor.updateScriptIncrement();
				aInstallDirectory7.restoreContents();
				ProgressMonitor.updateScriptIncrement();
				aInstallDirectory8.restoreContents();
				ProgressMonitor.updateScriptIncrement();
				aInstallDirectory9.restoreContents();
				ProgressMonitor.updateScriptIncrement();
			
			// set installer global authorization (placeholder key).
			installer.setAuthorization(new byte[] { 0x00, 0x00, 0x00, 0x00 });
			
			// load script version number and return the completed script.
			
			Installer.setScriptBuildInfo(scriptVersion + " Build 488");
			installer.getExternalPropertyLoader().setID(17L);
			// Reached only when every step above finished without throwing, so a non-null result
			// is fully linked.
			return installer;
			
		} catch (Throwable e){
			// The message goes to standard output and the stack trace to standard error. Then null
			// is returned in place of the partly built installer.
			System.out.println("Error or exception in the Script: ");
			e.printStackTrace();
			return null;
		}

	}  //end of loadScript() method.

	
	/**
	 * `scriptVersion` is joined with `" Build 488"` for the static build info, giving `"2.5.5
	 * Standard Edition Build 488"`.
	 */
	public static String scriptVersion = "2.5.5 Standard Edition";
	/**
	 * These three fields restate the `2.5.5` of `scriptVersion` as separate numbers.
	 */
	public static int majorVersion = 2;
	public static int minorVersion = 5;
	public static int revisionVersion = 5;

	/**
	 * `numIncrements` and `scriptID` are read at the very start of `loadScript` to set up the
	 * progress monitor, before any installer element is created.
	 */
	public static int numIncrements = 13;
	public static String scriptID = "Z2584TKKSNR7C";
} // end of main class
