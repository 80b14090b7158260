package be.zalsatro.prosub.st;

import be.zalsatro.prosub.components.JFixedWidthPanel;
import be.zalsatro.prosub.gwizard.WizardPanel;
import be.zalsatro.prosub.managers.ResourceManager;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

/**
 * This class produces the confirmation panel as used by the ST.
 * It contains text explaining what happens during the sealing
 * and allows the user to agree or disagree with what is being
 * proposed.
 */
public class SConfirmPanel extends WizardPanel
{
	private static final String RES_FILE = "ProTool";

	// Styling info - the vertical dimension
	private static final Dimension V_DIMENSION = new Dimension(0, 5);

	// Store a reference to the scrolling panel in case we need
	// to synch it.
	private JScrollPane scrMessage;

	// The radio buttons to store agreement
	private JRadioButton jrAgree;
	private JRadioButton jrDisAgree;


	/** 
	 * Construct the panel, using it's respective sub-panel objects
	 */
	public SConfirmPanel()
	{
		JPanel jpText = new JPanel();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		// The text
		JTextPane txt = new JTextPane();
		txt.setEditable(false);
		// Matching the panel background makes the read-only text blend in rather than look like an
		// input field.
		txt.setBackground(getBackground());
		txt.setContentType("text/html");
		txt.setEditorKit( new HTMLEditorKit() );
		txt.setText(ResourceManager.getString(RES_FILE, "CONFIRMATION_TXT"));
		
		// The bottom panel with the radio buttons.
		JPanel jp = new JPanel();

		jrAgree = new JRadioButton(
			ResourceManager.getString(RES_FILE, "AGREE_BUTTON_TXT"));
		jp.add(jrAgree);

		// Disagree starts selected, so the panel cannot be passed until the user actively picks
		// Agree.
		jrDisAgree = new JRadioButton(
			ResourceManager.getString(RES_FILE, "DISAGREE_BUTTON_TXT"), true);
		jp.add(jrDisAgree);

		// Group the two buttons to allow one or the other
		// to be selcted, not both.
		ButtonGroup bg = new ButtonGroup();
		bg.add(jrAgree);
		bg.add(jrDisAgree);

		// Add these two on a panel within a scrolling region.
		JFixedWidthPanel scrollView = new JFixedWidthPanel(this);
		// Text and radio buttons share one scrolled view, so long text scrolls together with the
		// choice.
		scrollView.setLayout(new BoxLayout(scrollView, BoxLayout.Y_AXIS));
		scrollView.add(txt);
		scrollView.add(jp);

		// Make a scrolling area for the message, and scroll
		// only vertically.
		scrMessage = new JScrollPane(scrollView);

		// Synch with the viewport
		scrollView.setMaster(scrMessage.getViewport());

		// Build the GUI
		add(Box.createRigidArea(V_DIMENSION));
		// The rigid areas keep a fixed 5-pixel gap above and below the scroll pane.
		add(scrMessage);
		add(Box.createRigidArea(V_DIMENSION));
	}


	/** 
	 * Checks that the user actually selected the agree button.
	 * @return boolean - true if user hit the agree button, false if not.
	 */
	public boolean validatePanel()
	{
		// If user did not agree, then give a message to that effect.
		if (!jrAgree.isSelected()) {
			String message =
				ResourceManager.getString(RES_FILE, "DISAGREE_MSG");
			String title =
				ResourceManager.getString(RES_FILE, "DISAGREE_TITLE");

			JOptionPane.showMessageDialog(
				this,
				message,
				title,
				JOptionPane.ERROR_MESSAGE);
		}
		// True only when Agree is selected. Every failed attempt shows the error dialog again.
		return jrAgree.isSelected();
	}


	/**
	 * There is no Help button.
	 * @return boolean - false, does not have a Help button.
	 */
	public boolean showHelpButton()
	{
		return false;
	}
			
			
	/**
	 * There is no Help page to display.
	 */
	public void displayHelp()
	{
		
	}
	
	/**
	 * UNUSED
	 * @return Object[] - always null
	 */
	public Object[] getObjects()
	{
		// This panel gives no result to the wizard; callers get null, not an empty array.
		return null;
	}
	
	
	/**
	 * Give focus to the scroll panel.
	 */
	public void receiveFocus()
	{
		scrMessage.requestFocus();
	}
}
