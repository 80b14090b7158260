package be.zalsatro.prosub.gwizard;

import javax.swing.JPanel;

/**
 * Abstract class from which JPanels for GWizard
 * are to be subclassed.
 *
 */
public abstract class WizardPanel extends JPanel
{
    /**
     * To be implemented in subclass to allow client
     * code to validate information on panel.
     *
     * @return a boolean indicating success
     */
    public abstract boolean validatePanel();

    /**
     * To be implemented in subclass to indicate
     * whether a Help button should be displayed to the left
     * of the panel.
     *
     * @return a boolean indicating whether help should be shown.
     */
    public abstract boolean showHelpButton();

    /**
     * To be implemented in subclass to display the Help panel.
     */
    public abstract void displayHelp();


    /**
     * To be implemented in subclass to get objects - like the
     * selected index from the panel when the user hits one of
     * the back or next buttons/cancel.  This method should
     * return an array of objects.
     *
     * @return an array of objects.
     */
    public abstract Object [] getObjects();

    /**
     * Method to request focus for where the cursor
     * should be when the wizard panel is displayed.
     */
    public abstract void receiveFocus();

}
