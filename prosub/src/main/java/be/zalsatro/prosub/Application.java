/*
 * Declares what an application object offers its user interface: one handler per menu or dialog
 * command, each taking the triggering EventObject, plus shared services for the progress dialog,
 * the wait cursor, a remembered directory, localized text and icons, and the main frame.
 */
package be.zalsatro.prosub;

import be.zalsatro.prosub.components.ProgressDialog;

import java.awt.Frame;
import java.io.File;
import java.util.EventObject;

import javax.swing.ImageIcon;

/**
 * The Application interface which is used by IHM .
 */
public interface Application
{
    /**
     * File commands, one method per action, so callers pick the method rather than pass a command
     * code.
     */
    public void handleFileNew (EventObject e);
    public void handleFileOpen (EventObject e);
    public void handleFileClose (EventObject e);
    public void handleFileInsert (EventObject e);
    public void handleFileSave (EventObject e);
    public void handleFileSaveAs (EventObject e);
    public void handleFilePrint (EventObject e);
    public void handleFileProperties (EventObject e);
    public void handleFileVerif (EventObject e);
    public void handleFileExit (EventObject e);

    public void handleFormAction (EventObject e);

    public void handleCertificates (EventObject e);
    public void handleSealing (EventObject e);

    /**
     * Language and look-and-feel choices likewise get one method each.
     */
    public void handleLangFR (EventObject e);
    public void handleLangEN (EventObject e);

    public void handleLFSystem (EventObject e);
    public void handleLFJava (EventObject e);
    public void handleLFMotif (EventObject e);
    public void handleLFWindows (EventObject e);

    public void handleHelp (EventObject e);
    public void handleAbout (EventObject e);

    public ProgressDialog getProgressDialog ();
    public void setWaitCursor (boolean status);

    public File getLastUsedDirectory ();
    public void setLastUsedDirectory (File currentUsedDirectory);

    /**
     * Text lookups take the calling component as well as the key, so an implementation may answer
     * the same key differently per caller.
     */
    public String getLabel (Object callerComponent, String name);
    public String getToolTip (Object callerComponent, String name);
    public char getMnemonic (Object callerComponent, String chr);
    public String getHelpId (Object callerComponent, String name);
    public ImageIcon getImageIcon (String name);
    public Frame getMainFrame ();
}
