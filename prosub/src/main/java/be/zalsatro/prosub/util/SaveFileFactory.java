package be.zalsatro.prosub.util;

import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class SaveFileFactory {
    private static final String RES_FILE = "ProTool"; //the name of the resource file

    /**
     * Generic method for asking user for filename : Creates a dialog in which all (file) types of files can be saved<br>
     * The positive button of the dialog is labelled "Save"<br>
     *<br>
     *
     * @param   parent Component, the parent component of the dialog,
     *          can be null;
     * @param  defaultDirectory the initial directory to which the file dialogue opens
     * @param  dialogTitle the title for the dialog
     * @param  suggestedFileName the suggested fileName, can be null
     * @param  confirmationRequested true if the user should receive a confirmation when
     *                               a file is chosen that already exists
     *
     * @return File, the file to which saving is done (null if the action was cancelled ,
     *        or the window was closed )
     */
    public static File askUserForFile(Component parent,
                                     String defaultDirectory,
                                     String dialogTitle,
                                     String suggestedFileName,
                                     boolean confirmationRequested) {
        return askUserForFile(parent, defaultDirectory, dialogTitle, suggestedFileName, "Save", confirmationRequested);
    }

    /**
     * Generic methode for ask user to specify a filename :<br>
     * Creates a dialog in which all (file) types of files can be saved<br>
     *<br>
     * If the file specified by the user exists and "confirmationRequested" (parameter) is true<br>
     * the user is asked for confirmation again<br>
     *
     * <i>This method return null if user cancels option</i><br>
     *
     * @param   parent Component, the parent component of the dialog,
     *          can be null;
     * @param  defaultDirectory the initial directory to which the file dialog opens
     * @param  dialogTitle the title for the dialog
     * @param  suggestedFileName the suggested fileName, can be null
     * @param  buttonTxt the text on the positive button of the dialog
     * @param  confirmationRequested true if the user should receive a confirmation when
     *                               a file is chosen that already exists
     *
     * @return File, the file to which saving is done (null if the action was cancelled ,
     *        or the window was closed )
     */
    public static File askUserForFile(Component parent,
                              String defaultDirectory,
                              String dialogTitle,
                              String suggestedFileName,
                              String buttonTxt,
                              boolean confirmationRequested) {

        File res = null;

        JFileChooser chooser = new JFileChooser(defaultDirectory);
        chooser.setDialogTitle(dialogTitle);
        if (suggestedFileName != null)
            chooser.setSelectedFile(new File(defaultDirectory, suggestedFileName));

        boolean cancel = false;
        boolean found = false;

        while (!cancel && !found) {
            int returnVal = chooser.showDialog(parent, buttonTxt);

            boolean okPressed = returnVal == JFileChooser.APPROVE_OPTION;
            if (okPressed) {
                res = chooser.getSelectedFile();
                if (confirmationRequested == true) {
                    int confirmation = JOptionPane.OK_OPTION;
                    if ((res != null) && (res.exists())) {
                        String opMessage = res.getName() + " " +
                        ResourceManager.getString(RES_FILE, "SAVE_FILE_EXIST_WRN");
                        String opTitle = ResourceManager.getString(RES_FILE, "SAVE_FILE_EXIST");
                        confirmation = JOptionPane.showConfirmDialog(parent, opMessage,
                                                                     opTitle,
                                                                     JOptionPane.YES_NO_CANCEL_OPTION,
                                                                     JOptionPane.QUESTION_MESSAGE);
                        if (confirmation == JOptionPane.CANCEL_OPTION)
                            cancel = true;
                        if (confirmation == JOptionPane.YES_OPTION)
                            found = true;
                    } else {
                        found = true;
                    } //end if res != null && res.exists()
                } else { // no confirmation requested
                    found = true;
                } // end if confirmationRequested
            } // end if cancel option was chosen
            else {
                cancel = true;
            }
        } //end while
        if (!found)
            res = null;
        return res;
    }

    /**
     * Generic methode for ask user to specify a filename :<br>
     * Creates a dialog in which all (file) types of files can be saved<br>
     * If the file specified by the user exists the user is asked for confirmation<br>
     *
     * <i>This method return null if user cancels option</i><br>
     *
     * @param   parent Component, the parent component of the dialog,
     *          can be null;
     * @param  defaultDirectory the initial directory to which the file dialog opens
     * @param  dialogTitle the title for the dialog
     * @param  suggestedFileName the suggested fileName, can be null
     *
     * @return File, the file to which saving is done (null if the action was cancelled ,
     *        or the window was closed )
     */
    public File askUserForFile(Component parent,
                              String defaultDirectory,
                              String dialogTitle,
                              String suggestedFileName) {
        return askUserForFile(parent, defaultDirectory, dialogTitle, suggestedFileName, true);
    }
}
