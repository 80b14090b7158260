/*
 * Defines the calls shared by constructed ASN.1 types: adding components, reading one by index,
 * and counting them.
 */
package prinevo.utils.asn1;

public interface ASNStructured{

    public void addComponent( ASN1Interface newComponent ) throws ASN1Exception;

    public void addComponent( ASN1Object newComponent ) throws ASN1Exception;

    public ASN1Object getComponent( int index ) throws ASN1Exception;

    public int getSize();

}
