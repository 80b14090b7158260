package be.zalsatro.prosub.components;

import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Properties box dialog.
 */
public class PropertiesBox extends JDialog {

    private static final String RES_FILE   = "ProTool";
    private static final String BAR_IMAGE = "bl_bar.gif";

    /**
     * Constructor
     *
     * @param owner Window that invoked this dialog.
     * @param title Dialog title.
     * @param props Properties object with file information.
     */
    public PropertiesBox(Frame owner, String title, Properties props) {

        // The dialog is modal, so setVisible(true) blocks the caller until the OK button closes
        // it.
        super(owner, title, true);

        Container panel = getContentPane();

        JPanel header = new JPanel();
        header.setLayout(new GridBagLayout());
        header.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));

        JPanel info = new JPanel();
        info.setLayout(new GridBagLayout());
        info.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));

        // Populate the header panel
        JLabel l = new JLabel(ResourceManager.getString(RES_FILE, "PROP_BOX_HEADER"));
        l.setFont(new Font("Helvetica", Font.BOLD, 18));

        // populate the information panel
        GridBagConstraints c = new GridBagConstraints();

        // gridx, gridy specify the row and column at the top left of the component
        c.gridx = 0;
        c.gridy = 0;

        // gridwidth, gridheight specify the number of column and rows used by the component
        c.gridwidth  = 1;
        c.gridheight = 1;

        // weightx, weighty specify how to distribute the component if the container is larger than strictly necessary
        c.weightx = 100;
        c.weighty = 100;

        header.add(l, c);

        // The bar image spans both columns: labels are in column 0 and their values are in column
        // 1.
        c.gridwidth = 2;
        c.gridx = 0;

        // anchor specifies how the component should be aligned if it occupies only part of the result display area
        c.anchor = GridBagConstraints.WEST;

        c.gridy = 0;
        JButton b = new JButton(ResourceManager.getImageIcon(BAR_IMAGE));
        b.setBorderPainted(false);
        info.add(b,c);

        // Back to one column so the following labels stay in column 0.
        c.gridwidth = 1;

        c.gridy++;
        l = new JLabel(ResourceManager.getString(RES_FILE, "form.name"));
        info.add(l, c);

        c.gridy++;
        l = new JLabel(ResourceManager.getString(RES_FILE, "form.version"));
        info.add(l, c);

        c.gridy++;
        l = new JLabel(ResourceManager.getString(RES_FILE, "form.bugfix"));
        info.add(l, c);

        c.gridy++;
        l = new JLabel(ResourceManager.getString(RES_FILE, "form.builddate"));
        info.add(l, c);

        c.gridy++;
        c.gridwidth = 2;
        b = new JButton(ResourceManager.getImageIcon(BAR_IMAGE));
        b.setBorderPainted(false);
        info.add(b,c);

        c.gridy++;
        c.gridwidth = 1;
        l = new JLabel(ResourceManager.getString(RES_FILE, "prop.creationdate"));
        info.add(l, c);

        c.gridy++;
        l = new JLabel(ResourceManager.getString(RES_FILE, "prop.modificationdate"));
        info.add(l, c);

        // The value column starts at row 1, so each value sits beside its label in rows 1 to 4.
        c.gridx = 1;
        c.anchor = GridBagConstraints.WEST;
        c.gridy = 1;
        // getProperty() returns null for an absent key, which gives an empty label.
        l = new JLabel(props.getProperty("form.name"));
        info.add(l, c);

        c.gridy++;
        l = new JLabel(props.getProperty("form.version"));
        info.add(l, c);

        c.gridy++;
        l = new JLabel(props.getProperty("form.bugfix"));
        info.add(l, c);

        c.gridy++;
        l = new JLabel(props.getProperty("form.builddate"));
        info.add(l, c);

        // Skip row 5, which holds the second bar, so the creation date lands on row 6 beside its
        // label.
        c.gridy+=2;
        l = new JLabel(props.getProperty("prop.creationdate"));
        info.add(l, c);

        c.gridy++;
        l = new JLabel(props.getProperty("prop.modificationdate"));
        info.add(l, c);

        // Add an OK button
        JButton b2 = new JButton(ResourceManager.getString(RES_FILE, "BUT_OK"));
        b2.addActionListener(new CloseListener());
        JPanel butok = new JPanel(new FlowLayout(FlowLayout.CENTER));
        butok.add(b2);
        
        panel.add(header, BorderLayout.NORTH);
        panel.add(info, BorderLayout.CENTER);
        panel.add(butok, BorderLayout.SOUTH);

        // Set location of dialog
        pack();
        // The size is read after pack(), so centering uses the laid-out dimensions.
        Dimension d = getSize();
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
        // This centers the dialog: on a 1920x1080 screen, a 400x300 dialog is placed at (760,
        // 390).
        setBounds((s.width-d.width)/2, (s.height-d.height)/2, d.width, d.height);
    }

    /**
     * The class is inner, not static, so it can call setVisible() and dispose() on the enclosing
     * dialog.
     */
    class CloseListener implements ActionListener {

        public void actionPerformed(ActionEvent ae) {
            setVisible(false);
            dispose();
        }
    }
 }
