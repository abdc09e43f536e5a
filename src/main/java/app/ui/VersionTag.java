/*
 * An immutable version tag made of major, prerelease and qualifier strings plus a revision. The
 * constructor runs checkFormat on the qualifier, which only reads it. toString joins the non-empty
 * strings with '-' and leaves out revision, while equals and hashCode compare all four fields. Two
 * tags can therefore print the same yet be unequal.
 */
package app.ui;

import java.util.Objects;

public final class VersionTag {
  public final String major;
  public final String prerelease;
  public final String qualifier;
  public final int revision;

    public VersionTag(String majorTag, int revision, String preTag, String buildTag) {
        this.major      = majorTag;
        this.prerelease = preTag;
        this.qualifier  = buildTag;
        // checkFormat calls length() on the qualifier, so a null qualifier throws here before
        // revision is set.
        checkFormat(buildTag);
        this.revision   = revision;
    }

  // Reads the characters of a two- or three-character qualifier; nothing is kept.
  public static final void checkFormat(String qualifier) {
    // Qualifiers of any length other than two or three are not inspected.
    if (qualifier.length() == 2) {
      char a;
      a = qualifier.charAt(0);
      if (a < 'A' || a > 'Z') ;
      else {
        a = qualifier.charAt(1);
      }
    } else {
      if (qualifier.length() == 3) {
        char a;
        a = qualifier.charAt(0);
        if (a < '0' || a > '9') ;
        else {
          a = qualifier.charAt(1);
          if (a < '0' || a > '9') ;
          else {
            a = qualifier.charAt(2);
          }
        }
      }
    }
  }

    public final String toString() {
        StringBuilder versionStringBuilder = new StringBuilder(this.major);
        // Major "X" with an empty prerelease and qualifier "AB" gives "X-AB"; a null prerelease or
        // qualifier throws here.
        if (!(this.prerelease.isEmpty())) {
            versionStringBuilder.append('-').append((this.prerelease));
        }
        if (!(this.qualifier.isEmpty())) {
            versionStringBuilder.append('-').append((this.qualifier));
        }
        return versionStringBuilder.toString();
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && other.getClass() == VersionTag.class) {
            VersionTag obj = (VersionTag)other;
            return this.major.equals(obj.major) && 
               this.prerelease.equals(obj.prerelease) && 
               this.qualifier.equals(obj.qualifier) && this.revision == obj.revision;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        return Objects.hash(this.major, this.prerelease, this.qualifier, this.revision);
    }
}
