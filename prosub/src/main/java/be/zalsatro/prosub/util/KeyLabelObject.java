/*
 * Pairs a string key with any value, which toString shows before the key; equality and hashing
 * depend only on the key.
 */
package be.zalsatro.prosub.util;

public class KeyLabelObject {

    private String key;
    private Object value;


    public KeyLabelObject(String newKey, Object newValue) {
        key = newKey;
        value = newValue;
    }

    public KeyLabelObject(String newKey) {
        // An empty-string value keeps toString from failing on a key-only object.
        this(newKey, "");
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public void setKey(String newKey) {
        key = newKey;
    }

    public void setValue(Object newValue) {
        value = newValue;
    }

    public String toString() {
        // Example: key "BE" with value "Belgium" gives "Belgium (BE)".
        return value.toString() + " (" + key + ")"; // value followed by the key in brackets
    }

    public boolean equals(Object obj) {
        if (obj instanceof KeyLabelObject) {
            // Values are ignored, so two objects with equal keys are equal.
            return (((KeyLabelObject) obj).getKey()).equals(key);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Uses only the key, matching equals; a null key hashes to 0.
        return key == null ? 0 : key.hashCode();
    }
}
