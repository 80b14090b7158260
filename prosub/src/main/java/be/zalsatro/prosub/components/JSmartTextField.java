package be.zalsatro.prosub.components;

import be.zalsatro.prosub.managers.HelpManager;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Text field based on a LimitedStyledDocument to allow the
 * maximum length of the field to be set.<br>
 * It also allows for the textChangeListeners to be used.
 * It can also be connected to a JLabel so that the system can
 * automatically set the help id.
 */
public class JSmartTextField extends JTextField
          implements DocumentListener, LabelledField, FocusListener {

   /**
    * Holds ChangeListener objects; they are called in registration order on every insertion or
    * removal.
    */
   private Vector changeListeners;
   private LimitedStyledDocument lpd;
   private String oldValue = "";
   private JLabel label = null;

   /**
    * Create a text field limited to the given number of characters which actually
    * is also set as the number of columns (i.e. the size is fixed) .
    */
   public JSmartTextField( int maxlength ) {
      this( maxlength, null );
   }

   /**
    * Create a text field of unlimited length
    */
   public JSmartTextField() {
      this( -1, null );
   }

   /**
    * Create a text field limited to the given number of characters
    * (a value of -1 means unlimited) which actually
    * is also set as the number of columns (i.e. the size is fixed) .
    */
   public JSmartTextField( int maxlength, DocumentListener dl ) {
      /* create the length-limited styled document */
      lpd = new LimitedStyledDocument( maxlength );
      // Registering this field makes insertUpdate and removeUpdate turn each document edit into a
      // change notification.
      lpd.addDocumentListener( this );
      if ( dl != null ) {
         lpd.addDocumentListener( dl );
      }
      if ( maxlength != -1 ) {
         setColumns( maxlength );
      }
      setDocument( lpd );
      /* now adapt the size to fit the entered number of columns */
      setMaximumSize( getPreferredSize() );

      changeListeners = new Vector();
      addFocusListener( this );
   }

   /**
    * Add a text change listener
    */
   public void addChangeListener( ChangeListener cl ) {
      changeListeners.addElement( cl );
   }

   /**
    * Remove a text change listener
    */
   public void removeChangeListener( ChangeListener cl ) {
      changeListeners.removeElement( cl );
   }

   /**
    * Notify all listeners of a text change
    * @param oldValue the text before the modification
    * @param newValue the text contained in the field after the modification
    */
   private void notifyChangeListeners( String oldValue, String newValue ) {
      Enumeration e = changeListeners.elements();
      while ( e.hasMoreElements() ) {
         ChangeListener cl = (ChangeListener) e.nextElement();
         cl.valueChanged( oldValue, newValue );
      }
   }

   /* implementation of the DocumentListener interface methods */
   public void changedUpdate( DocumentEvent e ) {
      /* not comming here when a plainDocument is used (only
       * comming here for attribute changes (e.g. styles) */
   }

   public void insertUpdate( DocumentEvent e ) {
      String newValue = this.getText();
      // A replacement of the text arrives as a removal followed by an insertion, so listeners see
      // two notifications, the first with the intermediate text.
      notifyChangeListeners( oldValue, newValue );
      // Keeps the last reported text so the next notification's old value equals this one's new
      // value.
      oldValue = newValue;
   }

   public void removeUpdate( DocumentEvent e ) {
      String newValue = this.getText();
      notifyChangeListeners( oldValue, newValue );
      oldValue = newValue;
   }

   /* implementation of the LabelledField interface methods */
   public JLabel getLabel() {
      return label;
   }

   public void setLabel( JLabel l ) {
      label = l;
      HelpManager.associateHelp( label, HelpManager.getHelpId( this ) );
   }

   /* implementation of the FocusListener interface methods */
   public void focusGained( FocusEvent e ) {
      // Typing after focus arrives replaces the whole value instead of appending to it.
      selectAll(); /* when focus is gained, select the whole contents of the field */
   }

   public void focusLost( FocusEvent e ) {
   }
}
