package be.zalsatro.prosub.components;

/**
 * The implementers of this interface can be informed if the value of
 * a particular object has changed.
 */
public interface ChangeListener {

  /**
   * Method to inform listeners.
   * @param o1 previous value or null
   * @param o2 new value or null
   */
  void valueChanged(Object o1, Object o2);
}
