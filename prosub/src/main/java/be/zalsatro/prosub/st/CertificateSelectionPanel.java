/*
 * Builds a wizard step in which the user picks a signing certificate: a red instruction area on
 * top, a users list on the left, and a certificate viewer in the centre that is handed that same
 * list. The users list comes from the CertificateManager and must exist before the viewer is
 * built, which buildMainPanel ensures by its call order. When the wizard validates the step, the
 * chosen user and certificate are stored in a two-slot array that getObjects returns. Expired or
 * not-yet-valid certificates only raise a warning, while a missing certificate, or a class 2
 * certificate without the cipher class, fails validation.
 */
package be.zalsatro.prosub.st;

import be.zalsatro.prosub.components.certificates.MultiStoresHolder;
import be.zalsatro.prosub.components.certificates.ProsubCertificate;
import be.zalsatro.prosub.components.certificates.StoresHolderViewer;
import be.zalsatro.prosub.gwizard.WizardPanel;
import be.zalsatro.prosub.managers.CertificateManager;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import prinevo.security.cert.CertificateExpiredException;
import prinevo.security.cert.CertificateNotYetValidException;
import prinevo.x509.PRINEVO_X509Certificate;

public class CertificateSelectionPanel extends WizardPanel
{
  private CertificateManager cm = null;
  private JList usersListJL = null;
  private StoresHolderViewer viewersPanel = null;
  private static final String RES_FILE = "ProTool";
  /**
   * Slot 0 holds the selected user and slot 1 the selected certificate; validatePanel refills both
   * on every call, even when it returns false, so a caller may find a null certificate here.
   */
  private final Object [] resultObjects = new Object [ 2 ];

  public CertificateSelectionPanel ( CertificateManager cm )
  {
    this.cm = cm;

    add ( buildMainPanel ( ) );
  }

  private JPanel buildMainPanel ( )
  {
    JPanel result = new JPanel ( );

    result.setLayout ( new BorderLayout ( ) );

    result.add ( buildMessagePanel ( ), BorderLayout.NORTH );
    result.add ( buildUsersPanel ( ), BorderLayout.WEST );
    // The users panel must be built before this line: buildStoreViewersPanel passes usersListJL to
    // the viewer, and that field would still be null if the order were swapped.
    result.add ( buildStoreViewersPanel ( ), BorderLayout.CENTER );

    return result;
  }

  public JTextArea buildMessagePanel ( )
  {
    JTextArea message = new JTextArea (
            "Select the certificate containing the private key that will be used to sign your proposal."
    );
    message.setMargin ( new Insets ( 10, 10, 10, 10 ) );
    message.setWrapStyleWord ( true );
    message.setLineWrap ( true );
    message.setForeground ( Color.red );
    message.setFont ( new Font ( "SansSerif", Font.BOLD, 13 ) );
    message.setEditable ( false );
    message.setBorder (
            BorderFactory.createCompoundBorder (
                    BorderFactory.createEtchedBorder ( ),
                    BorderFactory.createEmptyBorder ( 5, 5, 5, 5 )
            )
    );

    return message;
  }

  private JPanel buildUsersPanel ( )
  {
    JPanel result = new JPanel ( );
    result.setLayout ( new BoxLayout ( result, BoxLayout.Y_AXIS ) );
    TitledBorder tb = BorderFactory.createTitledBorder ( BorderFactory.createEtchedBorder ( ), "Users", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION );
    result.setBorder ( BorderFactory.createCompoundBorder ( tb, BorderFactory.createEmptyBorder ( 5, 5, 5, 5 ) ) );

    JLabel usersL = new JLabel ( "Users list" );

    Vector usersList = cm.getProtoolUserList ( );
    // A null list from the manager is replaced by an empty one, so the JList always gets a model.
    if ( usersList == null )
    {
      usersList = new Vector ( );
    }

    usersListJL = new JList ( usersList );

    // Preselects the first user; on an empty list there is no row 0, so no row is selected.
    usersListJL.setSelectedIndex ( 0 );

    JScrollPane usersSP = new JScrollPane( usersListJL );

    result.add ( usersL );
    result.add ( usersSP );

    return result;
  }

  private JPanel buildStoreViewersPanel ( )
  {
    TitledBorder tb = BorderFactory.createTitledBorder ( BorderFactory.createEtchedBorder ( ), "Certificate Viewer", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION );

    MultiStoresHolder msh = cm.getMultiStoresHolder ( );

    viewersPanel = new StoresHolderViewer ( msh, usersListJL );

    viewersPanel.setBorder ( BorderFactory.createCompoundBorder ( tb, BorderFactory.createEmptyBorder ( 5, 5, 5, 5 ) ) );

    Dimension dimPanel = new Dimension ( 450, 400 );

    viewersPanel.setPreferredSize ( dimPanel );
    viewersPanel.setMinimumSize ( dimPanel );
    viewersPanel.setMaximumSize ( dimPanel );

    return viewersPanel;
  }

  /**
   * Returns false when no certificate is selected; problems with the validity dates only show a
   * warning dialog and leave the result unchanged.
   */
  public boolean validatePanel ( )
  {
    boolean result = true;

    ProsubCertificate cert = viewersPanel.getSelectedCertificate ( );
    if ( cert == null ) result = false;

    resultObjects [ 0 ] = viewersPanel.getSelectedUser ( );
    resultObjects [ 1 ] = cert;

    if ( cert != null )
    {
      // The cast relies on the selected certificate also being a PRINEVO_X509Certificate, or a
      // ClassCastException leaves the method; checkValidity compares the dates against the
      // computer's local clock.
      try
      {
        ( ( PRINEVO_X509Certificate ) cert ).checkValidity ( );
      }
      catch ( CertificateNotYetValidException e )
      {
        JOptionPane.showMessageDialog (
                ProsubUtils.getClosestFrameParent ( this ),
                "Please note that the selected certificate is not yet valid according to the local date of your computer.",
                "Warning",
                JOptionPane.WARNING_MESSAGE
        );
      }
      catch ( CertificateExpiredException e )
      {
        JOptionPane.showMessageDialog (
                ProsubUtils.getClosestFrameParent ( this ),
                "Please note that the selected certificate is not valid anymore according to the local date of your computer.",
                "Warning",
                JOptionPane.WARNING_MESSAGE
        );
      }
    }

    // The comparison ignores case, so "Class 2" matches too; loading the cipher class by name
    // tests at run time whether the full library is on the classpath.
    if ( cert != null && cert.getCertificateClass ( ).equalsIgnoreCase ( "class 2" ) )
    {
      Class c = null;
      try
      {
        c =  Class.forName ( "prinevo.cipher.PRINEVO_DES3Cipher" );
        if ( c == null ) result = false;
      }
      catch ( ClassNotFoundException e )
      {
        // When the class cannot be found, the user is warned with texts from the ProTool resource
        // file, the same text goes to standard error, and the step fails.
        JOptionPane.showMessageDialog (
                ProsubUtils.getClosestFrameParent ( this ),
                ResourceManager.getString ( RES_FILE, "install_full_library" ),
                ResourceManager.getString ( RES_FILE, "no_full_library" ),
                JOptionPane.WARNING_MESSAGE
        );

        System.err.println ( ResourceManager.getString ( RES_FILE, "install_full_library" ) );

        result = false;
      }
    }

    return result;
  }

  public boolean showHelpButton ( )
  {
    return false;
  }

  public void displayHelp ( )
  {
  }

  public Object [] getObjects ( )
  {
    return resultObjects;
  }

  /**
   * Relies on usersListJL, which is set once the constructor has built the panels.
   */
  public void receiveFocus ( )
  {
    usersListJL.requestFocus ( );
  }
}
