/*
 * Shows a dialog with a message label above a JProgressBar that counts from 0 up to a number of
 * steps. A caller sets it up with init() before each use, shows it with showFrame() or run(),
 * advances it with increment() and hides it with remove(). value and states hold the bar's current
 * position and maximum between calls, so init() must run before increment() for each new task.
 */
package be.zalsatro.prosub.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Runnable so it can be handed to another thread; when modal, showing it blocks the running thread
 * until remove() hides it.
 */
public class ProgressDialog extends JDialog implements Runnable {

    public static int INITIAL_WIDTH = 400;
    public static int INITIAL_HEIGHT = 200;
    private int states;
    private int value;
    private JLabel progressLabel = null;
    private JProgressBar progressBar = null;
    private JPanel progressPanel = null;

    public ProgressDialog(final Frame owner, final boolean modal) {
        super(owner, "", modal);
        progressPanel = new JPanel() {

            @Override
            public Insets getInsets() {
                // Padding in pixels around the label and bar: 40 above, 30 at the sides, 20 below.
                return new Insets(40, 30, 20, 30);
            }
        };
        progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));

        getContentPane().add(progressPanel, BorderLayout.CENTER);

        final Dimension d = new Dimension(400, 20);

        progressLabel = new JLabel();

        progressLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        progressLabel.setMaximumSize(d);
        progressLabel.setPreferredSize(d);
        progressPanel.add(progressLabel);
        progressPanel.add(Box.createRigidArea(new Dimension(1, 20)));

        progressBar = new JProgressBar();
        progressBar.setMinimum(0);
        progressBar.setStringPainted(true);

        progressLabel.setLabelFor(progressBar);

        progressBar.setAlignmentX(Component.CENTER_ALIGNMENT);
        progressPanel.add(progressBar);

        setSize(INITIAL_WIDTH, INITIAL_HEIGHT);

        final Dimension screenSize = Toolkit.getDefaultToolkit().
                                             getScreenSize();

        setLocation(screenSize.width / 2 - INITIAL_WIDTH / 2,
                    screenSize.height / 2 - INITIAL_HEIGHT / 2);

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // pack() resizes the dialog to its preferred size, replacing the setSize above; the
        // location is still based on INITIAL_WIDTH and INITIAL_HEIGHT.
        pack();
    }

    public void init(final int nbrStates, final String title, final String message) {

        // A zero or negative step count becomes 0, which gives the bar an empty range.
        if (nbrStates > 0) {
            states = nbrStates;
        } else {
            states = 0;
        }

        setTitle(title);

        value = 0;
        progressLabel.setText(message);

        progressBar.setMaximum(states);
        progressBar.setValue(value);
    }

    public void increment() {

        // value never passes states; after init(3, …), five calls leave the bar at 3.
        if (value < states) {
            progressBar.setValue(++value);
        }

        // Paints the dialog at once through its current Graphics instead of waiting for a queued
        // repaint, and disposes that Graphics afterwards.
        final Graphics g = getGraphics();
        try {
            update(g);
        } finally {
            if (g != null) {
                g.dispose();
            }
        }
    }

    public void showFrame() {
        setVisible(true);
    }

    public void remove() {
        setVisible(false);
    }

    public void run() {
        showFrame();
    }
}
