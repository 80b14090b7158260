package be.zalsatro.prosub.proposals;

/**
 * This exception is thrown by the plugin if it cannot find
 * the requested proposal
 */
public class NoProposalFoundException extends Exception {

  /**
   * No detail message is set, so getMessage returns null.
   */
  public NoProposalFoundException()
  {
    super();
  }

}
