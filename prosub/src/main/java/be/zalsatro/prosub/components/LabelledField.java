package be.zalsatro.prosub.components;

import javax.swing.JLabel;

/**
 * Use this interface for swing components that have
 * a label, so that it can be set and retrieved with the
 * generic getLabel() and setLabel() methods.
 */
public interface LabelledField {

   /**
    * Set the associated label.
    */
   void setLabel( JLabel l );

   /**
    * Get the associated label.
    */
   JLabel getLabel();
}
