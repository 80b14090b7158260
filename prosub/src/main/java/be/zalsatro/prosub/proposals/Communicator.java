package be.zalsatro.prosub.proposals;

/**
 * This interface defines the way a proposal
 * should communicate with the user.
 *
 * It allows the calling application to choose its own
 * way to communicate
 */
public interface Communicator
{
  /**
   * Message types passed as p_type to showMessage. Nothing here checks that a caller sticks to
   * these three values.
   */
  public final static int MSG_TYPE_WARNING = 1;
  public final static int MSG_TYPE_ERROR = 2;
  public final static int MSG_TYPE_INFORMATION = 3;

  /**
   * This is the value getDecision returns when the user clicks OK.
   */
  public final static boolean OK_VALUE = true;

  /**
	 * Shows a message to the user
	 */
  public void showMessage(String p_title, String p_message, int p_type);

  /**
	 * Same as above, but asks a confirmation from the user
	 * @return true if the user click OK, false otherwise
	 */
  public boolean getDecision(String p_title,
                             String p_message,
                             boolean p_defaultValue);

}
