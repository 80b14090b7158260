/*
 * Loads an installer through InstallScript.loadScript() and prints its contents to standard output
 * in one pass. It prints the product with build info, then each install set with its bundles and
 * their action counts, then the folders and files, then the class path entries, and last the
 * name=value properties of the WizardME piece. main does the printing in that order, and print
 * walks one visual subtree recursively.
 */
import java.util.Vector;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

/**
 * Example: builds the installer with InstallScript.loadScript() and prints what it holds, the
 * product, its install sets and bundles, the tree of installed folders and files, the class
 * path and the launcher's properties.
 */
public class ShowInstaller
{
	public static void main(String[] args)
	{
		Installer installer = InstallScript.loadScript();
		// A null script ends the program with exit status 1 before anything is written to standard
		// output.
		if (installer == null)
		{
			System.err.println("InstallScript.loadScript() returned null");
			System.exit(1);
		}
		System.out.println("Product: " + installer.get("ProductName") + " (" + Installer.getScriptBuildInfo() + ")");
		System.out.println("Install sets:");
		for (Object set : installer.getInstallChildren())
		{
			System.out.println("  " + ((InstallPiece) set).get("InstallSetName"));
			for (Object bundle : ((InstallPiece) set).getInstallChildren())
				System.out.println("    bundle " + ((InstallPiece) bundle).get("BundleName") + ": "
						+ ((InstallPiece) bundle).getInstallChildren().size() + " actions");
		}
		System.out.println("Installed tree:");
		// Only top-level visual children that have a DestinationFolder value are printed, each as
		// a whole subtree.
		for (Object child : installer.getVisualChildren())
			if (((InstallPiece) child).get("DestinationFolder") != null)
				print((InstallPiece) child, "  ");
		System.out.println("Class path:");
		// Entries may be install pieces, printed by DestinationName, or other objects, printed in
		// their string form.
		for (Object entry : (Vector) installer.get("Classpath"))
			System.out.println("  " + (entry instanceof InstallPiece ? ((InstallPiece) entry).get("DestinationName") : entry));
		System.out.println("Launcher properties:");
		InstallPiece launcher = (InstallPiece) installer.get("WizardME");
		for (Object property : (Vector) launcher.get("PropertyList"))
			System.out.println("  " + ((InstallPiece) property).get("PropertyName") + "=" + ((InstallPiece) property).get("PropertyValue"));
	}

	private static void print(InstallPiece piece, String indent)
	{
		// A piece with a DestinationName prints that name; otherwise it is labelled by its
		// DestinationFolder, with its simple class name in brackets after either.
		Object name = piece.get("DestinationName");
		System.out.println(indent + (name != null ? name : "folder " + piece.get("DestinationFolder"))
				+ " [" + piece.getClass().getSimpleName() + "]");
		// Each child prints two spaces deeper than its parent, so nesting shows as indentation.
		for (Object child : piece.getVisualChildren())
			print((InstallPiece) child, indent + "  ");
	}
}
