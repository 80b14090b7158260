/*
 * Parses and compares version strings of the form "major.minor.patch" with an optional
 * release-candidate suffix such as "1.2.3 RC4". The current version is parsed once, at class
 * initialisation, from a resource string, so a malformed value there makes loading this class
 * fail. compareTo orders versions by major, minor and patch, and places a release candidate before
 * the final release of the same numbers.
 */
package be.zalsatro.prosub;

import be.zalsatro.prosub.managers.ResourceManager;

import java.util.StringTokenizer;

public class Version {

    // Major, minor and patch numbers of the version
    private int major;
    private int minor;
    private int patch;

    // A release candidate is not a new version but a test version for the next version.
    private int rc = 0;

    private static final Version currentVersion = new Version(ResourceManager.getString("ProTool","ABT_BOX_VERSION"));

    public Version(String v) {

        // Dots and spaces both separate tokens, so "1.2.3 RC4" yields "1", "2", "3" and "RC4". A
        // suffix stuck to a number, as in "3RC4", makes Integer.parseInt throw
        // NumberFormatException.
        StringTokenizer st = new StringTokenizer(v,". ");
        if (!st.hasMoreTokens()) {
            throw new RuntimeException(v + " is not a valid version number : No major release number found");
        }
        major = Integer.parseInt(st.nextToken());
        if (!st.hasMoreTokens()) {
            throw new RuntimeException(v + " is not a valid version number : No minor release number found");
        }
        minor = Integer.parseInt(st.nextToken());

        if (!st.hasMoreTokens()) {
            throw new RuntimeException(v + " is not a valid version number : No patch number found");
        }
        patch = Integer.parseInt(st.nextToken());

        // Any fourth token is searched for "RC" or "rc", and the digits after it become rc. "RC4"
        // gives 4. A token with no digits after the marker, or with no marker, leaves rc at 0.
        // Tokens after the fourth are ignored.
        if (st.hasMoreTokens()) {
            String rcString = st.nextToken();
            int rcIdx = rcString.indexOf("RC");
            if (rcIdx == -1) {
                rcIdx = rcString.indexOf("rc");
            }
            if (rcIdx != -1 && rcString.length() > rcIdx+2) {
                rc = Integer.parseInt(rcString.substring(rcIdx+2).trim());
            }
        }
    }

    public Version(int maj, int min, int bugfix, int releaseCandidate) {
        major = maj;
        minor = min;
        patch = bugfix;
        rc = releaseCandidate;
    }

    public static Version getCurrentVersion() {
        return currentVersion;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatchNumber() {
        return patch;
    }

    public int getReleaseCandidate() {
        return rc;
    }

    /**
     * Produces text the String constructor parses back, for example "1.2.3 RC4". A zero rc is
     * omitted, as in "1.2.3".
     */
    public String toString() {
        StringBuffer res = new StringBuffer();
        res.append(major);
        res.append('.');
        res.append(minor);
        res.append('.');
        res.append(patch);
        if (rc != 0) {
           res.append(" RC");
           res.append(rc);
        }
        return res.toString();
    }

    public boolean equals(Version v) {
        boolean res = true;

        if (major != v.getMajor()) {
            res = false;
        }
        if (minor != v.getMinor()) {
            res = false;
        }
        if (patch != v.getPatchNumber()) {
            res = false;
        }
        if (rc != v.getReleaseCandidate()) {
            res = false;
        }

        return res;
    }

    /**
     * Class names must match exactly, so instances of a subclass are never equal to a Version.
     */
    public boolean equals(Object o) {
        boolean res = true;

        res = o.getClass().getName().equals(getClass().getName());
        if (res) {
            res = equals((Version)o);
        }

        return res;
    }

    /**
     * Returns -1, 0 or 1, deciding on the first of major, minor and patch that differs. At equal
     * numbers, rc 0 is the final release and ranks higher. Example: 1.2.3 RC2 compared with 1.2.3
     * gives -1, while RC2 compared with RC5 gives -1 and RC5 compared with RC2 gives 1.
     */
    public int compareTo(Version v) {
        int res = 0;

        if (!equals(v)) {
            if (major != v.getMajor()) {
                if (major < v.getMajor()) {
                    res = -1;
                }
                else {
                    res = 1;
                }
            }
            else if (minor != v.getMinor()) {
                if (minor < v.getMinor()) {
                    res = -1;
                }
                else {
                    res = 1;
                }
            }
            else if (patch != v.getPatchNumber()) {
                if (patch < v.getPatchNumber()) {
                    res = -1;
                }
                else {
                    res = 1;
                }
            }
            else if (rc == 0) { // evidently v.getReleaseCandidate() should not be 0 since equals doesn't return true.
                res = 1;
            }
            else if (v.getReleaseCandidate() == 0) { // evidently rc shouldn't be 0 since equals doesn't return true
                res = -1;
            }
            else if (rc < v.getReleaseCandidate()) {
                res = -1;
            }
            else {
                res = 1;
            }
        }
        return res;
    }

}
