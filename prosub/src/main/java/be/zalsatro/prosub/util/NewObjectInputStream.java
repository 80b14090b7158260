package be.zalsatro.prosub.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Object input stream that resolves the classes of the read objects
 * through a given class loader.
 */
public class NewObjectInputStream extends ObjectInputStream {
    private ClassLoader loader = null;

    public NewObjectInputStream(InputStream in, ClassLoader cl)
            throws IOException {
        super(in);
        this.loader = cl;
    }

    protected java.lang.Class resolveClass(ObjectStreamClass desc)
            throws ClassNotFoundException, IOException {
        // Class.forName also resolves array classes, which loadClass does not.
        return Class.forName(desc.getName(), false, loader);
    }

}
