/*
 * A Swing window that shows a message label above a progress bar, which fills as callers step it
 * toward a fixed number of states. The constructor builds the layout. showFrame sizes, centres and
 * shows the window with a wait cursor; increment advances the bar and repaints at once; hideFrame
 * empties the window and restores the default cursor. These three methods synchronize on the frame
 * and call notifyAll after each change.
 */
package be.zalsatro.prosub.components;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressFrame extends JFrame {
    public static int INITIAL_WIDTH  = 400;
    public static int INITIAL_HEIGHT = 200;

    private int states;					// number of states to get to finished (100%)
    private int value;
    private JLabel progressLabel = null;
	private JProgressBar progressBar = null;

    public ProgressFrame(int nbrStates) {
        this(nbrStates, "", "");
    }

    public ProgressFrame(int nbrStates, String title) {
        this(nbrStates, title, "");
    }

    public ProgressFrame(int nbrStates, String title, String message) {
        super(title);

        // A negative count becomes zero, so the bar's maximum is never below its minimum; with
        // zero states isProgressFinished is true from the start.
        if (nbrStates > 0) states = nbrStates; else states = 0;

        // InsetPanel keeps fixed margins around the label and bar: 40 pixels at the top, 30 at
        // each side and 20 at the bottom.
        JPanel progressPanel = new InsetPanel();	// behavior of getInsets() must be overriden
        progressPanel.setLayout(new BoxLayout(progressPanel,BoxLayout.Y_AXIS));

        Dimension d = new Dimension(400, 20);

	    progressLabel = new JLabel(message);
        progressLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
	    progressLabel.setMaximumSize(d);
	    progressLabel.setPreferredSize(d);

        progressPanel.add(progressLabel);
        progressPanel.add(Box.createRigidArea(new Dimension(1,20))); // insert vertical spacing

	    progressBar = new JProgressBar();
	    progressBar.setMinimum(0);
	    progressBar.setMaximum(states);
        progressBar.setStringPainted(true);

        progressLabel.setLabelFor(progressBar);
        progressBar.setAlignmentX(JLabel.CENTER_ALIGNMENT);

	    progressPanel.add(progressBar);
        progressPanel.setOpaque(true);
        getContentPane().add(progressPanel, BorderLayout.CENTER);
    }

	static class InsetPanel extends JPanel {
	  @Override
	public Insets getInsets() {
	    return new Insets(40, 30, 20, 30); //top, left, bottom, right
	  }
	}

	public synchronized void increment() {
        // value stops at states, so extra calls leave the bar full; with 3 states, a fourth call
        // only repaints.
        if (value < states) progressBar.setValue(++value);
        Graphics g = getGraphics();
        // getGraphics can return null while the frame is not displayable, and then the immediate
        // paint is skipped.
        if (g != null) { update(g); g.dispose(); } // repaint immediately
        notifyAll();
    }

    /**
     * Show frame on center screen with default size.
     */
    public synchronized void showFrame() {
        setSize(INITIAL_WIDTH, INITIAL_HEIGHT); // set default size
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); // get the available screen dimensions
        // Centring uses INITIAL_WIDTH and INITIAL_HEIGHT, not the size that pack sets below.
        setLocation((screenSize.width/2)-(INITIAL_WIDTH/2), (screenSize.height/2)-(INITIAL_HEIGHT/2)); // position frame on center of screen
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        pack(); // update layout
        setVisible(true);
        update(getGraphics()); // repaint immediately
        notifyAll();
    }

    /**
     * Hide frame and remove all elements.
     */
    public synchronized void hideFrame() {
        // The label and bar are not re-added, so showing the frame again displays an empty window.
        this.getContentPane().removeAll();
        this.getContentPane().setLayout(new BorderLayout());
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        this.setVisible(false);
        notifyAll();
    }

    public boolean isProgressFinished() {
        return (value >= states);
    }
}
