package prinevo.dsa;

/** The per-signature values of a DSA signature, made before the message is known. */
public interface SignValues
{
}
