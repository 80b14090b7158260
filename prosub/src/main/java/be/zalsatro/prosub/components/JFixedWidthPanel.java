package be.zalsatro.prosub.components;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * a panel that always expands to be as wide as its constructor-supplied master
 * component
 */

public class JFixedWidthPanel extends JPanel {

	/** the master Component to use to compute the dimension of this panel */
	private Component master;

	/** Constructs a new JFixedWidthPanel and registers a master Component. */
	public JFixedWidthPanel(Component c) {
		// The width follows the master's current size, which is 0 until the master has been laid
		// out. setMaster can replace the master.
		this.master = c;
	}

	/** Overriden in order to return the desired value. */
	public Dimension getMinimumSize() {
		// The height comes from the layout manager, so the panel needs a non-null layout.
		return new Dimension(this.master.getSize().width, this.getLayout().minimumLayoutSize(this).height);
	}

	/** Overriden in order to return the desired value. */
	public Dimension getMaximumSize() {
		// The maximum height is the preferred height, so the panel never grows vertically.
		return new Dimension(this.master.getSize().width, this.getLayout().preferredLayoutSize(this).height);
	}

	/** Overriden in order to return the desired value. */
	public Dimension getPreferredSize() {
		return new Dimension(this.master.getSize().width, this.getLayout().preferredLayoutSize(this).height);
	}

	public void setMaster(Component c) {
		this.master = c;
	}
}
