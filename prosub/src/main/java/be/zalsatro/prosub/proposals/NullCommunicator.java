package be.zalsatro.prosub.proposals;

/**
 * This class defines the default behavior of the
 * Communicator object
 */
public class NullCommunicator implements Communicator
{
  /**
	 * This method displays the message using System.err
	 */
  public void showMessage(String p_title, String p_message, int p_type)
  {
    // p_type is ignored. The output is "title:message", and a null title or message prints as the
    // word null.
    System.err.println(p_title + ":" + p_message);
  }

  /**
	 * This method displays the message using System.err and return
   * the default value (no real decision taken!)
	 */
  public boolean getDecision(String p_title,
                             String p_message,
                             boolean p_defaultValue)
  {
    System.err.println(p_title + ":" + p_message + ":" + p_defaultValue);
    // No one is asked, so the caller's default is always the decision.
    return p_defaultValue;
  }




}
