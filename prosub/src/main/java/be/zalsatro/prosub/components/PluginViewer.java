/*
 * Shows a modal dialog that lists installed plugins in a table, and lets the user install a plugin
 * file or remove selected plugins. All work goes through the PluginManager held in pm: the
 * constructor fills the table from pm.getAvailablePlugins(), and each install or remove calls pm,
 * then reloads the table model through updateTable(). Table model and selection events both lead
 * to checkRemoveButton(), so the Remove button is enabled only while a row is selected. Results
 * from pm come back as numeric codes in PluginOperationResult.value, and the show… and ask…
 * methods turn each code into a localized message built from resource strings with placeholder
 * substitution.
 */
package be.zalsatro.prosub.components;

import be.zalsatro.prosub.Application;
import be.zalsatro.prosub.exception.FileAccessException;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.plugin.IncompatiblePluginException;
import be.zalsatro.prosub.plugin.PluginDescription;
import be.zalsatro.prosub.plugin.PluginDescriptionTableModel;
import be.zalsatro.prosub.plugin.PluginFile;
import be.zalsatro.prosub.plugin.PluginManager;
import be.zalsatro.prosub.plugin.PluginOperationResult;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

/**
 * Dialog to display available (installed) ProSub "plugins" and
 * implements the following functionnalities:
 * <ul>
 *   <li>Display all installed plugins in a <code>JTable</code></li>
 *   <li>List plugins by version and build ID description</li>
 *   <li>Install new plugins</li>
 *   <li>Remove plugins</li>
 * </ul>
 */
public class PluginViewer extends JDialog implements ActionListener, ListSelectionListener, TableModelListener {

    /**
     * Resource bundle name passed to every ResourceManager lookup in this dialog.
     */
    private final String RES_FILE = "ProTool";
    /**
     * Preferred size in pixels of the table's scrolling viewport, set in buildTable.
     */
    private final int TABLE_WIDTH = 590;
    private final int TABLE_HEIGTH = 200;

    // GUI elements
    private JButton buttonOK;
    private JButton buttonInstall;
    private JButton buttonRemove;
    /**
     * Table of plugin descriptions; its row indices are used to read the selected plugins back
     * from the model in handleRemove.
     */
    private JTable list;
    private PluginManager pm; // Plugin manager
    /**
     * Model behind the table; updateTable replaces its data, which fires tableChanged on this
     * dialog.
     */
    private PluginDescriptionTableModel tm;
    /**
     * Only used to read and store the last directory used in the install file chooser.
     */
    private Application main;

    /**
     * Creates the dialog and initializes it for modal display
     */
    public PluginViewer(Frame f, Application m, PluginManager pm) {
        // Modal, so showing the dialog blocks the caller until OK hides it.
        super(f, true);

        main = m;

        // Any exception thrown while building the dialog is printed to standard error and the
        // constructor still returns normally.
        try {
            this.pm = pm;

            // Load plugin descriptions
            PluginDescription[] pDesc = pm.getAvailablePlugins();

            setTitle(ResourceManager.getLabel(RES_FILE, "PLUG_MNG_TITLE"));

            JPanel mainPanel = new JPanel();

            mainPanel.setLayout(new BorderLayout());
            mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

            JLabel label = new JLabel();

            label.setText(ResourceManager.getLabel(RES_FILE, "PLUG_MNG_MESSAGE"));

            label.setAlignmentX(LEFT_ALIGNMENT);

            // The table is built before checkRemoveButton runs, because that method reads list's
            // rows; the model listener added in buildTable fires only on later data changes, after
            // buttonRemove exists.
            list = buildTable(sort(pDesc));
            buttonInstall = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_INST_PLUG"));
            buttonInstall.addActionListener(this);
            buttonRemove = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_REMOVE_PLUG"));
            buttonRemove.addActionListener(this);
            buttonOK = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_OK"));
            // OK only hides the dialog; it does not dispose it.
            buttonOK.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae) {
                    setVisible(false);
                }
            });

            JPanel buttonBar = new JPanel();

            buttonBar.setLayout(new FlowLayout(FlowLayout.RIGHT));
            buttonBar.setAlignmentX(LEFT_ALIGNMENT);

            JPanel buttonPanel = new JPanel();

            // A GridLayout with a nonzero row count ignores its column count, so the three buttons
            // sit in one row of three equal cells.
            buttonPanel.setLayout(new GridLayout(1, 2, 5, 5));

            buttonPanel.add(buttonInstall);
            buttonPanel.add(buttonRemove);
            buttonPanel.add(buttonOK);
            buttonBar.add(buttonPanel);

            mainPanel.add(label, BorderLayout.NORTH);
            mainPanel.add(new JScrollPane(list), BorderLayout.CENTER);
            mainPanel.add(buttonBar, BorderLayout.SOUTH);

            // Sets the Remove button's starting state; the table starts with no selection, so it
            // begins disabled.
            checkRemoveButton();

            setContentPane(mainPanel);

            // pack() must come before centerWindow(), which centers on the size that pack()
            // computes.
            pack();
            centerWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selection changes come from the table's selection model, registered in buildTable.
     */
    public void valueChanged(ListSelectionEvent e) {
        checkRemoveButton();
    }

    /**
     * Fired after updateTable replaces the model data, which can drop the rows that were selected.
     */
    public void tableChanged(TableModelEvent e) {
        checkRemoveButton();
    }

    /**
     * Both buttons share this listener; OK has its own anonymous listener.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == buttonInstall) {
            handleInstall();
        }
        if (ae.getSource() == buttonRemove) {
            handleRemove();
        }
    }

    /**
     * List description of available plugins in a <code>JTable</code>
     */
    private JTable buildTable(PluginDescription[] pdesc) {
        // This dialog listens to the model so that data reloads re-check the Remove button.
        tm = new PluginDescriptionTableModel(pdesc);
        tm.addTableModelListener(this);
        JTable myTable = new JTable(tm);
        myTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        myTable.setRowSelectionAllowed(true);
        myTable.setColumnSelectionAllowed(false);
        myTable.getSelectionModel().addListSelectionListener(this);
        myTable.setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, TABLE_HEIGTH));

        TableColumn column = null;
        // Minimum widths in pixels for the first four columns; the model must expose at least four
        // columns, or getColumn throws.
        int[] cellWidth = {160, 70, 70, 200};

        for (int i = 0; i < cellWidth.length; i++) {
            column = myTable.getColumnModel().getColumn(i);
            column.setMinWidth(cellWidth[i]);
        }

        return myTable;
    }

    /**
     * Reloads the table with the currently available plugins
     */
    private void updateTable() {
        // The array from pm is sorted by its toString text before it reaches the model.
        tm.setData(sort(pm.getAvailablePlugins()));
    }

    /**
     * Used by "install plugin" button. Tries to open a plugin file from the
     * filesystem and install it
     */
    private void handleInstall() {
        // Prompt in a file chooser for a plugin file to install
        JFileChooser chooser = new JFileChooser(main.getLastUsedDirectory());
        // Labels here come from getString, while the constructor uses getLabel on the same
        // resource file.
        chooser.setDialogTitle(ResourceManager.getString(RES_FILE, "FORM_CHOOSER"));
        chooser.setApproveButtonText(ResourceManager.getString(RES_FILE, "FORM_CHOOSER_BTN"));
        int returnVal = chooser.showOpenDialog(this);
        boolean okPressed = returnVal == JFileChooser.APPROVE_OPTION;

        if (okPressed) {

            // Check if file is OK
            File f = chooser.getSelectedFile();

            boolean isFileValid = true;

            // A path that is missing, unreadable or a directory is rejected with an error dialog
            // before pm sees it.
            if (!f.exists() || !f.canRead() || !f.isFile()) {
                Hashtable mapping = new Hashtable();
                mapping.put("file_name", f.toString());
                StringBuffer msg = ProsubUtils.substitute(ResourceManager.getString(RES_FILE, "FORM_INSTALL_ERROR_NOTFILE_MESSAGE"), mapping);
                String opTitle = ResourceManager.getString(RES_FILE, "FORM_INSTALL_ERROR_NOTFILE_TITLE");
                JOptionPane.showMessageDialog(this, wordWrap(msg, 60), opTitle, JOptionPane.ERROR_MESSAGE);
                isFileValid = false;
            }

            // The directory is remembered even when the chosen file was rejected.
            main.setLastUsedDirectory(f);

            if (isFileValid) {
                PluginOperationResult r = new PluginOperationResult();

                // Value 1 means success; the steps below may overwrite it with an error code.
                r.value = 1; // Initialize to OK value
                PluginFile pFile = null;

                try {
                    pFile = pm.getPluginFile(f);

                    if (pFile == null) {
                        // Code -3: pm found no plugin in the file; the file is kept in info for
                        // the message.
                        r.value = -3;
                        r.info = f;
                    }

                } catch (IncompatiblePluginException e) {
                    // Code -7: the plugin cannot run on this application; it is reported with the
                    // same message path as -3.
                    r.value = -7;
                    r.info = f;
                }

                // If no error occurred
                if (r.isSuccess()) {
                    int status = pm.getStatus(pFile);

                    // Status -1 and -2 block the install and show a message; any other status asks
                    // for confirmation (0 a new plugin, 1 a newer version of an installed one,
                    // anything else a bare "Error" text).
                    if ((status != -1) && (status != -2)) {
                        int reply = askUserConfirmation(f, status, pFile, pm.findInstalledPluginDescription(pFile));

                        if (reply == JOptionPane.OK_OPTION) {
                            r = pm.addPlugin(pFile);
                            // Together these conditions are true for any value other than 1, so
                            // every non-plain-success result is reported, including code 2
                            // (replaced) and failures.
                            if ((r.value != 1) ||
                                    (r.value == 2) ||
                                    (r.value == -2)) {
                                showAddMessage(r, pFile);
                            }
                            // The table is reloaded after every confirmed install attempt, whether
                            // it succeeded or failed.
                            updateTable();
                        }
                    } else {
                        if (status == -1) {
                            // Status -1: the same plugin is already installed in a version the
                            // status treats as newer or equal; both bug-fix numbers and build
                            // dates are shown.
                            showOldPluginMsg(f, pFile, pm.findInstalledPluginDescription(pFile));
                        } else {
                            showOutdatedPluginMsg(f, pFile);
                        }
                    }
                } else {
                    // Only codes -3 and -7 reach this branch; they read the file from info, so
                    // passing no PluginFile is enough.
                    showAddMessage(r, null);
                }

            }
        }
    }

    /**
     * Used by "remove plugin" button. Tries to remove one or several selected plugin(s)
     */
    private void handleRemove() {
        // Stays null when nothing is selected, in which case only the table reload runs.
        PluginDescription[] choosenItems = null;
        int[] choice = list.getSelectedRows();

        // All descriptions are read from the model before any removal, because removals are
        // followed by updateTable, which changes the rows.
        if ((choice != null) &&
                (choice.length > 0)) {
            choosenItems = new PluginDescription[choice.length];
            for (int i = 0; i < choice.length; i++) {
                choosenItems[i] = ((PluginDescriptionTableModel) list.getModel()).getRow(choice[i]);
            }
        }

        if (choosenItems != null) {
            for (int i = 0; i < choosenItems.length; i++) {
                // Each selected plugin gets its own confirmation; cancelling one skips only that
                // plugin.
                int reply = askUserConfirmation(choosenItems[i]);

                if (reply == JOptionPane.OK_OPTION) {
                    Vector notDeletedFiles = new Vector();
                    PluginOperationResult res = pm.removePlugin(choosenItems[i]);

                    // Only failed removals produce a dialog; successful ones are just reflected by
                    // the reload.
                    if (!res.isSuccess()) {
                        showMessage("remove", res, choosenItems[i]);
                    }
                }
            }
        }
        // Runs whether or not anything was removed, which also re-checks the Remove button through
        // tableChanged.
        updateTable();
    }

    /**
     * Centers window on screen
     */
    private void centerWindow() {
        Dimension d = getSize();
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();

        // Example: a 600×300 dialog on a 1280×1024 screen is placed at x=340, y=362.
        setBounds((s.width - d.width) / 2, (s.height - d.height) / 2, d.width, d.height);
    }

    /**
     * Selection sort, ascending by toString(), done in place, so the caller's array is reordered
     * and returned; null is returned as null.
     */
    private PluginDescription[] sort(PluginDescription[] ptin) {
        if (ptin != null) {
            // Each pass moves the largest remaining element to position length-1. Example
            // ["b","c","a"]: pass 3 swaps "c" to the end giving ["b","a","c"], pass 2 swaps "b" to
            // index 1 giving ["a","b","c"], pass 1 swaps index 0 with itself.
            for (int length = ptin.length; length > 0; length--) {
                int maxElement = 0;
                for (int i = 1; i < length; i++) {
                    if (ptin[i].toString().compareTo(ptin[maxElement].toString()) > 0) {
                        maxElement = i;
                    }
                }
                if (maxElement != length) {
                    PluginDescription buffer = ptin[length - 1];
                    ptin[length - 1] = ptin[maxElement];
                    ptin[maxElement] = buffer;
                }
            }
        }

        return ptin;
    }

    private void checkRemoveButton() {
        boolean enabled = false;
        // Stops at the first selected row; an empty table leaves the button disabled.
        for (int i = 0; !enabled && i < list.getRowCount(); i++) {
            enabled = list.isRowSelected(i);
        }
        buttonRemove.setEnabled(enabled);
    }

    /**
     * Shows an appropriate message
     * according to <code>opResult</code> return value
     */
    private void showMessage(String operation, PluginOperationResult opResult, PluginDescription desc) {

        // Messages are built in StringBuffers because wordWrap takes and returns one.
        StringBuffer msg = new StringBuffer();
        StringBuffer title = new StringBuffer();
        int dlgType = JOptionPane.ERROR_MESSAGE;

        // Only the "remove" operation is handled; for any other operation or code, msg and title
        // stay empty and the dialog is still shown.
        if (operation.equals("remove")) {
            switch (opResult.value) {
                // Code -1: the plugin is in use and was not removed.
                case -1:
                    title.append(ResourceManager.getString(RES_FILE, "PLUG_IN_USE_TITLE"));
                    msg.append(ResourceManager.getString(RES_FILE, "PLUG_IN_USE_MSG"));
                    dlgType = JOptionPane.ERROR_MESSAGE;
                    break;

                // Code -2: info holds a Vector of File objects that could not be deleted, each
                // listed on its own line.
                case -2:
                    title.append(ResourceManager.getString(RES_FILE, "PLUG_NOT_DELETED_TITLE"));
                    msg.append(ResourceManager.getString(RES_FILE, "PLUG_NOT_DELETED_MSG"));
                    Vector notDeleted = (Vector) opResult.info;
                    for (int i = 0; i < notDeleted.size(); i++) {
                        msg.append("\n");
                        msg.append((File) notDeleted.elementAt(i));
                    }
                    dlgType = JOptionPane.ERROR_MESSAGE;
                    break;
            }
        }

        JOptionPane.showMessageDialog(this, wordWrap(msg, 60), title.toString(), dlgType);
    }

    /**
     * Turns an install result code into a dialog; codes with no case leave title and message
     * empty, yet the dialog is still shown.
     */
    private void showAddMessage(PluginOperationResult opResult, PluginFile pFile) {
        StringBuffer msg = new StringBuffer();
        StringBuffer title = new StringBuffer();
        int dlgType = JOptionPane.ERROR_MESSAGE;
        Hashtable mapping = new Hashtable();

        switch (opResult.value) {

            case -3:
                title.append(ResourceManager.getString(RES_FILE, "PLUG_IN_ADD_FAILED"));
                // Codes -3 and -7 expect info to hold the chosen File, as set in handleInstall.
                mapping.put("<file_name>", opResult.info.toString());
                msg = ProsubUtils.substitute(ResourceManager.getString(RES_FILE, "PLUG_NO_PLUGIN_IN_FILE"), mapping);
                dlgType = JOptionPane.ERROR_MESSAGE;
                break;

            case -7:
                title.append(ResourceManager.getString(RES_FILE, "PLUG_IN_ADD_FAILED"));
                mapping.put("<file_name>", opResult.info.toString());
                msg = ProsubUtils.substitute(ResourceManager.getString(RES_FILE, "PLUG_PROTOOL_TOO_OLD"), mapping);
                dlgType = JOptionPane.ERROR_MESSAGE;
                break;

            // Code -8: info holds a FileAccessException, which is printed to standard error and
            // not shown to the user.
            case -8:
                title.append(ResourceManager.getString(RES_FILE, "PLUG_IN_FILE_ACCESS_ERROR_TITLE"));
                FileAccessException t = (FileAccessException) opResult.info;
                t.printStackTrace();
                msg = new StringBuffer(ResourceManager.getString(RES_FILE, "PLUG_IN_FILE_ACCESS_ERROR"));
                dlgType = JOptionPane.ERROR_MESSAGE;
                break;

            // Code -4: replacing an installed plugin failed; pFile must be non-null, and info
            // holds a nested result whose -2 code lists undeleted files, while any other code adds
            // the in-use text.
            case -4:
                title.append(ResourceManager.getString(RES_FILE, "PLUG_IN_ADD_FAILED"));
                mapping.put("<form_name>", pFile.getProposalTypeName());
                mapping.put("<form_version>", pFile.getVersionNumber());
                msg = ProsubUtils.substitute(ResourceManager.getString(RES_FILE, "PLUG_ALREADY_INST_PROBL"), mapping);
                PluginOperationResult por = (PluginOperationResult) opResult.info;
                if (por.value == -2) {
                    msg.append(ResourceManager.getString(RES_FILE, "PLUG_NOT_DELETED_MSG"));
                    Vector notDeleted = (Vector) por.info;
                    for (int i = 0; i < notDeleted.size(); i++) {
                        msg.append("\n");
                        msg.append((File) notDeleted.elementAt(i));
                    }
                } else {
                    msg.append(ResourceManager.getString(RES_FILE, "PLUG_IN_USE_MSG2"));
                }
                dlgType = JOptionPane.ERROR_MESSAGE;
                break;

            // Code 2: replacement succeeded; info holds the PluginFile, and the text comes from
            // the now-installed description, so it is shown as information rather than error.
            case 2:
                PluginDescription d = pm.findInstalledPluginDescription((PluginFile) opResult.info);
                title.append(ResourceManager.getString(RES_FILE, "PLUG_IN_REPLACE_SUCCESS"));
                mapping.put("<form_name>", d.getProposalTypeName());
                mapping.put("<form_version>", d.getVersionNumber());
                msg = ProsubUtils.substitute(ResourceManager.getString(RES_FILE, "PLUG_IN_REPLACE_MSG"), mapping);
                dlgType = JOptionPane.INFORMATION_MESSAGE;
                break;

        }

        JOptionPane.showMessageDialog(this, wordWrap(msg, 60), title.toString(), dlgType);
    }

    /**
     * Used for status -1; instPlug is the installed description and must be non-null, because its
     * bug-fix number and build date are read.
     */
    private void showOldPluginMsg(File f, PluginFile newPlug, PluginDescription instPlug) {
        StringBuffer msg = null;
        StringBuffer title = new StringBuffer();
        int dlgType = JOptionPane.ERROR_MESSAGE;

        title.append(ResourceManager.getString(RES_FILE, "PLUG_IN_ADD_FAILED"));

        Hashtable mapping = new Hashtable();
        mapping.put("<file_name>", f.getName());
        mapping.put("<form_name>", newPlug.getProposalTypeName());
        mapping.put("<form_version>", newPlug.getVersionNumber());
        mapping.put("<old_bug_fix>", instPlug.getBugFixNumber());
        mapping.put("<old_build_date>", instPlug.getBuildDate());
        mapping.put("<ins_bug_fix>", newPlug.getBugFixNumber());
        mapping.put("<ins_build_date>", newPlug.getBuildDate());
        msg = ProsubUtils.substitute(ResourceManager.getString(RES_FILE, "PLUG_OLD_VERSION"), mapping);

        JOptionPane.showMessageDialog(this, wordWrap(msg, 60), title.toString(), dlgType);
    }

    /**
     * Used for status -2; only the new file's details are shown, since no installed description is
     * passed in.
     */
    private void showOutdatedPluginMsg(File f, PluginFile newPlug) {
        StringBuffer msg = null;
        StringBuffer title = new StringBuffer();
        int dlgType = JOptionPane.ERROR_MESSAGE;

        title.append(ResourceManager.getString(RES_FILE, "PLUG_IN_ADD_FAILED"));

        Hashtable mapping = new Hashtable();
        mapping.put("<file_name>", f.getName());
        mapping.put("<form_name>", newPlug.getProposalTypeName());
        mapping.put("<form_version>", newPlug.getVersionNumber());
        mapping.put("<ins_bug_fix>", newPlug.getBugFixNumber());
        mapping.put("<ins_build_date>", newPlug.getBuildDate());
        msg = ProsubUtils.substitute(ResourceManager.getString(RES_FILE, "PLUG_OUTDATED_VERSION"), mapping);

        JOptionPane.showMessageDialog(this, wordWrap(msg, 60), title.toString(), dlgType);
    }

    /**
     * Install confirmation; instPlug is read only for status 1, so it may be null for status 0.
     * The return value is a JOptionPane option, and handleInstall acts only on OK_OPTION.
     */
    private int askUserConfirmation(File f, int status, PluginFile newPlug, PluginDescription instPlug) {
        StringBuffer title = new StringBuffer();
        title.append(ResourceManager.getString(RES_FILE, "CONFIRM_TITLE"));

        StringBuffer msg = null;

        Hashtable mapping = new Hashtable();
        mapping.put("<file_name>", f.getName());
        mapping.put("<form_name>", newPlug.getProposalTypeName());
        mapping.put("<form_version>", newPlug.getVersionNumber());

        switch (status) {
            case 0:
                msg = ProsubUtils.substitute(ResourceManager.getString(RES_FILE, "CONFIRM_NEW"), mapping);
                break;

            case 1:
                mapping.put("<old_bug_fix>", instPlug.getBugFixNumber());
                mapping.put("<old_build_date>", instPlug.getBuildDate());
                mapping.put("<new_bug_fix>", newPlug.getBugFixNumber());
                mapping.put("<new_build_date>", newPlug.getBuildDate());
                msg = ProsubUtils.substitute(ResourceManager.getString(RES_FILE, "CONFIRM_NEW_VERSION"), mapping);
                break;

            default:
                msg = new StringBuffer("Error");
                break;
        }
        return JOptionPane.showConfirmDialog(this, wordWrap(msg, 60), title.toString(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Asks for removal confirmation
     */
    private int askUserConfirmation(PluginDescription plug) {
        StringBuffer title = new StringBuffer();
        title.append(ResourceManager.getString(RES_FILE, "CONFIRM_TITLE"));

        StringBuffer msg = null;

        Hashtable mapping = new Hashtable();
        mapping.put("<form_name>", plug.getProposalTypeName());
        mapping.put("<form_version>", plug.getVersionNumber());
        msg = ProsubUtils.substitute(ResourceManager.getString(RES_FILE, "CONFIRM_REMOVE"), mapping);

        return JOptionPane.showConfirmDialog(this, wordWrap(msg, 60), title.toString(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Wraps the text to at most <code>lettersByLine</code> characters per line.
     */
    private StringBuffer wordWrap(StringBuffer s, int lettersByLine) {
        // Every dialog text in this class passes through here with a width of 60.
        return ProsubUtils.wordWrapString(s, lettersByLine);
    }
}
