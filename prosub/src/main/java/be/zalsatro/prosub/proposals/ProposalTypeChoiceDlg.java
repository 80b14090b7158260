/*
 * Shows a modal chooser of proposal types. The constructor sorts the given plugin descriptions by
 * their toString() text into a single-selection table, or, if there are none, shows a message with
 * only an OK button. OK, or a double click on a row, stores the selected row's description; OK and
 * Cancel both only hide the dialog. The caller must make it visible itself, then read
 * getSelectedProposalType(), which stays null when no row was chosen.
 */
package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.plugin.PluginDescription;
import be.zalsatro.prosub.plugin.PluginDescriptionTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class ProposalTypeChoiceDlg extends JDialog implements ActionListener {

    private static final String RES_FILE = "ProTool";
    private static final int TABLE_WIDTH = 584 + 6;
    private static final int TABLE_HEIGTH = 200;

    private boolean availableProposal;
    private JButton buttonCancel;
    private JButton buttonOK;
    private JButton buttonHelp;
    private JTable list;
    private PluginDescription currentProposalType;

    private static final Dimension V_SPACE = new Dimension(0, 10);

    public ProposalTypeChoiceDlg(Frame owner,
                                 PluginDescription[] proposalTypes) {
        // Modal, so once the caller calls setVisible(true) it is blocked until closeDialog() hides
        // the dialog.
        super(owner, true);

        // A null or empty array selects the message mode, and list and buttonCancel then stay
        // null.
        this.availableProposal = (proposalTypes != null && proposalTypes.length >= 1);

        setTitle(ResourceManager.getLabel(RES_FILE, "PTY_DLG_TITLE"));
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        /* message label */
        JLabel label = new JLabel();
        JTextArea text = null;
        if (availableProposal) {
            label.setText(ResourceManager.getLabel(RES_FILE, "PTY_DLG_MESSAGE"));
            // sort() reorders the caller's array in place before the table model wraps it.
            list = buildTable(sort(proposalTypes));
            // a double click acts like the OK button
            list.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2) {
                        handleOK();
                    }
                }
            });
            buttonCancel = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_CANCEL"));
            buttonCancel.addActionListener(this);
        } else {
            // empty list
            label.setText(ResourceManager.getLabel(RES_FILE, "PTY_DLG_NOPROPOSAL"));
            text = new JTextArea(ResourceManager.getLabel(RES_FILE, "PTY_DLG_NOPROPOSAL2"));
            text.setOpaque(false);
            text.setEditable(false);
        }

        /* left-justified */
        label.setAlignmentX(Component.LEFT_ALIGNMENT);

        /* ok button */
        buttonOK = new JButton(ResourceManager.getLabel(RES_FILE, "BUT_OK"));
        buttonOK.addActionListener(this);

        /* button bar */
        JPanel buttonBar = new JPanel();
        buttonBar.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonBar.setAlignmentX(Component.LEFT_ALIGNMENT);
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 2, 5, 5));
        buttonPanel.add(buttonOK);
        if (availableProposal) {
            buttonPanel.add(buttonCancel);
        }
        buttonBar.add(buttonPanel);

        mainPanel.add(label, "North");
        if (availableProposal) {
            mainPanel.add(new JScrollPane(list), "Center");
        } else {
            // With no constraint, BorderLayout puts the text area in the center region, where the
            // table goes otherwise.
            mainPanel.add(text);
        }
        mainPanel.add(buttonBar, "South");

        setContentPane(mainPanel);
        // pack() must run before centerWindow(), which centers using the packed size.
        pack();
        centerWindow();
    }


    /*
     * build a single-selection table listing the plugin descriptions
     */
    private JTable buildTable(PluginDescription[] descriptions) {
        TableModel tm = new PluginDescriptionTableModel(descriptions);
        JTable myTable = new JTable(tm);

        myTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        myTable.setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, TABLE_HEIGTH));

        /* minimum widths of the first four columns */
        TableColumn column = null;
        // The table model needs at least four columns, since getColumn(i) throws for a missing
        // index.
        int[] cellWidth = {160, 70, 70, 200};
        for (int i = 0; i < cellWidth.length; i++) {
            column = myTable.getColumnModel().getColumn(i);
            column.setMinWidth(cellWidth[i]);
        }

        return myTable;
    }


    public void actionPerformed(ActionEvent ae) {
        // In message mode buttonCancel is null, so only the OK branch can match.
        if (ae.getSource() == buttonCancel) {
            handleCancel();
        } else if (ae.getSource() == buttonOK) {
            handleOK();
        }
    }


    private void handleCancel() {
        closeDialog();
    }


    private void handleOK() {
        if (availableProposal) {
            // OK with no row selected sets the result to null. Cancel leaves the previous result
            // untouched, so a reused dialog keeps its last choice.
            if (list.getSelectedRow() < 0) {
                currentProposalType = null;
            } else {
                // The selected row index is passed to the model's getRow to fetch the matching
                // description.
                currentProposalType = ((PluginDescriptionTableModel) list.getModel()).getRow(list.getSelectedRow());
            }
        }
        closeDialog();
    }


    private void closeDialog() {
        setVisible(false);
    }


    public PluginDescription getSelectedProposalType() {
        return currentProposalType;
    }


    private void centerWindow() {
        Dimension d = getSize();
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
        // For example, a 1920x1080 screen and a 600x300 dialog give an origin of (660, 390).
        setBounds((s.width - d.width) / 2, (s.height - d.height) / 2, d.width, d.height);
    }


    // selection sort by toString(), ascending, in place
    private PluginDescription[] sort(PluginDescription[] descriptions) {
        if (descriptions == null) {
            return null;
        }

        // Each pass moves the largest remaining element to the end of the unsorted prefix. For
        // example, b,c,a becomes b,a,c with c placed last, then a,b,c.
        for (int length = descriptions.length; length > 0; length--) {
            int maxElement = 0;
            for (int i = 1; i < length; i++) {
                if (descriptions[i].toString().compareTo(descriptions[maxElement].toString()) > 0) {
                    maxElement = i;
                }
            }
            if (maxElement != length) {
                PluginDescription buffer = descriptions[length - 1];
                descriptions[length - 1] = descriptions[maxElement];
                descriptions[maxElement] = buffer;
            }
        }
        return descriptions;
    }


}//class
