/*
 * Table model with two columns, label and value, showing nine fields of one certificate. It
 * listens both to the selection and to the model of a store table. On each event it reads the
 * selected row, fetches that row's certificate from the store table's model, and passes it to
 * setCertificate, or passes null when nothing is selected. setCertificate rebuilds the cached
 * legal entity and contact person strings before notifying listeners, so getValueAt only formats
 * dates and reads the cached strings.
 */
package be.zalsatro.prosub.components.certificates;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import prinevo.x509.PRINEVO_X509Certificate;

/**
 * Table model used for displaying the extended properties of
 * the certificate selected in a certificate store table.
 *
 */

public class CertificateTableFieldsModel extends AbstractTableModel
			implements ListSelectionListener, TableModelListener {

    /**
     * Header labels; their count sets getColumnCount, so column 0 holds the label and column 1 the
     * value.
     */
    private String[] columnNames = { "Field Name", "Field Value" };

    /**
     * Row labels in display order; each index must equal the matching *_row constant below, since
     * getValueAt switches on the row number and getRowCount returns this length.
     */
    private String[] fieldNames = {
        "Issuer",
        "Subject",
        "Valid from",
        "Valid to",
        "Class",
        "E-mail",
        "Serial Number",
        "Legal entity",
        "Contact person"
    };

    private final int issuer_row = 0;
    private final int subject_row = 1;
    private final int from_row = 2;
    private final int to_row = 3;
    private final int class_row = 4;
    private final int email_row = 5;
    private final int certid_row = 6;
    private final int legal_entity_row = 7;
    private final int contact_person_row = 8;

    /**
     * Certificate currently shown; null means no selection, and then every value cell is null.
     */
    private ProsubCertificate certificate = null;
    /**
     * Sized for the fifteen slots 0 to 14 filled by buildLegalEntity; contactPersonArray likewise
     * holds the fourteen slots 0 to 13 of buildContactPerson.
     */
    private String [] legalEntityArray = new String[15];
    private String [] contactPersonArray = new String[14];
    /**
     * Cached multi-line renderings of the two arrays, refreshed by each setCertificate call.
     */
    private String legalEntityString = null;
    private String contactPersonString = null;

    /**
     * Calendar shared by every buildDateString call, which is synchronized because of it.
     */
    private GregorianCalendar cal = new GregorianCalendar();


    /**
     * Store table whose selection drives this model; its model must be a
     * CertificateStoreTableViewerModelAndListener, as both listener methods cast it.
     */
    private JTable storeViewerTable = null;

    public CertificateTableFieldsModel(
        ProsubCertificate certificate,
        JTable storeViewerTable
    ) {
        super();
        this.storeViewerTable = storeViewerTable;
        // Going through setCertificate fills the cached strings before the table first reads any
        // value.
        setCertificate(certificate);
    }

    /**
     * Called on selection change; a selected row of -1 means none, which clears the shown
     * certificate.
     */
    public void valueChanged(ListSelectionEvent e) {
        int selectedRow = this.storeViewerTable.getSelectedRow();
        if (selectedRow != -1) {
            this.setCertificate(
                ((CertificateStoreTableViewerModelAndListener)this.storeViewerTable.getModel()).getCertificateAt(selectedRow)
            );
        } else {
            this.setCertificate(null);
        }

    }

    /**
     * Same lookup as valueChanged, so changes to the store table's rows also refresh the shown
     * certificate.
     */
    public void tableChanged(TableModelEvent e) {
        int selectedRow = this.storeViewerTable.getSelectedRow();
        if (selectedRow != -1) {
            this.setCertificate(
                ((CertificateStoreTableViewerModelAndListener)this.storeViewerTable.getModel()).getCertificateAt(selectedRow)
            );
        } else {
            this.setCertificate(null);
        }
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public int getRowCount() {
        return fieldNames.length;
    }

    /**
     * The strings are rebuilt before fireTableDataChanged; otherwise listeners repainting on the
     * event would read the previous certificate's text.
     */
    public void setCertificate(ProsubCertificate certificate) {
        this.certificate = certificate;
        this.buildLegalAndContact();
        fireTableDataChanged();
    }

    /**
     * Formats as day/month/year with the month zero-padded to two digits and the day unpadded.
     * Calendar.MONTH is zero-based, so index 2 gives "03" and index 9 gives "10". Day 5 with month
     * index 2 yields "5/03/" followed by the year.
     */
    private synchronized String buildDateString(Date d) {
        Date date = d;

        cal.setTime(date);
        String dayS = Integer.toString(cal.get(Calendar.DATE));
        int monthInt = cal.get(Calendar.MONTH);
        String monthS = (monthInt<9 ? "0"+Integer.toString(monthInt+1) : Integer.toString(monthInt+1));
        String yearS = Integer.toString(cal.get(Calendar.YEAR));

        return dayS+"/"+monthS+"/"+yearS;
    }

    private void buildLegalAndContact() {
        this.buildLegalEntity();
        this.buildContactPerson();
        this.legalEntityString = buildString(this.legalEntityArray);
        this.contactPersonString = buildString(this.contactPersonArray);
    }

    /**
     * With a null certificate nothing is written, so the array keeps the last certificate's
     * values; getValueAt returns null for every value cell in that case.
     */
    private void buildLegalEntity() {
        if (this.certificate != null) {
            this.legalEntityArray[0] = this.certificate.getCN();
            this.legalEntityArray[1] = this.certificate.getO();
            this.legalEntityArray[2] = this.certificate.getOU();
            this.legalEntityArray[3] = this.certificate.getPOBox();
            this.legalEntityArray[4] = this.certificate.getStreet();
            this.legalEntityArray[5] = this.certificate.getL();
            this.legalEntityArray[6] = this.certificate.getC();
            this.legalEntityArray[7] = this.certificate.getPostCode();
            this.legalEntityArray[8] = this.certificate.getCedex();
            this.legalEntityArray[9] = this.certificate.getRegNumWithResearchProg();
            this.legalEntityArray[10] = this.certificate.getRegistrationNr();
            this.legalEntityArray[11] = this.certificate.getLegalStatus();
            this.legalEntityArray[12] = this.certificate.getActivityType();
            this.legalEntityArray[13] = this.certificate.getBusinessArea();
            this.legalEntityArray[14] = this.certificate.getLegalPRC();
        }
    }

    private void buildContactPerson() {
        if (this.certificate != null) {
            this.contactPersonArray[0] = this.certificate.getContactTitle();
            this.contactPersonArray[1] = this.certificate.getContactName();
            this.contactPersonArray[2] = this.certificate.getContactOrganisation();
            this.contactPersonArray[3] = this.certificate.getContactDepartment();
            this.contactPersonArray[4] = this.certificate.getContactPostalBox();
            this.contactPersonArray[5] = this.certificate.getContactStreet();
            this.contactPersonArray[6] = this.certificate.getContactCity();
            this.contactPersonArray[7] = this.certificate.getContactCountry();
            this.contactPersonArray[8] = this.certificate.getContactPostCode();
            this.contactPersonArray[9] = this.certificate.getContactCedex();
            this.contactPersonArray[10] = this.certificate.getContactTelNumber();
            this.contactPersonArray[11] = this.certificate.getContactFaxNumber();
            this.contactPersonArray[12] = this.certificate.getContactEMail();
            this.contactPersonArray[13] = this.certificate.getContactDescription();
        }
    }

    /**
     * Joins the non-null entries, each followed by a newline; an array of only nulls gives an
     * empty string. For {"A", null, "B"} the result is "A\nB\n".
     */
    private String buildString(String[] arg) {
        StringBuffer sb = new StringBuffer();

        for (int i=0; i<arg.length; i++) {
            if (arg[i] != null)
                sb.append(arg[i]+"\n");
        }
        return sb.toString();
    }

    /**
     * Column 0 returns the label for the row. Column 1 returns null without a certificate,
     * otherwise the row's value. Any other column returns null.
     */
    public Object getValueAt(int row, int col) {

        Object result = null;

        switch (col) {
            case 0:
                result = fieldNames[row];
                break;
            case 1:
                if (this.certificate == null)
                    result = null;
                else
                    switch (row) {
                        case issuer_row:
                            // These cases cast to PRINEVO_X509Certificate, so the shown
                            // certificate must be one, or a ClassCastException is thrown.
                            result = ((PRINEVO_X509Certificate)certificate).getIssuerDN().commonName();
                            break;
                        case subject_row:
                            result = ((PRINEVO_X509Certificate)certificate).getSubjectDN().commonName();
                            break;
                        case from_row:
                            result = buildDateString(((PRINEVO_X509Certificate)certificate).getNotBefore());
                            break;
                        case to_row:
                            result = buildDateString(((PRINEVO_X509Certificate)certificate).getNotAfter());
                            break;
                        case class_row:
                            result = this.certificate.getCertificateClass();
                            break;
                        case email_row:
                            result = this.certificate.getContactEMail();
                            break;
                        case certid_row:
                            // Serial number in lowercase hexadecimal; for example 255 becomes
                            // "ff".
                            result = ((PRINEVO_X509Certificate)certificate).getSerialNumber().toString(16);
                            break;
                        case legal_entity_row:
                            result = this.legalEntityString;
                            break;
                        case contact_person_row:
                            result = this.contactPersonString;
                            break;
                        default:
                            ;
                    }
                break;
             default:
                ;
        }
        return result;
    }
}
