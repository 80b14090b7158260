/*
 * Builds a modal About dialog that shows the application title, version and build text, followed
 * by a two-column table of runtime facts. All the work happens in the constructor. A decorative
 * icon goes to the west edge, a header panel and an info panel are filled through one reused
 * GridBagConstraints, and an OK button panel goes south; then the dialog is packed and centered.
 * Captions come from the ProTool resource file. Values come from system properties, the passed
 * Properties, the Runtime memory counters and the static PID. The OK listener hides and disposes
 * the dialog.
 */
package be.zalsatro.prosub.components;

import be.zalsatro.prosub.Version;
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

public class Aboutbox
	extends JDialog {
	
	// Constants
	private final static String RES_FILE = "ProTool";
	private final static String ICON_IMAGE = "fp5.gif";
	private final static String BAR_IMAGE = "bl_bar.gif";
	
	/* public static -------------------------------------------------------- */

	/** Id of the last used plugin */
	public static String PID = "none";

	/**
	 * The one and only constructor of the class.
	 * @param owner the frame that owns this dialog
	 * @param title the title of the dialog
	 * @param props the properties holding the working directory
	 */
	public Aboutbox(Frame owner, String title, Properties props) {
		// The third argument makes the dialog modal, so showing it blocks the caller until the OK
		// listener hides it.
		super(owner, title, true);
		Container panel = getContentPane();
		JButton b;
		JLabel l;
		
		// add an icon for decoration only
		b = new JButton(ResourceManager.getImageIcon(ICON_IMAGE));
		// The button only displays the image; no listener is attached to it, so clicking it does
		// nothing.
		b.setBorderPainted(false);
		panel.add(b, BorderLayout.WEST);
		
		// two separated panels
		JPanel header = new JPanel();
		header.setLayout(new GridBagLayout());
		// Each empty border leaves 20 pixels on the right of its panel so that the text does not
		// touch the dialog edge.
		header.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));
		
		JPanel info = new JPanel();
		info.setLayout(new GridBagLayout());
		info.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));
		
		// header -----------------------------------------------------------
		
		// title, etc.
		l = new JLabel(ResourceManager.getString(RES_FILE, "ABT_BOX_DG13"));
		l.setFont(new Font("Helvetica", Font.BOLD, 18));
		// One constraints object is reused for every add. GridBagLayout copies the constraints at
		// each add, so changing gridy afterwards only affects later components.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		// Header entries span two columns, so they sit over the full width of the panel.
		c.gridwidth = 2;
		c.gridheight = 1;
		c.weightx = 100;
		c.weighty = 100;
		header.add(l, c);
		
		l = new JLabel(ResourceManager.getString(RES_FILE, "ABT_BOX_PROTOOL"));
		l.setFont(new Font("Helvetica", Font.ITALIC, 15));
		c.gridy = 1;
		header.add(l, c);
		
		Font normalFont = new Font("Helvetica", Font.PLAIN, 12);
		
		// The version resource is passed through Version and its toString, so the label shows
		// Version's rendering of that value after the prefix.
		l =
			new JLabel(
				ResourceManager.getString(RES_FILE, "ABT_BOX_VERSION_PREFIX")
					+ new Version(ResourceManager.getString(RES_FILE, "ABT_BOX_VERSION")).toString());
		l.setFont(normalFont);
		c.gridy = 2;
		header.add(l, c);
		l = new JLabel(ResourceManager.getString(RES_FILE, "ABT_BOX_BUILD_DATE"));
		c.gridy = 3;
		header.add(l, c);
		
		// line
		b = new JButton(ResourceManager.getImageIcon(BAR_IMAGE));
		b.setBorderPainted(false);
		c.gridy = 4;
		header.add(b, c);
		
		// info -------------------------------------------------------------
		
		c.gridwidth = 1;
		
		// Column 0 of the info panel holds the left-aligned resource captions. The width drops to
		// one cell so that a caption and its value can share each row.
		c.gridx = 0;
		c.anchor = GridBagConstraints.WEST;
		
		// Row numbers carry on from the header, but info is a separate panel, so only their
		// relative order decides the placement here.
		c.gridy = 5;
		l = new JLabel(ResourceManager.getString(RES_FILE, "java.version"));
		info.add(l, c);
		c.gridy = 6;
		l = new JLabel(ResourceManager.getString(RES_FILE, "java.vendor"));
		info.add(l, c);
		c.gridy = 7;
		l = new JLabel(ResourceManager.getString(RES_FILE, "java.vendor.url"));
		info.add(l, c);
		c.gridy = 8;
		l = new JLabel(ResourceManager.getString(RES_FILE, "java.home"));
		info.add(l, c);
		c.gridy = 9;
		l = new JLabel(ResourceManager.getString(RES_FILE, "java.class.version"));
		info.add(l, c);
		c.gridy = 10;
		l = new JLabel(ResourceManager.getString(RES_FILE, "os.name"));
		info.add(l, c);
		c.gridy = 11;
		l = new JLabel(ResourceManager.getString(RES_FILE, "os.arch"));
		info.add(l, c);
		c.gridy = 12;
		l = new JLabel(ResourceManager.getString(RES_FILE, "os.version"));
		info.add(l, c);
		c.gridy = 13;
		l = new JLabel(ResourceManager.getString(RES_FILE, "user.name"));
		info.add(l, c);
		c.gridy = 14;
		l = new JLabel(ResourceManager.getString(RES_FILE, "user.home"));
		info.add(l, c);

		c.gridy = 15;
		l = new JLabel(ResourceManager.getString(RES_FILE, "protool.dir"));
		info.add(l, c);
		c.gridy = 16;
		l = new JLabel(ResourceManager.getString(RES_FILE, "user.dir"));
		info.add(l, c);
		c.gridy = 17;
		l = new JLabel(ResourceManager.getString(RES_FILE, "total.mem"));
		info.add(l, c);
		c.gridy = 18;
		l = new JLabel(ResourceManager.getString(RES_FILE, "free.mem"));
		info.add(l, c);
		c.gridy = 19;
		// Unlike the other captions, this one is literal text rather than a resource string.
		l = new JLabel("Last Used Plugin :");
		info.add(l, c);
		c.gridy = 20;
		
		// The second pass fills column 1 for the same row numbers, so each value sits beside the
		// caption placed with the same gridy.
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		
		c.gridy = 5;
		l = new JLabel(System.getProperty("java.version"));
		info.add(l, c);
		c.gridy = 6;
		l = new JLabel(System.getProperty("java.vendor"));
		info.add(l, c);
		c.gridy = 7;
		l = new JLabel(System.getProperty("java.vendor.url"));
		info.add(l, c);
		c.gridy = 8;
		l = new JLabel(System.getProperty("java.home"));
		info.add(l, c);
		c.gridy = 9;
		l = new JLabel(System.getProperty("java.class.version"));
		info.add(l, c);
		c.gridy = 10;
		l = new JLabel(System.getProperty("os.name"));
		info.add(l, c);
		c.gridy = 11;
		l = new JLabel(System.getProperty("os.arch"));
		info.add(l, c);
		c.gridy = 12;
		l = new JLabel(System.getProperty("os.version"));
		info.add(l, c);
		c.gridy = 13;
		l = new JLabel(System.getProperty("user.name"));
		info.add(l, c);
		c.gridy = 14;
		l = new JLabel(System.getProperty("user.home"));
		info.add(l, c);

		c.gridy = 15;
		l = new JLabel(System.getProperty("user.dir"));
		info.add(l, c);
		c.gridy = 16;
		// The value must be a String or the cast fails. A missing key gives a label with null
		// text.
		l = new JLabel((String) props.get("working_dir"));
		info.add(l, c);
		c.gridy = 17;
		// Memory figures are raw byte counts taken from Runtime at construction time, for example
		// 16777216. They are not refreshed while the dialog is open.
		l = new JLabel(String.valueOf(Runtime.getRuntime().totalMemory()));
		info.add(l, c);
		c.gridy = 18;
		l = new JLabel(String.valueOf(Runtime.getRuntime().freeMemory()));
		info.add(l, c);
		c.gridy = 19;
		// PID is read only here, so the label shows whatever the static held when this dialog was
		// built; until something assigns it, that is "none".
		l = new JLabel(PID);
		info.add(l, c);
		c.gridy = 20;
		
		// OK button --------------------------------------------------------

		c.gridx = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.gridwidth = 2;
		
		JButton b2 = new JButton(ResourceManager.getString(RES_FILE, "BUT_OK"));
		b2.addActionListener(new OkListener());
		
		JPanel butok = new JPanel(new FlowLayout(FlowLayout.CENTER));
		butok.add(b2);
		
		// init the dialog --------------------------------------------------
		
		panel.add(header, BorderLayout.NORTH);
		panel.add(info, BorderLayout.CENTER);
		panel.add(butok, BorderLayout.SOUTH);
		
		// pack must run before centering, because getSize only reports the laid-out size
		// afterwards.
		pack();
		
		// center on the screen
		Dimension d = getSize();
		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: a 1280 by 1024 screen and a 400 by 500 dialog give x = 440 and y = 262. A
		// dialog larger than the screen gets a negative offset.
		int x = (s.width - d.width) / 2;
		int y = (s.height - d.height) / 2;
		setBounds(x, y, d.width, d.height);
	}

	/* inner classes -------------------------------------------------------- */

	/**
	 * The listener of the ok button.
	 */
	class OkListener
		implements ActionListener {
		/**
		 * Hiding first ends the blocking modal show; dispose then releases the dialog's native
		 * resources.
		 */
		public void actionPerformed(ActionEvent ae) {
			setVisible(false);
			dispose();
		}
	}

}
